/*
 * Gives the host the display name, category and parameter descriptions for AppendBlankRows.
 * getParameters builds a fresh array of five anonymous descriptors on each call. Each descriptor
 * returns the key that AppendBlankRows.processNDS reads, without the trailing index nth that its
 * paramName appends. Each also supplies a default, an optional choice list and a validator.
 */
package com.aldelin.processmodules.dataaugmentation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Describes AppendBlankRows to the host: its name, category and the five editable parameters it
 * reads.
 */
public class AppendBlankRowsInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Adds Blank Rows";
	}

	public String getDescription() {
		return "Adds Blank Rows To Data";
	}

	/**
	 * Returns true; AppendBlankRows appends the index nth to every key it reads.
	 */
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

		NDSPostProcessorInterfaceParameterInfo n[] = new NDSPostProcessorInterfaceParameterInfo[5];

		// whether to prepend or append the rows
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {

			// In this file type 1 is paired with a fixed option list and type 0 with none.
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return AppendBlankRows.moduleName + "."
						+ AppendBlankRows.P_PREPENDORAPPEND;
			}

			public String getDescription() {
				return "Specifies whether to prepend or append";
			}

			// processNDS tests prepend before copying the input and append after it.
			public String getDefaultValue() {
				return "prepend";
			}

			public String[] getOptionValues() {
				String[] opts = new String[2];
				opts[0] = "prepend";
				opts[1] = "append";
				return opts;
			}

			// Accepts any non-empty text, while processNDS acts only on prepend or append,
			// ignoring case. Any other text leaves the extra output rows null.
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

				return "Prepend or Append rows to data";
			}
		};

		// number of rows to prepend or append
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return AppendBlankRows.moduleName + "."
						+ AppendBlankRows.P_NUMBEROFROWS;
			}

			public String getDescription() {
				return "Specifies the number of rows to prepend";
			}

			// With 0 the output has the same rows as the input, copied into a new array.
			public String getDefaultValue() {
				return "0";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return (new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							java.util.Hashtable otherValues) {
						// Only digits pass, so the parse in processNDS never meets a sign or
						// letters. A run of digits beyond the int range still fails there, outside
						// its try block.
						if (currentValue.matches("[0-9]+")) {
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


		// fill value to fill new cells with
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return AppendBlankRows.moduleName
						+ "." + AppendBlankRows.P_FILLVALUE;
			}

			public String getDescription() {
				return "Value to Fill Blank Cells";
			}

			// The escaped form backslash-t, which processNDS turns into a tab character.
			public String getDefaultValue() {
				return "\\t";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return (new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue,
							java.util.Hashtable otherValues) {
						// A single space passes and becomes the fill text as it is.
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

				return "Value to fill new rows with";
			}
		};

		// should module run or not
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return AppendBlankRows.moduleName
						+ "." + AppendBlankRows.P_ENABLE;
			}

			public String getDescription() {
				return "Enable Module";
			}

			// processNDS skips its work only when this reads false, ignoring case; any other
			// value, or none, lets it run.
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
						// Empty text is rejected here, though processNDS treats a missing value as
						// enabled.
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

		// logging level, parsed as an integer by AppendBlankRows
		n[4] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return AppendBlankRows.moduleName + "." + AppendBlankRows.P_LOGLEVEL;
			}

			public String getDescription() {
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}

			// Any value above 0 prints a start line to standard output; AppendBlankRows checks no
			// other level.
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
						// Any non-empty text passes, but processNDS parses it with
						// Integer.parseInt before its try block, so non-numeric text reaches the
						// caller.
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

	/**
	 * No settings beyond the five descriptors.
	 */
	@Override
	public Hashtable getAdditionalParameters() {
		return null;
	}
}
