/*
 * Describes the ColumnAlias module to the NetCharts Server: its name, description, "Util"
 * subcategory and four parameters that ColumnAlias.processNDS reads back. Each key is
 * ColumnAlias.moduleName, a dot and one of ColumnAlias's P_ constants; processNDS looks each one
 * up with the module index nth appended, so renaming a constant changes both sides. processNDS
 * pairs the column-name patterns with the alias list by position and returns a header row with the
 * aliases put in. The first three entries are text that must be non-empty; the fourth is the
 * true/false enable switch.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**Module info for ColumnAlias module*/
public class ColumnAliasInfo implements NDSPostProcessorInterfaceInfoV2
{
    public
    String getName()
    {
        return "ColumnAlias";
    }

    public
    String getDescription()
    {
        // The aliasing reaches header cells only: processNDS fills row 0 of its output with the
        // selected columns in their original order and leaves the other rows null.
        return "Aliases Column names to longer, meaningful names.\n";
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
       // Four descriptors, in the order column names, alias names, log level, enable.
       NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[4];

        // Slot 0: processNDS splits this on commas and trims each piece, then keeps a column when
        // its trimmed header fully matches that piece via String.matches, so "C.*" picks "Cost"
        // and "Count" but "ost" alone picks neither.
        parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 0;
           }
           public String getParameter() 
           {
              return ColumnAlias.moduleName+"."+ColumnAlias.P_COLUMNNAMES;
           }
           public String getDescription() 
           {
              // Because the list is split on every comma, a single pattern cannot itself contain a
              // comma, such as a {1,3} repeat.
              return "List of Column Names, comma seperated. Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
           }
           public String getDefaultValue() 
           {
              // The empty default fails the validator below, so a value must be entered before the
              // module can pass validation.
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
       
       // Slot 1: each alias is trimmed; extra aliases past the pattern count are ignored, and a
       // pattern with no alias leaves its columns' headers unchanged. Example: patterns
       // "C.*,month", alias "Cost figures", headers month, Cost, Count: Cost and Count both become
       // "Cost figures" and month keeps its name; if two patterns select one column, the later
       // alias wins.
       parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 0;
           }
           public String getParameter() 
           {
              // processNDS gives the k-th alias to the columns that the k-th column name selects.
              return ColumnAlias.moduleName+"."+ColumnAlias.P_ALIASNAMES;
           }
           public String getDescription() 
           {
              return "List of Alias Names, comma seperated.";
           }
           public String getDefaultValue() 
           {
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
              return "Alias names (comma seperated list)";
           }
        };
       
       // Slot 2: processNDS reads this with Integer.parseInt before any other work; above 0 it
       // prints a run marker, above 1 it also prints the match count and each matched index.
       parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 0;
           }
           public String getParameter() 
           {
              return ColumnAlias.moduleName+"."+ColumnAlias.P_LOGLEVEL;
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
       
       // Slot 3: processNDS returns its input unchanged only when this value equals "false"
       // ignoring case; a missing value or any other text lets it run.
       parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() 
           {
              return 1;
           }
           public String getParameter() 
           {
              return ColumnAlias.moduleName+"."+ColumnAlias.P_ENABLE;
           }
           public String getDescription() 
           {
              return "Enable Module";
           }
           public String getDefaultValue() 
           {
              // Matches the first option value, so the module runs unless switched off.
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
     * No parameters beyond the four from getParameters.
     */
    public
    Hashtable getAdditionalParameters()
    {
        return null;
    }
}
