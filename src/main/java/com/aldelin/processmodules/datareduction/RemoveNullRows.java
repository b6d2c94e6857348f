/*
 * Drops every row after the first whose checked cells are all empty, and returns a shorter copy of
 * the table with all columns. processNDS reads its settings under keys built by paramName. A first
 * pass marks the empty rows, and a second pass copies row 0 and the kept rows in order. Row 0 is
 * never checked and always kept, and columns left of startColIndex are not checked but are still
 * copied.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;

public class RemoveNullRows implements NDSPostProcessorInterface {
	public static String moduleName = "RemoveNullRows";
	public static String P_NULLVALUE = "nullValue";
	public static String P_STARTCOLINDEX = "startColIndex";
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
		String startColIString = (String)params.get( paramName(P_STARTCOLINDEX, nth) );
		// This and the log level are parsed outside the try, so a missing or non-numeric value
		// throws to the caller instead of returning indata.
		int startColIndex = Integer.parseInt(startColIString);
		String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
		this.loglevel = Integer.parseInt(loglevelstr);

		if (loglevel>0) debug("--- run ---");		

		try {
			String enabled = (String) params.get(paramName(P_ENABLE,nth));
			if (enabled!=null && enabled.equalsIgnoreCase("false")) {
				return indata;
			}
		
			int startrow=1, startcol=startColIndex;
			Vector rowsToRemove = new Vector();
			for (int row=startrow;row<indata.length;row++) {
				boolean keepRow = false;
				// If startColIndex is at or past the table width, no cell is checked and every row
				// from 1 on is removed, leaving only row 0.
				for (int col=startcol;col<indata[0].length;col++) {
					String val = (String)indata[row][col];
					keepRow = false;
					// The marker "-NULL-" means a Java null. Any other marker is compared ignoring
					// case, unlike RemoveNullColumns, and a null cell counts as empty for it too.
					if (nullValue.equals("-NULL-")) {
						if (val!=null) { keepRow=true; break; }
					} else {
						// Example: with marker "n/a", a row holding "N/A" and null is removed. A
						// row holding "N/A" and "" is kept, because "" is neither null nor the
						// marker.
						if (val!=null && val.compareToIgnoreCase(nullValue)!=0) { keepRow=true; break; }
					}
				}
				if (!keepRow) {
					rowsToRemove.addElement(new Integer(row));
					if (loglevel>1) debug("marking row: "+row+" for deletion.");
				}
			}
			// newrows is never below 1, since row 0 is never in rowsToRemove, so outdata[0] exists
			// for the size debug line.
			int newrows = indata.length - rowsToRemove.size();
			Object outdata[][] = new Object[newrows][indata[0].length];			
			if (loglevel>1) debug(" input: rows: "+indata.length+" cols: "+indata[0].length);
			if (loglevel>1) debug("output: rows: "+outdata.length+" cols: "+outdata[0].length);
			
			for (int row=0;row<startrow;row++) {
				if (loglevel>1) debug("copying header row to output.");					
				for (int col=0;col<indata[0].length;col++) {
					outdata[row][col] = indata[row][col];
				}
			}
			int orow = startrow;
			for (int row=startrow;row<indata.length;row++) {
				if (!rowsToRemove.contains(new Integer(row))) {
					for (int col=0;col<indata[0].length;col++) {
						outdata[orow][col] = indata[row][col];
					}
					if (loglevel>1) debug("copying row: "+row+"  to output. (orow = " +orow + ")");					
					orow++;
				}
			}
			if (loglevel>0) debug("--- done ---");
			return outdata; 
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return indata;
	}
	
	private String paramName(String parm, int nth) {
		return moduleName+"."+parm+nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : "+msg);
	}	
}
