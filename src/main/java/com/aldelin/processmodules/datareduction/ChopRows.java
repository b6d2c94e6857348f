/*
 * Reads its settings from the parameter table under keys suffixed with the instance number. It
 * flags which rows to keep in one pass, then copies the flagged rows into a smaller table in a
 * second pass. The field loglevel is overwritten on each call and governs the debug output. Any
 * parse or indexing failure inside the try returns the input untouched.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Thins a table by dropping rows whose compare-column value barely differs from the next row's.
 * Row 0, the column names, and the last row are always kept.
 */
public class ChopRows implements NDSPostProcessorInterface {
	public static String moduleName = "ChopRows";
	public static String P_INCLUDEEVERY = "includeEvery";
	public static String P_TOLERANCE = "tolerance";
	public static String P_COMPARECOLUMN = "compareColumn";
	public static String P_LOGLEVEL = "loglevel";
public static String P_ENABLE = "enable";		

	int loglevel = 0;

	public Object[][] processNDS(Object[][] indata,
			Hashtable params,
			int nth) {
		// Null or empty input comes back unchanged.
		if (indata == null) return indata;
		if (indata.length < 1) return indata;

		String includeEvery = (String) params.get(paramName(P_INCLUDEEVERY, nth));
		String tolerance = (String) params.get(paramName(P_TOLERANCE, nth));
		String compareColumn = (String) params.get(paramName(P_COMPARECOLUMN, nth));
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		// Parsed before the try block, so a missing or non-numeric log level throws out of the
		// method instead of falling back to the input.
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel > 0) debug("--- run ---");

			try {
			int leaveEvery = Integer.valueOf(includeEvery).intValue();
			int compareCol = Integer.valueOf(compareColumn).intValue();
			Double tol = Double.valueOf(tolerance);

			int[] flagarr = new int[indata.length];
			int outrow, newCount;

			String enabled = (String) params.get(paramName(P_ENABLE,nth));		
			// Checked after the three parses above, so a bad number still ends in the catch even
			// when the module is switched off.
			if((enabled!=null) && enabled.equalsIgnoreCase("false")) return indata;

			int startrow = 0 ;

			newCount = 0;
			int skipped = 0;
			Double y0, y1;

			// Identify needed rows
			for (int row = startrow; row < indata.length; row++) {
				if (row == 0) {
					skipped = 0;
					newCount++;
					flagarr[row] = 1;
				} else {
					// The last row is always kept.
					if (row == indata.length - 1) {
						skipped = 0;
						newCount++;
						flagarr[indata.length - 1] = 1;
					} else {
						y0 = Double.valueOf(indata[row][compareCol].toString());
						y1 = Double.valueOf(indata[row + 1][compareCol].toString());
						// Counts consecutive near-equal rows and keeps one each time the count
						// passes leaveEvery. With leaveEvery 2, a run of close rows is dropped,
						// dropped, then the third is kept and the count reset.
						if (Math.abs(y1.doubleValue() - y0.doubleValue()) < tol.doubleValue()) {
							skipped++;
							if (skipped > leaveEvery) {
								skipped = 0;
								newCount++;
								flagarr[row] = 1;
							} else {
								flagarr[row] = 0;
							}
						} else {
							skipped = 0;
							newCount++;
							flagarr[row] = 1;
						}
					}
				}
			}

			if (loglevel > 1) debug("old data count: " + indata.length);
			// The column count comes from row 0, so every row is taken to be as wide as the first.
			Object[][] outdata = new Object[newCount][indata[0].length];
			outrow = 0;
			Object val;
			for (int row = startrow; row < indata.length; row++) {
				if (flagarr[row] == 1) {
					for (int col = 0; col < indata[0].length; col++) {
						val = indata[row][col];
						outdata[outrow][col] = val;
					}
					outrow++;
				}
			}
			return outdata;
		} catch (Exception ex) {
			ex.printStackTrace();
			return indata;
		}
	}

	private String paramName(String parm, int nth) {
		return moduleName + "." + parm + nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}
}
