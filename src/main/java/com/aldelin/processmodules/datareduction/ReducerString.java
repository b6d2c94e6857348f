/*
 * Drops rows whose text in one column repeats the next row's text, comparing at most a set number
 * of leading characters. It keeps the first row, the last row and one row from each long run of
 * repeats. processNDS reads its settings through paramName, flags rows in one pass and copies the
 * flagged rows, in order, into a new array. Row 0 is treated as data rather than a header, though
 * it is always kept. An exception inside the try returns the input unchanged.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class ReducerString implements NDSPostProcessorInterface{

  public static String moduleName="ReducerString";
  public static String P_INCLUDEEVERY="includeEvery";
  public static String P_STRINGFORMAT="stringFormat";
  public static String P_COMPARECOLUMN="compareColumn";
  public static String P_LOGLEVEL="loglevel";
  public static String P_ENABLE="enable";
  
  int loglevel=0;
  
	public Object[][] processNDS (Object indata[][], Hashtable params, int nth)
	{
    
    if ((indata == null) || (indata.length < 1))
      return indata;
		
	  String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth)); 
	  // loglevel only gates the start line; the row counts below print at every level.
	  loglevel=Integer.parseInt(loglevelstr);
	  if (loglevel>0)
		  debug("--- run ---");
	  
	  
	  String includeEvery = (String) params.get(paramName(P_INCLUDEEVERY,nth));
	  String stringfmt = (String) params.get(paramName(P_STRINGFORMAT,nth)); 
	  String compareColumn = (String) params.get(paramName(P_COMPARECOLUMN,nth)); 

    try {

      int leaveEvery=Integer.valueOf(includeEvery);      
      // The compare column is a zero-based number, unlike Reducer, which takes a regex.
      int compareCol=Integer.valueOf(compareColumn);      

      int stringfmtlen=1000;
      // max means a 1000-character prefix; any other value must parse as an int.
      if (!stringfmt.equals("max"))
        stringfmtlen=Integer.valueOf(stringfmt);     
      
      int[] flagarr = new int[indata.length];

      // plugin enable
      String enabled = (String) params.get(paramName(P_ENABLE,nth)); 
      if (enabled!=null && enabled.equalsIgnoreCase("false"))
        return indata;
      
      int startrow=0;
      int newCount=0;
      int skipped=0;
      for (int row=0;row<indata.length;row++){
        
        // Each row is compared with the next one, and the last row with itself. A non-String cell
        // throws ClassCastException and the input is returned unchanged.
        String cmp1 = (String)indata[row][compareCol];
        String cmp2 = (String)indata[Math.min(row+1, indata.length-1)][compareCol];
        
        
        // clen1 ends as the smaller of the text length and stringfmtlen, so substring never runs
        // past the end.
        int clen1=cmp1.length();
        if (clen1 < stringfmtlen)
          clen1=cmp1.length();
        else
          clen1=stringfmtlen;
        
        int clen2=cmp2.length();
        if (clen2 < stringfmtlen)
          clen2=cmp2.length();
        else
          clen2=stringfmtlen;
        
        
        if (row==0){
          // always take the first row
          skipped=0;newCount++;
          flagarr[row]=1;
        }else if (row==indata.length-1){
          // always take the last row
          skipped=0;newCount++;
          flagarr[indata.length-1]=1;
        }else if(cmp1.substring(0, clen1).equals(cmp2.substring(0,clen2))){
                    
          // same value as the next row: keep only every nth
          if (++skipped > leaveEvery){
            // The counter is raised before the test, so with leaveEvery 100 the 101st repeat after
            // a kept row is kept. A negative leaveEvery keeps every row.
            skipped=0;newCount++;
            flagarr[row]=1;
          }else //skipping
            flagarr[row]=0;
        }else{
          // value changes, keep the row
          skipped=0;newCount++;
          flagarr[row]=1;
        }
        
      }

      System.out.println("old data count: "+indata.length);
      System.out.println("new data count: "+newCount);

      // new outdata array size
      Object[][] outdata = new Object[newCount][indata[0].length];

      // newCount equals the number of set flags, so outrow ends exactly at outdata.length.
      int outrow=0;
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

      return outdata;

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    
	  return indata; 

	}
  
  private String paramName(String parm, int nth){
    return moduleName+"."+parm+nth;
  }
 
  public void debug(String msg){
     System.out.println(moduleName+" : "+msg);
  }
  
}
