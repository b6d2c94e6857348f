/*
 * Describes the ForceNRows post-processing module to the NetCharts host: its name, description,
 * category grouping and four configurable parameters. The host can read getName, getDescription,
 * getCategory and getSubCategory to list the module, and getParameters to get its editable
 * settings. Each parameter is an anonymous class that supplies its key, type, default, option
 * list, validator and display label. Every key is built from the ForceNRows module name, a dot and
 * one of that class's P_ constants, so renaming a constant in ForceNRows also changes the key
 * here.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ForceNRowsInfo implements NDSPostProcessorInterfaceInfoV2 {

	/**
	 * Returns the same moduleName that prefixes every parameter key below, so the listed name and
	 * the keys always agree.
	 */
	public String getName() {
		return ForceNRows.moduleName;
	}

	public String getDescription() {
		return "Force N Rows of Output, regardless of input";
	}

	public boolean getIsIndexed() {
		return true;
	}

	public String getCategory() {
		return "Visual Mining Supplemental";
	}

	public String getSubCategory() {
		return "Data Augmenter";
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// Four slots, filled in order; the array order is the order in which the parameters are
		// returned.
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[4];

		// Text parameter (type 0) keyed by P_COLUMNNAMES with an empty default, so a fresh
		// configuration fails its validator until a value is entered.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return ForceNRows.moduleName + "." + ForceNRows.P_COLUMNNAMES;
			}

			public String getDescription() {
				return "Specifies Column List";
			}

			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					// Accepts any non-empty string without checking what it contains; an empty
					// value is rejected.
					public boolean validate(String currentValue, Hashtable otherParameters) {
						if( currentValue.length() > 0 )
							return true;
						else
							return false;
					}

					// Returns true whatever the current value or the other parameters hold.
					public boolean enable(String currentValue, Hashtable otherParameters) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "How many rows to prepend or append";
			}
		};

		// Type 1 parameter keyed by P_ENABLE, the only one here with a fixed list of choices (true
		// or false), and true as its default.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return ForceNRows.moduleName + "." + ForceNRows.P_ENABLE;
			}

			public String getDescription() {
				return "Enable Module";
			}

			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues() {
				// Builds a new array on each call, so a caller that changes it does not alter
				// later results.
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherParameters) {
						if( currentValue.length() > 0 )
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue, Hashtable otherParameters) {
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
		
		// number of extra rows, parsed as an integer by ForceNRows
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return ForceNRows.moduleName + "." + ForceNRows.P_NEWROWCOUNT;
			}

			public String getDescription() {
				return "Specifies the number of extra rows";
			}

			// The default is 0 extra rows; the validator only checks for non-empty text, so a
			// non-numeric entry still passes it.
			public String getDefaultValue() {
				return "0";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherParameters) {
						if( currentValue.length() > 0 )
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue, Hashtable otherParameters) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Number of extra rows";
			}
		};

		// logging level, parsed as an integer by ForceNRows
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return ForceNRows.moduleName + "." + ForceNRows.P_LOGLEVEL;
			}

			public String getDescription() {
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}

			// The default level is 1; the description lists 0 to 2, but nothing here limits the
			// value to that range.
			public String getDefaultValue() {
				return "1";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherParameters) {
						if( currentValue.length() > 0 )
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue, Hashtable otherParameters) {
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

		return parameters;
	}

	/**
	 * Returns null: there are no parameters beyond the four from getParameters.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

}
