/*
 * Builds a table of the input columns whose headers match given regular expressions, with a
 * requested count of extra rows at the bottom. processNDS reads the log level, the name list and
 * the row count, and maps names to column indices through getColumnNumbers. It then copies each
 * input row; the extra rows stay null. When disabled, or when the copy throws, it returns the
 * input.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * This module copies the matching columns of the data table into an output
 * table that has a given number of extra rows.
 */

public class ForceNRows implements NDSPostProcessorInterface {
	public static String moduleName = "ForceNRows";
	public static String P_COLUMNNAMES = "columnNames";
	public static String P_NEWROWCOUNT = "newRowCount";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	int loglevel = 0;

	@Override
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		if ((indata == null) || (indata.length < 1))
			return indata;
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel > 0)
			debug("--- run ---");

		String columnNames = (String) params.get(paramName(P_COLUMNNAMES, nth));
		int[] indcols = getColumnNumbers(columnNames, indata);

		String newRowsStr = (String) params.get(paramName(P_NEWROWCOUNT, nth));
		// Parsed outside the try block, so bad text reaches the caller; 0 gives an output as tall
		// as the input.
		int nnewrows = Integer.parseInt(newRowsStr);

		// output has more rows than input
		Object[][] outdata = new Object[indata.length + nnewrows][indcols.length];

		// copy over the data we want.
		try {
			String enabled = (String) params.get(paramName(P_ENABLE, nth));
			if (enabled != null && enabled.equalsIgnoreCase("false")) {
				return indata;
			}

			for (int row = 0; row < indata.length; row++) {
				for (int col = 0; col < indcols.length; col++) {
					Object val = "0";
					if (indcols[col] != -1) {
						val = indata[row][indcols[col]];
					} else {
						val = "0";
					}

					outdata[row][col] = val;

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return indata;
		}
		return outdata;
	}

	// header names are matched as regular expressions
	private int[] getColumnNumbers(String names, Object[][] inData) {
		int indices_count = 0;
		String[] colNames = names.split(",");
		// Sized for the most matches possible, with every pattern matching every header.
		int[] indices = new int[colNames.length * inData[0].length];
		if (loglevel > 1)
			debug("columns: " + colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			for (int j = 0; j < inData[0].length; j++) {
				// Headers must be Strings; both sides are trimmed, and the whole header must
				// match. A header matching two patterns is taken twice, and results follow pattern
				// order, then column order. Example: headers Sales, Cost, Sales2 with the pattern
				// Sales.* give indices 0 and 2.
				if (((String) inData[0][j]).trim().matches(colNames[i].trim())) {
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}

		if (loglevel > 1)
			debug("found: " + indices_count + " matches.");

		int[] index = new int[indices_count];
		for (int i = 0; i < indices_count; i++) {
			index[i] = indices[i];
			if (loglevel > 1)
				debug("column: " + i + " ::  " + inData[0][index[i]]
						+ " index: " + index[i]);
		}
		
		if (loglevel > 1)
			debug("done mapping columns.");

		return index;
	}

	private String paramName(String parm, int nth) {
		String modifier = "" + nth;
		return moduleName + "." + parm + modifier;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}

}
