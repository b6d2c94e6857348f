/*
 * Reformats numeric cells in chosen columns of a table whose first row holds column names.
 * processNDS reads its settings under keys that carry the module index and selects the columns
 * whose trimmed header matches one of the separator-split regular expressions. It pairs each
 * selected column with a DecimalFormat pattern and hands both to reformat, which works on a copy
 * and passes each non-null String or Number cell below the header through formatNumber. The
 * loglevel field is set at the start of each processNDS call, and the helpers read it to decide
 * how much to print through debug.
 */
package com.aldelin.processmodules.datamodification;

import java.text.DecimalFormat;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class ColumnFormat implements NDSPostProcessorInterface {
	
	public static String moduleName = "ColumnFormat";
	public static String P_COLUMNNAMES = "columnNames";
	public static String P_COLUMNFORMATS = "columnFormats";
	public static String P_COLUMNFORMATSEPERATOR = "columnFormatSeperator";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	
	int loglevel = 0;
	
	@Override
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

//		We have the input table, select the columns and
//		format their numeric values with the given patterns
		
		String enabled = (String) params.get(paramName(P_ENABLE,nth));
		// Only an explicit "false", in any case, disables the module. A missing key lets it run.
		if (enabled != null && enabled.equalsIgnoreCase("false")) {
			return indata;
		}
		
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
		// The log level must be present and numeric, since Integer.parseInt throws on null or
		// non-digit text. It is set here before any helper that reads it.
		loglevel = Integer.parseInt(loglevelstr);
	
		if (loglevel > 0) {
			debug("--- run ---");
		}
		
//		Get the parameters				
		String columnSep = (String) params.get(paramName(P_COLUMNFORMATSEPERATOR,nth));
		// Without a separator neither list can be split, so the table passes through untouched.
		if (columnSep == null) {
			return indata;
		}
		String columnNames = (String) params.get(paramName(P_COLUMNNAMES,nth));
		// The names are split with String.split, so the separator is read as a regular expression
		// rather than as literal text.
		int[] indcols = getColumnNumbers(columnNames,indata,columnSep);	
		if (indcols.length <= 0 ) {
			debug("No Matching columns found.");
			return indata;
		}
		String columnFormats = (String) params.get(paramName(P_COLUMNFORMATS,nth));
		if (columnFormats == null ) {
			return indata;
		}
		// getColumnFormats pads or cuts the format list to exactly one pattern per selected
		// column.
		String[] indformats = getColumnFormats(columnFormats,columnSep,indcols.length);
		if (indformats.length != indcols.length) {
			debug("error: Found "+indcols.length+" column names, "+indformats.length+" formats");
			debug("error: you must have the same count of selected columns and scalar factors.");
			debug("error: If you are using a regular expression to select columns");
			debug("error: make sure to specify equal numbers of formats to match the count from the regular expression match");
			debug("error: ie.  Column Names:  .*      Column Formats: %.2d,%08.1f,%s");
		}
		if (indformats.length == 0) if (loglevel >= 1) debug("no column matching criteria specified, please re-enter.");
		return reformat(indata,indcols,indformats);
	}
	
	private Object[][] reformat(Object[][] data, int[] colList, String[] colFormats) {
		
		if (loglevel > 1) {
			debug("in reformat");
		}
//		Not enough data to process, just return.
		if (data == null || data.length < 1 ) {
			return data;
		}
		
//		Copy the data to modify it.  
		Object[][] outData = dup2DArray(data);
		// Row 0 holds the column names, so formatting starts at row 1 and the header is copied
		// unchanged.
		int startrow = 1;
		for (int row = startrow; row < data.length ; row++) {
			for (int c=0; c<colList.length; c++) {
				int thecol = colList[c];
				if (loglevel > 1) {
					debug("processing column (thecol): "+thecol);
				}
				// Null cells stay null in the copy.
				if (data[row][thecol] == null) {
					continue;
				}
				// Float, Double and Integer cells are logged at level 2. String and Number cells are
				// reformatted.
				if (loglevel > 1 && data[row][thecol] instanceof Float ) {
					debug("converting as float: "+data[row][thecol]);
				}				
				if (loglevel > 1 && data[row][thecol] instanceof Double ) {
					debug("converting as double: "+data[row][thecol]);
				}
				if (loglevel > 1 && data[row][thecol] instanceof Integer ) {
					debug("converting as integer: "+data[row][thecol]);
				}
				// colFormats[c] pairs with colList[c], so the c-th selected column uses the c-th
				// pattern. Cells of any other type keep their original object in the copy.
				if (data[row][thecol] instanceof String || data[row][thecol] instanceof Number ) {
					try {	
					if (loglevel > 1) {
						debug("converting with: "+colFormats[c]+" string: "+data[row][thecol]);
					}
					Object retv = formatNumber(data[row][thecol],colFormats[c]);
					if (loglevel > 1) {
						debug("got--> string: '"+retv+"'");
					}
					outData[row][thecol] = retv;
					} catch (java.lang.NumberFormatException nfe) {
						if (loglevel > 0 ) {
							debug("An unknown number value exists at row "+row+"/column "+thecol+".  Processing will continue.");		
						}
					}
					continue;
				}
			}
		} // for each row
		if (loglevel > 1) {
			debug("leaving reformat.");
		}
			return outData;
	}
	
	/**
	 * This is a shallow copy: the row arrays are new, but the cell objects are shared. Each row is
	 * copied to the header's width, so a shorter row throws ArrayIndexOutOfBoundsException and
	 * cells past that width are dropped.
	 */
	private Object[][] dup2DArray(Object[][] indata) {
		
		int rows = indata.length;
		int cols = indata[0].length;
		Object[][] outdata = new Object[rows][cols];
		
		for (int i=0; i < rows; i++) {
			for (int j=0; j < cols; j++) {
				outdata[i][j] = indata[i][j];
			}
		}
		return outdata;
	}
	
	/**
	 * Returns header indices in pattern order and, within one pattern, from left to right. A
	 * column matched by two patterns appears twice. For example, headers Name,Cost,Count with
	 * names "C.* Name" and separator " " give [1,2,0].
	 */
	private int[] getColumnNumbers(String names,Object[][] inData,String sep) {
		
		int indices_count = 0;	
		
		String[] colNames = names.split(sep);
		// The buffer is sized for the case where every pattern matches every column, so
		// indices_count cannot run past it.
		int[] indices = new int[colNames.length * inData[0].length];
		if (loglevel > 1) {
			debug("columns: "+colNames.length);
		}
		for (int i=0; i < colNames.length ;i++) {
			for (int j=0; j < inData[0].length ; j++) {
				// Every header cell must be a String, because the cast throws ClassCastException
				// otherwise. String.matches requires the whole trimmed header to match the
				// pattern.
				if (((String) inData[0][j]).trim().matches(colNames[i].trim())) {
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}
		
		if (loglevel > 1) {
			debug("found: "+indices_count+" matches.");
		}
		
		// The buffer is cut down to the number of matches. Zero matches gives an empty array, and
		// processNDS then returns its input.
		int[] index = new int[indices_count];
		for (int i=0;i<indices_count;i++ ) {
			index[i] = indices[i];
			if (loglevel > 1) {
				debug(i+" ::  "+inData[0][index[i]]+" index: "+index[i]);
			}
		}
			
		if (loglevel > 1) {
			debug("done finding columns.");
		}
		return index;
	}
	
	/**
	 * Always returns width entries: extra formats are ignored and missing ones repeat the last one
	 * given. For example, "#.## 0" with width 3 gives ["#.##","0","0"].
	 */
	private String[] getColumnFormats(String colFormatsString,String sep,int width) {
		String savFormat = "";
		String[] colForm = colFormatsString.split(sep);
		String[] colFormats = new String[width];
		for (int i=0; i< colForm.length && i < width; i++) {
			savFormat = colForm[i];
			colFormats[i]=colForm[i];
		}
		// reuse last if not enough specified
		for (int i=colForm.length; i< width; i++) {
			colFormats[i]=savFormat;
		}
		return colFormats;
	}
	
	/**
	 * Returns a String on success and the original object otherwise. A String that Double cannot
	 * parse, a non-numeric type, and a pattern DecimalFormat rejects all give idata back. For
	 * example, "7" with pattern "000" becomes the Double 7.0 and formats as "007".
	 */
	public Object formatNumber(Object idata, String pattern)  {

	      Object data = idata;
	      try {
	      if (data instanceof Number) {
	    	  // no-op, is num
	      } else if (data instanceof String) {
	    	  data = new Double((String)data);
	      } 
	      } catch (NumberFormatException ex) {
	    	  // leave the data as is
	    	  return idata;  
	      }	      
	      if (!(data instanceof Number)) {
	    	  return idata;
	      }
	      
    	  String ret = "";
	      // A new DecimalFormat is built on each call with the default locale's symbols, so
	      // grouping and decimal separators follow that locale.
	      DecimalFormat f = new DecimalFormat();
	                  try {
	                       // An invalid pattern throws IllegalArgumentException, and the data is
	                       // left as it is.
	                       f.applyPattern(pattern);
	                       ret = f.format(data);
	                  } catch (IllegalArgumentException iae) {
	                       return idata;
	                  }
	                  return ret;
	      }

	
	/**
	 * For example, P_ENABLE with nth 0 gives "ColumnFormat.enable0".
	 */
	private String paramName(String parm,int nth) {
		String modifier = nth+"";
		return moduleName+"."+parm+modifier;
	}
	
	public void debug(String msg) {
		// Output goes to standard out, prefixed with the module name.
		System.out.println(moduleName+" : "+msg);
	}
	
}
// end class
