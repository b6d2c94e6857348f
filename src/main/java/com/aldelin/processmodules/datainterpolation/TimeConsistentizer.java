package com.aldelin.processmodules.datainterpolation;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Resamples a time column into equal time slices from dateStart to dateEnd, each slice's value
 * linearly interpolated between the input rows around it.
 */
public class TimeConsistentizer implements NDSPostProcessorInterface
{

    public static String moduleName = "TimeConsistentizer";

    public static String P_MISSINGCOLUMNINDEX = "missingColumnIndex";
    public static String P_INTERPOLATECOLUMNINDEX = "interpolateColumnIndex";
    public static String P_DATESTART = "dateStart";
    public static String P_DATEEND = "dateEnd";
    public static String P_DATEINTERVALUNIT = "dateIntervalUnit";
    public static String P_DATEINTERVALCOUNT = "dateIntervalCount";
    public static String P_LOGLEVEL = "loglevel";
    public static String P_ENABLE = "enable";
    
    public int loglevel = 0;
    
    /**
     * Returns indata unchanged when the module is disabled, when there are fewer than two data
     * rows, when the unit gives no stride, or when an exception is caught in the try block. The
     * loglevel, dateIntervalCount and column index values must be integers. They are parsed outside
     * the try, so bad text propagates to the caller.
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
    {
        String enabled = (String) params.get(paramName(P_ENABLE, nth));
        if ((enabled != null) && enabled.equalsIgnoreCase("false")) {
            // disabled - passthru the indata
            return indata;  
        }
        
        // This key is read as given, with no module prefix and no instance number, unlike the
        // paramName keys.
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

        String loglevelstr = (String) params.get(paramName(P_LOGLEVEL,nth));
        loglevel = Integer.parseInt(loglevelstr);
        
        if( loglevel > 0) {
            debug("--- run ---");
        }
        
        // get dateIntervalUnit and dateIntervalCount
        String dateStart = (String) params.get(paramName(P_DATESTART, nth));
        String dateEnd = (String) params.get(paramName(P_DATEEND, nth));
        String dateIntervalUnit = (String) params.get(paramName(P_DATEINTERVALUNIT, nth));
        int dateIntervalCount = Integer.valueOf((String) params.get(paramName(P_DATEINTERVALCOUNT, nth)));
        int missingCol = Integer.parseInt((String) params.get(paramName(P_MISSINGCOLUMNINDEX, nth)));
        int interpolateCol = Integer.parseInt((String) params.get(paramName(P_INTERPOLATECOLUMNINDEX, nth)));
        
        int stride_second = 0;
        int stride_minute = 0;
        int stride_hour = 0;
        int stride_day = 0;
        int stride_month = 0;
        int stride_year = 0;
        
        // The format is three plain integers followed by zero-padded time fields. Arguments 1, 2,
        // 3, 4, 5, 6 give "1/2/3 04:05:06": month, day, year, hours, minutes, seconds. Time cells,
        // dateStart and dateEnd are read in the same form.
        String fmt_template = "%d/%d/%d %02d:%02d:%02d";
        DateTimeFormatter parser = DateTimeFormatter.ofPattern("M/d/yyyy HH:mm:ss");
        // The unit is compared case-sensitively and must not be null. "hour" and "day" take the
        // count. "week" fixes 7 days and ignores the count. Any other unit leaves every stride at
        // 0, and then the input is returned.
        if( dateIntervalUnit.equals("hour")) {
            stride_hour = dateIntervalCount;
        }
        if( dateIntervalUnit.equals("day")) {
            stride_day = dateIntervalCount;
        }
        if( dateIntervalUnit.equals("week")) {
            stride_day = 7;
        }

        int length = indata.length;

        try {
            System.out.println("MissingDataInterpolator: missingCol = " + missingCol);
            System.out.println("MissingDataInterpolator: interpolateCol = " + interpolateCol);

            // times in seconds and values of the data rows
            long[] times = new long[length - startrow];
            double[] values = new double[length - startrow];
            for (int row = startrow; row < length; row++) {
                times[row - startrow] = LocalDateTime.parse(indata[row][missingCol].toString().trim(), parser).toEpochSecond(ZoneOffset.UTC);
                values[row - startrow] = Double.parseDouble(indata[row][interpolateCol].toString());
            }

            // empty dateStart and dateEnd mean the first and last time in the data
            LocalDateTime t = (dateStart == null || dateStart.trim().length() == 0)
                    ? LocalDateTime.ofEpochSecond(times[0], 0, ZoneOffset.UTC) : LocalDateTime.parse(dateStart.trim(), parser);
            LocalDateTime end = (dateEnd == null || dateEnd.trim().length() == 0)
                    ? LocalDateTime.ofEpochSecond(times[times.length - 1], 0, ZoneOffset.UTC) : LocalDateTime.parse(dateEnd.trim(), parser);

            Vector outrows = new Vector();
            if (hasColumnNames) {
                outrows.add(indata[0].clone());
            }
            // i is the input segment [times[i], times[i+1]] that the slice time falls in, or the
            // nearest one when it lies outside the data
            int i = 0;
            while (!t.isAfter(end)) {
                long ts = t.toEpochSecond(ZoneOffset.UTC);
                while (i < times.length - 2 && times[i + 1] <= ts) {
                    i++;
                }
                double v = values[i] + (values[i + 1] - values[i]) * (ts - times[i]) / (times[i + 1] - times[i]);
                Object[] outrow = new Object[indata[0].length];
                outrow[missingCol] = String.format(fmt_template, t.getMonthValue(), t.getDayOfMonth(), t.getYear(),
                        t.getHour(), t.getMinute(), t.getSecond());
                outrow[interpolateCol] = String.valueOf(v);
                outrows.add(outrow);

                LocalDateTime next = t.plusYears(stride_year).plusMonths(stride_month).plusDays(stride_day)
                        .plusHours(stride_hour).plusMinutes(stride_minute).plusSeconds(stride_second);
                if (!next.isAfter(t)) {
                    debug("no time stride for unit '" + dateIntervalUnit + "' - exiting");
                    return indata;
                }
                t = next;
            }
            if (loglevel > 1) {
                debug("slices: " + (outrows.size() - startrow));
            }
            return (Object[][]) outrows.toArray(new Object[outrows.size()][]);

        } catch (Exception ex) {
            ex.printStackTrace();
            return indata;
        }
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
