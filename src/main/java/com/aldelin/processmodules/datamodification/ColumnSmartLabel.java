package com.aldelin.processmodules.datamodification;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 *  convert column cell values to something fits within designated 
 *  area when used in chart labels.<br><br>
 *
 *  This class adheres to the NDSPostProcessorInterface and is intended
 *  to be used in a charting application.
 *  
 *  NOTE: there is no sane internationalization support.
 */
public class ColumnSmartLabel implements NDSPostProcessorInterface
{
    public static String moduleName = "ColumnSmartLabel"; 
    public static String P_COLUMNNAMES = "columnNames";
    public static String P_COLUMNFUNCS = "columnFuncs";
    public static String P_TRUNCWIDTH = "truncWidth";
    public static String P_TABWIDTH = "tabWidth";
    public static String P_LOGLEVEL = "loglevel";
    public static String P_ENABLE = "enable";

    int loglevel = 0;
    int tabWidth = 4;
    int truncWidth = 12;
    String regex = "[\\s]+";

     /**
         Does post processing on the data
         Perform the data modification, chart label smartener.
     */
	public Object[][] processNDS(Object inData[][], Hashtable params, int nth) 
	{
        String enabled = (String) params.get(paramName(P_ENABLE,nth));
  	    // Only a case-insensitive "false" disables the module; a missing enable parameter lets it
  	    // run.
  	    if (enabled != null && enabled.equalsIgnoreCase("false") )
  	    {
  	        return inData;
  	    }
  	    
  	    String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
  	    // The loglevel parameter must be present and hold an integer, because there is no fallback
  	    // value here.
  	    loglevel = Integer.parseInt( loglevelstr );
  	    if (loglevel > 0)
  	    {
  	        debug("--- run ---");
  	    }
  	    
  	    /**
  	        get the columns being requested (do regex here)
  	        get functions associated with those columns, input rules
  	        loop through rows, apply rules
  	        spit out processed content
  	    */

  	    String columnNames = (String) params.get(paramName(P_COLUMNNAMES,nth));
  	    int indcols[] = getColumnNumbers(columnNames, inData);
  	    
  	    String columnFuncs = (String) params.get(paramName(P_COLUMNFUNCS,nth));
  	    if (columnFuncs == null) return inData;
        	
        String twStr = (String) params.get(paramName(P_TABWIDTH,nth));
  	      // tabWidth must also be present as an integer; it is only used by the TL/TR padding in
  	      // width().
  	      tabWidth = Integer.parseInt( twStr );

        String truncStr = (String) params.get(paramName(P_TRUNCWIDTH,nth));
        // When truncWidth is absent or empty, the field keeps its value from the previous call on
        // this instance, starting at 12.
        if (truncStr != null && truncStr.length() > 0)
        {
  	          truncWidth = Integer.parseInt( truncStr );
        }
        
  	    String indfuncs[] = getColumnFormats(  columnFuncs, 
  	                                                indcols.length);
  	
  	      if (indfuncs.length != indcols.length)
  	      {
            debug("error: Found " + indcols.length + " column names, " +
                          indfuncs.length + " formats" );
              debug("error: you must have the same count of selected " +
                        "columns and scalar factors.");

            debug("error: If you are using a regular expression to select columns");
              debug("error: make sure to specify equal numbers of formats " 
                  + "to match the count from the regular expression match");
            debug("error: ie.  Column Names:  .*      Column Functions: ELIPSIS(23),TRUNC(12)");
  	    }
        
        dup2DArray(inData);

        // Cell transforms read from inData and write to a copy, so the caller's array is never
        // changed by reformat.
        return reformat(inData, indcols, indfuncs);                
	}
	
