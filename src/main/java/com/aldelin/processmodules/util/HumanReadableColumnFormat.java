package com.aldelin.processmodules.util;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Locale;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Post-processor that rewrites numeric string columns, chosen by header pattern, into scaled text
 * such as "2.5 M". The result goes either in place or into added columns.
 */
public class HumanReadableColumnFormat implements NDSPostProcessorInterface {

	  public static String moduleName = "HumanReadableColumnFormat";

	 public static String P_COLUMNNAMES = "columnNames"; // comma-separated patterns matched against the header row
	 
	 public static String P_COLUMNFORMATS = "columnFormats";
	 public static String P_PREFIXSTRINGS = "prefixStrings";
	 public static String P_LONGNAMES = "longNames";
	 public static String P_INPLACE = "inplace";
	 
	 public static String P_LOGLEVEL = "loglevel";
	 public static String P_ENABLE = "enable";
	    
    int loglevel = 0;
    /**
     * Row 0 is the header. Scaling and conversion start at row 1.
     */
    int firstRow = 1;
    boolean inplace = false;
 	
	
	
	/*
	 * Notes for NetCharts 
	 * 
	 * Usually, in a NetCharts spreadsheet, each column has the same data (type) in all rows, except the first row, 
	 * which is usually the column header names.
	 * 
	 * The columns are the X, Y, and optionally Z axis of the data.  Graphs are attached to columns to make them visible.
	 * 
	 */
	
	
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
	    
	    // quickly exit if module is disabled:
	    String venable = (String) params.get(this.paramName(P_ENABLE, nth));
	    if (venable != null && venable.equalsIgnoreCase("false")) {
	      return indata;
	    }
	    
	    String loglevelstr = (String) params.get(this.paramName(P_LOGLEVEL, nth));
	    // The loglevel key must be present and an integer, or parseInt throws out of processNDS.
	    this.loglevel = Integer.parseInt(loglevelstr);
	    if (loglevel > 0) {
	    	this.debug("--- run ---");
	    }
	    
	    
		// Need to dynamically get columns as they can change

	    String columnNames = (String) params.get(this.paramName(P_COLUMNNAMES, nth));
	    // Columns are resolved from the header on every call because their positions can change.
	    int [] indcols = this.getColumnNumbers(columnNames, indata);
      String columnFormats = (String) params.get(this.paramName(P_COLUMNFORMATS, nth));
      // Without formats, the input is returned unchanged.
      if (columnFormats == null) {
	        return indata;
	      }
	    String[] indformats = this.getColumnFormats(columnFormats, indcols.length);
	    String prefixStr = (String) params.get(this.paramName(P_PREFIXSTRINGS, nth));
	    // Prefixes are padded the same way as formats, giving one per matched column; none means "".
	    String[] prefixStrings = this.getColumnFormats(prefixStr == null ? "" : prefixStr, indcols.length);
	    String inplaceStr = (String) params.get(this.paramName(P_INPLACE, nth));
	    // The inplace key must be present. Any value other than "true" leaves the result in new
	    // columns.
	    if (inplaceStr.equalsIgnoreCase("true")) {
	      this.inplace = true;
	    } else {
	      this.inplace = false;
	    }
	    
