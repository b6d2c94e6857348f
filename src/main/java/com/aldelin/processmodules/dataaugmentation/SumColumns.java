/*
 * Appends a summary row to a table whose first row holds column headers, summing each column whose
 * header matches one of a comma-separated list of regular expressions. processNDS reads its
 * settings from the parameter table by indexed key and sets the shared loglevel field. It then
 * calls getColumnNumbers, which reads that field, to map the patterns to column positions before
 * it builds the output.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class SumColumns implements NDSPostProcessorInterface {

	static public String moduleName = "SumColumns";

	static public String P_COLUMNNAMES = "columnNames";
	static public String P_SUMMARYLABEL = "summaryLabel";
	static public String P_LOGLEVEL = "loglevel";
	static public String P_ENABLE = "enable";

	/**
	 * Set from the parameters on each processNDS call and read by getColumnNumbers; above 1 it
	 * also prints the column map.
	 */
	public int loglevel = 0;

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

        if( (indata == null) || (indata.length < 1) )
        	return indata;

        //
        // see if this module is activated
        //
        String enabled = (String)params.get(paramName(P_ENABLE,nth));
    	if( enabled != null ) {
    		if( enabled.equalsIgnoreCase("false") )
    			return indata;
    	}

        //
        // process initial arguments 
        //
        String loglevelstr = (String)params.get(paramName(P_LOGLEVEL,nth));
        loglevel = Integer.parseInt(loglevelstr);
        if( loglevel > 0 )
	        debug("--- run ---");
                
        String columnNames  = (String)params.get(paramName(P_COLUMNNAMES,nth));
        // Must follow the loglevel assignment, because getColumnNumbers decides what to log from
        // that field.
        int[] indcols = getColumnNumbers(columnNames, indata);
        
        String summaryLabel = (String)params.get(paramName(P_SUMMARYLABEL,nth));

        
        //
        // marks which columns get summed (1) and which do not (-1).
        //
        int[] cNum = new int[indata[0].length];
        for( int i = 0; i < cNum.length; i++ ) {
        		cNum[i] = -1;
        }
        
        // mark the selected columns
        for( int j = 0; j < indcols.length; j++ ) {
        	cNum[indcols[j]] = 1;
        }
        
        if( loglevel > 1 ) {
	        System.out.println("Column Map");
	        for( int i = 0; i < cNum.length; i++ ) {
	        	System.out.println("ele: " + i + " " + cNum[i]);
	        }
        }
        
        // One more row than the input, for the summary. Every data cell is rewritten, so
        // unselected columns come out as "0.0" and selected ones as their double text, e.g. "5"
        // becomes "5.0".
        Object[][] outdata = new Object[indata.length+1][indata[0].length];
        
        
        int row,col;
        
        try { // catch exceptions
        		double[] sums = new double[indata[0].length];
        		
        		for( col = 0; col < cNum.length; col++ ) {
				sums[col] = 0;
			}
        		
        		// transfer header row.
        		for( col = 0; col < indata[0].length; col++ ) {
        			outdata[0][col] = indata[0][col];
        		}
        		
        		// for all rows. (skip headers)
        		for( row = 1; row < indata.length; row++ ) {
        			
				// for all cols in data
				for( col = 0; col < cNum.length; col++ ) {
					
					double val = 0;

					if (cNum[col] != -1) {
						// A null cell, or text that Double cannot parse, throws here; control then
						// goes to the catch, which returns the input unchanged.
						val = Double.valueOf(indata[row][col].toString()).doubleValue();
						sums[col] += val;
					} else {
						val = 0;
					}

					// store the row value
					outdata[row][col] = String.valueOf(val);
					
				}
        		
        		} // end for rows
			
			// summary row
			for( int j = 0; j < cNum.length; j++ ) {
				if( cNum[j] != -1 )
					outdata[indata.length][j] = String.valueOf(sums[j]);
				else
					outdata[indata.length][j] = new String("");
			}
        		// Runs after the loop, so the label overwrites column 0 even when that column is
        		// summed. Example: values 5 and 7 in a selected column give "12.0" in the summary
        		// row.
        		outdata[indata.length][0] = summaryLabel;
			

        } catch (Exception ex) {
        		ex.printStackTrace();
        		// On any failure the partial output is discarded and the original table is
        		// returned.
        		return indata;
        }
        

       return outdata;


	}

	
	/**
	 * Header cells must be Strings, and each pattern must match a whole header, as String.matches
	 * requires.
	 */
	private int[] getColumnNumbers(String names, Object[][] inData) {
		int indices_count = 0;
		
		String [] colNames = names.split(",");
		// Sized for the worst case, where every pattern matches every column.
		int[] indices = new int[colNames.length * inData[0].length];
		
		if( loglevel > 1 )
			debug("columns: " + colNames.length);

		// match each header name against each column name pattern
		for( int i = 0; i < colNames.length; i++ ) {
			for( int j = 0; j < inData[0].length; j++ ) {
				if( ((String)inData[0][j]).matches(colNames[i]) ) {
					// Results are grouped by pattern: headers Region, Sales, CostA with patterns
					// "Cost.*,Sales" give 2, then 1. A header that matches two patterns appears
					// twice, which does no harm to cNum.
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}

		if( loglevel > 1 )
			debug("found: " + indices_count + " matches.");
		// fill the result array
		int[] index = new int[indices_count];
		for( int i = 0; i < indices_count; i++ ) {
			index[i] = indices[i];
			if( loglevel > 1 )
				debug("column: " + i + " ::  " + inData[0][index[i]] + " index: " + index[i]);
		}
		
		if( loglevel > 1 )
			debug("done mapping columns.");
		
		return index;
		
	}
	
	/**
	 * Appends the instance index to the key; for example, P_ENABLE with n = 2 gives
	 * "SumColumns.enable2".
	 */
	private String paramName(String P, int n) {
		return moduleName + "." + P + n;
	}

	
	public void debug(String msg) {
		System.out.println(moduleName+" : "+msg);
	}

}
