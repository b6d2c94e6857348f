/*
 * Describes PieBarGenerator to the host: its name, taken from PieBarGenerator.moduleName, a
 * description, a category and four editable settings. getParameters builds one anonymous entry per
 * setting, keyed by moduleName, a dot and one of the generator's P_ constants. processNDS reads
 * each setting back under that key followed by the instance number. Every validator accepts any
 * non-empty value, and every enable check returns true.
 */
package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class PieBarGeneratorInfo  implements
		NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return PieBarGenerator.moduleName;
	}

	public String getDescription() {
		return "Convert datasets into relative percentages so that you can easily create a pie-like bar chart.";
	}

	/**
	 * Returns true. processNDS looks up each setting as the base key plus the instance number, so
	 * for instance 1 the column list is read from "PieBarGenerator.columnNames1", which is the key
	 * the test sets.
	 */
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
	 * Returns null, so there are no settings beyond the four that getParameters builds.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

	/**
	 * Builds a new four-entry array on each call. Only the enable entry is type 1, and it is also
	 * the only entry with an option list.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[4];
		// Entry 0 selects the columns, which expandVMWildcard resolves against header row 0. With
		// the headers "Project", "DataSet1" and "DataSet2", both "1-2" and "D.*" select columns 1
		// and 2. The empty default does not pass this entry's validator.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return PieBarGenerator.moduleName +"." + PieBarGenerator.P_COLUMNNAMES;
			}

			public String getDescription() {
				return "Column Names: either \n"
						+ "numeric specification:  0*, 1*, 3-9  type syntax\n"
						+ "column name specification:  Col1, Income, or I.* (regex) syntax";
			}
			public String getDefaultValue() {
				return "";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Column Names (comma seperated)";
			}
		};


		// Entry 1 is the DecimalFormat pattern for the percentages. The test's "##.#" prints Jan's
		// share of 1 out of 6 as "16.7".
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return PieBarGenerator.moduleName +"." + PieBarGenerator.P_COLUMNFORMAT;
			}

			public String getDescription() {
				return "Decimal Formatting uses Java DecimalFormat. See Java API for details.";
			}
			public String getDefaultValue() {
				// DecimalFormat pattern: 16.666… prints as "16.67" and 100 as "100". If the
				// pattern cannot be parsed, processNDS falls back to "#,###.##".
				return "###.##";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}
				};
			}
			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Java Decimal Format";
			}
		};

		// Entry 2 is the logging level, which processNDS parses with Integer.parseInt. A level
		// above 0 prints a run marker and each row total; a level above 1 also prints the input
		// size, each running sum and the column mapping.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return PieBarGenerator.moduleName +"." + PieBarGenerator.P_LOGLEVEL;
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
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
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

		// Entry 3 is the enable switch. processNDS returns the input unchanged only when the value
		// equals "false", ignoring case, so the value "yes" that the test passes still runs the
		// module.
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return PieBarGenerator.moduleName +"." + PieBarGenerator.P_ENABLE;
			}

			public String getDescription() {
				return "Enable Module";
			}

			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues() {
				return new String[]{"true", "false"};
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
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
}
