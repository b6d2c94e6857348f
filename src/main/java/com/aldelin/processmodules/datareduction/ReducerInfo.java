/*
 * Describes Reducer's settings to the host: a display name, a description, a category and six
 * parameter descriptors, each with a key, label, help text, default and validator. Each key is
 * built from Reducer's constants, so it matches the names Reducer reads once paramName adds the
 * numeric suffix. Only the enable descriptor offers a fixed list of choices.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ReducerInfo implements NDSPostProcessorInterfaceInfoV2{

	public  String getName(){
		// Shown name only; the parameter keys use Reducer.moduleName, not this text.
		return "Reduce Dataset";
	}
	
	public  String getDescription(){
		return "Reduce Dataset, using tolerance filter and/or subsampling";
	}
	
	/**
	 * Builds new anonymous descriptors on every call, filling indexes 0 to 5 to match the array
	 * size of six.
	 */
	public  NDSPostProcessorInterfaceParameterInfo [] getParameters(){
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[6];
        n[0] = new NDSPostProcessorInterfaceParameterInfo(){
        	// Type 0 is used by the five free-text settings here; type 1 is used only by the
        	// enable setting, which also lists option values.
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		// Reducer looks this key up with the nth number appended, for example
        		// Reducer.includeEvery0.
        		return Reducer.moduleName+"."+Reducer.P_INCLUDEEVERY;
        	}
        	public String getDescription(){
        		// Reducer treats any value of 0 or less as off. For a positive value, it forces a
        		// row in after includeEvery+1 rows in a row have been dropped within tolerance.
        		return "Specifies the Nth data row to always include\n"+
        				"ie. 100 will include rows 0,100,200...\n"+
        				"-1 means dont include any <stride> sampled rows.";
        	}
        	public String getDefaultValue(){
        		// With -1 no rows are forced in, so only the tolerance and the hard limit decide
        		// which rows stay.
        		return "-1";
        	}
        	public String[] getOptionValues()
  			{
  				return null;
  			}
            public NDSPostProcessorInterfaceParameterValidator getValidator()
                       {
                               // Accepts any non-empty text; whether the value parses as a number
                               // is not checked here.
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
        	 // Every descriptor in this array returns false here.
        	 public boolean removeParameterIfEmpty()
			  {
			          return false;
			  }
        	 public String getDisplayName()
			  {
			          return "Nth row number to always include";
			  }
        };
        n[1] = new NDSPostProcessorInterfaceParameterInfo(){
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		return Reducer.moduleName+"."+Reducer.P_COMPARECOLUMN;
        	}
        	public String getDescription(){
                // Reducer splits this on commas, trims each piece and matches it as a whole-header
                // regex; only the first matching column is compared.
                return "Variance Column Name For Compare. Uses regex, ie Var.* to\n"+      
				       "include columns Var001 and Var002";
        	}
        	public String getDefaultValue(){
        		// With the empty default, the pattern only matches headers that are blank after
        		// trimming; with no such header, Reducer returns its input unchanged.
        		return "";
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
			          return "Variance Column Name For Compare";
			  }
        };
        n[2] = new NDSPostProcessorInterfaceParameterInfo(){
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		return Reducer.moduleName+"."+Reducer.P_TOLERANCE;
        	}
        	public String getDescription(){
        		// Reducer divides the absolute value by 100, so the default 5.0 keeps a row when
        		// the next value moves 5 percent or more from the last kept row.
        		return "Tolerance for point comparison (0-100) [ a percent ]";
        	}
        	public String getDefaultValue(){
        		return "5.0";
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
			          return "Tolerance Percent (0.0-100.0)";
			  }
        };
        n[3] = new NDSPostProcessorInterfaceParameterInfo(){
        	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		// Reducer stops scanning once this many rows are flagged, so the rows kept are the
        		// earliest ones that pass, not a spread over the whole table.
        		return Reducer.moduleName+"."+Reducer.P_HARDLIMIT;
        	}
        	public String getDescription(){
        		return "Hard row limit. Will truncate rows whose ROWCOUNT is > than this value.\n"+
                       "Truncatation of rows occurs regardless of tolerance setting.";
        	}
        	public String getDefaultValue(){
        		// With this default, up to 2500 data rows plus the header row are returned.
        		return "2500";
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
			          return "Hard row limit";
			  }
        };
        n[4] = new NDSPostProcessorInterfaceParameterInfo(){
          	public int getType(){
        		return 0;
        	}
        	public String getParameter(){
        		return Reducer.moduleName+"."+Reducer.P_LOGLEVEL;
        	}
        	public String getDescription(){
        		// Reducer prints start and end lines above 0, settings and counts above 1, and a
        		// diff line about every hundredth row above 2.
        		return "Logging Level (0 - none, 1 - basic, 2 - full)";
        	}
        	public String getDefaultValue(){
        		// At the default of 1, only the start and done lines are printed.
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
			          return "Logging Level";
			  }
        };
        n[5] = new NDSPostProcessorInterfaceParameterInfo(){
            public int getType()
            {
                    return 1;
            }
            public String getParameter(){
              return Reducer.moduleName+"."+Reducer.P_ENABLE;
            }
            public String getDescription(){
                    return "Enable Module";
            }
            public String getDefaultValue(){
                    // Reducer turns itself off only for false, in any letter case; true or any
                    // other value leaves it on.
                    return "true";
            }
            public String[] getOptionValues(){
              // The two choices are offered in this order, with true first.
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

		return n;
	}
 
	/**
	 * No settings beyond the six descriptors are supplied.
	 */
	public Hashtable getAdditionalParameters(){ return null;} 

	/**
	 * Returns true; Reducer reads every key with the nth number appended by paramName.
	 */
	public boolean getIsIndexed(){ return true; } 

	
	/**
	 * The same category and subcategory strings are returned by ReducerStringInfo.
	 */
	public String getCategory(){
		return "Visual Mining Supplemental";
	}

	public String getSubCategory(){
		return "Data Reduction";
	}
	
}
