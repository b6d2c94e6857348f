/*
 * Gives the host the name, category and three parameter descriptors for AppendRowNumbers. The keys
 * match what its processNDS reads once nth is appended: plain outputColumn, plain enable, and
 * loglevel prefixed by the module name.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Describes AppendRowNumbers to the host with three parameters: outputColumn, enable and loglevel.
 */
public class AppendRowNumbersInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Append Row Numbers";
	}

	public String getDescription() {
		return "Appends Row Numbers To Data";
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

		// output column
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			// AppendRowNumbers parses this before its try block, so non-numeric text reaches the
			// caller. A number outside 0 to the input width makes the copy throw inside the try,
			// so the input comes back unchanged.
			public String getParameter() {
				return "outputColumn";
			}

			// Example: with 4 input columns and a value of 1, column 0 stays, row numbers fill
			// column 1, and old columns 1-3 move to 2-4. Row 0 gets 0 like any other row.
			public String getDescription() {
				return "Specifies Output Column";
			}

			// The empty default fails the validator below, so a value must be entered.
			public String getDefaultValue() {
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

				return "Which Column to output row numbers to";
			}
		};

		// should module run or not
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				// The bare key enable, matching the lookup in AppendRowNumbers; only false, in any
				// case, stops the module.
				return AppendRowNumbers.P_ENABLE;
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

		// logging level, parsed as an integer by AppendRowNumbers
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				// Unlike the other two keys this one carries the module name prefix, because
				// AppendRowNumbers reads it through paramName.
				return AppendRowNumbers.moduleName + "." + AppendRowNumbers.P_LOGLEVEL;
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
						// Any non-empty text passes. AppendRowNumbers parses it inside its try
						// block, so non-numeric text returns the input unchanged.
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
