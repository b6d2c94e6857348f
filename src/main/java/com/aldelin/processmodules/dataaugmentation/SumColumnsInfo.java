/*
 * Describes the SumColumns post-processor to the NetCharts host: its listed name, description and
 * category, and four parameters for the column patterns, the summary label, the logging level and
 * the enable switch. Each parameter is an anonymous class that supplies its key, type, default,
 * choices, validator and label. All four validators accept only non-empty text. The keys are built
 * from SumColumns constants without an index; SumColumns reads them with the instance number
 * appended, and getIsIndexed here reports the module as indexed.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class SumColumnsInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		// Matches the initial value of SumColumns.moduleName, while the parameter keys below read
		// that field directly.
		return "SumColumns";
	}

	public String getDescription() {
		return "Adds Summary Row to Table";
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
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[4];
		
		// SumColumns splits this value on commas and uses each part as a regular expression that
		// must match an entire header, e.g. "Sales,Cost.*".
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return SumColumns.moduleName + "." + SumColumns.P_COLUMNNAMES;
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
				return "Column Names to SUM()";
			}
		};


		// Text written into column 0 of the appended summary row; the empty default fails the
		// validator.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return SumColumns.moduleName + "." + SumColumns.P_SUMMARYLABEL;
			}

			public String getDescription() {
				return "Summary Label";
			}

			public String getDefaultValue() {
				return "";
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
			};
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Label for Summary";
			}
		};

		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return SumColumns.moduleName + "." + SumColumns.P_LOGLEVEL;
			}

			public String getDescription() {
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}

			// SumColumns parses this with Integer.parseInt; at 0 nothing is logged, at 1 the run
			// is logged, and column details are printed only above 1.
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
		

		
		// Type 1 with the choices true and false; SumColumns skips processing only when the value
		// equals "false", ignoring case, so any other value runs it.
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return SumColumns.moduleName + "." + SumColumns.P_ENABLE;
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
		
		return parameters;
	}

	/**
	 * Returns null: there are no parameters beyond the four from getParameters.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

}
