/*
 * Joins the incoming data set with a second NDS, loaded through NSWebToolKit from a named project,
 * by placing the second set's columns to the right of the first. processNDS reads indexed settings
 * named NDSMerge.<param><nth> and can forward named request variables to the second NDS. It picks
 * which set goes on the left from the join type, then either lines rows up by position or matches
 * them on one key column from each side. Nulls, and the text null, can then be replaced with a
 * configured value. The loglevel field is overwritten on each call; exceptions are logged and the
 * input is returned.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;
import java.util.StringTokenizer;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NSWebToolKit;

public class NDSMerge implements NDSPostProcessorInterface {
    public static String moduleName = "NDSMerge";

    public NDSMerge() {
    }


    public  static String P_PROJECTNAME  = "projectName";
    public  static String P_INCLUDECOLNAMES = "includeColNames";
    public  static String P_JOINNDS  = "JoinNDS";
    public  static String P_PASSVARIABLES  = "passVariables";
    public  static String P_PASSVARIABLENAMES  ="passVariableNames";
    public  static String P_VARIABLES  = "Variables";
    public  static String P_JOINTYPE  = "JoinType";
    public  static String P_JOINCOLUMNS  = "JoinColumns";
    public  static String P_NULLVALUE  = "NullValue";
    public  static String P_LOGLEVEL = "loglevel";
    public  static String P_ENABLE = "enable";



    //                   0 - no logging
    //                    1 - basic logging
    //                    2 - full-blown debugging
    int loglevel = 0;

    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
        // determine if we're enabled

        if(indata == null) return indata;
        // Null or empty input returns at once, before any setting is read, so no second NDS is
        // fetched.
        if(indata.length < 1) return indata;

        try{


        String enabled = (String) params.get(paramName(P_ENABLE, nth));

        // Only "false", in any case, disables the module; a missing value leaves it on.
        if(enabled != null && enabled.equalsIgnoreCase("false")) {
                return indata;
        }


        String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
        // A missing or non-numeric log level throws here and is caught below, which returns the
        // input unchanged.
        loglevel = Integer.parseInt(loglevelstr);
        if (loglevel > 0) {
            debug("--- run ---");
        }

        // The server sends this unindexed, with no module prefix.
        String includeColNames = (String) params.get("includeColumnNames");
        boolean includeColumnNames = false;

        if(includeColNames != null) {
                if(includeColNames.equalsIgnoreCase("true")) {
                    includeColumnNames = true;
                }
        }

        String joinndxpath = (String) params.get(paramName(P_JOINNDS, nth));
        String projectName = (String) params.get( paramName(P_PROJECTNAME, nth));
        String passVariables = (String) params.get(paramName(P_PASSVARIABLES, nth));
        String passVariableNames  = (String) params.get(paramName(P_PASSVARIABLENAMES, nth));
        String joinType = (String) params.get(paramName(P_JOINTYPE, nth));
        String joinOnColumns = (String) params.get(paramName(P_JOINCOLUMNS, nth));
        String nullValue = (String) params.get(paramName(P_NULLVALUE, nth));

        // A blank join column list counts as none, which selects positional copying below.
        if (joinOnColumns != null) {
            if(joinOnColumns.trim().length() < 1) {
                joinOnColumns = null;
            }
        }



        // Variables are passed on by default; only false, in any case, turns this off.
        boolean passVars = true;
        if(passVariables != null) {
            if(passVariables.equalsIgnoreCase("false")) {
                        passVars = false;
            }
        }

        if (joinndxpath != null && projectName != null) {

            Hashtable passAlongs = new Hashtable();
            if (passVars) {
                 // should we add variables onto the params?
                String variableList = passVariableNames;
                if (variableList != null) {

                    // put the variables into the params passed to the join NDS
                    if(passVariableNames != null) {
                            StringTokenizer st = new StringTokenizer(variableList,",");
                            while(st.hasMoreTokens()) {
                                    String var = st.nextToken();
                                    // Each listed name is looked up in params exactly as given,
                                    // with no module prefix or index; names that are absent are
                                    // logged and left out, and both messages print regardless of
                                    // loglevel.
                                    Object val = params.get(var);
                                     if(val!=null) {
                                        debug( "pass along variable " + var + ", value " +val);
                                        passAlongs.put(var,val);
                                    } else {
                                                debug("pass along variable " + var + " not found!");
                                    }

                            }
                    }

                }

            }
            NSWebToolKit tk = new NSWebToolKit(projectName);

            // passAlongs stays empty when passing is off or no names are listed, so the NDS is
            // then fetched without variables.
            Object[][] data2 = tk.getNDSData(joinndxpath, passAlongs);


            // A null or empty second set leaves the input unchanged.
            if(data2 == null || data2.length < 1) {
                return indata;
            }



            Object[][]  primarysource = indata;
            Object[][]  secondarysource = data2;

            // Only right swaps the sides; any other value, or none, keeps the input on the left,
            // and the left set's columns come first in the output.
            if(joinType != null) {
                if(joinType.equalsIgnoreCase("right")) {
                        primarysource = data2;
                        secondarysource = indata;
                }
            }
            int nrows1 = primarysource.length;
            // Column counts come from row 0 of each set, so every row is taken to be as wide as
            // its first row.
            int ncols1 = primarysource[0].length;
            int nrows2 = secondarysource.length;
            int ncols2 = secondarysource[0].length;

            // copy old data into output array
            int ncols = ncols1+ncols2;
            // Example: a left set of 3 rows by 2 columns and a right set of 5 rows by 3 columns
            // give a 5 by 5 output whose rows 3 and 4 hold null in columns 0 and 1.
            int nrows = nrows1>nrows2 ? nrows1 : nrows2;
            Object[][] outdata = new Object [nrows][ncols];
            for(int row = 0; row < nrows1; row++) {
                    for(int col = 0; col < ncols1; col++) {
                            outdata[row][col] = primarysource[row][col];
                    }
            }

            if(joinOnColumns == null) {

                    // copy the secondary data row by row, column headers included
                    for(int row = 0; row < nrows2; row++) {
                        for(int col = 0; col < ncols2; col++) {
                            // Positional mode places right-hand row i beside left-hand row i, with
                            // no matching.
                            outdata[row][col+ncols1] = secondarysource[row][col];
                        }
                    }
                } else {

                    StringTokenizer st = new StringTokenizer(joinOnColumns,",");
                    if(st.countTokens() < 1) return indata;
                    // The list is read as two integers, left then right: for example, 0,2 matches
                    // column 0 of the left set with column 2 of the right set; with a right join,
                    // the left set is the fetched NDS.
                    int leftCol = Integer.parseInt(st.nextToken());
                    int rightCol = Integer.parseInt(st.nextToken());

                    if (loglevel > 0) {
                                debug( "joining on columns: " + leftCol + " , " + rightCol);
                    }

                    Hashtable lookup = new Hashtable();

                    for(int row = 0; row < nrows1; row++) {
                       // Key values are cast to String, so a non-String key throws and the catch
                       // returns the input. When a key repeats, the later row overwrites the
                       // earlier one, so matches go to the last left row holding that value.
                       String val = (String) primarysource[row][leftCol];
                       if(val != null) {
                          lookup.put(val, new Integer(row));
                       }
                   }

                   int matchRow = 0;
                    for(int row = 0; row < nrows2; row++) {

                        // With column names included, right-hand row 0 skips matching and uses
                        // matchRow's starting value 0, so its header lands on output row 0 beside
                        // the left header.
                        if(row > 0 || !includeColumnNames) {

                            String val = (String) secondarysource[row][rightCol];
                            if(val==null) continue;

                            Integer in = (Integer) lookup.get(val);

                            // Right rows with a null key, or a key absent from the left set, are
                            // dropped; left rows with no match keep null in the added columns.
                            if(in == null) continue;
                            matchRow = in.intValue();
                        }

                        for(int col = 0; col < ncols2; col++) {
                            // Two right rows sharing one key write to the same output row, so the
                            // later row wins.
                            outdata[matchRow][col+ncols1] = secondarysource[row][col];
                        }
                    }

                }

             // Replacement covers every cell, left and right, turning null and any string equal to
             // null, ignoring case, into nullValue.
             if(nullValue != null) {
                    for(int row = 0; row < outdata.length; row++) {
                        for(int col = 0; col < outdata[0].length; col++) {
                                Object val  = outdata[row][col];
                                if(val == null)
                                    outdata[row][col]  = nullValue ;
                                else  {
                                    if(val instanceof String) {
                                        if(((String)val).equalsIgnoreCase("null")) {
                                            outdata[row][col]  = nullValue ;
                                        }
                                    }
                                }
                        }
                    }

            }

            if (loglevel > 0) {
                debug("replaced NDS: " + joinndxpath);
            }
            return outdata;

        } else
            debug("ndx path not specified or projectName is null");

        } catch (Exception ex) {
                // The message is printed regardless of loglevel; execution then falls through to
                // return the input, as it also does when the NDS path or project name is missing.
                debug(ex.getMessage());
        }
        return indata;
    }



    private String paramName(String parm, int nth) {
        // Example: P_JOINTYPE with nth 0 gives NDSMerge.JoinType0.
        return moduleName + "." + parm + nth;
    }


    public void debug(String msg) {
        System.out.println(moduleName + " : " + msg);
    }
}
