/*
 * Describes the NDSFallback post-processor to the netcharts server API: its name, a description,
 * category and subcategory, and five parameter descriptors for project name, fallback NDS name,
 * threshold row count, log level and enable flag. Each descriptor's key joins
 * NDSFallback.moduleName and one of its P_ constants with a dot. NDSFallback.processNDS reads the
 * same keys with its instance number appended, so a change to a constant applies to both classes
 * together. getParameters builds fresh anonymous descriptor and validator objects on every call.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class NDSFallbackInfo implements NDSPostProcessorInterfaceInfoV2  {
    public NDSFallbackInfo() {
    }

    public String getName() {
        // Reads NDSFallback's public, non-final moduleName field at call time, so the listed name
        // follows any value assigned to that field.
        return NDSFallback.moduleName;
    }

    public String getDescription(){
        return "Invokes Fallback NDS which is substituted if the original NDS resultset is NULL\n or the original NDS Rowcount <= Threshold rowcount";
    }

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
        // Five slots, matching the five keys NDSFallback.processNDS reads: enable, log level,
        // threshold, project name and fallback NDS name.
        NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[5];

       parameters[0] = new NDSPostProcessorInterfaceParameterInfo(){

            public int getType(){ return 0; }
            public String getParameter(){ return NDSFallback.moduleName + "." + NDSFallback.P_PROJECTNAME;  }
            public String getDescription(){ return "Project Name";};
            public String getDefaultValue(){return ""; }
            public String[] getOptionValues(){return null;}
            public NDSPostProcessorInterfaceParameterValidator getValidator(){
                return new NDSPostProcessorInterfaceParameterValidator(){
                    public boolean validate(String currentValue, Hashtable otherValues){
                        // An empty project name fails; processNDS passes this value to the
                        // NSWebToolKit constructor.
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
            public String getDisplayName(){ return "Project Name"; }
        };

           parameters[1] = new NDSPostProcessorInterfaceParameterInfo(){

               public int getType(){ return 0; }
               public String getParameter(){ return NDSFallback.moduleName + "." + NDSFallback.P_REPLACEMENTNDS;     }
               public String getDescription(){ return "Fallback NDS Name";};
               public String getDefaultValue(){return ""; }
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
               // This is the only descriptor here that returns true; the other four return false.
               public boolean removeParameterIfEmpty(){  return true; }
               public String getDisplayName(){ return "Fallback NDS Name"; }
        };

           parameters[2] = new NDSPostProcessorInterfaceParameterInfo(){

               public int getType(){ return 0; }
               public String getParameter(){ return NDSFallback.moduleName + "." + NDSFallback.P_THRESHOLDROWCOUNT;     }
               public String getDescription(){ return "Threshold rowcount in main NDS, before using Fallback NDS";};
               // With the default 0, processNDS replaces only a null result or one with zero rows,
               // since it tests indata.length <= threshold.
               public String getDefaultValue(){return "0"; }
               public String[] getOptionValues(){return null;}
               public NDSPostProcessorInterfaceParameterValidator getValidator(){
                   return new NDSPostProcessorInterfaceParameterValidator(){
                       public boolean validate(String currentValue, Hashtable otherValues){
                           // Only the presence of text is checked; processNDS parses it with
                           // Integer.parseInt outside its try, so text such as ten passes here but
                           // throws there.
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
               public String getDisplayName(){ return "Threshold Row Count"; }
           };

           parameters[3] = new NDSPostProcessorInterfaceParameterInfo(){

               public int getType(){ return 0; }
               public String getParameter(){ return NDSFallback.moduleName + "." + NDSFallback.P_LOGLEVEL;     }
               public String getDescription(){ return "Logging Level (0 - none, 1 - basic, 2 - full)";};
               // With the default 1, processNDS prints its run and replacement messages, because
               // it logs whenever the level is above 0; in that class levels 1 and 2 behave the
               // same.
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
           parameters[4] = new NDSPostProcessorInterfaceParameterInfo(){

               public int getType(){ return 1; }
               public String getParameter(){ return NDSFallback.moduleName + "." + NDSFallback.P_ENABLE;      }
               public String getDescription(){ return "Enable Module";};
               // Default true; processNDS returns its input unchanged only when the value equals
               // false ignoring case, so any other text, such as yes, leaves the module on.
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
               public boolean removeParameterIfEmpty(){  return false; }
               public String getDisplayName(){ return "Enable Module"; }
           };


        return parameters;
    }

    /**
     * Returns null, so no parameters beyond the five descriptors are supplied.
     */
    public Hashtable getAdditionalParameters()
    {
        return null;
    }
}
