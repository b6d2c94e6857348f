/*
 * Reverses the order of the data rows in a table of Object rows, and can keep the first row in
 * place as headers. processNDS reads its settings from params under keys that paramName builds
 * from the module name, the setting and the position nth. It returns a new array whose cells refer
 * to the same objects as the input. debug prints to standard output when loglevel is at least 1.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class RowReverse implements NDSPostProcessorInterface
{
  public static String moduleName = "RowReverse";
  public static String P_FIRSTROWHEADERS = "firstRowHeaders";
  public static String P_LOGLEVEL = "loglevel";
  public static String P_ENABLE = "enable";

  int loglevel = 0;

  public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
  {
	 String enabled = (String)params.get(paramName(P_ENABLE, nth));
	 if (enabled != null && enabled.equalsIgnoreCase("false")) {
	 		return indata;
	 }


    String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
    // A missing or non-numeric loglevel makes parseInt throw, and nothing in this method catches
    // it.
    loglevel = Integer.parseInt(loglevelstr);
    if (loglevel >= 1) debug("--- run ---");


    int rows = indata.length;
    // Every row is sized by row 0, so an empty input array throws here.
    int cols = indata[0].length;
    
    Object[][] out = new Object[rows][cols];

    int rowstart = 0;
    int rowcount = rows;
    
    // read module paramters    
    String tmp = (String)params.get(paramName(P_FIRSTROWHEADERS, nth));
    if (tmp != null && tmp.equalsIgnoreCase("true")) {
      rowstart = 1;
      for (int c = 0; c < cols; c++) {
    	  out[0][c] = indata[0][c];
      }
    }
    
    // rlast walks back from the last row while r walks forward: with 3 rows and headers on, row 1
    // goes to index 2 and row 2 to index 1; with headers off, row 0 also moves, to index 2.
    int rlast = indata.length-1;
    for (int r = rowstart; r < rowcount; r++)
    {
      for (int c = 0; c < cols; c++) {
         out[rlast][c] = indata[r][c];
      }
      rlast--;
    } // for rows

    return out;
  }


  private String paramName(String parm, int nth) {
	  return moduleName + "." + parm + nth;
  }
  
  
  public void debug(String msg)
  {
    System.out.println(moduleName + " : " + msg);
  }


} // class
