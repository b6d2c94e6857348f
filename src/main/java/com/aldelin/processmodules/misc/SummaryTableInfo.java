/*
 * Describes the SummaryTable post-processing module to the netcharts server API: its name,
 * description, category, sub-category and the six parameters a user sets for it. getParameters
 * builds a new array on each call of anonymous parameter-info objects. Each one forms its key by
 * joining SummaryTable's moduleName and one of its parameter constants with a dot, and carries a
 * display name, a description, a default and a validator. Every validator accepts any non-empty
 * value and always returns true from enable, so the two column-name lists, whose default is empty,
 * fail validation until they are filled in.
 */
package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * getIsIndexed reports true, and getAdditionalParameters returns null, so the module declares no
 * parameters beyond the six built in getParameters.
 */
public class SummaryTableInfo implements NDSPostProcessorInterfaceInfoV2 {
	
	public String getName() {
		return "SummaryTable";
	}

	public String getDescription() {
		return "Summary Table\n ( Computes table with 2 extra rows, 2 extra cols )";
	}

	public boolean getIsIndexed() {
		return true;
	}

	public String getCategory() {
		return "Visual Mining Supplemental";
	}

	public String getSubCategory() {
		return "Misc";
	}
	
	/**
	 * Builds a new six-element array on every call, in a fixed order: both column lists first,
	 * then the two row labels, the logging level, and the enable flag last.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		NDSPostProcessorInterfaceParameterInfo[] parameters = 
			new NDSPostProcessorInterfaceParameterInfo[6];

		// First column-name list, a comma-separated list whose elements may be plain names or
		// regular expressions, as the description's examples show; it is type 0 with null option
		// values, unlike the enable flag.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return SummaryTable.moduleName + "." + SummaryTable.P_COLUMNNAMES1;
			}
			public String getDescription() {
				return "List of Column Names, comma seperated.\n" +
				"Allows either AlphaNumeric names or Regex's for individual elements\n" +
				"Examples: (omit the single quotes in the actual field)\n" +
					" '.*'  (select all fields) " +
					"'month,.*actual,.*budget' (month , any field ending with 'actual' or 'budget'\n" +
					" 'category.*,val[a-z].*'   (category.*,val followed by any number of alphanumeric\n" +
					" 'C.*'     (any columns starting with Capital C)";
			}
			public String getDefaultValue() {
				// With an empty default, this parameter fails its own validator until a value is
				// entered.
				return "";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					// Accepts any non-empty string; the same check is repeated in all six
					// validators, so none of these parameters passes validation when blank.
					public boolean validate(String currentValue, Hashtable otherValues) {
						if(currentValue.length() > 0) return true;
						else return false;
					}
					// Returns true whatever currentValue and otherValues hold, so enabling this
					// parameter never depends on the other parameters' values.
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Column names 1 (comma seperated list)";
			}
		};
		
		// Same shape as the first parameter, differing only in its key constant and display name;
		// a change to the shared description text has to be made in both places.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return SummaryTable.moduleName + "." + SummaryTable.P_COLUMNNAMES2;
			}
			public String getDescription() {
				return "List of Column Names, comma seperated.\n" +
				"Allows either AlphaNumeric names or Regex's for individual elements\n" +
				"Examples: (omit the single quotes in the actual field)\n" +
					" '.*'  (select all fields) " +
					"'month,.*actual,.*budget' (month , any field ending with 'actual' or 'budget'\n" +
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
						if(currentValue.length() > 0) return true;
						else return false;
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
				return "Column names 2 (comma seperated list)";
			}
		};
		
		// Label for the subtotal row, defaulting to "SubTotal", so it passes validation without
		// user input.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return SummaryTable.moduleName + "." + SummaryTable.P_SUBTOTALNAME;
			}
			public String getDescription() {
				return "Name for SubTotal Row - Column Label";
			}
			public String getDefaultValue() {
				return "SubTotal";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if(currentValue.length() > 0) return true;
						else return false;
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
				return "SubTotal Row - Column Label";
			}
		};
		
		// Label for the total row, defaulting to "Total".
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return SummaryTable.moduleName + "." + SummaryTable.P_TOTALNAME;
			}
			public String getDescription() {
				return "Name for Total Row - Column Label";
			}
			public String getDefaultValue() {
				return "Total";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if(currentValue.length() > 0) return true;
						else return false;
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
				return "Total Row - Column Label";
			}
		};
		
		
		// The logging level is held as a string; the default "1" is non-empty and so passes, but
		// the validator checks only length, not that the value is a number in the 0 to 2 range the
		// description gives.
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return SummaryTable.moduleName + "." + SummaryTable.P_LOGLEVEL;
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
						if(currentValue.length() > 0) return true;
						else return false;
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
		
		// The only parameter of type 1 and the only one with option values; its default "true" is
		// one of those options.
		parameters[5] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}
			public String getParameter() {
				return SummaryTable.moduleName + "." + SummaryTable.P_ENABLE;
			}
			public String getDescription() {
				return "Enable Module";
			}
			public String getDefaultValue() {
				return "true";
			}
			public String[] getOptionValues() {
				// A new two-element array is built on each call, holding exactly the two accepted
				// flag strings.
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if(currentValue.length() > 0) return true;
						else return false;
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
		
		return parameters;
	}

	public Hashtable getAdditionalParameters() {
		return null;
	}


}
