package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**This module can be used by other modules to find out column index values. 
 * <br>
 * Helper Method:
 * int [] getColumnNumbers(String names, Object[][] inData);
 * 
 * <br>
 *   Sample Parameters:<br>
 *     Column Names ::  (comma seperated)
 *   ---
 *   <br>Example: Col1,.*Var,Avg[B-C]
 *       
 *   
 */
public class ColumnIndex implements NDSPostProcessorInterface
{
    
    /** Module name */
    public static String moduleName = "ColumnIndex";
    
    public static String P_COLUMNNAMES = "columnNames";
    public static String P_LOGLEVEL = "loglevel";   //0 nothing, 1 basic info, 2 everything
    public static String P_ENABLE = "enable";  

    int loglevel = 0;

    /**Returns a new table with the selected columns.
     * 
     * @param indata original data table
     * @return new table, containing only the selected columns
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
    {
    	//Basic Check
        if ((indata == null) || (indata.length < 1)) return indata;

        //Check for Enable Parameter
        String enabled = (String)params.get(paramName(P_ENABLE,nth));
        // Only the text "false", in any case, disables the module and returns the input as is. A
        // missing value runs it.
        if (enabled != null && enabled.equalsIgnoreCase("false")) return indata;

        //Get Params
        //Determine Log Level First
        String loglevelstr = (String)params.get(paramName(P_LOGLEVEL,nth));
        // The log level must be present and an integer. It is parsed outside the try, so a bad
        // value throws to the caller.
        loglevel = Integer.parseInt(loglevelstr);
        if (loglevel > 0) debug("--- run ---"); 
        String columnNames = (String)params.get(paramName(P_COLUMNNAMES,nth));

        //Validate Params
        int [] indcols = getColumnNumbers(columnNames, indata);
  		
        try {

			//Determine new output table size
			int rows = indata.length;
			int cols = indata[0].length;
			int newCols = indcols.length;
			
			//Copy over each column to a new output array
			Object[][] outdata = new Object[rows][newCols];
			// Every row is copied. Columns keep input order, not pattern order, and a column
			// listed twice in indcols is copied twice.
			for (int row = 0; row < rows; row++) {
				int c = 0;
				for (int col = 0; col < cols; col++) {
					for (int k = 0; k < indcols.length; k++) {
						if (col == indcols[k]) {
							//copy to new array
							outdata[row][c] = indata[row][col];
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
				// Full-string regex on the trimmed text, so ".*Var" takes "AvgVar" but not
				// "Variance". Header cells must be Strings.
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
		// For example, parm "loglevel" with nth 0 gives "ColumnIndex.loglevel0".
		return moduleName+"."+parm+nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName+" : "+msg);
	}	

}
