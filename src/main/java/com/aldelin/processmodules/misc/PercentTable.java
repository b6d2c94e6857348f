package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Inserts a percent-of-column-total column right after each selected column and appends a total
 * row.
 */
public class PercentTable implements NDSPostProcessorInterface {
	public static String moduleName = "PercentTable";
	public static String P_COLUMNNAMES = "columnNames";
	public static String P_COLUMNFORMATS = "columnFormats";
	public static String P_COLUMNHEADERFORMAT = "columnHeaderFormat";
	public static String P_TOTALNAME = "totalName";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";
	int loglevel = 0;
	
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		String enabled = (String)params.get(paramName(P_ENABLE,nth));
		if (enabled != null && enabled.equalsIgnoreCase("false"))
				return indata;

		String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel>0) debug("--- run ---");
		
		String columnNames = (String)params.get(paramName(P_COLUMNNAMES, nth));
		int[] indcols = getColumnNumbers(columnNames, indata);
		
		
		
						
		String columnFormats = (String)params.get(paramName(P_COLUMNFORMATS, nth));
		if (columnFormats == null) return indata; // no formats: leave the data unchanged.
		// Formats are padded to the selected column count by repeating the last one. Formats
		// beyond it are dropped.
		String[] indformats = getColumnFormats(columnFormats, indcols.length);	

		if (indformats.length != indcols.length) {
			debug("error: Found " + indcols.length + " column names, " + indformats.length + " formats");
			debug("error: you must have the same count of selected columns and scalar factors.");
			debug("error: If you are using a regular expression to select columns");
			debug("error: make sure to specify equal numbers of formats to match the count from the regular expression match");
			debug("error: ie.  Column Names:  .*      Column Formats: %.2d,%08.1f,%s");
		} 
		int extracols = indcols.length;
		
		
		
		String columnHeaderFormat = (String)params.get(paramName(P_COLUMNHEADERFORMAT, nth));
		if (loglevel>1) debug("header column format: " + columnHeaderFormat);
		
		String totalName = (String)params.get(paramName(P_TOTALNAME, nth));
		if (loglevel>1) debug("total column label: " + totalName);

		
		int rows = indata.length;
		int cols = indata[0].length;
		int newcols = cols + extracols;
		// The extra row holds the totals.
		Object[][] out = new Object[rows+1][newcols];

		
		double[] total_sums = new double[extracols];
		for (int i=0;i<extracols;i++) {
			total_sums[i] = 0.0;			
		}
		
		int rowstart=1; // when we have a header row.
		for (int i=0;i<extracols;i++) {			
			int c = indcols[i];
			
			// Row 0 is the header and is skipped. Unparsable cells add 0 to the sum.
			for (int r = rowstart;r < rows;r++) {
				double a;
				try {
					a = Double.valueOf((String)indata[r][c]);
				} catch (NumberFormatException exc) {
					a = 0.0; // invalid (could be empty field )
				}
				
				total_sums[i] += a;				
			}
			
			if (loglevel>1) debug("total ::: i: " + i + " val: " + total_sums[i]);
		}
		if (loglevel>1) debug("done computing sums.");
		
		
		
		// map each old column to its new position, shifting by one after each selected column
		int k = 0;
		// For example, with cols=4 and indcols {1}, old columns 0,1,2,3 map to 0,1,3,4 and leave
		// new column 2 free. cmap1 and cmap2 rely on indcols being strictly ascending with no
		// repeats, as getColumnNumbers gives them.
		int[] cmap1 = new int[cols];
		int curcol = 0;
		for (int i=0;i<cols;i++) {
			if (k<extracols) {
				if (i == indcols[k]+1) {
					curcol+=2;
					k++;					
				} else {
					curcol++;
				}
			} else {
				curcol++;
			}			
			cmap1[i] = curcol-1;
			if (loglevel>1) debug("cmap1: " + i + " : " + cmap1[i]);
		}
		if (loglevel>1) debug("created cmap1.");

		
		
		
		int cmap2[] = new int[extracols];
		for (int i=0;i<extracols;i++) {
			// Each earlier selected column adds one, so indcols {1,3} gives new columns 2 and 5.
			cmap2[i] = indcols[i]+1+i;
			if (loglevel>1) debug("cmap2: " + i + " : " + cmap2[i]);
		}		
		if (loglevel>1) debug("created cmap2.");

		
		
		
		for (int i=0;i<rows;i++) {
			
			// copy the non-extra columns
			// using cmap1 and reset the extra columns
			// using cmap2 as we go.
			for (int j=0;j<cols;j++) {
				k = cmap1[j];
				if (loglevel>1) debug("filling cmap1 :: j: " + j + " k: " + k);
				out[i][k] = indata[i][j];
			}

			// set extra columns to empty.
			for (int j=0;j<extracols;j++) {
				k = cmap2[j];
				if (loglevel>1) debug("filling cmap2 :: j: " + j + " k: " + k);
				out[i][k] = "";
			}
			
			

		}
		if (loglevel>1) debug("copied arrays.");

		
		
		
		
		
		
		// fill the extra calculated percentage columns using cmap2
		for (int i=1;i<rows;i++) {			
			for (int j=0;j<extracols;j++) {
				k = cmap2[j];   // the NEW column with the calculated percentages
				int l = indcols[j]; // the old column with the values we are gettin percentages for
				String t = (String)indata[i][l];
				double nval;
				try {
					// For example, 25 of a total of 200 gives 0.125, printed as 12.5 percent. A
					// zero total gives Infinity or NaN, not an exception.
					nval = 1.0 * (Double.parseDouble(t) / total_sums[j]);
				} catch (NumberFormatException exc) {
					nval = 0.0; // invalid (could be empty field )
				}
				// The format must accept a double argument.
				out[i][k] = String.format(indformats[j], (100.0 * nval));				
			}			
		}
		if (loglevel>1) debug("computed percentages.");

		
		
		
		
		
		
		out[rows][0] = totalName;  // the Row-Total zero'th column
		
		
		
		// initialize the other values of the total row.
		for (int i=1;i<newcols;i++) {
			// Any total-row cell not overwritten below keeps this zero.
			String sval = String.format("%.2f", 0.0);
			out[rows][i] = sval;
		}
		if (loglevel>1) debug("populated new array defaults.");
		
		
		
		
		
		
		// fill the totals at the bottom of each of the old columns and set 
		// the percentages of 100 in the new column.
		for (int i=0;i<extracols;i++) {						
			// indcols[i]+i is where the old column landed. With indcols {1,3}, that is 1 and 4.
			k = cmap2[i] - 1; // use old column and not 1 to the right for total row extra column
			String sval = String.format(indformats[i], total_sums[i]);			
			out[rows][k] = sval;
			
			
			// build the new column header from the old column header
			out[0][k+1] = String.format(columnHeaderFormat, out[0][k]);
			
			// the total row shows 100 percent in the new column
			out[rows][k+1] = String.format(indformats[i], 100.0);
			
			
			if (loglevel>1) debug("filled total: " + i + " val: " + sval);
		}
		if (loglevel>1) debug("populated row totals.");
		if (loglevel>1) debug("done.");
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
		int indices_count = 0;
		
		String[] colNames = names.split(",");
		int[] indices = new int[colNames.length * inData[0].length];
		if (loglevel>1) debug("columns: " + colNames.length);
		
		// Each matched column comes once, in table order, whatever the order of the patterns.
		for (int j=0;j<inData[0].length;j++) {
			for (int i=0;i<colNames.length;i++) {
				if (((String)inData[0][j]).trim().matches(colNames[i].trim())) {
			
					indices[indices_count] = j;
					indices_count++;
					break;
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
	
	
	/**
	 * For example, "%.1f" with width 3 gives three copies of "%.1f". Formats beyond width are
	 * dropped.
	 */
	private String[] getColumnFormats(String colFormatsString, int width) {
		String savFormat = "";
		String[] colForm = colFormatsString.split(",");
		String[] colFormats = new String[width]; // will be all filled.
		for (int i=0;i<colForm.length && i<width;i++) {
			savFormat = colForm[i]; 
			colFormats[i] = colForm[i];
		}
		
		// repeat the last format for the rest of them
		for (int i = colForm.length; i<width;i++) {
			colFormats[i] = savFormat;
		}
		
		return colFormats;
	}
	
	private String paramName(String parm, int nth) {
		return moduleName + "." + parm + nth; 
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}

	
	
	
}
