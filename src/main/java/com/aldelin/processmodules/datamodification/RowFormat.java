/*
 * Reformats the cells of selected rows of a 2-D table with DecimalFormat patterns and returns a
 * copy, leaving the input array untouched. processNDS reads its settings from params under keys
 * suffixed with the call index. It selects rows whose first-column name matches one of the regexes
 * in the separator-split name list. Each selected row is paired by position with a pattern from
 * the separator-split format list, and both go to reformat, which copies the table and calls
 * formatNumber per cell. The loglevel field is set on every processNDS call and read by every
 * helper, so concurrent calls on one instance share it.
 */
package com.aldelin.processmodules.datamodification;

import java.text.DecimalFormat;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * RowFormat - reformats the data of selected rows using 
 *  java DecimalFormat patterns.  
 * 
 * This version assumes:
 *   - column names and row names exist. ie. indexed rows and cols.
 *   - rows are selected by matching their row name (column 0) against
 *     the given regular expressions.
 */
public class RowFormat 
	implements NDSPostProcessorInterface
{
	public static String moduleName = "RowFormat";
	public static String P_ROWNAMES  = "rowNames";
	public static String P_ROWFORMATS = "rowFormats";
	public static String P_ROWFORMATSEPERATOR = "rowFormatSeperator";
	
	// standard logging and enable parameters
	public static String P_LOGLEVEL  = "loglevel";
	public static String P_ENABLE    = "enable";
  
	// settings
	int loglevel = 0; // 0 - none, 1 - info, 2 - debug 
	
	/**
	 * Every early exit returns indata itself rather than a copy: when the module is disabled, when
	 * there is no separator, when no rows match, or when there is no format list.
	 */
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		// check for run param.
		String enabled = (String) params.get(paramName(P_ENABLE,nth));
		// Only an explicit "false", in any letter case, disables the module; a missing enable
		// value lets it run.
		if (enabled != null && enabled.equalsIgnoreCase("false")) {
			// no run.
			return indata;
		}

		// pull parameters.
		String loglevelstr       = (String)params.get(paramName(P_LOGLEVEL,nth));
		// The log level is required: a missing or non-numeric value makes Integer.parseInt throw
		// out of processNDS.
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel > 0) this.debug("--- run ---");

		// pull additional parameters ...
		String dataSep = (String)params.get(paramName(P_ROWFORMATSEPERATOR,nth));
		// Without a separator neither list can be split, so the table is returned unchanged.
		if (dataSep == null) {
			return indata; 
		}
		
		String rowNames = (String)params.get(paramName(P_ROWNAMES,nth));		
		int[] indrows = this.getRowNumbers(rowNames, indata, dataSep);
		if (indrows.length <= 0) {
			this.debug("No Matching rows found.");
			return indata;
		}
		
		// pull list of row formats ..
		String rowFormats = (String)params.get(paramName(P_ROWFORMATS,nth));
		if (rowFormats == null) {
			return indata;
		}
		
		// getRowFormats pads or cuts the format list to exactly indrows.length entries, so entry r
		// of indformats belongs to entry r of indrows.
		String[] indformats = this.getRowFormats(rowFormats, dataSep, indrows.length);
		
		if (indformats.length != indrows.length) {
			this.debug("error: Found "+indrows.length+" row names, "+ indformats.length + " formats");
			this.debug("error: you must have the same count of selected rows and scalar factors.");
			this.debug("error: If you are using a regular expression to select rows");
			this.debug("error: make sure to specify equal numbers of formats to match the count from the regular expression match");
			this.debug("error: ie.  Row Names:  .*      Row Formats: %.2d,%08.1f,%s");
		}
		
		if (indformats.length == 0) {
			if (loglevel >= 1) this.debug("no row matching criteria specified, please re-enter.");
		} 
		
		Object[][] outarray = this.reformat(indata, indrows, indformats);
		
		return outarray;
	}
	
	private Object[][] reformat(Object[][] data, int[] rowList, String[] rowFormats) {
		if (loglevel > 1) this.debug("in reformat");
		
		if (data == null || data.length < 1) return data;
				
		Object[][] outData = this.dup2DArray(data);		

		// Column 0 holds the row names used for matching and is never reformatted.
		int startcol = 1;
		for (int col = startcol; col < data[0].length; col++) {
			for (int r = 0; r < rowList.length; r++) {
				int therow = rowList[r];
		   
				if (loglevel > 1) this.debug("processing row (therow): "+therow);
		   
				// Cells are read from the original data but written to outData. A row matched by
				// two patterns is therefore formatted twice from its original value, and the later
				// pattern wins.
				if (data[therow][col] != null) {
					// catch the types ...
					if (loglevel > 1 && data[therow][col] instanceof Float) {
						this.debug("converting as float: "+data[therow][col]);
					}
					if (loglevel > 1 && data[therow][col] instanceof Double) {
						this.debug("converting as double: "+data[therow][col]);
					}
					if (loglevel > 1 && data[therow][col] instanceof Integer) {
						this.debug("converting as integer: "+data[therow][col]);
					}
					// String and Number cells are rewritten. Float, Double and Integer cells are
					// also logged at level 2.
					if (data[therow][col] instanceof String || data[therow][col] instanceof Number) {
						try {
							if (loglevel > 1) this.debug("converting with: "+rowFormats[r]+" string: "+data[therow][col]);
							Object retv = this.formatNumber(data[therow][col],rowFormats[r]);
							if (loglevel > 1) this.debug("got--> string: '"+retv+"'");
							outData[therow][col] = retv;
						} catch (NumberFormatException nfe) {
							if (loglevel > 0) this.debug("An unknown number value exists at row "+therow+"/column "+col+".  Processing will continue.");					   
						}
					}
				}
			}
		}
		
		if (loglevel > 1) this.debug("leaving reformat.");
		
		return outData;
	}
	
	/**
	 * Makes a shallow copy: the arrays are new but the cell objects are shared. The column count
	 * comes from row 0, so every row must be at least that long.
	 */
	private Object[][] dup2DArray( Object[][] indata) {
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
	
	/**
	 * Patterns are tried in order and each one scans rows 1 onward, so the result is grouped by
	 * pattern rather than sorted by row. For example, patterns "A.*" and "B" over rows header,
	 * Apple, B, Ax give [1, 3, 2].
	 */
	private int[] getRowNumbers(String names, Object[][] inData, String sep) {
		// returns an array of rows selected by the 'names' argument ...
		int indices_count = 0;
		
		String rowNames[] = names.split(sep);
		// In the worst case every pattern matches every row, so patterns times rows slots can hold
		// all hits.
		int indices[] = new int[rowNames.length * inData.length];
		
		if (loglevel > 1) this.debug("row specifiers: "+rowNames.length);
		for (int i = 0; i < rowNames.length; i++) {
			int startrow = 1;
			for (int j = startrow; j < inData.length; j++) {
				// String.matches requires the whole trimmed name to match, so "A" does not select
				// "Apple". Column 0 must hold a String or the cast fails.
				if ( ((String)inData[j][0]).trim().matches(rowNames[i].trim()) ) {
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}
		if (loglevel > 1) this.debug("found: " + indices_count + " matches.");
		
		int index[] = new int[indices_count];
		for (int i = 0; i < indices_count; i++) {
			index[i] = indices[i];
			if (loglevel > 1) this.debug(i + " ::  "+inData[index[i]][0] + " index: "+index[i]);
		}
		
		if (loglevel > 1) this.debug("done finding rows.");
		
		return index;
	}
	
	/**
	 * Example: the formats "#.##" and "0.0" with width 4 give [#.##, 0.0, 0.0, 0.0]. Formats
	 * beyond width are dropped.
	 */
	private String[] getRowFormats(String rowFormatsString, String sep, int width) {
	   // returns the row formats, repeating the last one for any remaining rows
		String savFormat = "";
		
		// sep is treated as a regular expression by String.split, so a separator such as "." or
		// "|" must be escaped.
		String rowForm[] = rowFormatsString.split(sep);
		
		String rowFormats[] = new String[width];
		for (int i = 0; i < rowForm.length && i < width; i++) {
			savFormat = rowForm[i];
			rowFormats[i] = rowForm[i];
		}
		for (int i = rowForm.length; i < width; i++) {
			rowFormats[i] = savFormat;
		}
		
		return rowFormats;
	}
	
	/**
	 * Example: the String "1234.5" with pattern "#,##0.00" becomes "1,234.50" in an English
	 * locale. The result is a String unless the original object is returned.
	 */
	public Object formatNumber(Object idata, String pattern) {
		Object data = idata;

		try {
			if ( !(data instanceof Number) && (data instanceof String)) {
				data = new Double ((String) data);
			}
		} catch (NumberFormatException ex) {
			return idata;
		}
		if ( !(data instanceof Number) ) return idata;
	
		String ret = "";
		
		DecimalFormat format = new DecimalFormat();
	
		try {
			// An invalid pattern makes applyPattern throw IllegalArgumentException, and the
			// original cell is kept.
			format.applyPattern(pattern);
			ret = format.format(data);
		} catch (IllegalArgumentException iae) {
			return idata;
		}
		return ret;
	}
	
	/*
	 *  paramName(param, callcount)
	 * 
	 *  returns the parameter name suffixed with the module call index 
	 */
	private String paramName(String parm, int nth) {
		// Example: nth 2 with P_ROWNAMES gives "RowFormat.rowNames2".
		String modifier = ""+nth;
		return moduleName + "." + parm + modifier;
	}
	
	/*
	 * debug(msg)
	 * 
	 *   writes to standard output with the module name as prefix  
	 */
	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}
}