	/**
        creates new 2D Array based on the size of incoming array and
        each selected cell is transformed by its column function.
        
        If a function holds an invalid number, the cell is
        left in the new 2D Array with no change
        
      @param data is the 2D Array to be reformatted
      @param colList an integer Array of select column indices
      @param colFuncs the function spec for each selected column
    */
	private Object[][] reformat(Object[][] data, int[] colList,
                String colFuncs[])
	{
		if (loglevel > 1) debug("in reformat");
		    
        // A null or empty table is returned as it is.
        if (data == null || data.length < 1) return data;
        
        Object[][] outData = null;
        
        String units = "c";
        
        outData = dup2DArray(data);
        
        // Row 0 holds the column names, so it is copied over unchanged.
        for (int r=1; r<data.length; r++)
        {
            for (int c=0; c<colList.length; c++)
            {
                int thecol = colList[c];
                if (loglevel > 1) debug("processing column (thecol): " + thecol);
                try
                {
                    String func = colFuncs[c];
                    
                    // The whole spec must match. Group 2 is everything between the first "(" and
                    // the last ")". A spec with any other name does not match, and the cell keeps
                    // its copied value.
                    Pattern pattern = Pattern.compile(  "(BREAK|TRUNC|TRIM|ELIPSIS|WIDTH|SMART)\\((.*)\\)" );
        Matcher matcher = pattern.matcher(func);
        
        String retv = "";
        int wlen = 0;
        // Caps how many characters elipsis() keeps in "c" mode, and the running word width in "w"
        // mode.
        int clen = truncWidth;

        if (matcher.matches())
        {
        String funcname = matcher.group(1);
        String contents = matcher.group(2);
        
        // Each transform reads the original cell. When a column is selected twice, the last format
        // written to outData wins, and the transforms do not stack.
        String cellv = (String) data[r][thecol];
        
        if (funcname.matches("ABBR"))
        {
            // not implemented
        } else if (funcname.matches("BREAK")){
            retv = breakOnWhitespace( cellv );
        } else if (funcname.matches("TRUNC")){
            int len = Integer.parseInt( contents );
            retv = cellv.substring(0,Math.min(len, cellv.length()));
        } else if (funcname.matches("TRIM")){
            retv = cellv.trim();
        } else if (funcname.matches("ELIPSIS")){
            String defelip = "...";
            String elip = defelip;
            units = "c";
            
            // parse spec
            // ELIPSIS(4)
            // ELIPSIS(&lt;:4)
            // ELIPSIS(&lt;:4:w)

            String parts[] = contents.split(":");
            
            switch (parts.length) {
                case 0:
                    break;
                case 1: // ELIPSIS(4) cuts at 4; ELIPSIS(...) puts that marker at truncWidth
                    if (contents.matches("[0-9]+")) { wlen = Integer.parseInt( contents ); break; }
                    elip = contents; //set elip to be contents
                    wlen = clen;
                    break;
                case 2: // ELIPSIS(&lt;:4)
                    elip = parts[0];
                    wlen = Integer.parseInt( parts[1] );
                    break;
                case 3:
                    elip = parts[0];
                    wlen = Integer.parseInt( parts[1] );
                    if (parts[2].equals("w")) units = "w";  //default to count chars "c"
                    break;
                default:
                    elip = "...";
            }
            
            retv = elipsis(cellv, regex, wlen, units, elip,clen);
        } else if (funcname.matches("WIDTH")){
            String parts[] = contents.split( ":" );
            String t = parts[0];
            
            wlen = Integer.parseInt( parts[1] );

            String out = width(cellv, wlen, t, tabWidth);
            retv = out;
        } else if (funcname.matches("SMART")){
            // concat separate directives
            // truncation rules
            clen = truncWidth;
            String out = "";
            
            if (contents != null && contents.length() > 0) {
                // parts[0] is a string of directive letters, parts[1] is the width, and an
                // optional parts[2] of "w" switches to word units.
                String parts[] = contents.split(":");
                // either start with box and stuff goes out 
                // or reverse

                //    greedy arg   opt unit
                // B: C:4:w
                // T: T:4
                // E: E:4:c 
                // < L:4:c  <:4
                // > R:8
                
                wlen = Integer.parseInt( parts[1] );
                
                // check if units are explicitly set
                if (parts.length > 2) {
                    if (parts[2].equals("w")) units = "w";
                } else {
                    units = "c";
                }
                // Directives run left to right, and each letter's output becomes the input of the
                // next. For example, "tE:10" trims first and then elides.
                for (int i=0; i<parts[0].length(); i++) {
                    char ch = parts[0].charAt(i);
                    switch(ch) {
                        case 'C':
                            out = width(cellv, wlen, "C", tabWidth);
                            break;
                        case 'L':
                            out = width(cellv, wlen, "L", tabWidth);
                            break;
                        case 't':
                            out = cellv.trim();
                            break;
                        case 'B':
                            out = breakOnWhitespace( cellv );
                            break;
                        case 'T':
                            out = trunc(cellv, wlen);
                            break;
                        case '>':
                            out = width(cellv, wlen, "TR", tabWidth);
                            break;
                        case '<':
                            out = width(cellv, wlen, "TL", tabWidth);
                            break;
                        case 'R':
                            out = width(cellv, wlen, "R", tabWidth);
                            break;
                        case 'E':
                            // A null marker makes elipsis() use the default "...".
                            out = elipsis(cellv, regex, wlen, units, null,clen);
                            break;
                    } // switch
                  cellv = out;
                } //loop chars for directive spec
                // tear down directives
                out = cellv;
            } else {
                out = cellv;
            }
            retv = out;
            
        } else {
            retv = (String) data[r][thecol];
        }
        
        //------------------------------------------------

        if (loglevel > 1) debug(" xform --> " + func + " string: '" + retv + "'");

        outData[r][thecol] = retv;
        }
        
                } catch (java.lang.NumberFormatException nfe) {
                    /* need to figure out what the cell type is and
                       use an appropriate method for preserving the
                       values. */ 
                    if (loglevel > 0)
                    {
                        debug("An unknown number value exists at row " +
                            r + "/column " + thecol + "." +
                                "  Processing will continue.");
                    }
                }
            }

    	}
    	
    	if (loglevel > 1) 
    	    debug("leaving reformat.");
    	    
    	 return outData;
    }
    
