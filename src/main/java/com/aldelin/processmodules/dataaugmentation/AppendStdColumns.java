package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * This module copies the named columns of the data table into an output
 * table, filling columns that are not found with "0".
 */

public class AppendStdColumns implements NDSPostProcessorInterface {
	public static String moduleName = "AppendStdColumns";
	public static String P_NUMBEROFROWS = "NumberOfColumns";
	public static String P_PREPENDORAPPEND = "prependOrAppend";
	public static String P_FILLVALUE = "fillValue";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	int loglevel = 0;

	@Override
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		if ((indata == null) || (indata.length < 1)) return indata;
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel > 0) 
			debug("--- run ---");

		String columnNames = (String) params.get("columnNames" + nth);
		// Names are split on commas and compared exactly, without trimming, against the first row.
		// "a, b" looks for " b".
		String[] cNames = columnNames.split(",");
		int[] cNum = new int[cNames.length];
		// make sure cNum is invalid
		for (int i = 0; i < cNames.length; i++) {
			cNum[i] = -1;
		}
		
		// find where columns we want lie in input
		for (int j = 0; j < cNames.length; j++) {
			for (int i = 0; i < indata[0].length; i++) {
				// If a name occurs twice in the header, the last matching column wins.
				if (cNames[j].equals(indata[0][i])) {
					cNum[j] = i;
				}
			}
		}
		
		// give some debugging
		if (loglevel > 0) {
			debug("Column Map\n");
			for (int i = 0; i < cNames.length; i++) {
				debug("name: " + cNames[i] + " val:" + cNum[i]);
			}
		}
		
		// output has the named columns over the input's rows
		Object[][] outdata = new Object[indata.length][cNames.length];

		// copy over the data we want.
		try {
			// This check runs after column mapping and logging, so those still happen when the
			// module is disabled.
			String enabled = (String) params.get(P_ENABLE + nth);
			if (enabled != null && enabled.equalsIgnoreCase("false")) {
				return indata;
			}
			
			// Example: 10 rows and 3 names give a 10-row, 3-column output.
			for (int row = 0; row < indata.length; row++) {
				for (int col = 0; col < cNames.length; col++) {
					// A column that is not found yields "0" in every row, the header row included.
					Object val = "0";
					if(cNum[col] != -1) {
						val = indata[row][cNum[col]];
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
	private String paramName(String parm, int nth) {
		return moduleName + "." + parm +nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}


}
