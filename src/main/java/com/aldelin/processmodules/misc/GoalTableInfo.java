/*
 * Describes the GoalTable post-processor to the netcharts server: its name, menu category,
 * description and five editable parameters, each an anonymous
 * NDSPostProcessorInterfaceParameterInfo. Parameter keys are built from GoalTable.moduleName and
 * its P_ constants, the same pieces GoalTable.paramName joins before appending the instance number
 * nth when processNDS reads its Hashtable. Every parameter here uses the same validator shape: it
 * accepts any non-empty string and always reports itself enabled. Values therefore reach
 * processNDS with no check beyond that.
 */
package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class GoalTableInfo implements NDSPostProcessorInterfaceInfoV2 {

   /**
    * Returns the same text as GoalTable.moduleName, which prefixes every parameter key below.
    */
   public String getName() {
        return "GoalTable";
    }


    /**
     * GoalTable.processNDS widens each row by two columns per matched value column, plus three
     * trailing columns headed "Entire", "X" and "Y", so a five-column table with one value pair
     * grows to ten.
     */
    public String getDescription() {
        return "Goal Table\n ( Computes table with 2 extra columns,  for percent-of-goal and percent-to-goal per selected column-name )";
    }

    /**
     * Returns true, in line with GoalTable reading each key with the instance number appended, as
     * in "GoalTable.valueNames0" for nth 0.
     */
    public boolean getIsIndexed() {
        return true;
    }

    
   public String getCategory() {
	   return "Visual Mining Supplemental"; 
   }
   
   public String getSubCategory() {
	   // useful for sub-menus etc when names are longer than usual or you just want to 
	   // group similar functions in seperate sub areas.  if the module does not fall into a
	   // specific category you can return null.
	   return "Misc";
   }
   
   
    /**
     * Builds a fresh five-slot array on each call; slots 0 to 4 hold value names, goal names,
     * output format, log level and enable, and every slot is filled before return.
     */
    public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
       NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[5];

       
       n[0] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                // processNDS splits this value on commas, trims each piece, and keeps every row-0
                // header whose trimmed text fully matches a piece as a regex; a header matching
                // two pieces is counted twice.
                return GoalTable.moduleName + "." + GoalTable.P_VALUENAMES;
            }

            public String getDescription() {
                return "List of Column Value Names, comma seperated.\n" +
                		"Allows either AlphaNumeric names or Regex's for individual elements\n" +
                		"Examples: (omit the single quotes in the actual field)\n" +                		
                		" '.*'  (select all fields) 'month,.*actual,.*budget' (month , any field ending with 'actual' or 'budget'\n" +
                		" 'category.*,val[a-z].*'   (category.*,val followed by any number of alphanumeric\n" +
                		" 'C.*'     (any columns starting with Capital C)";
            }

            public String getDefaultValue() {
                return "";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                // Accepts any value of length one or more, so an empty list is rejected here
                // rather than reaching processNDS.
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String currentValue, Hashtable otherValues) {
                      
                    	if (currentValue.length()>0)
                    		return true;
                        
                    	return false;
                    }

                	// Always true, so this field is never disabled by the other parameter values.
                	public boolean enable(String currentValue, Hashtable otherValues) {
                		return true;
                	}
                };
            }

            public boolean removeParameterIfEmpty() {
                return false;
            }

			public String getDisplayName() {
				return "Value Column Names (comma seperated list)";
			}	
        };

       n[1] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() {
               return 0;
           }

           public String getParameter() {
               // Goal matches are paired with value matches by position: the i-th value column is
               // divided by the i-th goal column, so the goal list must match at least as many
               // columns as the value list. A goal of 0, or an unparsable goal cell read as 0,
               // makes the quotient Infinity or NaN, and that is what gets formatted into the
               // output.
               return GoalTable.moduleName + "." + GoalTable.P_GOALNAMES;
           }

           public String getDescription() {
               return "List of Column Goal Names, comma seperated.\n" +
               		"Allows either AlphaNumeric names or Regex's for individual elements\n" +
               		"Examples: (omit the single quotes in the actual field)\n" +                		
               		" '.*'  (select all fields) 'month,.*actual,.*budget' (month , any field ending with 'actual' or 'budget'\n" +
               		" 'category.*,val[a-z].*'   (category.*,val followed by any number of alphanumeric\n" +
               		" 'C.*'     (any columns starting with Capital C)";
           }

           public String getDefaultValue() {
               return "";
           }

           public String[] getOptionValues() {
               return null;
           }

           public NDSPostProcessorInterfaceParameterValidator getValidator() {
               return new NDSPostProcessorInterfaceParameterValidator() {
                   public boolean validate(String currentValue, Hashtable otherValues) {
                     
                   	if (currentValue.length()>0)
                   		return true;
                       
                   	return false;
                   }

               	public boolean enable(String currentValue, Hashtable otherValues) {
               		return true;
               	}
               };
           }

           public boolean removeParameterIfEmpty() {
               return false;
           }

			public String getDisplayName() {
				return "Goal Column Names (comma seperated list)";
			}	
       };

       
       n[2] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() {
               return 0;
           }

           public String getParameter() {
               // The format receives one double: value 45 over goal 60 gives 75.0 for "% of Goal"
               // and 25.0 for "% to Goal", printed as "75.00" and "25.00" with "%.2f". The
               // trailing Entire, X and Y columns use the same format.
               return GoalTable.moduleName + "." + GoalTable.P_DATAFORMAT;
           }

           public String getDescription() {
               return "Formatter string for output data (ie '%.2f' '%.0f' )";
           }

           public String getDefaultValue() {
        	   // Same as GoalTable's built-in fmt, which processNDS keeps when this value is null
        	   // or empty.
        	   return "%.2f";
           }

           public String[] getOptionValues() {
               return null;
           }

           public NDSPostProcessorInterfaceParameterValidator getValidator() {
               return new NDSPostProcessorInterfaceParameterValidator() {
                   public boolean validate(String currentValue, Hashtable otherValues) {
                     
                   	if (currentValue.length()>0)
                   		return true;
                       
                   	return false;
                   }

               	public boolean enable(String currentValue, Hashtable otherValues) {
               		return true;
               	}
               };
           }

           public boolean removeParameterIfEmpty() {
               return false;
           }

			public String getDisplayName() {
				return "Output Formatter String";
			}	
       };
       

       
       n[3] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() {
               return 0;
           }

           public String getParameter() {
               // processNDS parses this with Integer.parseInt and has no fallback, so the stored
               // value must be an integer. A value above 0 prints the run and done lines, and
               // above 1 adds per-column and per-cell traces.
               return GoalTable.moduleName + "." + GoalTable.P_LOGLEVEL;
           }

           public String getDescription() {
               return "Logging Level (0 - none, 1 - basic, 2 - full)";
           }

           public String getDefaultValue() {
               return "1";
           }

           public String[] getOptionValues() {
               return null;
           }

           public NDSPostProcessorInterfaceParameterValidator getValidator() {
               return new NDSPostProcessorInterfaceParameterValidator() {
                   public boolean validate(String currentValue, Hashtable otherValues) {
                     
                   	if (currentValue.length()>0)
                   		return true;
                       
                   	return false;
                   }

               	public boolean enable(String currentValue, Hashtable otherValues) {
               		return true;
               	}
               };
           }

           public boolean removeParameterIfEmpty() {
               return false;
           }

			public String getDisplayName() {
				return "Logging Level";
			}	
       };
       
       
       
       n[4] = new NDSPostProcessorInterfaceParameterInfo() {
           public int getType() {
               // Unlike the other four slots, which return 0, this one returns 1 and offers fixed
               // option values.
               return 1;
           }

           public String getParameter() {
               return GoalTable.moduleName + "." + GoalTable.P_ENABLE;
           }

           public String getDescription() {
               return "Enable Module";
           }

           public String getDefaultValue() {
               // processNDS skips all work and returns its input unchanged only when this value
               // equals "false", ignoring case; any other value, or none at all, lets it run.
               return "true";
           }

           public String[] getOptionValues() {
        	   // Builds a new two-element array on each call, listing "true" before "false".
        	   String[] opts = new String[2];
        	   opts[0] = "true";
        	   opts[1] = "false";
        	   return opts;
           }

           public NDSPostProcessorInterfaceParameterValidator getValidator() {
               return new NDSPostProcessorInterfaceParameterValidator() {
                   public boolean validate(String currentValue, Hashtable otherValues) {
                     
                   	if (currentValue.length()>0)
                   		return true;
                       
                   	return false;
                   }

               	public boolean enable(String currentValue, Hashtable otherValues) {
               		return true;
               	}
               };
           }

           public boolean removeParameterIfEmpty() {
               return false;
           }

			public String getDisplayName() {
				return "Enable Module";
			}	
       };
       
       
       
       
       return n;
          
    }
   
   
    /**
     * Supplies no parameters beyond the five from getParameters, returning null rather than an
     * empty Hashtable.
     */
    public java.util.Hashtable getAdditionalParameters() {
    	return null;
    }



    
}
