package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Post-processor that appends eight columns for an SPC chart and writes two output rows per input
 * row, so that each row's control limits can be drawn as a step.
 */
public class DataSPC implements NDSPostProcessorInterface {

  
	  public static String moduleName = "DataSPC";
	 
	  public static String P_DATACOLUMNINDEX = "dataColumnIndex"; 
	  public static String P_LCLCOLUMNINDEX = "LCLColumnIndex"; 
	  public static String P_UCLCOLUMNINDEX = "UCLColumnIndex"; 
	  public static String P_PCDEXP = "pcdEXP"; 

	  
	 
	 public static String P_LOGLEVEL = "loglevel";
	 public static String P_ENABLE = "enable";

	 int loglevel = 0;

	/*
	 * Notes for NetCharts 
	 * 
	 * Usually, in a NetCharts spreadsheet, each column has the same data (type) in all rows, except the first row, 
	 * which is usually the column header names.
	 * 
	 * The columns are the X, Y, and optionally Z axis of the data.  Graphs are attached to columns to make them visible.
	 * 
	 * This calculates the mean of the data column and adds the configured PCD value to it.
	 * For each input row it writes two output rows carrying the UCL/LCL values, the mean and the mean plus PCD,
	 * and also adds a row number column and an increasing X value column.
	 * 
	 */
	
	
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		// Null or empty input is returned untouched.
		if (indata == null || indata.length < 1) {
			return indata;
		}

		// quickly exit if module is disabled:
		  String venable = (String) params.get(this.paramName(P_ENABLE, nth));
		  // Only an explicit "false", in any case, disables the module. A missing key leaves it
		  // on.
		  if (venable != null && venable.equalsIgnoreCase("false")) {
			    return indata;
		  }
		  
		
		// column names is not absolutely needed
		boolean includeColumnNames = false;
		// This key is read without the module prefix and index, unlike every other parameter.
		String vincol = (String) params.get("includeColumnNames");
		if (vincol != null && vincol.equalsIgnoreCase("true")) {
			includeColumnNames = true;
		}
		
		String dataColumnStr = (String) params.get(this.paramName(P_DATACOLUMNINDEX,nth));
		String uclColumnStr = (String) params.get(this.paramName(P_UCLCOLUMNINDEX, nth));
		String lclColumnStr = (String) params.get(this.paramName(P_LCLCOLUMNINDEX, nth));
		String exp = (String)params.get(this.paramName(P_PCDEXP, nth));
		
		
		Object[][] outdata = indata;
		// Any failure in here, such as a missing or non-numeric index or PCD value, falls to the
		// catch, and the input is then returned unchanged.
		try  {
			   int dcIdx = Integer.parseInt(dataColumnStr);
			   int uclcolIdx = Integer.parseInt(uclColumnStr);
			   int lclcolIdx = Integer.parseInt(lclColumnStr);
			   double pcdExp = Double.parseDouble(exp);
			    
			    // The row count is doubled because each data row becomes two output rows, less one
			    // for a header row, which takes one. The eight extra columns hold the values filled
			    // in below.
			    outdata = new Object[indata.length * 2 - (includeColumnNames ? 1 : 0)][indata[0].length + 8];
			    
			    int xColidx = indata[0].length;
			    int llidx = indata[0].length + 1;
			    int uclidx = indata[0].length + 2;
			    int lclidx = indata[0].length + 3;
			    int uclLblIdx = indata[0].length + 4;
			    int lclLblIdx = indata[0].length + 5;
			    int midx = indata[0].length + 6;
			    int mPcdIdx = indata[0].length + 7;
			    
			    double iMean = 0;
			    double iSum = 0;
			    byte skipHead = 0; 
			    if(includeColumnNames) {
			    	// With a header row, data row 1 gets row number 0. The header's -1 is replaced
			    	// by "Row" later.
			    	skipHead = -1;
			    }
			    
			    for (int r = 0; r < indata.length; r++) {
			      for (int c = 0; c < indata[0].length; c++) {
			        outdata[r][c] = indata[r][c];
			        if (r == 0 && includeColumnNames) {
			        	// skip row zero which is the column names which may have NaN where a number is required
			        }else {
			        	if(c == dcIdx) {
			        		iSum += Double.parseDouble(outdata[r][c].toString());
			        	}
				        
			        }
			      }
			      outdata[r][xColidx] = new Integer(r + skipHead);
			    }
			    
			    // divided by the data rows, the header row left out
			    iMean = iSum / (includeColumnNames ? indata.length - 1 : indata.length);
			    
			
			    
			    // X values come in pairs per data row: (-0.5, 0.5), then (0.5, 1.5), and so on.
			    // Each row's limits therefore span one unit centred on its index.
			    double xVal = -0.5;
			    int outrow = 0;
			    for (int d = 0; d < indata.length; d++) {
			    	// The header row takes one output row. Every data row takes two.
			    	if(includeColumnNames && d==0) {
			    		// the header row
				        outdata[outrow][xColidx] = "Row";
				        outdata[outrow][llidx] = "LCL X Val";
				        outdata[outrow][uclidx] = "UCLVal";
				        outdata[outrow][lclidx] = "LCLVal";
				        outdata[outrow][uclLblIdx] = "UCL";
				        outdata[outrow][lclLblIdx] = "LCL";
				        outdata[outrow][midx] = "Mean";
				        outdata[outrow][mPcdIdx] = "Mean - PCD";
				        outrow++;
			    	}else {
				        Object upperControlLimitVal = indata[d][uclcolIdx];
				        Object lowerControlLimitVal = indata[d][lclcolIdx];
				        
				       outdata[outrow][llidx] = new Double(xVal);
				        outdata[outrow][uclidx] = upperControlLimitVal;
				        outdata[outrow][lclidx] = lowerControlLimitVal;
				        outdata[outrow][uclLblIdx] = "UCL";
				        outdata[outrow][lclLblIdx] = "LCL";
				        outdata[outrow][midx] = new Double(iMean);
				        
				        // The PCD value is added to the mean. For example, a mean of 10 and a
				        // pcdEXP of 2.5 give 12.5.
				        outdata[outrow][mPcdIdx] = new Double(iMean + pcdExp);
				        outrow++;
				        // xVal advances once per data row, so this row's second X equals the next
				        // row's first X.
				        xVal++;
				        
				        outdata[outrow][llidx] = new Double(xVal);
				        outdata[outrow][uclidx] = upperControlLimitVal;
				        outdata[outrow][lclidx] = lowerControlLimitVal;
				        outdata[outrow][uclLblIdx] = "UCL";
				        outdata[outrow][lclLblIdx] = "LCL";
				        outdata[outrow][midx] = new Double(iMean);
				        outdata[outrow][mPcdIdx] = new Double(iMean + pcdExp);
				        outrow++;
			    	}
			    }
	    	
		    
		}
		
		catch (Exception ex) {
			   ex.printStackTrace();
			   return indata;
			  }
	    return outdata;
	  }
	
	
	  /**
	   * Builds the indexed key. For example, "dataColumnIndex" with nth 0 gives
	   * "DataSPC.dataColumnIndex0".
	   */
	  private String paramName(String parm, int nth)
	  {
	    return moduleName + "." + parm + nth;
	  }
	  
	  
	 
}
