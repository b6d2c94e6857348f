/*
 * Replaces a data set with the result of another NDS when the incoming result is null or has no
 * more rows than a threshold, and otherwise returns it untouched. processNDS reads the enable
 * flag, log level and threshold from params under keys of the form NDSFallback.<param><nth>. When
 * a replacement is due, it loads the named NDS from the named project through NSWebToolKit with an
 * empty variable table. Exceptions raised after the threshold is parsed are printed, and the
 * original data is returned.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NSWebToolKit;

public class NDSFallback implements NDSPostProcessorInterface {
    public static String moduleName = "NDSFallback";

    public NDSFallback() {
    }


    public  static String P_PROJECTNAME = "projectName";
    public  static String P_REPLACEMENTNDS = "replacementNDS";
    public  static String P_THRESHOLDROWCOUNT = "thresholdRowCount";
    public  static String P_LOGLEVEL = "loglevel";
    public  static String P_ENABLE = "enable";

    //                   0 - no logging
    //                    1 - basic logging
    //                    2 - full-blown debugging
    int loglevel = 0;

    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {


        // determine if we're enabled

        String enabled = (String) params.get(paramName(P_ENABLE, nth));

        if (enabled != null) {
            if (enabled.equalsIgnoreCase("false")) {
                return indata;
            }
        }


        String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
        // Both integer parses sit outside the try, so a missing or non-numeric log level or
        // threshold throws NumberFormatException out of processNDS.
        loglevel = Integer.parseInt(loglevelstr);
        if (loglevel > 0) {
            debug("--- run ---");
        }


        String thresholdrowcountstr = (String) params.get(paramName(P_THRESHOLDROWCOUNT, nth));

        int thresholdrowcount = Integer.parseInt(thresholdrowcountstr);


        try {
            boolean replaceIt = false;

            if (indata == null) {
                replaceIt = true;
            } else {
                // Example: threshold 0 replaces only an empty result; threshold 5 replaces results
                // of 0 to 5 array rows.
                if (indata.length <= thresholdrowcount) {
                    replaceIt = true;
                }
            }
            if (!replaceIt) return indata;


            String projectName = (String) params.get(paramName(P_PROJECTNAME, nth));

            String ndsName = (String) params.get(paramName(P_REPLACEMENTNDS, nth));
            if (loglevel > 0) {
                debug("replaced NDS: " + ndsName);
            }

            NSWebToolKit tk = new NSWebToolKit(projectName);

            Object[][] data2 = tk.getNDSData(ndsName, new Hashtable());

            return data2;

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return indata;

    }


    private String paramName(String parm, int nth) {
        // Example: P_LOGLEVEL with nth 2 gives NDSFallback.loglevel2.
        return moduleName + "." + parm + nth;
    }


    public void debug(String msg) {
        System.out.println(moduleName + " : " + msg);
    }
}