    /* trunc-
        trunc numbers string
        @param inp string to operate on
        @param len number of chars to keep
    */
    private String trunc(String inp, int len) {
        if (loglevel > 1) debug("trunc: '" + inp + "'");
        String result = "";
        
        result = inp.substring(0,Math.min(len, inp.length()));
        
        if (loglevel > 1) debug("trunc result: '" + result + "'");
        
        return result;
    }
      
    /**
        simulates FORTRAN width
        @param inp string to operate on
        @param len width of new string
        @param t justify ("L" left, "R" right, "C" center,
                 "TL"/"TR" tab on left/right)
        @param tabwidth number of spaces used for a tab
        @return string fit to size
    */
    private String width(String inp, int len, String t, int tabwidth) {
        if (loglevel > 1) debug("width: '" + inp + "'");

        String val=inp;
        
        int nsl = len;
        // The split is on the two-character sequence backslash-n, which is what
        // breakOnWhitespace() inserts, not on a real newline.
        String inlines[] = val.split("\\\\n");
              
        String outlines[] = new String[inlines.length];

        int maxlen = 0;
        for (int l=0; l<outlines.length; l++) {
            outlines[l] = "";
            maxlen = Math.max( maxlen, inlines[l].length() );
        }   

        
        // work on blocks of text
        int diff1 = nsl-maxlen; 
        
        if (t.equals("R")) {
            for (int l=0; l<inlines.length; l++) {
                for (int j=0; j<diff1; j++)
                    outlines[l] += " ";
                outlines[l] += inlines[l];
            }
        } else if (t.equals("C")) {
            // Odd leftovers are dropped: a difference of 3 gives one space on each side, so the
            // result is one column short of len.
            int ins = diff1/2;
            
            for (int l=0; l<inlines.length; l++) {
                for (int j=0; j<ins; j++) 
                    outlines[l] += " ";
                outlines[l] += inlines[l];
                for (int j=0; j<ins; j++) 
                    outlines[l] += " ";
            }
        } else if (t.equals("L")) {
            for (int l=0; l<inlines.length; l++) {
                outlines[l] = inlines[l] ;
                for (int j=0; j<diff1; j++) 
                    outlines[l] += " ";
            }
        } else if (t.equals("TR")) {
            // TR and TL ignore len and always add tabwidth spaces.
            for (int l=0; l<inlines.length; l++) {
                outlines[l] = inlines[l] ;
                for (int j=0; j<tabwidth; j++) 
                    outlines[l] += " ";
            }
        } else if (t.equals("TL")) {
            for (int l=0; l<inlines.length; l++) {
                for (int j=0; j<tabwidth; j++) 
                    outlines[l] += " ";
                outlines[l] += inlines[l];
            }
        }
        
        String out = "";

        for (int l=0; l<inlines.length-1; l++) {
            out += outlines[l] + "\\n";
        }
        out += outlines[inlines.length-1];
        
        if (loglevel > 1) 
            debug("width result: '" + out + "'");

        return out;
    }
      
