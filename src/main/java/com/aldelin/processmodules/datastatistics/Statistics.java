package com.aldelin.processmodules.datastatistics;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

// --------------------------------------------------------------------------------
//
// Compute some simple statistics on a dataset which in this case is a 2D object
// The result is a new table with a header row and one row per selected column,
// holding min, max, len, mean, variance and standard deviation.
//
//

public class Statistics implements NDSPostProcessorInterface {

    // published constants (they must match the paramName field in the info interface

    public static String moduleName = "Statistics"; // don't change this unless you change the info too

    public static String P_NUMSTDDEV="numStdDev";
    public static String P_COLUMNNAMES="columnNames";
    public static String P_LOGLEVEL = "loglevel";
    public static String P_ENABLE = "enable";

    // object storage

    public int loglevel = 0;

    // ----------------------------------------
    // Process a 2D data set and return the statistics of the selected columns.
    // nthIndex is the index of this module's parameter set.
    // ----------------------------------------

    public Object[][] processNDS( Object[][] indata, Hashtable params, int nthIndex) {
	
	// Keys carry the instance index, e.g. nthIndex 2 reads "Statistics.enable2". Only the text
	// "false", in any case, disables the module; a missing or other value leaves it running.
	String enableStr = (String) params.get( paramName( P_ENABLE,nthIndex));

	// if we are not enabled, return the input data

	if ( enableStr != null && enableStr.equalsIgnoreCase("false")) {
		return indata;
	}


	// if we get called with empty data, just return it

	if ( indata == null || indata.length < 1) {
	    // Null or empty input is returned as is, since there is no header row to match column
	    // names against.
	    return indata;
	} 
	    
	// get the specific values required

	String numStdDevStr = (String) params.get( paramName(P_NUMSTDDEV,nthIndex));
	// Parsed outside the try block, so a missing or non-numeric value throws out of processNDS
	// instead of falling back to the input.
	double numberOfStandardDeviations = Double.valueOf ( numStdDevStr).doubleValue();

	// specifics for this module

	String columnNamesStr = (String) params.get ( paramName(P_COLUMNNAMES,nthIndex));
	String loglevelStr = (String) params.get( paramName( P_LOGLEVEL,nthIndex));
	// Also outside the try block: a missing or non-integer loglevel throws to the caller.
	loglevel = Integer.valueOf( loglevelStr);

	// get column indices from column names.  
	// currently only valid for 2D arrays

	try {
	    if ( loglevel > 0) {
		debug("Statistics module");
	    }

	    // A bad regex or a non-string header makes this throw. The catch
	    // below then returns the input unchanged.
	    int[] indcols = getColumnNumbers( columnNamesStr,indata);

	    if ( loglevel > 1) {
		debug( "computing: " + indcols.length + " values");
	    }

	    int startrow = 1; // the first data row to process (we skip row 0, the headers)

	    double[] min = new double[indcols.length];
	    double[] max = new double[indcols.length];
	    double[] mean = new double[indcols.length];
	    double[] len = new double[indcols.length];
	    double[] variance = new double[indcols.length];
	    double[] stddev = new double[indcols.length];

	    if ( loglevel > 1) {
		debug( "allocated arrays...");
	    }

	    // initialize
	
	    for ( int i=0; i<indcols.length; i++) {
		min[i] = Double.MAX_VALUE;
		// Uses -Double.MAX_VALUE, not Double.MIN_VALUE, because MIN_VALUE is the smallest positive
		// double and would hide an all-negative column's maximum.
		max[i] = -Double.MAX_VALUE;
		mean[i] = 0;
		len[i] = 0;
		variance[i] = 0;
		stddev[i] = 0;
	    }

	    if ( loglevel > 1) {
		debug( "initialized arrays...");
	    }

	    // compute the max, min and mean

	    for ( int i=0; i<indcols.length; i++) {
		int index = indcols[i];

		for ( int j=startrow; j<indata.length; j++) {
		    // Cells are parsed from toString(), so both numbers and numeric strings work. A blank
		    // or non-numeric cell throws, and the whole result falls back to indata.
		    double c = Double.valueOf(indata[j][index].toString()).doubleValue();
		    min[i] = Math.min ( min[i], c);
		    max[i] = Math.max ( max[i], c);
		    mean[i] += c;
		}
	    
		mean[i] /= indata.length - startrow;
		len[i] = max[i] - min[i];

		if ( loglevel > 1) {
		    debug( "column: " + i + " min: " + min[i] + " max: " + max[i] + " len: " + len[i]);
		}
	    }

	    if ( loglevel > 1) {
		debug( "computed min/max ...");
	    }

	    // compute variance and std deviation

	    for ( int i=0; i<indcols.length; i++) {
		int index = indcols[i];

		for ( int j=startrow; j<indata.length; j++) {
		    double c = Double.valueOf(indata[j][index].toString()).doubleValue();
		    variance[i] +=  (c - mean[i])*(c - mean[i]);
		}
    
		variance[i] = variance[i] / (indata.length-1-startrow);
		stddev[i] = Math.sqrt( variance[i]);

		if ( loglevel > 1) {
		    debug( "column: " + i + " mean: " + mean[i] + " variance: " + variance[i] + " stddev: " + stddev[i]);
		}
	    }

	    if ( loglevel > 1) {
		debug( "computed mean,variance ...");
	    }

	    if ( loglevel >= 1) {
		debug( "total Points  : " + indata.length );
	    }

	    // compose the output data

	    Object[][]  outdata = new Object[indcols.length+1][6];
	    // The output is one header row plus one row per matched column, e.g. three matches give a
	    // 4 x 6 table. With no matches only this header row remains.
	    outdata[0][0] = "Min";
	    outdata[0][1] = "Max";
	    outdata[0][2] = "Len";
	    outdata[0][3] = "Mean";
	    outdata[0][4] = "Variance";
	    outdata[0][5] = "Std. Deviation";

	    for ( int i=1; i<indcols.length+1; i++) {
		int j = i-1;
		// Values are stored as strings, consistent with the string header row.
		outdata[i][0] = Double.toString( min[j]);
		outdata[i][1] = Double.toString( max[j]);
		outdata[i][2] = Double.toString( len[j]);
		outdata[i][3] = Double.toString( mean[j]);
		outdata[i][4] = Double.toString( variance[j]);
		outdata[i][5] = Double.toString( stddev[j]);
	    }

	    return outdata;

	} catch (Exception ex) {
	    // Any failure inside the try yields the input unchanged, so the next module still receives
	    // a table.
	    ex.printStackTrace();
	    return indata;
	}
	    
    } // processNDS()

