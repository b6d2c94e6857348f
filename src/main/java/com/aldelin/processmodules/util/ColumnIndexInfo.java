/*
 * Describes the ColumnIndex module to the NetCharts Server: name, description, "Util" subcategory
 * and three parameters that ColumnIndex.processNDS reads back. That method keeps every row but
 * only the columns whose headers fully match one of the comma-separated patterns, in left-to-right
 * order. It returns the input unchanged when disabled or when the copy throws. Keys are
 * ColumnIndex.moduleName, a dot and a P_ constant; processNDS looks each up with the index nth
 * appended.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**Module info for ColumnIndex module*/
public class ColumnIndexInfo implements NDSPostProcessorInterfaceInfoV2
{
    public
    String getName()
    {
        return "ColumnIndex";
    }

    public
    String getDescription()
    {
        // The space after the comma in the second example is harmless because processNDS trims
        // each pattern and each header before matching; matching is case-sensitive and
        // whole-string, so "c.*" matches "cost" but not "Cost".
        return "Returns Column Indices from Column names.\n Examples:\n    location,month,line1,line2,line3  (select columns)\n    month, c.*      (select columns using regex)";
    }

    public
    boolean getIsIndexed()
    {
        return true;
    }

    public
    String getCategory()
    {
        return "Visual Mining Supplemental";
    }

    public
    String getSubCategory()
    {
        return "Util";
    }


    /** Parameter Info */
    public NDSPostProcessorInterfaceParameterInfo[] getParameters()
    {
       // Three descriptors, in the order column names, log level, enable.
       NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[3];

        // Slot 0: a header matched by two patterns is copied twice, side by side. Example: headers
        // location, month, line1 with "line.*,l.*" give indices [2,0,2], so the output columns are
        // location, line1, line1.
        parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 0;
           }
           public String getParameter() 
           {
              return ColumnIndex.moduleName+"."+ColumnIndex.P_COLUMNNAMES;
           }
           public String getDescription() 
           {
              return "List of Column Names, comma seperated. Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
           }
           public String getDefaultValue() 
           {
              // The empty default fails the validator below, so a pattern list must be entered.
              return "";
           }
           public String[] getOptionValues() 
           {
              return null;
           }
           public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return new NDSPostProcessorInterfaceParameterValidator()
              {
                 public boolean validate( String currentValue, Hashtable otherValues )
                 {
                    if(currentValue.length()>0) {
                    	return true;
                    } else {
                    	return false;
                    }
                 }
                 public boolean enable( String currentValue, Hashtable otherValues )
                 {
                    return true;
                 }
              };
           }

       	    public boolean removeParameterIfEmpty() 
       	    { 
       	    	return false; 
       	    }
           public String getDisplayName() 
           {
              return "Column names (comma seperated list)";
           }
        };
       
       // Slot 1: parsed with Integer.parseInt in processNDS; above 0 prints a run marker, above 1
       // also prints the match count and each matched index.
       parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 0;
           }
           public String getParameter() 
           {
              return ColumnIndex.moduleName+"."+ColumnIndex.P_LOGLEVEL;
           }
           public String getDescription() 
           {
              return "Logging Level (0 - none, 1 - basic, 2 -full)";
           }
           public String getDefaultValue() 
           {
              return "1";
           }
           public String[] getOptionValues() 
           {
              return null;
           }
           public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return new NDSPostProcessorInterfaceParameterValidator()
              {
                 public boolean validate( String currentValue, Hashtable otherValues )
                 {
                    if(currentValue.length()>0) {
                    	return true;
                    } else {
                    	return false;
                    }
                 }
                 public boolean enable( String currentValue, Hashtable otherValues )
                 {
                    return true;
                 }
              };
           }

       	    public boolean removeParameterIfEmpty() 
       	    { 
       	    	return false; 
       	    }
           public String getDisplayName() 
           {
              return "Logging Level";
           }
        };
       
       // Slot 2: only the value "false", ignoring case, makes processNDS return its input
       // untouched; a missing value or other text lets it run.
       parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 1;
           }
           public String getParameter() 
           {
              return ColumnIndex.moduleName+"."+ColumnIndex.P_ENABLE;
           }
           public String getDescription() 
           {
              return "Enable Module";
           }
           public String getDefaultValue() 
           {
              return "true";
           }
           public String[] getOptionValues() 
           {
              String[] opts = new String[2]; 
              opts[0] = "true";
              opts[1] = "false";
              return opts;
           }
           public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return new NDSPostProcessorInterfaceParameterValidator()
              {
                 public boolean validate( String currentValue, Hashtable otherValues )
                 {
                    if(currentValue.length()>0) {
                    	return true;
                    } else {
                    	return false;
                    }
                 }
                 public boolean enable( String currentValue, Hashtable otherValues )
                 {
                    return true;
                 }
              };
           }

       	    public boolean removeParameterIfEmpty() 
       	    { 
       	    	return false; 
       	    }
           public String getDisplayName() 
           {
              return "Enable Module";
           }
        };
        
        return parameters;
    }

    /**
     * No parameters beyond the three from getParameters.
     */
    public
    Hashtable getAdditionalParameters()
    {
        return null;
    }
}
