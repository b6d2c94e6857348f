/*
 * Drops every column after the first whose checked cells are all empty, and returns a narrower
 * copy of the table. processNDS reads its settings from params under keys built by paramName. A
 * first pass marks the empty columns, and a second pass copies column 0 and the kept columns in
 * order. Column 0 is never checked and always kept, and rows above startRowIndex are not checked
 * but are still copied for kept columns.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;

public class RemoveNullColumns implements NDSPostProcessorInterface {
	public static String moduleName = "RemoveNullColumns";
	public static String P_NULLVALUE = "nullValue";
	public static String P_STARTROWINDEX = "startRowIndex";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	int loglevel = 0;

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		if (indata == null) {
			return indata;
		} else if (indata.length<1) {
			return indata;
		}
		
		String nullValue  = (String)params.get( paramName(P_NULLVALUE, nth) ); 
		String startRowIString = (String)params.get( paramName(P_STARTROWINDEX, nth) ); 
		// This and the log level are parsed before the try, so a missing or non-numeric value
		// throws to the caller instead of returning indata.
		int startRowIndex = Integer.parseInt(startRowIString);
		String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
		this.loglevel = Integer.parseInt(loglevelstr);

		if (loglevel>0) debug("--- run ---");		

		try {
			String enabled = (String) params.get(paramName(P_ENABLE,nth));
			if (enabled!=null && enabled.equalsIgnoreCase("false")) {
				return indata;
			}
		
			int startrow=startRowIndex, startcol=1;
			Vector colsToRemove = new Vector();
			// If startRowIndex is at or past the last row, the inner loop never runs, keepCol
			// stays false and every column from 1 on is marked.
			for (int col=startcol;col<indata[0].length;col++) {
				boolean keepCol = false;
				for (int row=startrow;row<indata.length;row++) {
					String val = (String)indata[row][col];
					keepCol = false;
					// The marker "-NULL-" means a Java null. Any other marker is compared exactly
					// and case-sensitively, and a null cell counts as empty for it too.
					if (nullValue.equals("-NULL-")) {
						if (val!=null) { keepCol=true; break; }
					} else { 
						if (val!=null && val.compareTo(nullValue)!=0) { keepCol=true; break; }
					}
				}
				if (!keepCol) {
					colsToRemove.addElement(new Integer(col));
					if (loglevel>1) debug("marking col: "+col+" for deletion.");
				}
			}
			// Example: a 3x4 table whose column 2 holds only the marker below row 0 gives newcols
			// 3, and the output keeps columns 0, 1 and 3.
			int newcols = indata[0].length - colsToRemove.size();
			Object outdata[][] = new Object[indata.length][newcols];	
			if (loglevel>1) debug(" input: rows: "+indata.length+" cols: "+indata[0].length);
			if (loglevel>1) debug("output: rows: "+outdata.length+" cols: "+outdata[0].length);
			
			for (int col=0;col<startcol;col++) {
				if (loglevel>1) debug("copying header col to output.");					
				for (int row=0;row<indata.length;row++) {
					outdata[row][col] = indata[row][col];
				}
			}
			int ocol = startcol;
			for (int col=startcol;col<indata[0].length;col++) {
				if (!colsToRemove.contains(new Integer(col))) {
					for (int row=0;row<indata.length;row++) {
						outdata[row][ocol] = indata[row][col];
					}
					if (loglevel>1) debug("copying col: "+col+"  to output. (ocol = " +ocol + ")");					
					ocol++;
				}
			}
			if (loglevel>0) debug("--- done ---");
			return outdata; 
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return indata;
	}
	
	/**
	 * Example: with nth 2 the null marker is read from the key "RemoveNullColumns.nullValue2".
	 */
	private String paramName(String parm, int nth) {
		return moduleName+"."+parm+nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : "+msg);
	}	
}
