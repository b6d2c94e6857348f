/*
 * Describes the Statistics post-processor to the netcharts server API: its name, description,
 * category placement and four parameters. getParameters builds new anonymous parameter descriptors
 * on each call. Each key is Statistics.moduleName, a dot and one of the Statistics P_ constants,
 * the same pieces Statistics.processNDS uses when it reads params with the parameter-set index
 * appended, for example Statistics.loglevel0 for the first set. Each descriptor's validator
 * accepts any non-empty string, and its enable check always returns true.
 */
package com.aldelin.processmodules.datastatistics;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

// --------------------------------------------------------------------------------

public class StatisticsInfo 
	implements NDSPostProcessorInterfaceInfoV2 {

    public String getName () { 
	return "Statistics" ; 
    }

    public String getDescription() { 
	return "Computes Data Set Statistics";
    }

    /**
     * Reported as indexed; Statistics.processNDS looks up every parameter with its nthIndex
     * appended to the key.
     */
    public boolean getIsIndexed() {
	return true;
    }

    public String getCategory() {
	return "Visual Mining Supplemental";
    }

    public String getSubCategory() {
	return "Data Statistics";
    }

    public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

	// Four slots, filled as n[0] to n[3]; the count and the assignments have to change together.
	NDSPostProcessorInterfaceParameterInfo n[] = 
	    new NDSPostProcessorInterfaceParameterInfo[4];

	// Comma-separated list. Statistics splits it on commas, trims each entry and keeps every
	// column whose trimmed header fully matches that entry as a regular expression. So "val.*"
	// selects "value" but not "myval", and a column matched by two entries is computed twice.
	n[0] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0 ; 
		}

		public String getParameter() {
		    return Statistics.moduleName + "." +
			Statistics.P_COLUMNNAMES ;
		}
		
		public String getDescription() {
		    return "Column names to compare" ;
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
				// The empty default fails this check, so a column list must be entered.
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
		    return "Column names to compute";
		}
	    } ;


	// Statistics reads this with Double.valueOf. The validator accepts any non-empty text, but
	// only a numeric string such as the default "1.0" parses.
	n[1] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0; 
		}

		public String getParameter() {
		    return Statistics.moduleName + "." +
			Statistics.P_NUMSTDDEV ;
		}
		
		public String getDescription() {
		    return "Number of standard deviations (delta) to include" ;
		}

		public String getDefaultValue() {
		    return "1.0" ;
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
		    return "Number of Standard Deviations to include";
		}
	    } ;

	// Statistics reads this with Integer.valueOf. Above 0 it prints a module banner and the total
	// point count; above 1 it also prints the per-column steps.
	n[2] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 0; 
		}

		public String getParameter() {
		    return Statistics.moduleName + "." +
			Statistics.P_LOGLEVEL ;
		}
		
		public String getDescription() {
		    return "logging level (0 - none, 1 - basic, 2 -full)" ;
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
		    return "Log Level (0 = none, 1 = basic, 2 = full)";
		}
	    } ;


	// Statistics skips its work and returns the input only when this value equals "false",
	// ignoring case; a missing key or any other value leaves the module on.
	n[3] = new NDSPostProcessorInterfaceParameterInfo() {

		public int getType() { 
		    return 1; 
		}

		public String getParameter() {
		    return Statistics.moduleName + "." +
			Statistics.P_ENABLE ;
		}
		
		public String getDescription() {
		    return "Enable Module" ;
		}

		public String getDefaultValue() {
		    return "true" ;
		}

		public String[] getOptionValues() {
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
		    return "Enable module" ;
		}
	    } ;

	return n; 

    }// returns parameters

    /**
     * No extra parameters are supplied beyond those from getParameters.
     */
    public java.util.Hashtable getAdditionalParameters()
    {
	return null;
    }

} // class
// --------------------------------------------------------------------------------
