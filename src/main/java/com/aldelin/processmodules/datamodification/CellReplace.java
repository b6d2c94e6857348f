package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netcharts.server.api.NDSPostProcessorInterface;

/** Name: CellReplace
 *
 * Description: This will search the data result set for cell values
 * that match the given string and replace it with the replacement string.
 * The cells can be regular expressions.
  */ 
public class CellReplace implements NDSPostProcessorInterface {
    /** Processor name */
    static public String moduleName = "CellReplace";

    public static String P_SEARCHVALUE = "searchValue";
    public static String P_REPLACEVALUE = "replaceValue";    
    public static String P_USEREGEX = "useRegex";
    public static String P_LOGLEVEL = "loglevel";
    // The enable parameter
    public static String P_ENABLE = "enable";

    int loglevel = 0;  // loglevel 1 is basic info, 2 is full debugging 
    /** Performs the data modification of run-time data. This method is called when the NDS module is used by either the
     * Data Tier or the Data Modeler. */
    public Object[][] processNDS( Object[][] indata, Hashtable params, int nth ) {

	// check to make sure this module is on
	String enabled =  (String) params.get(paramName(P_ENABLE, nth));
	// Only "false", in any case, turns the module off; a missing value leaves it on.
	if(enabled != null && enabled.equalsIgnoreCase("false"))
	    {
		return indata;
	    }

	String loglevelstr = (String) params.get(paramName( P_LOGLEVEL, nth) );
	// loglevel must be present and numeric; null or non-numeric text throws NumberFormatException
	// before any other parameter is read.
	loglevel = Integer.parseInt(loglevelstr);
	if(loglevel > 0) debug("--- run ---");

	String searchValue = (String) params.get(paramName( P_SEARCHVALUE, nth));
	if(searchValue == null) {
	    return indata;
	}
	
	String replaceValue = (String) params.get(paramName( P_REPLACEVALUE, nth) );
	if(replaceValue == null) { return indata; }


	// regex replacement is used only when the parameter is "true"
	boolean useREGEX = false;
	String useREs = (String) params.get(paramName( P_USEREGEX, nth) );
	// Null or any value other than "true" leaves regex mode off.
	if(useREs == null) { useREGEX = false; }
	else if(useREs.equalsIgnoreCase("true")) 
	    { useREGEX = true; }
	else if(useREs.equalsIgnoreCase("false")) 
	    { useREGEX = false; }




	Object[][] v2dd =  replace(indata, searchValue, replaceValue, useREGEX);

	return v2dd;
    }

    
    /****************/

    private Object[][] replace(Object[][] data,
			   String searchValue,
			   String replaceValue,
			   boolean isre) {
	int row;
	int c;

	if(loglevel > 1) debug("in encode");

	if(data == null || data.length < 1) return data;

	// The copy keeps indata unchanged; every row is copied with row 0's width.
	Object outData[][] = dup2DArray(data);

	int startrow = 0;

	for(row=startrow;row<data.length;row++) {
	    
	    for(c=0;c<data[0].length;c++) {

		// "-NULL-" is compared exactly, case and spaces included; in that mode only null cells
		// change.
		if(searchValue.equals("-NULL-")) {
		    // for user provided -NULL-, replace null cells with the replacement value
		    if(((String) data[row][c]) == null) {
			if(loglevel > 1) debug("replacing cell[" + row + "][" + c + "] : " + ((String) data[row][c]));
			outData[row][c] = new String(replaceValue);
		    }
		}
		else {
		    // Every cell must be a String or null, otherwise this cast throws ClassCastException.
		    // Row 0 is included, so header cells can be replaced too.
		    String v = (String) data[row][c];
		    Pattern    pattern;
		    Matcher    matcher;
		    // The trimmed search value is compiled as a regex in both modes; an invalid pattern
		    // throws PatternSyntaxException.
		    pattern = Pattern.compile(searchValue.trim());
		    if(v != null) {
			matcher = pattern.matcher(v.trim());
			// either specifically repalce the whole thing, or replace the match with the value
			if(isre) {
			    // "$" and "\" in replaceValue act as group references and escapes. The result
			    // comes from the trimmed cell, so surrounding spaces are dropped even when nothing
			    // matches.
			    String ostr = matcher.replaceAll(replaceValue);
			    outData[row][c] = ostr;
			}
			else {
			    // The pattern must match the whole trimmed cell; e.g. "00.*" replaces "0042" but
			    // not "A0042".
			    if(matcher.matches()) {
				// the whole cell matches, so replace it entirely
				outData[row][c] = replaceValue;
			    }
			}
			if(loglevel > 1) 
			    debug("replacing cell[" + row + "][" + c + "] : " + ((String) data[row][c]) );
		    } // if null
		} // if searchValue not "-NULL-"
	    } // column loop
	} // row processing by row.
	if(loglevel >= 1) debug("done.");

	return outData;
    }

    /****************/

    /** creates a de-novo 2d array with duplicated values. */
    private Object[][] dup2DArray(Object[][] indata) {
	int rows = indata.length;
	int cols = indata[0].length;
	
	Object[][] outdata = new Object[rows][cols];
	for(int i=0;i<rows;i++)
	    for(int j=0;j<cols;j++)
		outdata[i][j] = indata[i][j];

	return outdata;
    }



    public void  debug(String msg) {
	System.out.println(moduleName+" : " +msg); 
    }

    /**
     * No separator before the index, e.g. nth 0 gives CellReplace.searchValue0.
     */
    private String paramName(String parm, int nth) {
	return moduleName + "." + parm + nth ;
    }
}
