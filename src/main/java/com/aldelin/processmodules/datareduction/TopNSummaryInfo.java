/*
 * Describes the TopNSummary post-processor to the netcharts server API: its name, description,
 * category placement and the five parameters it accepts. getParameters builds a new array of
 * anonymous parameter descriptors on each call. Each descriptor keys its parameter as
 * TopNSummary.moduleName, a dot and one of TopNSummary's parameter constants, so the keys follow
 * that class. Every descriptor's validator accepts any non-empty string, and its enable check
 * always returns true.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

// --------------------------------------------------------------------------------

public class TopNSummaryInfo 
	implements NDSPostProcessorInterfaceInfoV2 {

    /**
     * The name, description, category and subcategory below are fixed strings for the host to
     * show; the rollup wording in the description is text only and nothing is computed here.
     */
    public String getName () {			
	return "TopNSummary" ;
    }
    public String getDescription() {
	return "Creates Top N list with Summary\n" +
	    " ( Computes 'Other' rollup summed category of N+1 to LAST row )" ;
    }
    public boolean getIsIndexed() {
	return true;
    }
    public String getCategory() {
	return "Visual Mining Supplemental";
    }
    public String getSubCategory() {
	return "Data Reduction";
    }

    public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

	// Sized for exactly five entries, filled below as n[0] to n[4]. Adding a parameter means
	// growing this size too, or assigning the new slot throws an index error; a larger size with
	// no assignment returns a null entry.
	NDSPostProcessorInterfaceParameterInfo n[] = 
	    new NDSPostProcessorInterfaceParameterInfo[5];

	// Column selection parameter. Its default is the empty string, which its own validator
	// rejects, so a value must be entered before the set validates.
	n[0] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0 ; 
		}

		public String getParameter() {
		    // The key is the module name, a dot and the constant, both read from TopNSummary, so
		    // renaming a constant there changes the key here too.
		    return TopNSummary.moduleName + "." +
			TopNSummary.P_COLUMNNAMES ;
		}
		
		public String getDescription() {

		    return "List of Column Names, comma seperated.\n" +
			"Allows either AlphaNumeric names or Regex's for individual elements\n" +
			"Examples: (omit the single quotes in the actual field)\n" +
			" '.*'  (select all fields)" + 
			" 'month,.*actual,.*budget' (month , any field ending with 'actual' or 'budget'\n" +
			" 'category.*,val[a-z].*'   (category.*,val followed by any number of alphanumeric\n" +
			" 'C.*'     (any columns starting with Capital C)" ;
		}

		public String getDefaultValue() {
		    return "" ;
		}

		public String[] getOptionValues() {
		    return null;
		}

		public NDSPostProcessorInterfaceParameterValidator getValidator() {
		    return new NDSPostProcessorInterfaceParameterValidator() {
			    public boolean validate( String currentValue, Hashtable otherValues) {
				// Only the length is checked, so any non-empty text passes, including an invalid
				// regular expression.
				if (currentValue.length() > 0 ) {
				    return true;
				} else { 
				    return false;
				}
			    }
			    public boolean enable( String currentValue, Hashtable otherValues) {
				return true;
			    }
			};
		}

		public boolean removeParameterIfEmpty() {
		    return false ;
		}

		public String getDisplayName() {
		    return "Column names (comma seperated list)";
		}
	    } ;


	// Row count parameter with default "10". As with the others only emptiness is checked, so
	// non-numeric text such as "ten" also validates.
	n[1] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0; 
		}

		public String getParameter() {
		    return TopNSummary.moduleName + "." +
			TopNSummary.P_TOPNCOUNT ;
		}
		
		public String getDescription() {

		    return "N - as in (Top N) records (count includes row header)" ;
		}

		public String getDefaultValue() {
		    return "10" ;
		}

		public String[] getOptionValues() {
		    return null;
		}

		public NDSPostProcessorInterfaceParameterValidator getValidator() {
		    return new NDSPostProcessorInterfaceParameterValidator() {
			    public boolean validate( String currentValue, Hashtable otherValues) {
				if (currentValue.length() > 0 ) {
				    return true;
				} else { 
				    return false;
				}
			    }
			    public boolean enable( String currentValue, Hashtable otherValues) {
				return true;
			    }
			};
		}

		public boolean removeParameterIfEmpty() {
		    return false ;
		}

		public String getDisplayName() {
		    return "N rows to select";
		}
	    } ;


	// Label for the rollup row; it defaults to "Other", matching the wording in getDescription.
	n[2] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0; 
		}

		public String getParameter() {
		    return TopNSummary.moduleName + "." +
			TopNSummary.P_OTHERNAME ;
		}
		
		public String getDescription() {
		    return "Name for Extra Row Info" ;
		}

		public String getDefaultValue() {
		    return "Other" ;
		}

		public String[] getOptionValues() {
		    return null;
		}

		public NDSPostProcessorInterfaceParameterValidator getValidator() {
		    return new NDSPostProcessorInterfaceParameterValidator() {
			    public boolean validate( String currentValue, Hashtable otherValues) {
				if (currentValue.length() > 0 ) {
				    return true;
				} else { 
				    return false;
				}
			    }
			    public boolean enable( String currentValue, Hashtable otherValues) {
				return true;
			    }
			};
		}

		public boolean removeParameterIfEmpty() {
		    return false ;
		}

		public String getDisplayName() {
		    return "Extra Column Name";
		}
	    } ;


	// Log level parameter with default "1". The description lists 0, 1 and 2, but the validator
	// accepts any non-empty value.
	n[3] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0; 
		}

		public String getParameter() {
		    return TopNSummary.moduleName + "." +
			TopNSummary.P_LOGLEVEL ;
		}
		
		public String getDescription() {
		    return "Logging Level (0 - none, 1 - basic, 2 - full)" ;
		}

		public String getDefaultValue() {
		    return "1" ;
		}

		public String[] getOptionValues() {
		    return null;
		}

		public NDSPostProcessorInterfaceParameterValidator getValidator() {
		    return new NDSPostProcessorInterfaceParameterValidator() {
			    public boolean validate( String currentValue, Hashtable otherValues) {
				if (currentValue.length() > 0 ) {
				    return true;
				} else { 
				    return false;
				}
			    }
			    public boolean enable( String currentValue, Hashtable otherValues) {
				return true;
			    }
			};
		}

		public boolean removeParameterIfEmpty() {
		    return false ;
		}

		public String getDisplayName() {
		    return "Logging Level";
		}
	    } ;


	n[4] = new NDSPostProcessorInterfaceParameterInfo() {

		// This is the only parameter here whose type is 1 rather than 0, and the only one that
		// returns a list of option values.
		public int getType() { 
		    return 1; 
		}

		public String getParameter() {
		    return TopNSummary.moduleName + "." +
			TopNSummary.P_ENABLE ;
		}
		
		public String getDescription() {
		    return "Enable Module" ;
		}

		public String getDefaultValue() {
		    return "true" ;
		}

		public String[] getOptionValues() {
		    // A new two-element array of "true" and "false" is built on each call, with "true"
		    // also the default.
		    String[] opts = new String[2];
		    opts[0] = "true";
		    opts[1] = "false";
		    return opts;
		}

		public NDSPostProcessorInterfaceParameterValidator getValidator() {
		    return new NDSPostProcessorInterfaceParameterValidator() {
			    public boolean validate( String currentValue, Hashtable otherValues) {
				if (currentValue.length() > 0 ) {
				    return true;
				} else { 
				    return false;
				}
			    }
			    public boolean enable( String currentValue, Hashtable otherValues) {
				return true;
			    }
			};
		}

		public boolean removeParameterIfEmpty() {
		    return false ;
		}

		public String getDisplayName() {
		    return "Enable Module" ;
		}
	    } ;


	return n; 
    }// returns the parameters


    /**
     * No extra parameters are supplied beyond those from getParameters.
     */
    public java.util.Hashtable getAdditionalParameters()
    {
	return null;
    }

} // class  
// --------------------------------------------------------------------------------
