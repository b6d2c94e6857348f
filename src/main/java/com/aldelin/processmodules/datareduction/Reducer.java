/*
 * Thins a table whose row 0 holds column names, keeping only rows where a chosen numeric column
 * moves by at least a relative tolerance. processNDS reads its settings from params under keys
 * built by paramName, maps the compare column through getColumnNumbers, flags kept rows in one
 * pass, then copies the header and flagged rows into a new array. The loglevel field is set near
 * the start of each processNDS call and is read again by getColumnNumbers, so it must be set
 * before that helper runs. An exception thrown inside the main try returns the input unchanged.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class Reducer implements NDSPostProcessorInterface{

  public static String moduleName="Reducer";
  public static String P_INCLUDEEVERY="includeEvery";
  public static String P_TOLERANCE="tolerance";
  public static String P_COMPARECOLUMN="compareColumn";
  public static String P_HARDLIMIT="hardLimit";
  public static String P_LOGLEVEL="loglevel";
  public static String P_ENABLE="enable";
  
  /**
   * Verbosity for the current call: above 0 prints the start and end lines, above 1 the settings
   * and counts, above 2 a sampled diff line.
   */
  int loglevel=0;
  
	public Object[][] processNDS (Object indata[][], Hashtable params, int nth)
	{
 
    // A value of false in any letter case returns the input untouched; a missing value leaves the
    // module on.
    String enabled = (String) params.get(paramName(P_ENABLE,nth)); 
    if (enabled!=null && enabled.equalsIgnoreCase("false"))
      return indata;
    
    String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth)); 
    loglevel=Integer.parseInt(loglevelstr);
    if (loglevel>0)
      debug("--- run ---");
    
    if ((indata == null) || (indata.length < 1))
      return indata;
		      
    String includeEveryStr = (String) params.get(paramName(P_INCLUDEEVERY,nth));
    int includeEvery=Integer.valueOf(includeEveryStr); // -1=no always includes
 
    try {

      String columnNames = (String) params.get(paramName(P_COMPARECOLUMN,nth)); 
      // Only the first match is used; if no header matches, indcols[0] throws and the catch below
      // returns the input unchanged.
      int[] indcols=getColumnNumbers(columnNames, indata);
      int compareCol = indcols[0];
      
      String tolerance = (String) params.get(paramName(P_TOLERANCE,nth));
      Double tol = Double.valueOf(tolerance);
      String hardlimitStr = (String) params.get(paramName(P_HARDLIMIT,nth));
      int hardlimit=Integer.valueOf(hardlimitStr);
      
      if (loglevel>1)
      {
        debug("includeEvery: "+includeEvery);
        debug("tolerance: "+tolerance);
        debug("compareColumn: "+compareCol);
        debug("hardLimit: "+hardlimit);
      }
            
      int[] flagarr = new int[indata.length];
      int startrow=1;
      int newCount=0;
      int skipped=0;
      int rowsav=startrow;
      // The tolerance is a percent turned into a fraction, so 5.0 becomes 0.05; its sign is
      // dropped.
      double tolval = Math.abs(tol.doubleValue())/100;
      // The last row has no row after it, so it is compared with itself.
      for (int row=startrow;row<indata.length;row++){

        // y0 is the last kept row and y1 the row after the current one. Cells are parsed from
        // their text, so a non-numeric cell throws and the input comes back unchanged.
        Double y0 = Double.valueOf(indata[rowsav][compareCol].toString());
        Double y1 = Double.valueOf(indata[Math.min(row+1, indata.length-1)][compareCol].toString());
        
        if (row==startrow){
          // always take the first row
          rowsav=row;skipped=0;newCount++;
          flagarr[row]=1;
        }else if (row==indata.length-1){
          // always take the last row
          rowsav=row;skipped=0;newCount++;
          flagarr[indata.length-1]=1;
        }else {
          // Relative change from the last kept row: y0=100 and y1=104 give 0.04, under 0.05, so
          // the row is dropped. When y0 is 0 the result is infinite or NaN, neither is below
          // tolval, so the row is kept.
          double diff = Math.abs((y1.doubleValue()-y0.doubleValue())/y0.doubleValue());
          
          if (loglevel>2)
            if (row%Math.max(1,indata.length/100)==0)
              debug(" percent_diff: "+diff+" tolerance:"+tolval);           

          if (Math.abs(diff)<tolval)
          {
            if (includeEvery > 0)
            {
              // skipped counts rows dropped since the last kept one. With includeEvery=2 it goes
              // 0,1,2,3 over three dropped rows, and the fourth row is kept because 3>2.
              if (skipped>includeEvery)
              {
                rowsav=row;skipped=0;newCount++;
                flagarr[row]=1;
              }else
              {
                skipped++;
                flagarr[row]=0;
              }
            }else
            {
              skipped++;
              flagarr[row]=0;            
            }
          }else
          {
            rowsav=row;skipped=0;newCount++;
            flagarr[row]=1;
          }
                    
        }
        // The scan stops once hardlimit rows are kept, so at most hardlimit data rows plus the
        // header come out. Later flags stay 0.
        if (newCount>=hardlimit)
          break;

      }
      if (loglevel>1)
        debug("old data count: "+indata.length);

            
      // Row 0 of the output is the copied header, so data rows start at index 1.
      int headerrow=1;
      // new outdata array size
      Object[][] outdata = new Object[newCount+headerrow][indata[0].length];
      // put the old named columns in the first row
      if (headerrow>0){
        for(int col=0;col<indata[0].length;col++)
          outdata[0][col]=indata[0][col];
      }
      // After the copy loop, outrow ends at newCount+1, which is exactly the outdata length.
      int outrow=headerrow;
      for(int row=startrow;row<indata.length;row++){
        if (flagarr[row]==1)
        {
            for(int col=0;col<indata[0].length;col++){
               Object val=indata[row][col];                     
               outdata[outrow][col]=val;
            }
            outrow++;
       } 
        
      }
      if (loglevel>1)
        debug("new data count: "+newCount);
      
      if (loglevel>=1)
        debug("done.");
      
      return outdata;

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    
	  return indata; 

	}
  
  /**
   * This returns the header indices matching each comma-separated regex, in pattern order. A
   * column matched by two patterns appears twice. Header cells must be Strings.
   */
  private int[] getColumnNumbers(String names, Object inData[][]){
	  int[] index;
	  int indices_count = 0;
	  String[] colNames=names.split(",");
	  // Sized for the most matches possible, with every pattern matching every header.
	  int[] indices = new int[colNames.length * inData[0].length];

    if (loglevel>1)
      debug("columns: "+colNames.length);
	  // Patterns form the outer loop, so results are grouped by pattern, then by column position.
	  // String.matches needs the whole trimmed header to match.
	  for(int i=0;i<colNames.length;i++){
		  for(int j=0;j<inData[0].length;j++){
			  // compare the each column with col name           	  
        if (((String)inData[0][j]).trim().matches(colNames[i].trim())){
          indices[indices_count] = j;
          indices_count++;
        }
		  }
	  }
    if (loglevel>1)
        debug("found: "+indices_count+" matches.");
	  index = new int[indices_count];
	  
	  for(int i=0;i<indices_count;i++){
		  index[i] = indices[i];
      if (loglevel>1)
        debug("column: "+i+" ::  "+inData[0][index[i]]+" index: "+index[i]);
	  }
    if (loglevel>1)
      debug("done mapping columns.");
	  return index;
  }
  
  private String paramName(String parm, int nth){
    // For example, tolerance with nth 2 gives Reducer.tolerance2; ReducerInfo names the same
    // settings without the number.
    return moduleName+"."+parm+nth;
  }
 
  public void debug(String msg){
     System.out.println(moduleName+" : "+msg);
  }
  
}