    /**
        take input, assess if it meets criteria based on units and string.  if not,
        return string above, and add '...' to end if 
        elipstr is specified, the "...' will be overwritten with 
        elipstr
        @param inp input
        @param len length
        @param elipstr string to substitue "..." with
        @return elided string
    */
    private String elipsis(String inp, String regex, int len, String units, String elipstr, int clen) {
        String result = "";
        String elips = "...";
        
        if (loglevel > 1) {
          debug("elipsis: input: '" + inp + "'" );
          debug("elipsis: units '" + units + "'");
          debug("elipsis: len '" + len + "'");
        }
        
        if (elipstr != null && elipstr.length() > 0) {
            elips = elipstr;
        }
        
        if (units.equals("c")) {
            // Worked example: "Hello World" with clen 12, len 8 and marker "..." gives tlen 11 and
            // alen min(11, 5) = 5, producing "Hello...". The marker is appended even when nothing
            // was cut. A len shorter than the marker keeps none of the input.
            int tlen = Math.min(inp.length(), clen);
            
            int alen = Math.max( 0, Math.min( tlen, len-elips.length() ) );
            result = inp.substring(0,alen) + elips;
        } else if (units.equals("w")) {
            
            String parts[] = inp.split( regex );
            int arylen = Math.min(len,parts.length);

            
            if (loglevel > 1) {
                debug("elipsis a len: " + parts.length );
                debug("elipsis arylen: " + arylen);
                for (int i=0; i<arylen; i++) {
                    debug( "a [" + i + "] = '" + parts[i] + "'" );
                }
            }

            int rlen = 0;            
            boolean trunced = false;  //keep track of whether input is trunced
            // More words than len means some words are dropped, so the marker is added.
            if (len <= parts.length-1) {
                trunced = true;
            }

            // width mode greedy gets word if it fits.
            for (int i=0; i<arylen; i++) {
                // Each word counts its length plus one separator. "alpha beta gamma" with len 2
                // and clen 12 reaches 6, then 11, giving "alpha beta ..." with a trailing space
                // before the marker.
                rlen += parts[i].length()+1;
                
                // Stops before adding the word that brings the running total to clen or beyond.
                if (rlen >= clen) {
                    trunced = true;
                    break;
                }
                
                result += parts[i] + " ";

                if (loglevel > 1) {
                    debug("elipsis i: " + i + " result: '" + result + "'");
                }
            }
            
            if (trunced) result += elips;
        } 
        if (loglevel > 1)
            debug("elipsis result: '" + result + "'");

        return result;
    }
    
    /**
        take input and place a literal "\n" between all tokens
        @param inp input   ex. "test on ramen"
        @return   the broken string "test\non\nramen"
    */
    private String breakOnWhitespace(String inp) {
        if (loglevel > 1) {
            debug("breakOnWhitespace: '" + inp + "'" );
        }

        String result = "";
        if (inp != null && inp.length() > 0) {
            // The split is on a single tab or space, so runs of spaces produce empty tokens: "a
            // b" becomes "a\n\nb".
            String parts[] = inp.split("[\t ]");
            if (parts.length > 1) {
                String joined = "";
                for (int i=0; i<parts.length-1; i++) {
                    joined += parts[i] + "\\n";
                }
                joined += parts[parts.length-1];
                result = joined;
            } else {
                result = inp;
            }
        } else {
            // A null or empty input is returned as it is.
            result = inp;
        }
        
        if (loglevel > 1) 
            debug("breakOnWhitespace result: '" + result + "'" );
        
        return result;
    }
    
    private String joinShortStrings(String inp, int wid) {
        // this hasnt been finished
        String result = "";
        for (int i=0; i<inp.length(); i++) {
            result += inp;
        }
        return result;
    }

    /**
        capture character length of string based on units
        @param inp string to test
        @param len number of units
        @param units types of units to be analyzed ("c" for 
                chars, "w" for whitespace delineated tokens)
        @param cmplen compare length to current length of the string based on units
        @return true if str length is less than cmplen
    */
    private boolean comparelength(String inp, int len, String units, int cmplen) {
        int calclen = 0;
        
        if (units.equals("c")) {
            // we are measuring characters of original string
            calclen = inp.length();
        } else if (units.equals("w")) {
            // measuring words in string
            String parts[] = inp.split( regex );
            
            calclen = 0;
            for (int i=0; i<parts.length; i++) {
                // Example: "ab cd" in word units gives 3 + 3 = 6.
                calclen += parts[i].length()+1;    // add one to account for white space
            }
        }
        
        if (loglevel > 1) {
            debug("getcharlength :: str: '" + inp + "' units: " + units + " clen: " + calclen
                + " cmplen: " + cmplen );
        }
        if (calclen < cmplen) return true;
        return false;
    }

