package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**This module selects the columns whose header names match the given patterns
 * and outputs a table holding the header row of those columns, each under its alias.
 */
public class ColumnAlias implements NDSPostProcessorInterface
{
    
    /** Module name */
    public static String moduleName = "ColumnAlias";
    
    /**
     * Each key is read as moduleName, a dot, the name and the instance number, e.g.
     * "ColumnAlias.columnNames0".
     */
    public static String P_COLUMNNAMES = "columnNames";
    public static String P_ALIASNAMES = "aliasNames";
    public static String P_LOGLEVEL = "loglevel";   //0 nothing, 1 basic info, 2 everything
    public static String P_ENABLE = "enable";  

    int loglevel = 0;

    /**Returns a new table with the header row of the selected columns.
     * 
     * @param indata original data table, with headers
     * @return new table, containing only the header row of the selected columns
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
    {
    	//Basic Check
        if ((indata == null) || (indata.length < 1)) return indata;

        //Check for Enable Parameter
        String enabled = (String)params.get(paramName(P_ENABLE,nth));
        // Only the text "false", in any case, disables the module and returns the input as is. A
        // missing or other value runs it.
        if (enabled != null && enabled.equalsIgnoreCase("false")) return indata;

        //Get Params
        //Determine Log Level First
        String loglevelstr = (String)params.get(paramName(P_LOGLEVEL,nth));
        // The log level must be present and an integer. parseInt is outside the try, so a bad
        // value throws to the caller.
        loglevel = Integer.parseInt(loglevelstr);
        if (loglevel > 0) debug("--- run ---"); 
        String columnNames = (String)params.get(paramName(P_COLUMNNAMES,nth));
        String aliasNames = (String)params.get(paramName(P_ALIASNAMES,nth));
        //Validate Params
        int [] indcolsI = getColumnNumbers(columnNames, indata);
        // The k-th alias names each column that the k-th column name selects.
        String[] colNamesList = columnNames.split(",");
        String[] aliases = aliasNames.split(",");
        String[] aliasOf = new String[indata[0].length];
        for (int k = 0; k < colNamesList.length && k < aliases.length; k++) {
            int[] sel = getColumnNumbers(colNamesList[k], indata);
            for (int s = 0; s < sel.length; s++) aliasOf[sel[s]] = aliases[k].trim();
        }
        
        try {
			//Determine new output table size
			int rows = indata.length;
			int cols = indata[0].length;
			int newCols = indcolsI.length;
			
			//Copy over each column to a new output array
			Object[][] outdata = new Object[rows][newCols];
			// Only row 0 is filled. The other rows of outdata stay null, though the array keeps
			// the input's row count.
			for (int row = 0; row < 1; row++) {   //If multiple rows, only copy the header row
				int c = 0;
				for (int col = 0; col < cols; col++) {
					for (int k = 0; k < indcolsI.length; k++) {
						// Output columns follow input order, not pattern order. A column listed
						// twice in indcolsI is copied twice.
						if (col == indcolsI[k]) {
							//copy to new array
							outdata[row][c] = (aliasOf[col] != null) ? aliasOf[col] : indata[row][col];
							c++;
						}
	          				
					}
				}
			}
			
			return outdata;
			
        } catch (Exception ex) {
        	ex.printStackTrace();
        	// Any failure while copying returns the input table unchanged.
        	return indata;
        }

    }

    /** Returns an array of column indices for use with indata array
     * 
     * @param names comma separated column names or regular expressions
     * @param inData data array
     * @return array of column indices
     */
    public int[] getColumnNumbers(String names, Object[][] inData) {
 
    	int indices_count = 0;
		
    	//split the list of col names on commas
		String[] colNames = names.split(",");
		int [] indices = new int[colNames.length * inData[0].length];
		if (loglevel > 1) debug("columns: "+colNames.length);
		
		//check one name at a time for existence as columns in the input array
		for (int i=0; i< colNames.length; i++) {
			for (int j = 0; j < inData[0].length; j++) {
				// matches is a full-string regex on the trimmed text, so "C.*" takes "Cost" but
				// not "ACost". Header cells must be Strings, and a header matching two patterns is
				// listed twice.
				if ( ((String)inData[0][j]).trim().matches(colNames[i].trim())) {
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}
		
		if (loglevel > 1) debug("found: "+indices_count+" matches.");
		
        //copy to new index arr
        int [] index = new int[indices_count];        
    	for (int i = 0; i < indices_count; i++) {
    		index[i] = indices[i];
    		if (loglevel > 1) debug(i+" ::  index: "+index[i]);
    	}
    	if (loglevel > 1) debug("done finding columns.");
        
    	return index;
    	
    }
    
	private String paramName(String parm, int nth){
		// For example, parm "enable" with nth 2 gives "ColumnAlias.enable2".
		return moduleName+"."+parm+nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName+" : "+msg);
	}	

}
