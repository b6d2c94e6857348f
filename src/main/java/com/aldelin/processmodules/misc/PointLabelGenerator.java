package com.aldelin.processmodules.misc;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Turns the selected cells of every data row into that cell's percentage of the row's total across
 * the selected columns. Row 0 is the header and passes through unchanged.
 */
public class PointLabelGenerator 
     implements NDSPostProcessorInterface{
	
	public static String moduleName = "PointLabelGenerator";
	public static String P_COLUMNNAMES = "columnNames";
	public static String P_COLUMNFORMAT = "columnFormat";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	
	public int loglevel = 0;
	public boolean enable = true;
	 
	public Object [][] processNDS(Object [][] indata, 
			Hashtable params, int nth){
		
		// An empty table or a null header row is returned as is, before any parameter is read.
		if(indata == null || indata.length < 1 || indata[0] == null){
			return indata;
		}
		
		String enabled = 
			(String) params.get(paramName(P_ENABLE, nth));
		if(enabled != null && enabled.equalsIgnoreCase("false")){
			return indata;
		}

		String loglevelstr =
			(String) params.get(paramName(P_LOGLEVEL, nth));
		// The log level parameter must be present and numeric, or parsing throws. It is kept in a
		// field, so it carries over between calls on the same instance.
		loglevel = Integer.parseInt(loglevelstr);
		
		String columnNames = 
			(String) params.get(paramName(P_COLUMNNAMES, nth));
		int [] indcols = 
			expandVMWildcard(columnNames,indata);
		
		String strFormat = 
			(String) params.get(paramName(P_COLUMNFORMAT, nth));
	
		NumberFormat nf = null;
		// A missing or invalid pattern makes the constructor throw, and the fixed pattern is used
		// instead.
		try{
			nf = new DecimalFormat(strFormat);
		}catch(Exception nfe){
			nf = new DecimalFormat("#,###.##");
		}
   
		// duplicate input array.
		Object [][] outdata = dup2DArray(indata);

		ArrayList sums = new ArrayList();
		double sum = 0;
		double dataVal = 0;

		if(loglevel>0) this.debug("--- run ---");
		if(loglevel>1) this.debug("input size: "+indata.length);
			
		// ---- aggregates phase
		// sum the selected columns of each data row (row 0 is the header).
		int startrow = 1;
		// Every row sum must be complete before the second pass divides by it. Null or non-numeric
		// cells add nothing to the sum.
		for(int row = startrow; row < indata.length; row++){
			sum = 0.0;
			for(int c = 0; c < indcols.length; c++){
				int col = indcols[c];
				Object val = indata[row][col];
				if(val instanceof Number){
					dataVal = ((Number)val).doubleValue();
				}else{
					try{
						if(val == null) continue;
						dataVal = Double.parseDouble(val.toString());
					}catch(Exception ex){ continue; }	
				}
				sum += dataVal;
				if(loglevel>1) 
					this.debug("rmajor Sum: ["+row+"]["+col+"] :"+sum);
			}                       
			if(loglevel>=1) 
				this.debug("rmajor total Sum: ["+row+"] :"+sum);
			Double objSum = new Double(sum);
			sums.add(objSum);
		}
			
			
		// --- set values in place, as percent of the row sum.
		for(int row = startrow; row < indata.length; row++){
			for(int c = 0; c < indcols.length; c++){
				int col = indcols[c];
				Object val = indata[row][col];
				if(val instanceof Number){
					dataVal = ((Number)val).doubleValue();
				}else{
					try{
						if(val == null) {
							outdata[row][col] = val;
							continue;
						}
						dataVal = Double.parseDouble(val.toString());
					}catch(Exception ex){ 
						outdata[row][col] = val;
						continue; 
					}	
				} // else
				// sums holds one entry per data row, hence row-1. For selected values 2, 3 and 5
				// the sum is 10, and the cells become 20, 30 and 50 in the chosen format. A zero
				// sum gives 0.
				double rowSum = ((Double)sums.get(row-1)).doubleValue();
				outdata[row][col] = 
					nf.format(rowSum == 0 ? 0.0 : (dataVal/rowSum)*100.0);
			} // for cols
		} // for rows

		return outdata;
    } // processNDS().
	 
	 	/* expand VM wildcard */
	private int [] expandVMWildcard(String names, Object [][] inData){

		// A column matched by several expressions appears once per match.
		int indices_count = 0;

		String [] colExprs = names.split(",");
		int [] indices = new int [colExprs.length * inData[0].length];

			// step through col expressions.     
		for(int i = 0; i < colExprs.length; i++){
        				
         	String expr = colExprs[i].trim();
            if(expr.trim().matches("[0-9]*[\\-][0-9]*")){ // expand numerical case.
        		String [] e = expr.split("-"); // find begin and end numbers.
        		// "3-9" yields columns 3 through 9, both ends included.
        		for(int k = Integer.parseInt(e[0]); k <= Integer.parseInt(e[1]); k++){
        			indices[indices_count] = k;
        			indices_count++;
            	}
            }else 
            if(expr.matches("[0-9]*[\\*]")){ // expand outer numerical case.
	        	// "2*" selects column 2 alone.
	        	String [] e = expr.split("\\*"); // strip the trailing star.
   	            int v = Integer.parseInt(e[0]);
                indices[indices_count] = v;
            	indices_count++;
            }else 
            if(expr.trim().matches("[0-9]*")){ // number only case.
            		int v = Integer.parseInt(expr);
            		indices[indices_count] = v;
            		indices_count++;
                        	              			
            }else{ // just do a name lookup
             	// Any other expression is a regular expression matched against the trimmed header
             	// text of each column. Header cells must be Strings.
             	for(int j = 0; j < inData[0].length; j++){
              		if(((String)inData[0][j]).trim().matches(expr.trim())){
              			indices[indices_count] = j;
              			indices_count++;
              		}
               	}
			}
  		} // colexprs

		if(loglevel>1) this.debug("found: "+indices_count+" matches.");
   
		int [] index = new int[indices_count];
		for(int i = 0; i < indices_count; i++){
			index[i] = indices[i];
                if(loglevel>1) this.debug("column: "+i+" ::  "+inData[0][index[i]]+" index: "+index[i]);
		}
			
		if(loglevel>1) this.debug("done mapping columns.");

		return index;
   } // expandVMWildcard()

   /**
    * Copies references only, into a table as wide as row 0, so every row needs at least that many
    * cells.
    */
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
		
   /**
    * For nth 2, "loglevel" becomes "PointLabelGenerator.loglevel2".
    */
   private String paramName(String parm, int nth){
		return moduleName+"."+parm+nth;
   } // paramName()
	    
   // Prints a debug message prefixed with the module name.
   public void debug(String msg){
 	  System.out.println(moduleName+" : "+msg); 
   }
	
}
