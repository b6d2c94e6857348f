package com.aldelin.processmodules.datainterpolation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Copies the data into a possibly extended table, adding the rows missing where the x column
 * skips strides, with x stepping by the regular stride and y interpolated linearly.
 */
public class MissingDataInterpolator implements NDSPostProcessorInterface
{

    public static String moduleName = "MissingDataInterpolator";

    public static String P_MISSINGCOLUMNINDEX = "missingColumnIndex";
    public static String P_INTERPOLATECOLUMNINDEX = "interpolateColumnIndex";
    public static String P_INTERPCOLFORMAT = "interpColFormat";
    public static String P_LOGLEVEL = "loglevel";
    public static String P_ENABLE = "enable";
    
    public int loglevel = 0;
    
    /**
     * Returns indata unchanged when the module is disabled, when there are fewer than two data rows,
     * when the stride is irregular, or when an exception is caught in the try block. Parameter
     * keys carry the instance number: with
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
        
        // The server sends includeColumnNames unindexed; when "true", row 0 is the header.
        String includeColNames = (String) params.get("includeColumnNames");
        boolean hasColumnNames = (
                includeColNames != null &&
                includeColNames.equalsIgnoreCase("true")
        );
        int startrow = hasColumnNames ? 1 : 0;   // first data row

        // early exit if empty matrix or less than two data rows
        if (indata == null || indata.length - startrow < 2) {
            return indata;
        }

        
        int missingCol = 0;
        tmpStr = (String) params.get(paramName(P_MISSINGCOLUMNINDEX, nth));
        missingCol = Integer.parseInt(tmpStr);

        String interpColFormat = (String) params.get(paramName(P_INTERPCOLFORMAT, nth));

        int interpolateCol = 1;
        tmpStr = (String) params.get(paramName(P_INTERPOLATECOLUMNINDEX, nth));
        interpolateCol = Integer.parseInt(tmpStr);
   
        // are the strides constant?
        double stride1 = Double.valueOf(indata[startrow+1][missingCol].toString()) - Double.valueOf(indata[startrow][missingCol].toString());
        // Strides are taken from the first two data rows and the last two rows. Values 10, 20, 30, 40,
        // 50 give 10 for both.
        double stride2 = Double.valueOf(indata[indata.length-1][missingCol].toString()) - Double.valueOf(indata[indata.length-2][missingCol].toString());
        if( indata.length > 10) {
            int npick = indata.length/2;
            double d1 = Double.valueOf(indata[npick][missingCol].toString());
            double d2 = Double.valueOf(indata[npick-1][missingCol].toString());
            double diff = d1 - d2;
        }
        
        double stride = 0;
        
        // If the two strides differ by more than EPS, the input is returned after the messages.
        if( Math.abs(stride1 - stride2) < EPS) {
            stride = stride1;
        }
        else {
            debug("MissingDataInterpolator: irregular stride in process module - exiting");                        
            debug("Cant resolve stride");
            return indata;
        }

        // track delta between current and next row
        // where the delta spans k strides, mark the row with the k-1 rows to add after it
        int[] skiparray = new int[indata.length-1];
        int missedstrides = 0;                
        int addrows = 0;
        for( int row=startrow;row<indata.length-1;row++) {
            double xv0 = Double.valueOf(indata[row][missingCol].toString());
            double xv1 = Double.valueOf(indata[row+1][missingCol].toString());
            double astride = xv1 - xv0;
            if( Math.abs(astride - stride) < EPS) {
                skiparray[row] = 0;
                missedstrides = 0;
            }
            else {
                missedstrides = (int) Math.round(astride / stride) - 1;
                skiparray[row] = Math.max(missedstrides, 0);
                addrows += skiparray[row];
            }
        }

        // create output data that may be extended
        Object[][] outdata = new Object[indata.length + addrows][indata[0].length];

        // 
        // STEP 1 - move each row over to outdata whole, the header included
        //
        try {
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
            
            int orow = 0;
            for (int row = 0; row < indata.length; row++) {
                for (int col = 0; col < indata[0].length; col++) {
                    outdata[orow][col] = indata[row][col];
                }
                orow++;

                //
                // STEP 2 - add the missing rows after a data row whose gap spans k strides: x steps
                // by the stride and y is interpolated, both written with interpColFormat
                if (row >= startrow && row < indata.length - 1 && skiparray[row] > 0) {
                    double x0 = Double.parseDouble(indata[row][missingCol].toString());
                    double y0 = Double.parseDouble(indata[row][interpolateCol].toString());
                    double y1 = Double.parseDouble(indata[row + 1][interpolateCol].toString());
                    int k = skiparray[row] + 1;
                    for (int j = 1; j < k; j++) {
                        outdata[orow][missingCol] = String.format(interpColFormat, x0 + j * stride);
                        outdata[orow][interpolateCol] = String.format(interpColFormat, y0 + (y1 - y0) * j / k);
                        orow++;
                    }
                }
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
