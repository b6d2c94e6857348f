/*
 * Pads a table with a set number of extra rows whose cells all hold one fill string, placed before
 * or after the input rows. processNDS reads each setting under a key built by paramName. It sizes
 * the output as input rows plus the count, then fills, copies and fills again, in that order. When
 * the module is disabled, or when the copying throws, it returns the input array.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class AppendBlankRows implements NDSPostProcessorInterface {
	public static String moduleName = "AppendBlankRows";
	public static String P_NUMBEROFROWS = "AppendBlankRowsNumberOfRows";
	public static String P_PREPENDORAPPEND = "AppendBlankRowsPrependOrAppend";
	public static String P_FILLVALUE = "AppendBlankRowsFillValue";
	public static String P_LOGLEVEL = "AppendBlankRowsEnableLogLevel";
	public static String P_ENABLE = "AppendBlankRowsEnable";
	int loglevel = 0;

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		// guard against bad parameters
		if ((indata == null) || (indata.length < 1)) {
			return indata;
		}

		// retrieve parameters
		String numberOfRows = (String) params.get(paramName(P_NUMBEROFROWS, nth));

		String prependOrAppend = (String) params.get(paramName(P_PREPENDORAPPEND, nth));
		
		String fillValue = (String) params.get(paramName(P_FILLVALUE, nth));
		// The two-character text backslash-t, which AppendBlankRowsInfo offers as the default, is
		// turned into a real tab character.
		if (fillValue.equals("\\t")) {
			fillValue = "\t";
		}
		
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel > 0) {
			debug("--- run ---");
		}

		int pnewrows = 0;
		// Parsed outside the try block, so a non-numeric count reaches the caller.
		int nnewrows = Integer.parseInt(numberOfRows);
				
		Object[][] outdata = new Object[indata.length + nnewrows][indata[0].length];

		// process the input array into a new output array.
		try {
			String enabled = (String) params.get(paramName(P_ENABLE, nth));
			if (enabled != null && enabled.equalsIgnoreCase("false")) {
				return indata;
			}
			

			// Insert new rows in front, if needed
			
			if (prependOrAppend.equalsIgnoreCase("prepend")){
				for (int row = 0; row < nnewrows; row++) {
					for (int col = 0; col < indata[0].length; col++) {
						Object val = new String(fillValue);
						outdata[row][col] = val;
					}
				}
				pnewrows = nnewrows;
			}
			
			// Copy the input rows
			for (int row = pnewrows; row < indata.length + pnewrows; row++) {
				for (int col = 0; col < indata[0].length; col++) {
					Object val = indata[row-pnewrows][col];
					outdata[row][col] = val;
				}
			}
			
			
			// Insert New Rows, if needed
			
			if (prependOrAppend.equalsIgnoreCase("append")){
				for (int row = indata.length; row < indata.length + nnewrows; row++) {
					for (int col = 0; col < indata[0].length; col++) {
						Object val = new String(fillValue);
						outdata[row][col] = val;
					}
				}
			}
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return indata;
		}
		return outdata;
	}

	/**
	 * For nth 2 and P_NUMBEROFROWS the key is AppendBlankRows.AppendBlankRowsNumberOfRows2.
	 */
	private String paramName(String parm, int nth) {
		String modifier = "" + nth;
		return moduleName + "." + parm + modifier;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}
}
