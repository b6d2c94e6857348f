package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Applies one arithmetic method with a per-column factor, or ABS, to the data cells of the
 * selected columns and returns a new array.
 */
public class ColumnMath implements NDSPostProcessorInterface{

	public static String moduleName 	= "ColumnMath";
	public static String P_COLUMNLIST	= "columnNames";
	public static String P_FACTOR 		= "columnFactor";
	public static String P_FUNCTION 	= "columnFunction";
	public static String P_LOGLEVEL 		= "loglevel";
	public static String P_ENABLE 		= "enable";

	public static String METHOD_ADD 		= "ADD";
	public static String METHOD_SUBTRACT 	= "SUBTRACT";
	public static String METHOD_MULTIPLY 	= "MULTIPLY";
	public static String METHOD_DIVIDE 		= "DIVIDE";
	public static String FUNCTION_ABS 		= "ABS";
	public static String FUNCTION_AVG 		= "AVG";   
	public static String FUNCTION_NEG 		= "NEG";
	public static String FUNCTION_COS 		= "COS"; 
	public static String FUNCTION_SIN 		= "SIN"; 
	
	 
	/**
	 * This is set on every processNDS call and read by the helpers.
	 */
	int loglevel=0;
	
	   // apply the selected method to the selected columns of every data row
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		// check for enabled	  
		 String enabled = (String)params.get(paramName(P_ENABLE, nth));
		 // Only the text "false", in any case, disables the module; a missing value leaves it
		 // enabled.
		 if (enabled != null && enabled.equalsIgnoreCase("false")) {
			 return indata; 
		 }
		
		String loglevelstr = (String)params.get(paramName(P_LOGLEVEL, nth));
		// The log level must be present and an integer, since parseInt throws
		// NumberFormatException on null or other text. Above 1 it adds per-column detail.
		loglevel = Integer.parseInt(loglevelstr);
		if (loglevel >0) debug("--- run ---");
		
		String columnNames = (String)params.get(paramName(P_COLUMNLIST, nth));
		int []indcols = getColumnNumbers(columnNames, indata);  // selected columns by regex
		
		String columnFactors = (String)params.get(paramName(P_FACTOR, nth));
		// ABS ignores its factors, so it may have none; the methods return the data without them
		if (columnFactors == null && !FUNCTION_ABS.equals(params.get(paramName(P_FUNCTION, nth)))) return indata;
		double []factcols;                                     // individual factors for each of the columns
		try{
			factcols = getColumnFactors(columnFactors == null ? "" : columnFactors, indcols.length);
		} catch (NumberFormatException nfe) {
			return indata;
		}

		// if no columns, or no factors, just return the data.  
		if (factcols.length < 1) return indata 	;
		// getColumnFactors pads a short list but keeps a long one. Only surplus factors reach this
		// branch, including any factor at all when no column matched.
		if (factcols.length != indcols.length){
			debug("error: Found " + factcols.length + " column names, " + indcols.length + 
					" scalar factors");
			debug("error: you must have the same count of selected columns and scalar factors.");
			debug("error: If you are using a regular expression to select columns");
			debug("error: make sure to specify equal numbers of factors to match the count from the regular expression match");
			debug("error: ie.  Column Names:  .*      Column Factors: 1.0,1.0,1.0,1.0");
			return indata;
		}
		
		String method = (String)params.get(paramName(P_FUNCTION, nth));
		if (method==null) return indata;
		
		// Names are compared case-sensitively with equals, and an unknown name falls through to
		// return the input unchanged.
		if (method.equals(METHOD_MULTIPLY)) return multiplyDataIP(indata, indcols, factcols);
		if (method.equals(METHOD_ADD)) return addDataIP(indata, indcols, factcols);
		if (method.equals(METHOD_SUBTRACT)) return subtractDataIP(indata, indcols, factcols); 
		if (method.equals(METHOD_DIVIDE)) return divideDataIP(indata, indcols, factcols);
		if (method.equals(FUNCTION_ABS)) return functionDataIP(indata, indcols, factcols, method);
		
