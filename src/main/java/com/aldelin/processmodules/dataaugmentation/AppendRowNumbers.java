package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * This module appends a column holding the row number to each row of the
 * data table.
 */

public class AppendRowNumbers implements NDSPostProcessorInterface {
	public static String moduleName = "AppendRowNumbers";
	public static String P_NUMBEROFROWS = "NumberOfRows";
	public static String P_PREPENDORAPPEND = "prependOrAppend";
	public static String P_COLUMNPOSITION = "columnPosition";
	public static String P_FILLVALUE = "fillValue";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	int loglevel = 0;

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		// guard against bad parameters
		if ((indata == null) || (indata.length < 1)) {
			return indata;
		}
		// retrieve parameters and test them
		String outputColumn = (String) params
				.get("outputColumn" + nth);

		// outputColumn must be present and numeric. This parse is outside the try block below, so
		// its failure reaches the caller. The row numbers go into column outputColumn, and the input
		// columns from there on move one right; a 4-column input with outputColumn 4 gets them in
		// the new last column.
		int newcol = Integer.parseInt(outputColumn);
				
		Object[][] outdata = new Object[indata.length][indata[0].length + 1];

		// process the input array into a new output array.
		try {
			// The key is "enable" plus the index, with no module prefix, matching the bare name in
			// the Info class.
			String enabled = (String) params.get(P_ENABLE + nth);
			if (enabled != null && enabled.equalsIgnoreCase("false")) {
				return indata;
			}
			// A missing or non-numeric loglevel throws here, is caught below, and the input is
			// returned unchanged.
			String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
			loglevel = Integer.parseInt(loglevelstr);
			if (loglevel > 0) 
				debug("--- run ---");

			// Insert Row Numbers
			
			for (int row = 0; row < indata.length; row++) {
				for (int col = 0; col < indata[0].length; col++) {
					Object val = indata[row][col];
					outdata[row][col < newcol ? col : col + 1] = val;
				}
				// Numbering starts at 0 on the first row, so a header row also gets "0". The
				// numbers are stored as strings.
				outdata[row][newcol] = String.valueOf(row);
			}
			
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return indata;
		}
		return outdata;
	}
	private String paramName(String parm, int nth) {
		return moduleName + "." + parm +nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}

}
