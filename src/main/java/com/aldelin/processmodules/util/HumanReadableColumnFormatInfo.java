/*
 * Describes a column-formatting post-processor module named HumanReadableColumnFormat to the
 * netcharts server API: its display text, its category and subcategory, and six parameter
 * descriptors. The descriptors cover column names, column formats, prefix strings, an in-place
 * flag, a log level and an enable flag. Each descriptor forms its key by joining
 * HumanReadableColumnFormat's moduleName and one of that class's parameter constants with a dot,
 * so the keys stay tied to those constants. getParameters builds a fresh array of anonymous
 * descriptor and validator objects on every call and keeps no state between calls.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class HumanReadableColumnFormatInfo implements NDSPostProcessorInterfaceInfoV2  {
    public HumanReadableColumnFormatInfo() {
    }

    public String getName() {
        return "HumanReadableColumnFormat";
    }

    public String getDescription(){
        return "Formats Columns using sprintf like formatting.";
    }

    /**
     * Returns true for every instance; NDSFallback and NDSMerge, which are listed the same way,
     * look each key up in processNDS with the instance number nth appended to it.
     */
    public boolean getIsIndexed(){
        return true;
    }

    public String getCategory(){
        return "Visual Mining Supplemental";
    }

    public String getSubCategory(){
        return "Util";
    }

    public NDSPostProcessorInterfaceParameterInfo[] getParameters(){
        // The array holds exactly six descriptors, one per slot from 0 to 5, so adding a parameter
        // means growing this size as well as filling the new slot.
        NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[6];
        parameters[0] = new NDSPostProcessorInterfaceParameterInfo(){

            public int getType(){ return 0; }
            public String getParameter(){ return HumanReadableColumnFormat.moduleName + "." + HumanReadableColumnFormat.P_COLUMNNAMES;    }
            public String getDescription(){ return "List of Column Names, comma seperated. Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";};
            public String getDefaultValue(){return ""; }
            public String[] getOptionValues(){return null;}
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){
                        // An empty string fails validation, so the column list must name at least
                        // one column or pattern.
                        if(currentValue.length() > 0){
                            return true;
                        }
                        return false;
                    }
                    public boolean enable(String currentValue, Hashtable otherValues){
                        return true;
                    }
                };
            }
            public boolean removeParameterIfEmpty(){  return false; }
            public String getDisplayName(){ return "Column names (comma seperated list)"; }
        };
        parameters[1] = new NDSPostProcessorInterfaceParameterInfo(){

            public int getType(){ return 0; }
            public String getParameter(){ return HumanReadableColumnFormat.moduleName + "." + HumanReadableColumnFormat.P_COLUMNFORMATS;   }
            public String getDescription(){ return "List of Column Formats, comma seperated. examples: %0.2f %10.4f %d";};
            // The default reported for the formats is the single format %10.2f; an empty value
            // still fails the validator below.
            public String getDefaultValue(){return "%10.2f"; }
            public String[] getOptionValues(){return null;}
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){
                        if(currentValue.length() > 0){
                            return true;
                        }
                        return false;
                    }
                    public boolean enable(String currentValue, Hashtable otherValues){
                        return true;
                    }
                };
            }
            public boolean removeParameterIfEmpty(){  return false; }
            public String getDisplayName(){ return "Column formats (comma seperated list)"; }
        };
        parameters[2] = new NDSPostProcessorInterfaceParameterInfo(){

            public int getType(){ return 0; }
            public String getParameter(){ return HumanReadableColumnFormat.moduleName + "." + HumanReadableColumnFormat.P_PREFIXSTRINGS;  }
            public String getDescription(){ return "Prefix Strings, comma seperated list";};
            public String getDefaultValue(){return ""; }
            public String[] getOptionValues(){return null;}
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){

                        // Always true, so unlike the other five descriptors in this method an
                        // empty prefix list passes validation.
                        return true;

                    }
                    public boolean enable(String currentValue, Hashtable otherValues){
                        return true;
                    }
                };
            }
            public boolean removeParameterIfEmpty(){  return false; }
            public String getDisplayName(){ return "Prefix Strings"; }
        };
        parameters[3] = new NDSPostProcessorInterfaceParameterInfo(){

            // Type 1 appears only here and on the enable descriptor, the two descriptors that also
            // return a true/false option list; the other four use type 0.
            public int getType(){ return 1; }
            public String getParameter(){ return HumanReadableColumnFormat.moduleName + "." + HumanReadableColumnFormat.P_INPLACE;   }
            public String getDescription(){ return "Modify data in-place";};
            public String getDefaultValue(){return "false"; }
            public String[] getOptionValues(){
                // A new two-element array is built on each call, listing true before false.
                String[] opts =  new String[2];
                opts[0] = "true";
                opts[1] = "false";
                return opts;
            }
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){
                        if(currentValue.length() > 0){
                            return true;
                        }
                        return false;
                    }
                    public boolean enable(String currentValue, Hashtable otherValues){
                        return true;
                    }
                };
            }
            public boolean removeParameterIfEmpty(){  return false; }
            public String getDisplayName(){ return "Modify Data In Place"; }
        };
        parameters[4] = new NDSPostProcessorInterfaceParameterInfo(){

            public int getType(){ return 0; }
            public String getParameter(){ return HumanReadableColumnFormat.moduleName + "." + HumanReadableColumnFormat.P_LOGLEVEL;     }
            public String getDescription(){ return "Logging Level (0 - none, 1 - basic, 2 - full)";};
            // The default is the string 1; the description names levels 0, 1 and 2, but the
            // validator only requires non-empty text, so any non-empty value passes here.
            public String getDefaultValue(){return "1"; }
            public String[] getOptionValues(){return null;}
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){
                        if(currentValue.length() > 0){
                            return true;
                        }
                        return false;
                    }
                    public boolean enable(String currentValue, Hashtable otherValues){
                        return true;
                    }
                };
            }
            public boolean removeParameterIfEmpty(){  return false; }
            public String getDisplayName(){ return "Logging Level"; }
        };
        parameters[5] = new NDSPostProcessorInterfaceParameterInfo(){

            public int getType(){ return 1; }
            public String getParameter(){ return HumanReadableColumnFormat.moduleName + "." + HumanReadableColumnFormat.P_ENABLE;      }
            public String getDescription(){ return "Enable Module";};
            // Defaults to true; in NDSFallback and NDSMerge processing is skipped only when this
            // value equals false ignoring case.
            public String getDefaultValue(){return "true"; }
            public String[] getOptionValues(){
                String[] opts =  new String[2];
                opts[0] = "true";
                opts[1] = "false";
                return opts;
            }
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){
                        if(currentValue.length() > 0){
                            return true;
                        }
                        return false;
                    }
                    public boolean enable(String currentValue, Hashtable otherValues){
                        return true;
                    }
                };
            }
            // Every descriptor in this class returns false here, unlike the fallback NDS name
            // entry in NDSFallbackInfo.
            public boolean removeParameterIfEmpty(){  return false; }
            public String getDisplayName(){ return "Enable Module"; }
        };
        return parameters;
    }

    /**
     * Returns null instead of a table, so no parameters beyond the six descriptors are supplied.
     */
    public Hashtable getAdditionalParameters()
    {
        return null;
    }
}
