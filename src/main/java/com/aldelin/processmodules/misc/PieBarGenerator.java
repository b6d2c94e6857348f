package com.aldelin.processmodules.misc;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * For each data row, replaces every selected cell with its percentage of that row's sum over the
 * selected columns. Row 0 is treated as the header and copied unchanged, as are unselected
 * columns.
 */
public class PieBarGenerator
	implements NDSPostProcessorInterface {
	public static String moduleName = "PieBarGenerator";

	public static String P_COLUMNNAMES = "columnNames";
	public static String P_COLUMNFORMAT = "columnFormat";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";

	public int loglevel = 0;
	public boolean enable = true;

	public PieBarGenerator() {

	}

	public void debug(String x) {
		System.out.println(moduleName + " : " + x);
	}

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		// Null input, empty input or input without a header row is returned unchanged.
		if(indata == null ||
		   indata.length < 1 ||
		   indata[0] == null) {
			return indata;
		}

		// Only "false" (any case) disables the module; a missing key leaves it running.
		String enabled = (String) params.get(paramName(P_ENABLE,nth));
		if(enabled != null && enabled.equalsIgnoreCase("false"))
			return indata;

		//params
		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
		// The log level must be present and numeric, since Integer.parseInt throws otherwise.
		// Above 0 logs per-row sums, above 1 logs per-cell detail.
		this.loglevel = Integer.parseInt(loglevelstr);

		String columnNames = (String) params.get(paramName(P_COLUMNNAMES,nth));
		int indcols[] = expandVMWildcard(columnNames,indata);

		String strFormat = (String) params.get(paramName(P_COLUMNFORMAT,nth));
		NumberFormat nf = null;

		// DecimalFormat rejects a malformed pattern, and a missing one, with an exception; either
		// case falls back to "#,###.##".
		try {
			nf = new DecimalFormat(strFormat);
		} catch (Exception nfe) {
			nf = new DecimalFormat("#,###.##");
		}

		// Works on a copy so the caller's array is left untouched; only cell references are
		// copied.
		Object outdata[][] = dup2DArray(indata);
		ArrayList sums = new ArrayList();
		double sum = 0;
		double dataVal = 0;
		if(this.loglevel > 0)
			debug("--- run ---");
		if(this.loglevel > 1)
			debug("input size: " + indata.length);

		//skip the header row
		int startrow = 1;
		//sum across
		for(int row=startrow;row < indata.length; row++) {
			sum = 0;
			for(int c=0;c < indcols.length; c++) {
				int col = indcols[c];
				// Numbers are used directly and other values are parsed as doubles. Null or
				// unparseable cells add nothing to the sum.
				Object val = indata[row][col]; //convert into double
				if(val instanceof Number) {
					dataVal = ((Number) val).doubleValue();
				} else {
					try {
						if(val == null)
							continue;
						dataVal = Double.parseDouble(val.toString());
					} catch (Exception ex) {
						continue;
					}
				}

				sum += dataVal;
				if(this.loglevel > 1)
					debug("rmajor Sum: [" + row + "][" +col +"] :" + sum);

			}
			if(this.loglevel >= 1)
				debug("rmajor total Sum: [" + row + "] :" + sum);

			Double objSum = new Double(sum);
			sums.add(objSum);
		}

		//calculate %'s for each
		for(int row=startrow;row < indata.length; row++) {
			for(int c=0;c < indcols.length; c++) {
				int col = indcols[c];

				Object val = indata[row][col]; //convert into double
				if(val instanceof Number) {
					dataVal = ((Number) val).doubleValue();
				} else {
					try {
						if(val == null) {
							// Cells that are null or non-numeric keep their original value.
							outdata[row][col] = val;
							continue;
						}
						dataVal = Double.parseDouble(val.toString());
					} catch (Exception ex) {
						outdata[row][col] = val;
						continue;
					}
				}
				//do the percentage; a row summing to zero gives 0
				double rowSum = ((Double) sums.get(row-startrow)).doubleValue();
				outdata[row][col] = nf.format(rowSum == 0 ? 0.0 : (dataVal/rowSum)*100);

			}
		}

		return outdata;
	}

	/**
	 * Turns a comma list into column indices. "3-9" gives 3 through 9 inclusive, "0*" and "4" give
	 * single indices, and anything else is a regex that must match a whole trimmed header cell.
	 * Order and duplicates are kept, and a repeated column counts twice in the row sum.
	 */
	private int[] expandVMWildcard(String names,Object inData[][]) {
		 int indices_count = 0;
		 //split
		 String colExprs[] = names.split(",");
		 int indices[] = new int[colExprs.length * inData[0].length];

		 //for each name
		 for(int i=0;i < colExprs.length; i++) {
			String expr = colExprs[i].trim();

			//handle ranges, ie 0-3
			if(expr.trim().matches("[0-9]*[\\-][0-9]*")) {
				String e[] = expr.split("-");
				for(int k=Integer.parseInt(e[0]); k <= Integer.parseInt(e[1]) ; k++)  {
					indices[indices_count] = k; indices_count++;
				}
			}
			//handle '0*' type expressions
			else if(expr.matches("[0-9]*[\\*]")) {
				String e[] = expr.split("\\*");
				int v = Integer.parseInt(e[0]);
				indices[indices_count] = v;
				indices_count++;
			}
			//plain column index
			else if(expr.trim().matches("[0-9]*")) {
				int v = Integer.parseInt(expr);
				indices[indices_count] = v;
				indices_count++;
			}
			//regex or literal string handle
			else {
				//match all columns with this regex
				for(int j=0;j < inData[0].length;j++) {
					// Header cells are cast to String, so row 0 must hold Strings when name or
					// regex expressions are used.
					if(((String) inData[0][j]).trim().matches(expr.trim())) {
						indices[indices_count] = j; indices_count++;
					}
				}
			}//end of an expression
		}
		 if(this.loglevel > 1)
		 	 debug("found: " + indices_count + " matches.");

		 int index[] = new int[indices_count];
		 for(int i=0; i < indices_count; i++) {
			index[i] = indices[i];
			if(this.loglevel > 1)
				debug("column: " + i + " ::  " + inData[0][index[i]] +" index: " + index[i] );
		 }
		 if(this.loglevel > 1)
		 	 debug("done mapping columns.");
		return index;
	}

	private Object[][] dup2DArray(Object indata[][]) {
		// Every row is copied at the width of row 0.
		int rows = indata.length, cols = indata[0].length;
		Object[][] outdata = new Object[rows][cols];
		for (int i = 0; i< rows; i++) {
			for (int j = 0; j <cols; j++) {
				outdata[i][j] = indata[i][j];
			}
		}
		return outdata;
	}

	private String paramName(String parm, int nth) {
		// Example: "enable" with nth 1 gives "PieBarGenerator.enable1".
		return moduleName + "." + parm + nth;
	}
}
