package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.util.Util;

/** Name: ColumnEncode
 *
 * Description: This will encode and format any string fields for the
 * columns listed in the parameter, using the netcharts.server.util.Util
 * method to encode result values.
 */ 
public class ColumnEncode implements NDSPostProcessorInterface {

    /** Processor name */
    static public String moduleName = "ColumnEncode";

    public static String P_COLUMNLIST = "columnNames";
    public static String P_COLUMNFORMATS = "columnFormats"; 
    public static String P_LOGLEVEL = "loglevel";

    // The enable parameter
    public static String P_ENABLE = "enable";

    int loglevel = 0;  // loglevel 1 is basic info, 2 is full debugging 
    /** Performs the data modification of run-time data. This method is called when the NDS module is used by either the
     * Data Tier or the Data Modeler. */
    public Object[][] processNDS( Object[][] indata, Hashtable params, int nth ) {

	// check to make sure this module is on
	String enabled =  (String) params.get(paramName(P_ENABLE, nth));
	if(enabled != null && enabled.equalsIgnoreCase("false"))
	    {
		return indata;
	    }

	String loglevelstr = (String) params.get(paramName( P_LOGLEVEL, nth) );
	// loglevel must be present and numeric; null or other text throws NumberFormatException.
	loglevel = Integer.parseInt(loglevelstr);
	if(loglevel > 0) debug("--- run ---");

	String columnNames = (String) params.get(paramName( P_COLUMNLIST, nth));
	// columnNames must be present, since a null value throws when it is split; this runs before
	// the columnFormats check.
	int[] indcols = getColumnNumbers(columnNames, indata);

	String columnFormats = (String) params.get(paramName(P_COLUMNFORMATS, nth));
	// Missing formats return the data unchanged, but only after the column names have been
	// resolved.
	if(columnFormats == null) { return indata; }
	String[]indformats = getColumnFormats(columnFormats);



	Object[][] v2dd =  encode(indata, indcols, indformats);
		
	return v2dd;
    }

    
    /****************/

    private Object[][] encode(Object[][] data,
			      int[] colList,
			      String[] colFormats) {

	int row;

	if(loglevel > 1) debug("in encode");

	if(data == null || data.length < 1) return data;

	Object outData[][] = dup2DArray(data);

	// row 0 holds the column names
	int startrow = 1;

	for(row=startrow;row<data.length;row++) {
	    
	    // pick the columns
	    for(int c1=0;c1<colList.length;c1++) {

		// c1 counts matched columns, not names: colFormats[c1] is the format for the c1-th match,
		// so a name matching two columns uses two formats. Fewer formats than matches throws
		// ArrayIndexOutOfBoundsException.
		int thecol= colList[c1];

		if(loglevel > 1) debug("processing column (thecol): " + thecol);

		// only non-null cells are considered; only strings are encoded
		if(data[row][thecol] != null) {
		    // Numeric cells are logged whatever the loglevel and left unchanged.
		    if(data[row][thecol] instanceof Float) {
			debug("converting as float: " +   data[row][thecol]);
		    }
		    if(data[row][thecol] instanceof Double) {
			debug("converting as double: " +  data[row][thecol]);
		    }
		    if(data[row][thecol] instanceof Integer) {
			debug("converting as integer: " + data[row][thecol]);
		    }
		    if(data[row][thecol] instanceof String) {
			String s = "";
			try { 
			    if(loglevel > 1) 
				debug("converting with: " + colFormats[c1] + " as string: " + ((String) data[row][thecol]));
			    // Format names are case-sensitive; anything other than "XML" or "HTML" falls back
			    // to Util.encode.
			    if(colFormats[c1].equals("XML"))
				s = Util.formatForXML((String) data[row][thecol]);
			    else if(colFormats[c1].equals("HTML"))
				s = Util.formatForHtml((String) data[row][thecol]);
			    else 
				s = Util.encode((String) data[row][thecol]);
			    if(loglevel > 1) 
				debug("got--> string: '" + s + "'");
			    outData[row][thecol] =  s;
			}
			catch (NumberFormatException nfe) {
			    if(loglevel > 0) debug("An unknown number value exists at row " + row + "/column " + thecol + ".  Processing will continue.");
			}
		    }
		}
	    }
	}

	if(loglevel > 1) debug("leaving encode.");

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



   /** Searches the data for the columns specified */
    private int[] getColumnNumbers(String names, Object[][] inData) {
	
	int indices_count = 0;
	String colNames[] = names.split(",");
	int[] indices = new int[colNames.length * inData[0].length];

	if(loglevel > 1) debug("columns: " + colNames.length);
	for(int i=0;i<colNames.length;i++) {
	    for(int j=0;j<inData[0].length;j++) {
		// Each name is a regex matched against the whole trimmed header, so one name can pick
		// several columns and a column matched twice is listed twice. Header cells must be
		// Strings. Order follows the names, then header position; e.g. "b,a" over headers a,b
		// gives [1,0].
		if(((String) inData[0][j]).trim().matches(colNames[i].trim())) {
		    indices[indices_count] = j;
		    indices_count++;
		}   
	    }
	}

	if(loglevel > 1) debug("found: " + indices_count + " matches.");
	int[] index = new int[indices_count];
	for(int i=0;i<indices_count;i++) {
	    index[i] = indices[i];
	    if(loglevel > 1) debug(i + " ::  " + inData[0][index[i]] + " index: " + index[i]);
	}
	if(loglevel > 1) debug("done mapping columns.");
	return index;
    }

    private String[] getColumnFormats(String colFormatsString) {
	// Formats are not trimmed: "XML, HTML" yields " HTML", which falls back to Util.encode.
	String colFormats[] = colFormatsString.split(",");
	return colFormats;
    }


    public void  debug(String msg) {
	System.out.println(moduleName+" : " +msg); 
    }

    /**
     * A dot before the parameter and the index after it, e.g. nth 1 gives ColumnEncode.columnFormats1.
     */
    private String paramName(String parm, int nth) {
	return moduleName + "." + parm + nth ;
    }
}
