package com.aldelin.processmodules.datainterpolation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Copies the data into a possibly extended table, counting the rows whose
 * stride differs from the regular stride of the missing column.
 */
public class MissingDataInterpolator implements NDSPostProcessorInterface
{

    public static String moduleName = "MissingDataInterpolator";

    public static String P_COLUMNNAMES = "ColumnNames";
    public static String P_LOGLEVEL = "loglevel";
    public static String P_ENABLE = "enable";
    
    public int loglevel = 0;
    
    /**
     * Returns indata unchanged when the module is disabled, when there are fewer than two rows, or
     * when an exception is caught in the try block. Parameter keys carry the instance number: with
     * nth 2, the flag is read from "MissingDataInterpolator.enable2". The loglevel,
     * missingColumnIndex and interpolateColumnIndex values must be integers. They are parsed
     * outside the try, so bad text throws NumberFormatException to the caller.
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
    {
        String tmpStr = "";                

        // This is an absolute tolerance for comparing strides as doubles. A stride of 0.1 + 0.2
        // still matches 0.3.
        double EPS = 0.001;
        String enabled = (String) params.get(paramName(P_ENABLE, nth));
        // Only the text "false", in any case, disables the module. A missing key or any other text
        // lets it run.
        if ((enabled != null) && enabled.equalsIgnoreCase("false")) {
            // disabled - passthru the indata
            return indata;
        }
        
        String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
        loglevel = Integer.parseInt(loglevelstr);
        
        if( loglevel > 0) {
            debug("--- run ---");
        }
        
        // early exit if empty matrix or less than two rows
        if (indata == null || indata.length < 2) {
            return indata;
        }

        
        int missingCol = 0;
        tmpStr = (String) params.get(paramName("missingColumnIndex", nth));
        missingCol = Integer.parseInt(tmpStr);

        String interpColFormat = (String) params.get(paramName("interpColFormat", nth));

        int interpolateCol = 1;
        tmpStr = (String) params.get(paramName("interpolateColumnIndex", nth));
        interpolateCol = Integer.parseInt(tmpStr);
   
        // is the missing column numeric?
        // look at first entry
        Object val = indata[0][missingCol];
        boolean isNumeric = (val instanceof Number);
        
        // are the strides constant?
        double stride1 = Double.valueOf((String) indata[1][missingCol]) - Double.valueOf((String) indata[0][missingCol]);
        // Strides are taken from the first two rows and the last two rows. Values 10, 20, 30, 40,
        // 50 give 10 for both.
        double stride2 = Double.valueOf((String) indata[indata.length-1][missingCol]) - Double.valueOf((String) indata[indata.length-2][missingCol]);
        if( indata.length > 10) {
            int npick = indata.length/2;
            double d1 = Double.valueOf((String) indata[npick][missingCol]);
            double d2 = Double.valueOf((String) indata[npick-1][missingCol]);
            double diff = d1 - d2;
        }
        
        double stride = 0;
        int daystride = 0;
        int monthstride = 0;
        int yearstride = 0;
        
        // If the two strides differ by more than EPS, stride stays 0 and processing continues
        // after the messages.
        if( Math.abs(stride1 - stride2) < EPS) {
            stride = stride1;
        }
        else {
            debug("MissingDataInterpolator: irregular stride in process module - exiting");                        
            debug("Cant resolve stride");
        }

        // track delta between current and next row
        // if delta differs from the stride, mark the row and count an added row
        int[] skiparray = new int[indata.length-1];
        int missedstrides = 0;                
        int addrows = 0;
        int startrow=1;              // ignore first line of data
        Double DV0 = (Double)indata[0][missingCol];
        double dv = DV0; 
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

        // create output data that may be extended
        Object[][] outdata = new Object[indata.length + addrows][indata[0].length];

        // 
        // STEP 1 - move data over to outdata with just colname
        //
        boolean hasColumnNames = false;
        String sval = (String) indata[startrow][missingCol];
        double dval = Double.parseDouble(sval);
        try {

            String includeColNames = (String) params.get(paramName("includeColumnNames", nth));
            hasColumnNames = (
                    includeColNames != null &&
                    includeColNames.equalsIgnoreCase("true")
            );
            
            System.out.println("MissingDataInterpolator: missingCol = " + missingCol);
            System.out.println("MissingDataInterpolator: interpolateCol = " + interpolateCol);

            // On a bad index the freshly allocated outdata is returned, with every cell null,
            // rather than indata.
            if( missingCol < 0 || missingCol >= indata[0].length) {
                return outdata;
            }
            

            if( interpolateCol < 0 || interpolateCol >= indata[0].length) {
                // nothing to interpolate - return the outdata, which is basically empty
                return outdata;
            }
            
            // read data using startrow value (which is sometimes beyond header)
            for (int row = startrow; row < indata.length; row++) {
                // copy the missingcol
                Object valx = indata[row][missingCol];
                Object valy = indata[row][interpolateCol];              
                outdata[row][missingCol] = valx;
                
                try {
                    dv = Double.parseDouble(val.toString());
                } catch (Exception e) {
                }
            }

            //
            // TODO - add the missing rows

            
        } catch (Exception ex) {
            ex.printStackTrace();
            return indata;
        }

        return outdata;
    }

    // this is used for runtime param configuration
    private String paramName(String parm, int nth)
    {
        // For example, paramName("enable", 0) gives "MissingDataInterpolator.enable0".
        String modifier = "" + nth;
        return moduleName+"."+parm+modifier;
    }
    
    public void debug(String msg) {
      // This prints unconditionally. Callers test loglevel before calling where output should be
      // optional.
      System.out.println( moduleName+" : " + msg);
    }


}
