/*
 * Computes one summary row over selected columns of a table whose row 0 holds column names, and
 * can append it below a full copy of the input. processNDS reads its settings from params under
 * keys that paramName builds. getColumnNumbers maps the comma-separated column patterns to
 * indices, and getColumnFunctions maps the function names to F_ codes. Each function is then
 * accumulated over rows 1 onward into one double per selected column and written out as text. Any
 * exception is printed and the input is returned unchanged. loglevel is held in a field that the
 * helpers also read, so it is set before they run.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class AggregateColumns implements NDSPostProcessorInterface
{
	
	public static String moduleName = "AggregateColumns";
	public static String  P_COLUMNNAMES = "columnNames";
	public static String  P_COLUMNFUNCTIONS = "columnFunctions";
	public static String  P_INCLUDEORIGINALDATA = "includeOriginalData";
	public static String  P_AGGREGATEROWLABEL = "aggregateRowLabel";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	
	int loglevel = 0;

	/**
	 * These codes come from getColumnFunctions; the accumulation step relies on SUM through MAX
	 * being the consecutive values 2 to 5.
	 */
	public static final int F_COUNT = 1;
	public static final int F_SUM = 2;
	public static final int F_AVERAGE = 3;
	public static final int F_MIN = 4;
	public static final int F_MAX = 5;
	public static final int F_LABEL = 6;
	public static final int F_FILL = 7;
	public static final int F_SKIP = 8;

	public AggregateColumns()
	{

	}

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
	{		
		try{			
			// Null or empty input is returned as is, before any parameter is read.
			if(indata == null || indata.length < 1)
				return indata; 

			String enabled = (String)params.get(paramName(P_ENABLE, nth));
			if (enabled != null && enabled.equalsIgnoreCase("false")) {
			 		return indata;
			}
		    
			String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
			// A missing or non-numeric loglevel throws here, and the catch at the end returns the
			// input.
			loglevel = Integer.parseInt(loglevelstr);
	    
			if (loglevel > 0) debug("--- run ---");
	
			// Row 0 holds the column names, so aggregation starts at row 1.
			int startrow = 1;
			String columnNames = (String)params.get(paramName(P_COLUMNNAMES, nth));
			// Each name match adds one index, so a pattern that matches two columns needs two
			// functions.
			int[] indcols = getColumnNumbers(columnNames, indata);
			

			
			String columnFunctions = (String)params.get(paramName(P_COLUMNFUNCTIONS, nth));
			int[] indfuncs = getColumnFunctions(columnFunctions);
			
			String includeOrigData = (String)params.get(paramName(P_INCLUDEORIGINALDATA, nth));
			boolean includeorig = false;
			// A missing includeOriginalData value throws here, and the catch turns that into
			// returning the input.
			if (includeOrigData.equalsIgnoreCase("true")) 
				includeorig = true;
			
			
			String aggRowLabel = (String)params.get(paramName(P_AGGREGATEROWLABEL, nth));

			// Example: columns "a,b" with functions "SUM" give 2 indices and 1 code, so the input
			// comes back unchanged.
			if (indcols.length != indfuncs.length) {
				debug("number of columns and number of aggregation functions must match");
				return indata;
			}
	

			if (loglevel > 1) {
				debug("column names: " + columnNames);
				debug("column functions: " + columnFunctions);
			}



			// compute row and column counts
			int aggcols = indfuncs.length;

			// Example: 5 input rows with the original data included give 6 rows at the input
			// width. Otherwise the output is 1 row with aggcols + 1 columns: the label, then one
			// cell per function.
			int rows = 1;
			if (includeorig) rows += indata.length;

			int cols = aggcols + 1;
			if (includeorig) cols = indata[0].length;
			// create the output array
			Object[][] outdata = new Object[rows][cols];

			// allocate aggregate storage location 
			double[] aggreg = new double[aggcols];

			if (loglevel > 1) {
				debug("NEW rows:" + rows + " cols:" + cols);
				debug("AGG cols:" + aggcols);
			}
			
			

			// initialize the aggregates
			for (int c = 0; c < aggcols; c++)
			{
				switch(indfuncs[c])
				{
					case F_COUNT:    aggreg[c] = 0.0; break;
					case F_SUM:      aggreg[c] = 0.0; break;
					case F_AVERAGE:  aggreg[c] = 0.0; break;
					// MIN starts at the largest double and MAX at its negative, so any ordinary
					// value from the first data row replaces them.
					case F_MIN:      aggreg[c] = Double.MAX_VALUE; break;
					case F_MAX:      aggreg[c] = -Double.MAX_VALUE; break;
					case F_LABEL:    aggreg[c] = 0.0; break;
					case F_FILL:     aggreg[c] = 0.0; break;
					case F_SKIP:     aggreg[c] = 0.0; break;
				}
			}



			// aggregate the original data
			for (int row = startrow; row < indata.length; row++)
			{
				for (int c = 0; c < aggcols; c++)
				{
					int ci = indcols[c];

					if (loglevel > 1) debug("ci: " + ci + " c: " + c);

					// Only SUM, AVERAGE, MIN and MAX parse the cell as a numeric String; for them a
					// non-numeric cell throws and discards the whole result.
					double d = (indfuncs[c] >= F_SUM && indfuncs[c] <= F_MAX) ? Double.parseDouble((String)indata[row][ci]) : 0.0;

					switch(indfuncs[c])
					{
					case F_COUNT:   aggreg[c] += 1; break;
					case F_SUM:     aggreg[c] += d; break;
					case F_AVERAGE: aggreg[c] += d; break;
					case F_MIN: if (d < aggreg[c]) aggreg[c] = d; break;
					case F_MAX: if (d > aggreg[c]) aggreg[c] = d; break;
					case F_LABEL:  break;
					case F_FILL: break;
					case F_SKIP: break;
					}

					
					if (loglevel > 1) {
						debug("aggreg: " + aggreg[c]);
						
					}
					
				}
			}


			// compute final averages if necessary
			for (int c = 0; c < aggcols; c++)
			{
				switch(indfuncs[c])
				{
				// The divisor indata.length - 1 counts the data rows from row 1 onward: sums of 2,
				// 4 and 6 over 3 data rows give 12 / 3 = 4.0.
				case F_AVERAGE: aggreg[c] /= (indata.length-1); break;
				default: ;
				}
			}

			// copy data to new array
			if (loglevel > 1) 	debug("copying data to output");
			
			int ri = 0;
			if (includeorig) {
				// rows - 1 equals indata.length, so every input row, including the header row, is
				// copied, and the aggregate row lands at the last index.
				for (int r = 0; r < rows - 1; r++) {
					// copy orig data
					for (int c = 0; c < cols; c++) {
						outdata[r][c] = indata[r][c];
					}
				}
				ri = rows - 1;
			}


			// append aggregate row
			if (loglevel > 1) 	debug("appending aggregates");
			
			// The label goes in column 0. With the original data each aggregate is written at its
			// source column index, so selecting column 0 overwrites the label; without it the c-th
			// aggregate goes in column c + 1.
			outdata[ri][0] = aggRowLabel;
			for (int c = 0; c < aggcols; c++)
			{
				int ci = indcols[c];

				String lbl = "";
				Double val = 0.0;

				String result = null;

				// A function name that matched no code stays 0, meets no case here and leaves
				// result null in its cell.
				switch(indfuncs[c])
				{
				// Joining a label with val gives text such as "Count 5.0", or just "12.0" for SUM.
				case F_COUNT:   lbl = "Count "; val = aggreg[c];
					result = lbl+val; break;
				case F_SUM:     lbl = ""; val = aggreg[c];
					result = lbl+val; break;
				case F_AVERAGE: lbl = "Average "; val = aggreg[c];
					result = lbl+val; break;
				case F_MIN:     lbl = "Min "; val = aggreg[c];
					result = lbl+val; break;
				case F_MAX:     lbl = "Max "; val = aggreg[c];
					result = lbl+val; break;
				case F_LABEL:   result = ""; break;
				// FILL writes the text 0.0, while LABEL and SKIP leave an empty string.
				case F_FILL:    result = "0.0"; break;
				case F_SKIP:    result = ""; break;
				}

				outdata[ri][includeorig ? ci : c + 1] = result;
			}

			
			if (loglevel >= 1) {				
				debug("done.");
			}
			
			return outdata;

		}
		catch(Exception ex){
			ex.printStackTrace();
			return indata;
		}
	
	}