    /**
        compares the namesPattern from the column names
        and returns an Integer Array
        @param names comma delineated string of names
        @param inData 2D Object array where row 0 contains SDS
             column names.
        @return an integer Array of select column indices
    */
    private int[] getColumnNumbers(  String names,
            Object[][] inData)
    {
        int indices_count  = 0;
        // Each name is trimmed and must match the whole trimmed header. Matches are listed in
        // pattern order and then column order, so one column can appear more than once.
        // "C.*,.*VAR" over [CITY, CVAR] gives [0, 1, 1].
        String colNames[] = names.split(",");
        int indices[] = new int[colNames.length * inData[0].length];
        if (loglevel > 1) debug("columns: " + colNames.length);
        for (int i=0; i< colNames.length; i++)
        {
            for (int j=0; j<inData[0].length; j++)
            {
                if ( ((String)inData[0][j]).trim()
                            .matches( colNames[i].trim() ) == true )
                {
                    indices[indices_count] = j;
                    indices_count += 1;
                }
            }
        }
        if (loglevel > 1) debug("found: " + indices_count + " matches.");
        int index[] = new int[indices_count];

        // Copies only the filled entries, so the result is exactly as long as the number of
        // matches.
        for (int i=0; i<indices_count; i++) {
            index[i] = indices[i];

            if (loglevel > 1) {
                debug(i + " :: " + " " + inData[0][index[i]] + 
                         " index: " + index[i]);
            }
        }

        if (loglevel > 1) 
            debug("done finding columns.");
                     
        return index;
    }
    
    /**
        Sets the column formats.
        Array length should match that of the selected columns.
        if not, expand by last format.
    
        @param colFormatsString string listing column formats
        @param width length of column array
        @return an string array of column formats
    */
    private String[] getColumnFormats(   String colFormatsString,
                             int width)
    {
        String savFormat = "";
        String colForm[] = colFormatsString.split(",");
        // When there are fewer formats than columns, the last format fills the rest. "TRIM,BREAK"
        // for 4 columns gives TRIM, BREAK, BREAK, BREAK.
        String colFormats[] = new String[width];

        for (int i=0; i<colForm.length && i<width; i++)
        {
            savFormat = colForm[i];
            colFormats[i] = colForm[i];
        }
        
        // expand array
        for (int i=colForm.length; i<width; i++)
        {
            colFormats[i] = savFormat;
        }
        
        return colFormats;
    }
    
    private Object[][] dup2DArray(Object[][] indata)
    {
        int rows = indata.length;
        // Every row is assumed to be as wide as the header row. The copy is shallow, so cell
        // objects are shared with indata.
        int cols = indata[0].length;
        
        Object[][] outdata = new Object[rows][cols];
        for (int i=0; i<rows; i++)
        {
            for (int j=0; j<cols; j++)
            {
                outdata[i][j] = indata[i][j];
            }
        }
        
        return outdata;
    }
    
   public Object formatNumber(Object idata, String pattern)
   {
        // Numbers pass through unchanged and strings are parsed as doubles. Anything unparsable or
        // of another type is returned unchanged, as is a value the formatter rejects.
        Object data = idata;
        
        try
        {
            if (data instanceof Number) data=data;
            else if (data instanceof String)
            {
                data = new Double((String) data);
            }
        } catch (NumberFormatException ex)
        {
            return idata;
        }
        
        if (data instanceof Number) data=data;
        else return idata;
        
        
        String ret = "";

        DecimalFormat formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        
        try
        {
          ret = formatter.format(data);
        } catch (IllegalArgumentException iae)
        {
          return idata;
        }
    
      // On success the result is a String, not a Number.
      return ret;
    
   }

    /**
        returns a string representing the "paramName"
        referenced in the NDS file.  It's used to identify
        a string associated with a composite key (static
        String defines found at top of class).
    
        the purpose of this function is to avoid
        complexity in determining the name of 
        the incoming param based on the iteration
        of NDS requests.
    
        the paramName is composed of two parts: moduleName and the
        paramIdentifer both with a decimal between them.
    */
    private String paramName(String parm, int nth)
    {
    	// The nth request's key is the module name, a dot, the parameter and then nth:
    	// "ColumnSmartLabel.truncWidth2" for nth 2.
    	String modifier = nth + "";
    	return moduleName + "." + parm + modifier;
    }

	public void debug(String msg)
	{
		    // All output goes to standard output, prefixed with the module name.
		    System.out.println(moduleName + " : " + msg);
	}

}
