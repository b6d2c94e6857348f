/*
 * Keeps the first nRows rows of the table as they are and folds all later rows into one extra
 * summary row. processNDS reads its settings under paramName keys and asks getColumnNumbers which
 * columns to total by matching header names. It then walks the rows once, either copying a row or
 * adding it to the sums. The summary row holds otherName in column 0 and a sum string in every
 * other column, "0.0" where the column was not chosen.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class TopNSummary implements NDSPostProcessorInterface
{
	public static String moduleName = "TopNSummary";
	public static String P_COLUMNNAMES="columnNames", P_TOPNCOUNT = "topNcount", 
		P_OTHERNAME = "otherName", P_LOGLEVEL="loglevel", P_ENABLE="enable";
	int loglevel = 0;

    public Object[][] processNDS (Object[][] indata, Hashtable params, int nth)
    {
		String enabled = (String) params.get(paramName(P_ENABLE,nth));
		if (enabled!=null && enabled.equalsIgnoreCase("false")) {
			return indata;
		}
		
		String loglevelstr = (String)params.get( paramName(P_LOGLEVEL,nth) );	
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel>0) debug("--- run ---");
		
		String columnNames = (String)params.get( paramName(P_COLUMNNAMES,nth) );
		// Matches are taken from row 0, whose cells are cast to String, so the header must sit in
		// row 0.
		int[] indcols = getColumnNumbers(columnNames, indata);

        String cCount = (String)params.get( paramName(P_TOPNCOUNT,nth) );
        int nRows = Integer.parseInt(cCount);
        if (loglevel>1) debug("max rows: "+nRows);
        
        String otherName = (String)params.get( paramName(P_OTHERNAME,nth) );
        if (loglevel>1) debug("other column label: " + otherName);

		int rows = indata.length;
		int cols = indata[0].length;
		// first nRows rows are copied, the rest are summed into one extra row
		Object[][] out = new Object[nRows+1][cols];
		double[] sums = new double[cols];
		for (int c=0;c<cols;c++) sums[c] = 0;
		// Row 0 counts toward nRows, so the header takes one of the kept places. Example: a header
		// and five data rows with nRows 3 give the header, data rows 1 and 2, then one row summing
		// data rows 3 to 5.
		int rowstart = 0;
		for (int r=rowstart;r<rows;r++) {
			// If nRows is not less than the input length, nothing is summed, and the out rows past
			// the input stay null.
			if (r<nRows) {
				for (int c=0;c<cols;c++) {
					out[r][c] = indata[r][c];
				}
			} else {
				for (int c=0;c<cols;c++) {
					for (int i=0;i<indcols.length;i++) {
						if ( indcols[i] == c ) {
							double a;
							try {
								a = Double.valueOf( String.valueOf(indata[r][c]));
							} catch (NumberFormatException exc) {
								// A null or non-numeric cell adds 0 to its column's sum.
								a = 0;
							}
							// a column matched by several patterns is summed once
							sums[c] += a;
							break;
						}
					}
				}
			}
		}
		out[nRows][0] = otherName;
		// Starts at 1 because column 0 holds the label, so a match on column 0 is summed but never
		// written.
		for (int c=1;c<cols;c++) {
			out[nRows][c] = Double.toString( sums[c] );
		}
		return out;
	}
    
    private Object[][] dup2DArray(Object[][] indata) {
    	int rows = indata.length;
    	int cols = indata[0].length;
    	Object[][] outdata = new Object[rows][cols];
    	for (int i=0;i<rows;i++) {
    		for (int j=0;j<cols;j++) {
    			outdata[i][j] = indata[i][j];
    		}
    	}    	
    	return outdata;
    }
    
	// column names are regular expressions matched against the header row
	private int[] getColumnNumbers(String names, Object[][] inData) {
		int indices_count = 0;
		String[] colNames = names.split(",");
		// Sized for every pattern matching every column, so indices_count cannot run past the
		// array before trimming.
		int[] indices = new int[colNames.length * inData[0].length];
		if (loglevel>1) debug("columns: "+colNames.length);
		for (int i=0;i<colNames.length;i++) {
			for (int j=0;j<inData[0].length;j++) {
				// String.matches needs the whole trimmed header to match the trimmed pattern.
				// Example: "Sales.*, Cost" over headers Name, SalesA, SalesB, Cost gives indices
				// 1, 2, 3.
				if ( ((String)inData[0][j]).trim().matches( colNames[i].trim() ) ) {
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}
		if (loglevel>1) debug("found: "+indices_count+" matches.");
		int[] index = new int[indices_count];
		for (int i=0;i<indices_count;i++) {
			index[i] = indices[i];
			if (loglevel>1) debug("column: "+i+" ::  "+inData[0][ index[i] ]+" index: "+index[i]);
		}
		if (loglevel>1) debug("done mapping columns.");
		return index;
	}
	
	private String[] getColumnFormats(String colFormatsString) {
		String[] colFormats = colFormatsString.split(",");
		return colFormats;
	}
    
 	private String paramName(String parm, int nth) {
		return moduleName+"."+parm+nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : "+msg);
	}
}
