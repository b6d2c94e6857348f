/*
 * Describes ReducerString's five settings to the host: compare column, include every, string
 * length, enable and log level. Each has a key, help text, default and a validator that accepts
 * any non-empty text. Keys come from ReducerString's constants, so they match the names
 * ReducerString reads once paramName adds the numeric suffix.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ReducerStringInfo implements NDSPostProcessorInterfaceInfoV2{

	public  String getName(){
		return "Reduce Redundant Data (String)";
	}
	
	public  String getDescription(){
		return "Reduces Redundant Data (String)";
	}
		
	public  NDSPostProcessorInterfaceParameterInfo [] getParameters(){
		// The array size must equal the entries filled in, n[0] to n[4].
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[5];
        n[0] = new NDSPostProcessorInterfaceParameterInfo(){
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		// ReducerString parses this with Integer.valueOf and uses it to index each row, so
        		// a number past the last column throws and the input comes back unchanged.
        		return ReducerString.moduleName + "." + ReducerString.P_COMPARECOLUMN;
        	}
        	public String getDescription(){
        		return "Column number to compare (0 based)";
        	}
        	public String getDefaultValue(){
        		// The default 1 picks the second column, since numbering starts at 0.
        		return "1";
        	}
        	public String[] getOptionValues()
  			{
  				return null;
  			}
            public NDSPostProcessorInterfaceParameterValidator getValidator()
                       {
                               return new NDSPostProcessorInterfaceParameterValidator(){
                                       public boolean validate (String currentValue, Hashtable otherValues)
                                       {
                                                if (currentValue.length() > 0)return true;
                                                else return false;
                                       }
                                       public boolean enable (String currentValue, Hashtable otherValues){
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
			          return "Column to compare";
			  }
        };
        n[1] = new NDSPostProcessorInterfaceParameterInfo(){
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		return ReducerString.moduleName + "." + ReducerString.P_INCLUDEEVERY;
        	}
        	public String getDescription(){
        		// ReducerString keeps a row once the count of consecutive repeats since the last
        		// kept row goes over this number.
        		return "Specifies the Nth number to always include";
        	}
        	public String getDefaultValue(){
        		// With 100, a run of identical rows keeps its 101st repeat, then counts again from
        		// zero.
        		return "100";
        	}
        	public String[] getOptionValues()
  			{
  				return null;
  			}
            public NDSPostProcessorInterfaceParameterValidator getValidator()
                       {
                               return new NDSPostProcessorInterfaceParameterValidator(){
                                       public boolean validate (String currentValue, Hashtable otherValues)
                                       {
                                                // A value such as abc passes this check but fails
                                                // Integer.valueOf in ReducerString, which then
                                                // returns its input unchanged.
                                                if (currentValue.length() > 0)return true;
                                                else return false;
                                       }
                                       public boolean enable (String currentValue, Hashtable otherValues){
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
			          return "Nth number to always include";
			  }
        };
        n[2] = new NDSPostProcessorInterfaceParameterInfo(){
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		return ReducerString.moduleName + "." + ReducerString.P_STRINGFORMAT;
        	}
        	public String getDescription(){
        		// ReducerString compares only this many leading characters of the current and next
        		// cell; with 3, ABC1 and ABC2 count as equal.
        		return "length of string column";
        	}
        	public String getDefaultValue(){
        		// max is the one non-numeric value ReducerString accepts; it means a
        		// 1000-character prefix.
        		return "max";
        	}
        	public String[] getOptionValues()
  			{
  				return null;
  			}
            public NDSPostProcessorInterfaceParameterValidator getValidator()
                       {
                               return new NDSPostProcessorInterfaceParameterValidator(){
                                       public boolean validate (String currentValue, Hashtable otherValues)
                                       {
                                                if (currentValue.length() > 0)return true;
                                                else return false;
                                       }
                                       public boolean enable (String currentValue, Hashtable otherValues){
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
			          return "length of string column for compare";
			  }
        };

        n[3] = new NDSPostProcessorInterfaceParameterInfo(){
          public int getType()
          {
                  // Type 1 appears only on this enable setting here, which also lists fixed option
                  // values.
                  return 1;
          }
          public String getParameter(){
            return ReducerString.moduleName + "." + ReducerString.P_ENABLE;
          }
          public String getDescription(){
                  return "Enable Module";
          }
          public String getDefaultValue(){
                  // ReducerString stops only on false, in any letter case, and checks this after
                  // the other settings are parsed.
                  return "true";
          }
          public String[] getOptionValues(){
            // true is listed first, then false.
            String[] opts = new String[2];
            opts[0]="true";
            opts[1]="false";
            return opts;
          }
          public NDSPostProcessorInterfaceParameterValidator getValidator()
          {
                  return new NDSPostProcessorInterfaceParameterValidator(){
                          public boolean validate (String currentValue, Hashtable otherValues)
                          {
                                   if (currentValue.length() > 0)return true;
                                   else return false;
                          }
                          public boolean enable (String currentValue, Hashtable otherValues){
                              return true;
                          }
                  };
          }
          public boolean removeParameterIfEmpty()
          {
                  return false;
          }
          public String getDisplayName(){
                  return "Enable Module";
          }
    };

        // ReducerString parses this with Integer.parseInt outside its try, so a non-number throws.
        n[4] = new NDSPostProcessorInterfaceParameterInfo(){
          public int getType()
          {
                  return 0;
          }
          public String getParameter(){
            return ReducerString.moduleName + "." + ReducerString.P_LOGLEVEL;
          }
          public String getDescription(){
                  return "Logging Level (0 - none, 1 - basic, 2 - full)";
          }
          // At 1, ReducerString prints its start line; the old and new row counts print at every
          // level.
          public String getDefaultValue(){
                  return "1";
          }
          public String[] getOptionValues(){
            return null;
          }
          public NDSPostProcessorInterfaceParameterValidator getValidator()
          {
                  return new NDSPostProcessorInterfaceParameterValidator(){
                          public boolean validate (String currentValue, Hashtable otherValues)
                          {
                                   if (currentValue.length() > 0)return true;
                                   else return false;
                          }
                          public boolean enable (String currentValue, Hashtable otherValues){
                              return true;
                          }
                  };
          }
          public boolean removeParameterIfEmpty()
          {
                  return false;
          }
          public String getDisplayName(){
                  return "Logging Level";
          }
    };
		
		return n;
	}
 
	/**
	 * No settings beyond the five descriptors are supplied.
	 */
	public Hashtable getAdditionalParameters(){ return null;} 

	/**
	 * Returns true; ReducerString reads every key with the nth number appended by paramName.
	 */
	public boolean getIsIndexed(){ return true; } 

	/**
	 * The same category and subcategory strings are returned by ReducerInfo.
	 */
	public String getCategory(){
		return "Visual Mining Supplemental";
	}

	public String getSubCategory(){
		return "Data Reduction";
	}
	
}