	    // Let's reformat that data!
	    return this.reformat(indata,indcols,prefixStrings,indformats);
	}
	  
	
	
	private Object[][] reformat(Object[][] data,int[] colList,String[] prefixStrings,String[] colFormats) {
	    if (this.loglevel > 1) {
	    	this.debug("in reformat");
	    }
	    
	    if (data == null || data.length < 1) {
	      return data;
	    }
	    
	    Object[][] outData = null;
	    
	    if (!this.inplace)
	    {
	      // New columns follow the original ones, one per converted column, in colList order.
	      int newcols = data[0].length + colList.length; /* original columns plus one new column per converted column */
	      outData = new Object[data.length][newcols];
	      for (int r = 0; r < data.length; r++) {
	        for (int c = 0; c < data[0].length; c++) {
	          outData[r][c] = data[r][c];
	        }
	      }
	    }
	    else {
	      outData = this.dup2DArray(data);
	    }

	    int[] scalevals = new int[colList.length];
		int incol;
	    int outcol;
	    
	    Object retv;
        
		for (int c = 0; c < colList.length; c++) {

	      incol = colList[c];
	      outcol = -1;
	      if (this.inplace) {
	        outcol = incol;
	      } else {
	        outcol = data[0].length + c;
	      }
	      
	      // One scale is used per column, taken from its largest value, so every row in the column
	      // shares the same unit.
	      scalevals[c] = this.calculateDefaultScale(data, incol);
	      if (this.loglevel > 1) { this.debug("scaleval[" + c + "] : " + scalevals[c]); }
	      
	      if (!this.inplace)
	      {
	    	this.debug("incol: " + incol + " outcol: " + outcol);
	    	 
	        // The new column takes the original header name, and the source column is renamed with
	        // an "Orig" suffix.
	        outData[0][outcol] = (String) data[0][incol];
	        outData[0][incol] = (String) data[0][incol] + "Orig";
	        
	        this.debug("set headers");
	      }

		
		  
		  for (int row = this.firstRow; row < data.length; row++) {
			 if (this.loglevel > 1) { this.debug("processing column (incol): " + incol); }
	        if (data[row][incol] == null) {
	          // nothing to convert
	        } else {
	          if (data[row][incol] instanceof Float) {
	        	this.debug("converting as float: " + data[row][incol]);
	          }
	          if (data[row][incol] instanceof Double) {
	        	this.debug("converting as double: " + data[row][incol]);
	          }
	          if (data[row][incol] instanceof Integer) {
	        	this.debug("converting as integer: " + data[row][incol]);
	          }
	          // Only String cells are converted. Other cells stay as copied when in place, or stay
	          // null in a new column.
	          if ((data[row][incol] instanceof String)) {
	            try {
	              
	              if (this.loglevel > 1) { this.debug("converting with: " + colFormats[c] + " scalevals: " + scalevals[c] + " as string: " + (String) data[row][incol]); }
	              
	              retv = this.formatReadable(
	                      (String) data[row][incol],
	                      scalevals[c],
	                      colFormats[c]
	              );
	              if (this.loglevel > 1) { this.debug("got--> string: '" + retv + "' prefix:'" + prefixStrings[c] + "'"); }
	                
	              // For example, prefix "$" and "2.5 M" give "$2.5 M".
	              outData[row][outcol] = prefixStrings[c] + retv;

	            } catch (NumberFormatException nfe) {
	              if (this.loglevel > 0) {
	            	  this.debug("An unknown number value exists at row " + row + "/column " + incol + ".  Processing will continue.");
	              }
	            }
	          }
	        }
	      }
	    }
	    if (this.loglevel > 1) {
	    	this.debug("--- done ---");
	    }

	    return outData;
	  }
	  
	  
	  
	  /**
	   * Returns the highest scale found in the data rows. For example, 950 and 2500000 give 2, so
	   * 950 is also shown in millions. Cells that are not Strings, null ones included, count as 0,
	   * as they are not converted.
	   */
	  private int calculateDefaultScale(Object[][] indata, int colindex) {
	    int rows = indata.length;
	    
	    int scaleval = 0;
	    
	    for (int r = this.firstRow; r < rows; r++) {
	      int sval2 = (indata[r][colindex] instanceof String) ? this.calcScale((String) indata[r][colindex]) : 0;
	      if (sval2 > scaleval) {
	    	  scaleval = sval2;
	      }
	    }
	    return scaleval;
	  }

		/**
		 * Maps a value to a power-of-1000 step: below 1000 gives 0, thousands give 1, millions 2,
		 * billions 3, anything larger 4. Negative values, and cells that aren't numbers, give 0.
		 */
		private int calcScale(String value) {
		    double v = Double.NaN;
		    try {
		      v = Double.parseDouble(value);
		    } catch (NumberFormatException e) {
		    	this.debug("Can't convert string to double: '" + value + "'");
	    	return 0;
		    }
			int sval = -1;
			if (v < 1000) {
				sval = 0;
			} else if (v >= 1000 && v < 1000000) {
				sval = 1;
			} else if (v >= 1000000 && v < 1000000000) {
				sval = 2;
			} else if (v >= 1000000000 && v < 1000000000000L) {
				sval = 3;
			} else {
				sval = 4;
			}
			
			return sval;
		}

	  private String formatReadable(String instring, int scaleval, String scaleFormat) {

      String scaleSuffix = "";
      String scaleLongSuffix = "";
      String scaleExtra = "'s";
      double num = Double.parseDouble(instring);
      double result = 0;

		if (scaleval == 0) {
			scaleSuffix = "";
			scaleLongSuffix = "";
			result = num;
		} else if (scaleval == 1) {
			scaleSuffix = "K";
	        scaleExtra = "";
			scaleLongSuffix = "Thousands";
			result = num / 1000.0;
		} else if (scaleval == 2) {
			scaleSuffix = "M";
			scaleLongSuffix = "Millions";
			result = (num / 1000000.0);
		} else if (scaleval == 3) {
			scaleSuffix = "B";
			scaleLongSuffix = "Billions";
			result = num / 1000000000.0;
		} else if (scaleval == 4) {
			scaleSuffix = "T";
			scaleLongSuffix = "Trillions";
			result = num / 1000000000000.0;
		} else {
			scaleSuffix = "";
			scaleLongSuffix = "";
			result = num;
		}
	    
	    Object res = new Double(result);
	    // Locale.US keeps '.' as the decimal separator whatever the default locale. scaleFormat is
	    // a Formatter pattern that takes one double. For example, "%.1f" with 2500000 at scale 2
	    // gives "2.5".
	    String sresult = String.format(Locale.US, scaleFormat, res);

        // The suffix follows a space, so at scale 0 the result ends with a trailing space.
        String out = sresult + " " + scaleSuffix;
        return out;

	  }

	  
		
	  
	  
	  
	  /**
	   * Shallow copy: cells are shared, and every row is made as wide as row 0.
	   */
	  private Object[][] dup2DArray(Object[][] indata) {
	    int rows = indata.length;
	    int cols = indata[0].length;
	    Object[][] outdata = new Object[rows][cols];
	    for (int i = 0; i < rows; i++) {
	      for (int j = 0; j < cols; j++) {
	        outdata[i][j] = indata[i][j];
	      }
	    }
	    return outdata;
	  }  
	  
	  
	  
		  private int[] getColumnNumbers(String names, Object[][] inData ) {

			  int indices_count = 0; // 0,1,2,...n
			  
			  int[] index;
			  
			  String[] colNames = names.split(",");
			  int[] indices = new int[colNames.length * inData[0].length];
			  
			  if(this.loglevel > 1) {this.debug("columns: " + colNames.length);}
				
				for (int i=0; i < colNames.length; i++) {
					for (int j=0; j < inData[0].length; j++) {
						// Each entry is a regular expression that must match the whole trimmed
						// header. A column matching several entries is listed once per match, in
						// pattern order.
						if (((String)inData[0][j]).trim().matches(colNames[i].trim())) {
							indices[indices_count] = j;
							indices_count++;
						}
					}
				}
				if(this.loglevel > 1) {this.debug("found: " + indices_count + " matches.");}
		  
				index = new int[indices_count];
				for(int i=0; i < indices_count; i++){
					index[i] = indices[i];
					if(this.loglevel > 1) {this.debug(i + " :: " + inData[0][index[i]] + " index: " + index[i]);}
				}
				
				if(this.loglevel > 1) {this.debug("done finding columns.");}
			return index;
		  }

	  	  
	  /**
	   * Splits on commas and repeats the last entry to fill width. For example, "%.1f,%.2f" with
	   * width 4 gives %.1f, %.2f, %.2f, %.2f. A width of -1 keeps the entry count; entries beyond
	   * the width are dropped.
	   */
	  private String[] getColumnFormats(String colFormatsString, int width) {
	    String savFormat = "";
	    String[] colForm = colFormatsString.split(",");
	    int w = -1;
	    if (width == -1) {
	      w = colForm.length;
	    } else {
	      w = width;
	    }
	    String[] colFormats = new String[w];
	    for (int i = 0; i < colForm.length && i < w; i++) {
	      savFormat = colForm[i];
	      colFormats[i] = colForm[i];
	    }
	    for (int i = colForm.length; i < w; i++) {
	      colFormats[i] = savFormat;
	      if (this.loglevel > 1) {
	    	  this.debug("prefix string [" + i +"] = " + colFormats[i]);
	      }
	    }
	    return colFormats;
	  }
	  
	  
	  /*
		* This lets us take a number, or a string, and return a string which is
		* formatted how we specify.
		**/
		public Object formatNumber(Object idata, String pattern) {
			// Returns the input unchanged if it is neither a Number nor a parseable String, or if
			// the pattern cannot format it. Patterns here are DecimalFormat patterns, not
			// Formatter ones.
			Object ret = null;
			Object data = idata;
			try {
				if (data instanceof Number) {
				} else if (data instanceof String) {
					data = new Double((String) data);
				} else {
					return idata;
				}
			} catch (java.lang.NumberFormatException ex) {
				return idata;
			}
	
			if (data instanceof Number) {
			} else {
				return idata;
			}
	
			ret = new String("");
			// Uses the default locale's symbols, unlike formatReadable's Locale.US.
			DecimalFormat formatter = new DecimalFormat();
			formatter.applyPattern(pattern);
			try {
				ret = formatter.format(data);
			} catch (java.lang.IllegalArgumentException iae) {
				return idata;
			}
			return ret;
		}
		
		private String paramName(String parm, int nth) {
		    String modifier = String.valueOf(nth);
		    // For example, "columnFormats" with nth 2 gives
		    // "HumanReadableColumnFormat.columnFormats2".
		    return moduleName + "." + parm + modifier;
		}
		
		public void debug(String msg) {
			// Prints regardless of loglevel. Callers check the level themselves.
			System.out.println(moduleName + " : " + msg);
		}
	  
}