		return indata;
	}

		// Take the input data and multiply the columns in the colList with the factors in the factor list
		private Object[][]multiplyDataIP(Object[][] data, int []colList, double []factors){
			if (loglevel>1) debug("in multiplyDataIP");
			if (data == null) return data; 
			if (data.length < 1) return data; 
			
			// Results go into a copy whose rows are new arrays, so the caller's indata is never
			// written.
			Object[][] outData = dup2DArray(data);
			
			// Row 0 holds the column names read by getColumnNumbers, so it is copied unchanged.
			for (int row = 1; row < data.length ; row++){       // skip first row, column headers
				int j;
				for(int c=0;c<colList.length;c++){
					
					j=colList[c];
					// Factor c pairs with the c-th match in getColumnNumbers order, not with the
					// column index j.
					if (loglevel>1) debug("processing column (thecol): " + j + " : " + c);
	
					// Null cells, cells of any other type and text that does not parse are left as
					// they are.
					if (data[row][j] != null){    // should not be null..
						if (data[row][j] instanceof Double)  {
							// This reads the copy, not the source, so a column listed twice is
							// multiplied twice when its cell is a Double. The other types read the
							// source, so there the later factor simply wins. Add, subtract and
							// divide follow the same rule.
							outData[row][j] = new Double(((Double)outData[row][j]).doubleValue()*factors[c]);
						}
						if (data[row][j] instanceof Float)    {
							outData[row][j]   = new Float(((Float)data[row][j]).floatValue()*factors[c]);
						}
						if (data[row][j] instanceof Integer)  {
							// The factor is truncated to int first, so the cell stays an Integer:
							// 7 with factor 2.9 gives 7*2 = 14, and any factor between -1 and 1
							// gives 0.
							outData[row][j] = new Integer(((Integer)data[row][j]).intValue()*(int)factors[c]);
						}
						if (data[row][j] instanceof Long)     {
							outData[row][j]    = new Long(((Long)data[row][j]).longValue()*(long)factors[c]);
						}
						if (data[row][j] instanceof String)     {
							try{   // try and parse a double from the string value of the column data
								double f  = Double.parseDouble((String)data[row][j]);
								outData[row][j]    = new Double(f*factors[c]);
							} catch (NumberFormatException nfe){
								debug("An unknown number value exists at row "+row+"/column "+j + ".  Processing will continue.");
							}
						}
					}
				} // for each column to process	
			}  // for each row
			
			if (loglevel>1) { 
				debug("leaving multiplyData.");
				debug("Returning " + outData.length + " rows and " + outData[0].length + " columns");
			}
			return outData;
		}
		
		// Take the input data and divide the columns in the colList with the factors in the factor list
		private Object[][]divideDataIP(Object[][] data, int []colList, double []factors){
			if (loglevel>0) debug("in divideDataIP");
			if (data == null) return data; 
			if (data.length < 1) return data; 
			
			Object[][] outData = dup2DArray(data);
			
			for (int row = 1; row < data.length ; row++){       // skip first row, column headers
				int j;
				for(int c=0;c<colList.length;c++){								
					j=colList[c];
					if (loglevel>1) debug("processing column (thecol): " + j + " : " + c);
	
					if (data[row][j] != null){    // should not be null..
						if (data[row][j] instanceof Double)  {
							// Double division follows IEEE rules, so a zero factor gives Infinity
							// or NaN instead of an exception.
							outData[row][j] = new Double(((Double)outData[row][j]).doubleValue()/factors[c]);
						}
						if (data[row][j] instanceof Float)    {
							outData[row][j]   = new Float(((Float)data[row][j]).floatValue()/factors[c]);
						}
						if (data[row][j] instanceof Integer)  {
							// The factor is cast to int first, so 9 divided by 2.5 is 9/2 = 4. A
							// factor between -1 and 1 becomes 0, and integer division by 0 throws
							// ArithmeticException. Long cells behave the same way.
							outData[row][j] = new Integer(((Integer)data[row][j]).intValue()/(int)factors[c]);
						}
						if (data[row][j] instanceof Long)     {
							outData[row][j]    = new Long(((Long)data[row][j]).longValue()/(long)factors[c]);
						}
						if (data[row][j] instanceof String)     {
							try{   // try and parse a double from the string value of the column data
								double f  = Double.parseDouble((String)data[row][j]);
								outData[row][j]    = new Double(f/factors[c]);
							} catch (NumberFormatException nfe){
								debug("An unknown number value exists at row "+row+"/column "+j + ".  Processing will continue.");
							}
						}
					}
				} // for each column to process	
			}  // for each row
			
			if (loglevel>1) { 
				debug("leaving divideData.");
				debug("Returning " + outData.length + " rows and " + outData[0].length + " columns");
			}
			return outData;
		}
		
		// Take the input data and subtract the columns in the colList with the factors in the factor list
		private Object[][]subtractDataIP(Object[][] data, int []colList, double []factors){
			if (loglevel>0) debug("in subtractDataIP");
			if (data == null) return data; 
			if (data.length < 1) return data; 
			
			Object[][] outData = dup2DArray(data);
			
			for (int row = 1; row < data.length ; row++){       // skip first row, column headers
				int j;
				for(int c=0;c<colList.length;c++){
					
					j=colList[c];
					if (loglevel>1) debug("processing column (thecol): " + j + " : " + c);
	
					if (data[row][j] != null){    // should not be null..
						if (data[row][j] instanceof Double)  {
							outData[row][j] = new Double(((Double)outData[row][j]).doubleValue()-factors[c]);
						}
						if (data[row][j] instanceof Float)    {
							outData[row][j]   = new Float(((Float)data[row][j]).floatValue()-factors[c]);
						}
						if (data[row][j] instanceof Integer)  {
							// Unlike the other methods, Integer and Long cells come out as Double
							// here: 10 with factor 2.7 gives 10 - 2 = 8, stored as 8.0.
							outData[row][j] = new Double(((Integer)data[row][j]).intValue()-(int)factors[c]);
						}
						if (data[row][j] instanceof Long)     {
							outData[row][j]    = new Double(((Long)data[row][j]).longValue()-(long)factors[c]);
						}
						if (data[row][j] instanceof String)     {
							try{   // try and parse a double from the string value of the column data
								double f  = Double.parseDouble((String)data[row][j]);
								outData[row][j]    = new Double(f-factors[c]);
							} catch (NumberFormatException nfe){
								debug("An unknown number value exists at row "+row+"/column "+j + ".  Processing will continue.");
							}
						}
					}
				} // for each column to process	
			}  // for each row
			
			if (loglevel>1) { 
				debug("leaving subtractData.");
				debug("Returning " + outData.length + " rows and " + outData[0].length + " columns");
			}
			return outData;
		}
		
		
		// Take the input data and add the columns in the colList with the factors in the factor list
		private Object[][]addDataIP(Object[][] data, int []colList, double []factors){
			if (loglevel>0) debug("in addDataIP");
			if (data == null) return data; 
			if (data.length < 1) return data; 
			
			Object[][] outData = dup2DArray(data);
			
			for (int row = 1; row < data.length ; row++){       // skip first row, column headers
				int j;
				for(int c=0;c<colList.length;c++){
					
					j=colList[c];
					if (loglevel>1) debug("processing column (thecol): " + j + " : " + c);
	
					if (data[row][j] != null){    // should not be null..
						if (data[row][j] instanceof Double)  {
							outData[row][j] = new Double(((Double)outData[row][j]).doubleValue()+factors[c]);
						}
						if (data[row][j] instanceof Float)    {
							outData[row][j]   = new Float(((Float)data[row][j]).floatValue()+factors[c]);
						}
						if (data[row][j] instanceof Integer)  {
							outData[row][j] = new Integer(((Integer)data[row][j]).intValue()+(int)factors[c]);
						}
						if (data[row][j] instanceof Long)     {
							outData[row][j]    = new Long(((Long)data[row][j]).longValue()+(long)factors[c]);
						}
						if (data[row][j] instanceof String)     {
							try{   // try and parse a double from the string value of the column data
								double f  = Double.parseDouble((String)data[row][j]);
								outData[row][j]    = new Double(f+factors[c]);
							} catch (NumberFormatException nfe){
								debug("An unknown number value exists at row "+row+"/column "+j + ".  Processing will continue.");
							}
						}
					}
				} // for each column to process	
			}  // for each row
			
			if (loglevel>1) { 
				debug("leaving addData.");
				debug("Returning " + outData.length + " rows and " + outData[0].length + " columns");
			}
			return outData;
		}
		
		
		// Execute a single function on each of the columns in the colList, factors list is ignored for this
		private Object[][]functionDataIP(Object[][] data, int []colList, double []factors, String method){
			if (loglevel>0) debug("in functionDataIP");
			if (data == null) return data; 
			if (data.length < 1) return data; 
			
			Object[][] outData = dup2DArray(data);
			
			for (int row = 1; row < data.length ; row++){  // skip first row, column headers
				int j;
				for(int c=0;c<colList.length;c++){           // for each column to process
					j=colList[c];
					if (loglevel>1) debug("processing column (thecol): " + j + " : " + c);
					Object x = data[row][j];                 // value of the numeric argument..
					
					if (x != null){    // should not be null..
						if (x instanceof Double)  {
							Double xx = (Double)x;
							double v = Math.abs(xx.doubleValue());
							// Autoboxing keeps the cell type for Double, Float, Integer and Long,
							// and a numeric String becomes a Double. Math.abs of Integer.MIN_VALUE
							// or Long.MIN_VALUE returns the same negative value.
							outData[row][j] = v;
						}
						if (x instanceof Float)    {
							Float xx = (Float)x;
							float v = Math.abs(xx.floatValue());
							outData[row][j] = v;
						}
						if (data[row][j] instanceof Integer)  {
							Integer xx = (Integer)x;
							int v = Math.abs(xx.intValue());
							outData[row][j] = v;
						}
						if (data[row][j] instanceof Long)     {
							Long xx = (Long)x;
							long v = Math.abs(xx.longValue());
							outData[row][j] = v;
						}
						if (data[row][j] instanceof String)     {
							try{   // try and parse a double from the string value of the column data
								double f  = Double.parseDouble((String)x);
								outData[row][j]    = Math.abs(f);
							} catch (NumberFormatException nfe){
								debug("An unknown number value exists at row "+row+"/column "+j + ".  Processing will continue.");
							}
						}
					}
				} // for each column to process	
			}  // for each row
			
			if (loglevel>1) { 
				debug("leaving functionData.");
				debug("Returning " + outData.length + " rows and " + outData[0].length + " columns");
			}
			return outData;
		}
		
		
   // duplicate a two-dimensional array
   private Object[][] dup2DArray(Object[][] indata){
		int rows = indata.length;
		// The width comes from row 0 alone, so the data must be rectangular: longer rows are cut
		// to that width and shorter rows throw ArrayIndexOutOfBoundsException. At least one row is
		// required, which every caller checks first.
		int cols = indata[0].length;
		Object [][] outdata = new Object[rows][cols];
		for (int i=0;i<rows;i++){
			for (int j=0;j<cols;j++){
				outdata[i][j] = indata[i][j];
			}
		}
		return outdata;
	}
   
   // returns a list of column indexes for all column names that match
   // any of the regexs in the columnList
   // uses the column names from the first row of inData
   private int[] getColumnNumbers(String names, Object[][] inData){
	   
	   int indices_count=0;
	   
	   String[] colNames = names.split(",");
	   int[] indices= new int[colNames.length * inData[0].length];
	   
		if (loglevel>1) debug("columns: " + colNames.length);			
		// Indexes come out by expression, then by column: names "b,a" over headers [a, b] give [1,
		// 0].
		for (int i=0;i<colNames.length;i++){                                         // for each regular expression
			for (int j=0;j<inData[0].length;j++){                                       // for each of the column names in the first row of the data array
				// String.matches must cover the whole trimmed header, so "name" finds only a
				// column named exactly name, while "name.*" also finds "names". Every header cell
				// in row 0 must be a String. A column matched by two expressions is listed twice.
				if ( ((String)inData[0][j]).trim().matches( colNames[i].trim() ) ){
						indices[indices_count] = j;
						indices_count++;
				}
			} 
		}
		if (loglevel>1) debug("found: " + indices_count + " matches.");
	   
		int[] index= new int[indices_count];
		for (int i=0;i<indices_count; i++){
			index[i] = indices[i];
			if (loglevel>1) debug(i + " ::  index: " + index[i]); 
		}
		if (loglevel>1) debug("done finding columns.");
		return index;
   }
   
   
   /**
    * Parses the comma separated factors, and a value that does not parse becomes NaN. Missing
    * trailing factors take the last one that parsed: "1,2" with width 4 gives [1, 2, 2, 2], and
    * "3" with width 3 gives [3, 3, 3]. If none parsed, the padding is NaN.
    */
   private double[] getColumnFactors(String colFactorsString, int width)
   {
	   double savF = Double.NaN;
	   String[] colFact = colFactorsString.split(",");
	   // never smaller than the given factor list, so a surplus is reported as a count mismatch
	   double []colFacts = new double[Math.max(width, colFact.length)];
	   
	   for(int i=0;i<colFact.length;i++){
		   double f = Double.NaN;
		   try{
			   f = Double.parseDouble(colFact[i]);
			   // Only a successful parse updates the padding value, so "2,x" with width 3 gives
			   // [2, NaN, 2].
			   savF = f;
			   if (loglevel>1) debug(i + " :: factor: " + f);
		   } catch ( NumberFormatException exc) {
			   debug("Invalid number: " + f);
		   }
		   colFacts[i]= f;
	   }
	   // auto repeat value to match width count
	   for (int i=colFact.length; i< width; i++){
		   colFacts[i] = savF;
	   }
	   
	   return colFacts;
   }

   
	/**
	 * Builds the indexed key: P_FACTOR with nth 2 gives "ColumnMath.columnFactor2".
	 */
	private String paramName(String parm, int nth){
		return  moduleName + "." + parm + nth;
	}

	/**
	 * Prints to standard output unconditionally; callers test loglevel themselves, except for
	 * error messages, which always print.
	 */
	public void debug(String msg){
		System.out.println(moduleName + " : " + msg);
	}

}
