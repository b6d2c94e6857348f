/*
 * Gives the host the name, category and three parameter descriptors for AppendStdColumns. The keys
 * returned match what that class reads once nth is appended: columnNames, enable, and loglevel
 * prefixed by the module name.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Describes AppendStdColumns to the host: the list of column names, the enable switch and the logging level.
 */
public class AppendStdColumnsInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Append Std Columns";
	}

	public String getDescription() {
		return "Appends Std Columns To Data";
	}

	public boolean getIsIndexed() {
		return true;
	}

	public String getCategory() {
		return "Visual Mining Supplemental";
	}

	@Override
	public String getSubCategory() {
		return "Data Augmenter";
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

		NDSPostProcessorInterfaceParameterInfo n[] = new NDSPostProcessorInterfaceParameterInfo[3];

		// names of the columns to copy
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			// If two headers equal one name, the later column wins, because the search keeps the
			// last match.
			public String getParameter() {
				// AppendStdColumns splits this on commas and compares each piece exactly with the
				// header cells in row 0, without trimming. So "a, b" looks for a header with a
				// leading space.
				return "columnNames";
			}

			// Each name becomes one output column in the order given, and a name with no header
			// match yields 0 in every row, header row included. Example: Date,Qty over headers
			// Qty,Date gives the columns Date then Qty.
			public String getDescription() {
				return "Specifies Columns";
			}

			public String getDefaultValue() {
				// The empty default fails the validator, so at least one character must be
				// entered.
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return (new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							java.util.Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
					}

					public boolean enable(String currentValue,
							java.util.Hashtable otherValues) {
						return true;
					}
				});
			}

			public boolean removeParameterIfEmpty() {
				return (false);
			}

			@Override
			public String getDisplayName() {

				return "How many rows to prepend or append";
			}
		};


		// should module run or not
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				// Bare key enable; only false, in any case, returns the input unchanged.
				return AppendStdColumns.P_ENABLE;
			}

			public String getDescription() {
				return "Enable Module";
			}

			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues() {
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return (new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							java.util.Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
					}

					public boolean enable(String currentValue,
							java.util.Hashtable otherValues) {
						return true;
					}
				});
			}

			public boolean removeParameterIfEmpty() {
				return (false);
			}

			public String getDisplayName() {

				return "Enable Module";
			}
		};

		// logging level, parsed as an integer by AppendStdColumns
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				// AppendStdColumns parses this before anything else, outside its try block, so
				// non-numeric text reaches the caller. Above 0 it also prints the found index of
				// each name, with -1 meaning not found.
				return AppendStdColumns.moduleName + "." + AppendStdColumns.P_LOGLEVEL;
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
				return (new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							java.util.Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
					}

					public boolean enable(String currentValue,
							java.util.Hashtable otherValues) {
						return true;
					}
				});
			}

			public boolean removeParameterIfEmpty() {
				return (false);
			}

			public String getDisplayName() {
				return "Logging Level";
			}
		};

		return (n);
	}

	@Override
	public Hashtable getAdditionalParameters() {
		// No settings beyond the three descriptors.
		return null;
	}

}
