package com.aldelin.processmodules.datainterpolation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Reads the date interval settings and copies the data into a possibly
 * extended table, counting the rows whose stride differs from the expected one.
 */
public class TimeConsistentizer implements NDSPostProcessorInterface
{

    public static String moduleName = "TimeConsistentizer";

    public static String P_COLUMNNAMES = "ColumnNames";
    public static String P_LOGLEVEL = "loglevel";
    public static String P_ENABLE = "enable";
    
    public int loglevel = 0;
    
    /**
     * Returns indata unchanged when the module is disabled, when there are fewer than two rows, or
     * when an exception is caught in the try block. The loglevel and dateIntervalCount values must
     * be integers. They are parsed outside the try, so bad text propagates to the caller.
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
    {
        String tmpStr = "";                

        double EPS = 0.001;
        // The enable key is "enable" plus the instance number, with no module prefix. For example,
        // nth 0 reads "enable0", not "TimeConsistentizer.enable0".
        String enabled = (String) params.get(new StringBuilder(P_ENABLE).append(nth).toString());
        if ((enabled != null) && enabled.equalsIgnoreCase("false")) {
            // disabled - passthru the indata
            return indata;  
        }
        
        // early exit if empty matrix or less than two rows
        if (indata == null || indata.length < 2) {
            return indata;
        }

        String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
        loglevel = Integer.parseInt(loglevelstr);
        
        if( loglevel > 0) {
            debug("--- run ---");
        }
        
        // get dateIntervalUnit and dateIntervalCount
        String dateStart = (String) params.get(paramName("dateStart", nth));
        String dateEnd = (String) params.get(paramName("dateEnd", nth));
        String dateIntervalUnit = (String) params.get(paramName("dateIntervalUnit", nth));
        int dateIntervalCount = Integer.valueOf((String) params.get(paramName("dateIntervalCount", nth)));
        
        int stride_second = 0;
        int stride_minute = 0;
        int stride_hour = 0;
        int stride_day = 0;
        int stride_month = 0;
        int stride_year = 0;
        
        // The format is three plain integers followed by zero-padded time fields. Arguments 1, 2,
        // 3, 4, 5, 6 give "1/2/3 04:05:06".
        String fmt_template = "%d/%d/%d %02d:%02d:%02d";
        // The unit is compared case-sensitively and must not be null. "hour" and "day" take the
        // count. "week" fixes 7 days and ignores the count. Any other unit leaves every stride at
        // 0.
        if( dateIntervalUnit.equals("hour")) {
            stride_hour = dateIntervalCount;
        }
        if( dateIntervalUnit.equals("day")) {
            stride_day = dateIntervalCount;
        }
        if( dateIntervalUnit.equals("week")) {
            stride_day = 7;
        }

        double stride = 0;
        int missingCol = -1;
        int interpolateCol = -1;
        int length = indata.length;

        // track delta between current and next row
        // if delta differs from the stride, mark the row and count an added row
        int[] skiparray = new int[indata.length-1];
        int missedstrides = 0;                
        int addrows = 0;
        int startrow=1;              // ignore first line of data
        Double DV0 = (Double)indata[0][missingCol];
        for( int row=startrow;row<indata.length-1;row++) {
            double xv0 = Double.valueOf((String)indata[row][missingCol]);
            double xv1 = Double.valueOf((String)indata[row+1][missingCol]);
            double astride = xv1 - xv0;
            if( Math.abs(astride - stride) < EPS) {
                skiparray[row] = 0;
                missedstrides = 0;
            }
            else {
                skiparray[row] = 1;
                addrows++;
                missedstrides++;
            }
        }

        //
        // STEP 1 - move data over to outdata with just colname
        //
        Object[][] outdata = new Object[indata.length + addrows][indata[0].length];

        boolean hasColumnNames = false;
        String sval = (String) indata[startrow][missingCol];
        double dval = Double.parseDouble(sval);
        try {

            // This key is read as given, with no module prefix and no instance number, unlike the
            // paramName keys.
            String includeColNames = (String) params.get("includeColumnNames");
            hasColumnNames = (
                    includeColNames != null &&
                    includeColNames.equalsIgnoreCase("true")
            );
            
            double dv = DV0; 
            System.out.println("MissingDataInterpolator: missingCol = " + missingCol);
            System.out.println("MissingDataInterpolator: interpolateCol = " + interpolateCol);

            if( missingCol < 0 || missingCol >= indata[0].length) {
                return outdata;
            }

            if( interpolateCol < 0 || interpolateCol >= indata[0].length) {
                return outdata;
            }

            for (int row = startrow; row < indata.length; row++) {
                // copy the missing column
                Object valx = indata[row][missingCol];
                Object valy = indata[row][interpolateCol];
                outdata[row][missingCol] = valx;
                
                dv = Double.parseDouble(valx.toString());
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
            return indata;
        }

        return outdata;
    }

    // this is used for runtime param configuration
    private String paramName(String parm, int nth)
    {
        String modifier = "" + nth;
        // For example, paramName("loglevel", 1) gives "TimeConsistentizer.loglevel1".
        return moduleName+"."+parm+modifier;
    }

    public void debug(String msg) {
        System.out.println( moduleName+" : " + msg);
    }

}