    // --------------------------------------------------------------------------------
    public int[] getColumnNumbers( String names, Object[][] inData) {

	int indices_count = 0;

	// An empty names string splits into one empty pattern, which matches only blank headers.
	String[] colNames = names.split(",") ;
	int[] indices = new int[colNames.length * inData[0].length];

	if ( loglevel > 1) {
	    debug("columns: " + colNames.length);
	}

	// look through our input data.  Each column that matches one of the column names
	// we are looking for is added to list of indices to report on.

	for ( int i=0; i<colNames.length; i++) {
	    for ( int j=0; j<inData[0].length; j++) {

		// matches() tests the whole trimmed header, so "C" matches only "C" while "C.*" also
		// matches "Cost". A column matching two patterns is listed twice, and results are ordered
		// by pattern first, then by column.
		if ( ((String)inData[0][j]).trim().matches( colNames[i].trim())) {
		    indices[indices_count] = j;
		    indices_count++;
		} 
	    }
	}

	if ( loglevel > 1) {
	    debug( "found: " + indices_count + " matches.");
	}

	// Copied into an exact-length array so callers can size their results by index.length.
	int[] index = new int[indices_count]; 

	for ( int i=0; i<indices_count; i++) {
	    index[i] = indices[i];
	    if ( loglevel > 1) {
		debug( i + " :: " + " index: " + index[i]);
	    }
	}

	if ( loglevel > 1) {
	    debug( "done finding columns.");
	}

	return index;

    } // getColumnNumbers

    // --------------------------------------------------------------------------------

    private String paramName( String parm, int nthIndex) {
	String index = new String ( "" + nthIndex);
	// E.g. parm "loglevel" with nthIndex 0 gives "Statistics.loglevel0".
	return new String( moduleName + "." + parm + index);
    }

    // --------------------------------------------------------------------------------

    public void debug( String str) {
	System.out.println( moduleName + " : " + str );
    }

} // class
// --------------------------------------------------------------------------------
