package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Copies the table and appends Delta and Percent columns, plus a subtotal row and a total row.
 */
public class SummaryTable 
     implements NDSPostProcessorInterface{
	
	public static String moduleName = "SummaryTable";
	public static String P_COLUMNNAMES1 = "columnNames1";
	public static String P_COLUMNNAMES2 = "columnNames2";
	public static String P_SUBTOTALNAME = "subtotalName";
	public static String P_TOTALNAME = "totalName";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	
	int loglevel = 0;
	 
	public Object [][] processNDS(Object [][] indata, 
			Hashtable params, int nth){
		
		// Respect the 'enable' flag.
		String enabled = 
			(String) params.get(paramName(P_ENABLE, nth));
		if(enabled != null && enabled.equalsIgnoreCase("false")){
			return indata;
		}

		// Get parameters.
		String loglevelstr =
			(String) params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);

		if(loglevel>0) this.debug("--- run ---");
		
		String columnNames1 = 
			(String) params.get(paramName(P_COLUMNNAMES1, nth));
		int [] indcols1 = 
			getColumnNumbers(columnNames1,indata);

		String columnNames2 = 
			(String) params.get(paramName(P_COLUMNNAMES2, nth));
		int [] indcols2 = 
			getColumnNumbers(columnNames2,indata);

		String subtotalName =
			(String) params.get(paramName(P_SUBTOTALNAME, nth));
		if(loglevel>1) this.debug("subtotal column label: "+subtotalName); //$NON-NLS-1$

		String totalName =
			(String) params.get(paramName(P_TOTALNAME, nth));
		if(loglevel>1) this.debug("total column label: "+totalName); //$NON-NLS-1$

		// Input dimensions.
		int rows = indata.length;
		// The width comes from the header row, so every row needs at least that many cells.
		int cols = indata[0].length;		

		// Setup output data
		Object [][] out = new Object[rows+2][cols+2]; // +2 for the 'deltas'.
		
		// Per-column sums.
		double [] subtotal_sums = new double[cols+2];  		
		// Entries for the two added columns stay 0 and are never written to the output.
		double [] total_sums = new double[cols+2];

		for(int c = 0; c < cols; c++){
			subtotal_sums[c]=0; 
			total_sums[c]=0; 
		}

		// Copy the data, accumulate column totals and compute
		// the delta and percent change between the first
		// columns matched by each column specification.
		int rowstart = 0;
		// Each column specification must match at least one header, or index 0 is out of bounds.
		int ii1 = indcols1[0];
		int ii2 = indcols2[0];
		// Row 0 is included, so header text counts as 0 toward the totals. Only
		// NumberFormatException is caught, so a null or non-String cell stops the run.
		for(int r=rowstart; r < rows; r++){ // collect data
			for(int c=0; c < cols; c++){ 
				out[r][c] = indata[r][c];
				double cellValue=0.0;
				try{
					cellValue = Double.valueOf((String)indata[r][c]).doubleValue();
				}catch(NumberFormatException exc){
					cellValue = 0.0;
				}
				subtotal_sums[c]+=cellValue;
				total_sums[c]+=cellValue;
			}
			double firstValue = 0.0;
			try{
				firstValue = Double.valueOf((String)indata[r][ii1]).doubleValue();
			}catch(NumberFormatException exc){
				firstValue = 0.0;
			}
			double secondValue = 0.0;
			try{
				secondValue = Double.valueOf((String)indata[r][ii2]).doubleValue();
			}catch(NumberFormatException exc){
				secondValue = 0.0;
			}
			double diff = secondValue-firstValue;
			out[r][cols+0]=diff;
			// With a first value of 40 and a second of 50, Delta is 10 and Percent is 25. A first
			// value of 0 gives an infinite or NaN percent.
			double percent = 100.0*(diff/firstValue);
			out[r][cols+1]=new Double(percent);
			if(loglevel>1) this.debug("generated col[" +(cols+0)+"] : "+out[r][cols+0]);
			if(loglevel>1) this.debug("generated col[" +(cols+1)+"] : "+out[r][cols+1]);
		}
		// Replaces the values computed for the header row with column titles.
		out[0][cols]="Delta";
		out[0][cols+1]="Percent";

		// add new row for subtotals.
		out[rows][0]=subtotalName;
		// Column 0 holds the label. The two added columns stay null in both summary rows.
		for(int c = 1; c < cols; c++){
			out[rows][c]=Double.toString(subtotal_sums[c]);
		}
		
		// add another row for totals.
		out[rows+1][0]=totalName; 
		for(int c = 1; c < cols; c++){
			out[rows+1][c]=Double.toString(total_sums[c]);
		}
		
		return out;
    } // processNDS().

	private Object [][] dup2DArray(Object [][] indata){
   		int rows = indata.length;
   		int cols = indata[0].length;
   		
  		Object [][] outdata = new Object[rows][cols];
   		for(int i =0; i < rows; i++){
   			for(int j = 0; j < cols; j++){
   				outdata[i][j] = indata[i][j];	
   	   		}
   		}   				
   		return outdata;
    } // dup2DArray()

	private int [] getColumnNumbers(String names, Object [][] inData){

		// Each name is a regular expression matched against trimmed header text, so one name can
		// select several columns.
		int indices_count = 0;
		String [] colNames = names.split(",");
		int [] indices = new int [colNames.length * inData[0].length];
		
		if(loglevel>1) this.debug("columns: "+(colNames.length));
   
		for(int i = 0; i < colNames.length; i++){
			for(int j = 0; j < inData[0].length; j++){
				if(((String)inData[0][j]).trim().matches(colNames[i].trim())){
					indices[indices_count] = j;
					indices_count++;
				}
			}
		}
		if(loglevel>1) this.debug("found: "+indices_count+" matches.");
   
		int [] index = new int[indices_count];
		for(int i = 0; i < indices_count; i++){
			index[i] = indices[i];
                if(loglevel>1) this.debug("column: "+i+" ::  "+inData[0][index[i]]+" index: "+index[i]);
		}
		if(loglevel>1) this.debug("done mapping columns.");

		return index;
   } // getColumnNumbers()

	private String [] getColumnFormats(String colFormatsString){
		String [] colFormats = colFormatsString.split(",");
		return colFormats;
	}	

   private String paramName(String parm, int nth){
		return moduleName+"."+parm+nth;
   } // paramName()
	    
   // Prints a debug message prefixed with the module name.
   public void debug(String msg){
 	  System.out.println(moduleName+" : "+msg); 
   }
	
}