/**
 * Copies the cell references of an array into a new one whose every row is sized by row 0.
 */
private Object[][] dup2DArray(Object[][] indata){
	
	int rows = indata.length;
	int cols = indata[0].length;
	Object[][] outdata = new Object[rows][cols];		
	for(int i=0; i<rows; i++){
		for(int j=0; j<cols; j++)
			outdata[i][j] = indata[i][j];
	}
	return outdata;
	
}

private int[] getColumnNumbers(String names, Object[][] inData){
	// Matches are ordered by the name list first, then by column position.
	int indices_count = 0;
	
	// Each name is trimmed and used as a regular expression that must match the whole trimmed
	// header, so "Sales.*" selects every column whose header starts with Sales.
	String[] colNames = names.split(",");
	// The array is sized for the case where every name matches every column; only the filled
	// prefix is copied into index below.
	int[] indices = new int[colNames.length * inData[0].length];
	if (loglevel > 1) debug("columns: " + colNames.length);
	for(int i=0; i<colNames.length; i++){				
		for(int j=0; j<inData[0].length; j++){
			if(((String)inData[0][j]).trim().matches(colNames[i].trim())){
				indices[indices_count] = j;
				indices_count++;
			}
		}
	}

	if (loglevel > 1) debug("found: " + indices_count + " matches.");

	int[] index = new int[indices_count];
	
	for(int i=0; i<indices_count; i++){
		index[i] = indices[i];			
		if (loglevel > 1) debug(i + " ::  " + inData[0][index[i]] + " index: " + index[i] );		
	}
		
	if (loglevel > 1) debug("done mapping columns.");
	return index;
}


private int[] getColumnFunctions(String colFormatsString){
	
	// Names are compared exactly, with no trimming or case folding, so " SUM" or "sum" stays code
	// 0.
	String[] colFunctions = colFormatsString.split(",");
	int[] colFunIndex = new int[colFunctions.length];
	
	for(int i=0; i<colFunctions.length; i++){
		if(colFunctions[i].equals("COUNT"))
			colFunIndex[i] = 1;
		if(colFunctions[i].equals("SUM"))
			colFunIndex[i] = 2;
		if(colFunctions[i].equals("AVERAGE"))
			colFunIndex[i] = 3;
		if(colFunctions[i].equals("MIN"))
			colFunIndex[i] = 4;
		if(colFunctions[i].equals("MAX"))
			colFunIndex[i] = 5;
		if(colFunctions[i].equals("LABEL"))
			colFunIndex[i] = 6;
		if(colFunctions[i].equals("FILL"))
			colFunIndex[i] = 7;
		if(colFunctions[i].equals("SKIP"))
			colFunIndex[i] = 8;
	}
	return colFunIndex;
}



private String paramName(String parm, int nth) {
	  // Example: P_ENABLE with nth 2 gives AggregateColumns.enable2.
	  return moduleName + "." + parm + nth;
}

public void debug(String msg)
{
	System.out.println(moduleName + " : " + msg);
}








}
