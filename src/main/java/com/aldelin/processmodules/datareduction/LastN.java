/*
 * Keeps only the last N rows of a table, plus the column-name row when the global
 * includeColumnNames flag is 'true'. Settings come from keys with the instance number appended,
 * while that flag is read without one.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class LastN implements NDSPostProcessorInterface {
	public static String moduleName = "LastN";
	public static String G_INCLUDECOLUMNNAMES = "includeColumnNames";
	public static String P_LASTNCOUNT = "lastNcount";
	public static String P_LOGLEVEL = "loglevel";
public static String P_ENABLE = "enable";	
	int startRow = 0;
	int loglevel = 0;

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
	  String enabled = (String) params.get(paramName(P_ENABLE,nth));	
		if ((enabled != null) && enabled.equalsIgnoreCase("false")) return indata;

		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel > 0) debug("--- run ---");

		// data flags
		String incCol = (String) params.get(G_INCLUDECOLUMNNAMES);
		if ((incCol != null) && incCol.equalsIgnoreCase("true"))
			startRow = 1;
		else
			startRow = 0;

		// get Parameters
		String cCount= (String) params.get(paramName(P_LASTNCOUNT, nth));
		// Clamps the count to the rows available: asking for 10 from 5 rows with a header row
		// gives min(10, 4) = 4.
		int nRows = Math.min(Integer.parseInt(cCount), indata.length - startRow);

		if (loglevel > 1) debug("filtering last n rows: " + nRows);

		int rows = indata.length;
		int cols = indata[0].length;
		// Empty input throws at indata[0].
		Object[][] out = new Object[nRows + startRow][cols];
		int rc = rows - 1;
		// fill the data rows from the bottom up, after the optional column-name row
		for (int r = nRows + startRow - 1; r >= startRow; r--) {
			for (int c = 0; c < cols; c++) {
				out[r][c] = indata[rc][c]; 
			}
			rc--;
		}
		if(startRow==1){
			for (int c = 0; c < cols; c++) {
				out[0][c] = indata[0][c]; 
			}
			return out;
		}
		return out;
	}

	private Object[][] dup2DArray(Object[][] indata) {
		int rows = indata.length;
		int cols = indata[0].length;
		Object[][] outdata = new Object[rows][cols];

		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				outdata[i][j] = indata[i][j];
		return outdata;
	}

	private String paramName(String parm, int nth) {
		return moduleName + "." + parm + nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}
}
