package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class GoalTable implements NDSPostProcessorInterface {
	public static String moduleName = "GoalTable";

	public static String P_VALUENAMES = "valueNames";
	public static String P_GOALNAMES = "goalNames";
	public static String P_DATAFORMAT = "dataFormat";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	

	
	int loglevel = 0;
	String fmt = "%.2f";
	
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		// Only the value "false", in any case, skips the module. A missing or other value lets it
		// run.
		String enabled = (String)params.get(paramName(P_ENABLE,nth));
		if (enabled != null && enabled.equalsIgnoreCase("false"))
				return indata;

		String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
		// The loglevel parameter must be present and numeric, or Integer.parseInt throws before
		// any work is done.
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel>0) debug("--- run ---");
		
		String valueNames = (String)params.get(paramName(P_VALUENAMES, nth));
		int[] indcols1 = getColumnNumbers(valueNames, indata);
		int extracols = indcols1.length;

		
		String goalNames = (String)params.get(paramName(P_GOALNAMES, nth));
		// Goal columns are paired with value columns by position, so at least as many goal columns
		// as value columns must match.
		int[] indcols2 = getColumnNumbers(goalNames, indata);
		
		
		
		String outFormat = (String)params.get(paramName(P_DATAFORMAT, nth));
		if (outFormat!=null && outFormat.length()>0)
			this.fmt = outFormat;
		
		
		int rows = indata.length;
		int cols = indata[0].length;
		// two extra columns per value column, plus "Entire", "X" and "Y"
		int newcols = cols + (2*extracols) + 1 + 2;
		Object[][] out = new Object[rows][newcols];

		
		// Row 0 is always treated as the header row, so indata must have at least one row.
		int rowstart=1; // when we have a header row.
		if (rowstart>0) {
			out[0][0] = (String)indata[0][0];
			// set up headers for each column we are replacing
			for (int i = 0;i < indcols1.length; i++) {
				// Each earlier pair adds two columns, shifting later positions right by two. For
				// example, with indcols1 {1,3} the headers go to 1 and 5, and "% of Goal" to 3 and 7.
				int l = indcols1[i] + (i*2);
				out[0][l] = indata[0][indcols1[i]];
				out[0][l+2] = "% of Goal";
			}
			for (int i = 0;i < indcols2.length; i++) {
				int l = indcols2[i] + (i*2);
				out[0][l] = indata[0][indcols2[i]];
				out[0][l+2] = "% to Goal";
			}
			out[0][newcols-3] = "Entire";
			out[0][newcols-2] = "X";
			out[0][newcols-1] = "Y";
		}
		if (loglevel>1) debug("assigned row headers.");
		
		
		// for each row....
		for (int r = rowstart;r < rows;r++) {
			out[r][0] = (String)indata[r][0];
			
			// Keeps only the last pair's ratio, which becomes the X value below.
			double divi = 0.0;
			
			// for each pair of value and goal columns....
			for (int i = 0;i < indcols1.length;i++) {
				int c1 = indcols1[i]+(i*2);
				int c2 = indcols2[i]+(i*2);
				if (loglevel>1) debug("c1: " + c1 + " c2: " + c2);
				
				double v, g;
				try {
					v = Double.valueOf((String)indata[r][indcols1[i]]);
				} catch (NumberFormatException exc) {
					v = 0.0; // invalid (could be empty field )
				}
				
				try {
					g = Double.valueOf((String)indata[r][indcols2[i]]);						
				} catch (NumberFormatException exc) {
					g = 0.0; // invalid (could be empty field )
				}
				
				// Double division never throws. A zero or unparsable goal gives Infinity or NaN in
				// the output.
				divi = (v / g);
				
				if (loglevel>1) debug("v: " + v + " g: " + g + " divi: " + divi);
				
				
				// copy the original columns
				out[r][(c1)] = (String)indata[r][indcols1[i]];
				out[r][(c2)] = (String)indata[r][indcols2[i]];
				// For example, v=40 and g=50 give 80.00 of goal and 20.00 to goal with "%.2f".
				out[r][(c1)+2] = String.format(fmt, (100.0*divi));
				out[r][(c2)+2] = String.format(fmt, (100.0 - (100.0*divi)));
				
			}
			
			// x depends only on the last value/goal pair in the row.
			double x = (100.0*divi);

			// spread the rows vertically between 10 and 100
			double y = 10.0 + (90.0 * (r * (1.0/rows)));
			
			// The "Entire" column is the same 100 on every row.
			out[r][(newcols-3)] = String.format(fmt, (100.0));
			out[r][(newcols-2)] = String.format(fmt, x);
			out[r][(newcols-1)] = String.format(fmt, y);	

			
		}

		if (loglevel>1) debug("computed '% of' and '% to' goal.");

	
		
		if (loglevel>=1) debug("done.");
		return out;
	}
	
	private Object[][] dup2DArray(Object[][] indata) {
		int rows = indata.length;
		int cols = indata[0].length;
		Object[][] outdata = new Object[rows][cols];
		
		for (int i=0;i<rows;i++) {
			for (int j=0;j<cols;j++) {
				outdata[i][j] = indata[i][j];				
			}			
		}
		
		return outdata;		
	}
	
	// get a list of index's of column names that match the comma seprated string of regex's
	// in 'names'.
	private int[] getColumnNumbers(String names, Object[][] inData) {
		// A header matching two patterns is listed twice. Order follows the patterns first, then
		// the columns.
		int indices_count = 0;
		
		String[] colNames = names.split(",");
		int[] indices = new int[colNames.length * inData[0].length];
		if (loglevel>1) debug("columns: " + colNames.length);
		
		for (int i=0;i<colNames.length;i++) {
			for (int j=0;j<inData[0].length;j++) {
				// Each pattern must match the whole trimmed header, not just part of it.
				if (((String)inData[0][j]).trim().matches(colNames[i].trim())) {
			
					indices[indices_count] = j;
					indices_count++;
					
				}				 
			}			
		}
		if (loglevel>1) debug("found: " + indices_count + " matches.");
		
		int[] index = new int[indices_count]; // scale down to correct size array.
		
		
		for (int i=0;i<indices_count;i++) {
			index[i] = indices[i];
			if (loglevel>1) debug("column: " + i + " ::  " + inData[0][index[i]] + " index: " + index[i]);
	
		}
		
		if (loglevel>1) debug("done mapping columns.");
		return index;
	}
	
	
	private String[] getColumnFormats(String colFormatsString) {
		String[] colFormats = colFormatsString.split(","); 
		return colFormats;
	}
	
	/**
	 * For example, valueNames with nth=0 gives "GoalTable.valueNames0".
	 */
	private String paramName(String parm, int nth) {
		return moduleName + "." + parm + nth; 
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}

	
	
	
}
