/*
 * Builds a new table holding only the columns whose header matches one of a comma-separated list
 * of regular expressions, in the order the expressions are listed. processNDS reads the enable
 * flag, log level and name list under index-suffixed keys, and getColumnNumbers maps the names to
 * column numbers. reorder then copies the header row and each data row into the new layout.
 * Unmatched columns are dropped, and a column matched by two expressions appears twice.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class ColumnReorder implements NDSPostProcessorInterface {
	
	public static String moduleName = "ColumnReorder";
	public static String P_COLUMNLIST = "columnNames";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	
	int loglevel = 0;
	
	@Override
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

//		We have the input table, select the columns and
//		copy them out in the listed order
		
		String enabled = (String) params.get(paramName(P_ENABLE,nth));
		// Only "false", in any case, turns the module off.
		if (enabled != null && enabled.equalsIgnoreCase("false")) {
			return indata;
		}
		
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
		loglevel = Integer.parseInt(loglevelstr);
	
		if (loglevel > 0) {
			debug("--- run ---");
		}
		
//		Get the parameters				
		
		String columnNames = (String) params.get(paramName(P_COLUMNLIST,nth));
		// A null or empty table returns here, before getColumnNumbers reads the header row.
		if (indata == null || indata.length < 1) return indata;
		int[] indcols = getColumnNumbers(columnNames,indata);

		return reorder(indata,indcols);
	}

	private Object[][] reorder(Object[][] data, int[] colList) {
		
		if (loglevel > 1) {
			debug("in reorder");
		}
//		Not enough data to process, just return.
		if (data == null || data.length < 1 ) {
			return data;
		}
		// With no matches the input comes back unchanged rather than as a table with no columns.
		if (colList.length == 0) return data;
		
//		convert the data into the new array.  
		Object[][] outData = new Object[data.length][colList.length];
		
		int cindex = 0;
		for (int col = 0; col < colList.length ; col++) {				
			// For example, headers A,B,C with names "C,A" give colList [2,0], so each output row
			// holds the old C cell and then the old A cell.
			outData[0][cindex] = data[0][colList[col]];
			cindex++;
		}
		
		int startrow = 1;
		for (int row = startrow; row < data.length ; row++) {
			cindex = 0;
			for (int col=0; col < colList.length; col++) {
			
				// Cell objects are shared with the input, not copied, and every row must reach the
				// highest selected index.
				Object o = data[row][colList[col]];
				outData[row][cindex] = o;
				cindex++;
			}
		} 
		
		if (loglevel > 1) {
			debug("leaving reorder.");
		}
			return outData;
	}
	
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
	
	private int[] getColumnNumbers(String names,Object[][] inData) {
		
		int indices_count = 0;	
		
		// Splits on a fixed comma, and each piece is a regular expression.
		String[] colNames = names.split(",");
		int[] indices = new int[colNames.length * inData[0].length];
		if (loglevel > 1) {
			debug("columns: "+colNames.length);
		}
		for (int i=0; i < colNames.length ;i++) {
			for (int j=0; j < inData[0].length ; j++) {
				// Header cells must be Strings, and the whole trimmed header must match the
				// trimmed pattern.
				if (((String) inData[0][j]).trim().matches(colNames[i].trim())) {
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}
		
		if (loglevel > 1) {
			debug("found: "+indices_count+" matches.");
		}
		
		int[] index = new int[indices_count];
		for (int i=0;i<indices_count;i++ ) {
			index[i] = indices[i];
			if (loglevel > 1) {
				debug(i+" ::  "+inData[0][index[i]]+" index: "+index[i]);
			}
		}
			
		if (loglevel > 1) {
			debug("done mapping columns.");
		}
		return index;
	}
	
	private String[] getColumnFormats(String colFormatsString) {
		String[] colFormats = colFormatsString.split(",");
		
		return colFormats;
	}
	
	private String paramName(String parm,int nth) {
		// The index follows with no dot: P_LOGLEVEL with nth 2 gives "ColumnReorder.loglevel2".
		return moduleName+"."+parm+nth;
	}
	
	public void debug(String msg) {
		System.out.println(moduleName+" : "+msg);
	}
	
}
// end class
