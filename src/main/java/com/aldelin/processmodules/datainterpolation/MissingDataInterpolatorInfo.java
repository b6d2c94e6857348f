/*
 * Declares the interpolator's name and category to the host, and lists its five settings as
 * anonymous descriptors whose keys join MissingDataInterpolator.moduleName, a dot and one of its
 * P_ constants. MissingDataInterpolator.processNDS reads those same keys with the instance number
 * appended, so for instance 2 the x column comes from
 * "MissingDataInterpolator.missingColumnIndex2". The class keeps no state, and getParameters
 * builds new descriptors and validators on each call. Each validator passes any non-empty text, so
 * a value that fails to parse only shows up when processNDS runs.
 */
package com.aldelin.processmodules.datainterpolation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Describes the interpolator to the host: the x and y column indexes, the format of added values,
 * the logging level and the enable flag.
 */
public class MissingDataInterpolatorInfo 
implements
NDSPostProcessorInterfaceInfoV2
{
@Override
public String getName() {
	return MissingDataInterpolator.moduleName;
}

@Override
public String getDescription() {
	return "Interpolate data";
}

@Override
public boolean getIsIndexed() {
	// Returns true, which matches processNDS: it appends nth to every key it reads except
	// includeColumnNames.
	return true;
}

@Override
public String getCategory() {
	return "Visual Mining Supplemental";
}

@Override
public String getSubCategory() {
	// The category matches the other info class; only this sub-category differs.
	return "Data Interpolation";
}

public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
	// Builds a new five-element array on every call; nothing is cached.
	NDSPostProcessorInterfaceParameterInfo parameters[] = new NDSPostProcessorInterfaceParameterInfo[] {
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					return 0;
				}

				@Override
				public String getParameter() {
					// The x values in this column set the stride: for x values 10, 20, 40, 50 the
					// first and last gaps are both 10, so the stride is 10, and the 20-to-40 gap
					// gives round(20 / 10) - 1 = 1 row to add.
					return MissingDataInterpolator.moduleName + "." + MissingDataInterpolator.P_MISSINGCOLUMNINDEX;
				}

				@Override
				public String getDescription() {
					return "Index of the x column, whose missing strides are filled (0 based)";
				}

				@Override
				public String getDefaultValue() {
					// Parsed as an integer; the x cells must be numeric text.
					return "0";
				}

				@Override
				public String[] getOptionValues() {
					return null;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							// Passes any non-empty text; whether the text is an integer is only
							// found out when processNDS parses it.
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							// Always enabled; the other settings in allParams are not consulted.
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					return "X column index";
				}
			},
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					return 0;
				}

				@Override
				public String getParameter() {
					// In each added row only this column and the x column receive values; every
					// other cell of an added row stays null.
					return MissingDataInterpolator.moduleName + "." + MissingDataInterpolator.P_INTERPOLATECOLUMNINDEX;
				}

				@Override
				public String getDescription() {
					return "Index of the y column, interpolated in the added rows (0 based)";
				}

				@Override
				public String getDefaultValue() {
					// Parsed as an integer; the y cells must be numeric text.
					return "1";
				}

				@Override
				public String[] getOptionValues() {
					return null;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					return "Y column index";
				}
			},
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					return 0;
				}

				@Override
				public String getParameter() {
					return MissingDataInterpolator.moduleName + "." + MissingDataInterpolator.P_INTERPCOLFORMAT;
				}

				@Override
				public String getDescription() {
					// For x 10 to 40 at stride 10 (k = 3) and y 1.0 to 4.0, the two added rows
					// hold 20.00/2.00 and 30.00/3.00 under %.2f. Cells copied from indata keep
					// their original form, and a pattern that cannot take a double, such as %d,
					// throws inside the try, so the input comes back unchanged.
					return "String.format pattern for the values written in added rows";
				}

				@Override
				public String getDefaultValue() {
					// Used for both the x and y values of each added row.
					return "%.2f";
				}

				@Override
				public String[] getOptionValues() {
					return null;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					return "Added value format";
				}
			},
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					return 0;
				}

				@Override
				public String getParameter() {
					return MissingDataInterpolator.moduleName + "." + MissingDataInterpolator.P_LOGLEVEL;
				}

				@Override
				public String getDescription() {
					// processNDS only tests loglevel > 0, which prints "--- run ---"; level 2 adds
					// nothing more in the interpolator, and its stride messages print at every
					// level.
					return "Logging Level (0 - none, 1 - basic, 2 - full)";
				}

				@Override
				public String getDefaultValue() {
					// Parsed as an integer before any other setting.
					return "1";
				}

				@Override
				public String[] getOptionValues() {
					return null;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					return "Logging Level";
				}
			},
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					// The only setting with type 1 and with an option list.
					return 1;
				}

				@Override
				public String getParameter() {
					// processNDS treats only "false", in any letter case, as off; a missing key or
					// any other text leaves the module running.
					return MissingDataInterpolator.moduleName + "."
							+ MissingDataInterpolator.P_ENABLE;
				}

				@Override
				public String getDescription() {
					return "Enable Module";
				}

				@Override
				public String getDefaultValue() {
					return "true";
				}

				@Override
				public String[] getOptionValues() {
					// A new array is built on every call, with "true" first, matching the default.
					String[] opts = new String[2];
					opts[0] = "true";
					opts[1] = "false";
					return opts;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					return "Enable Module";
				}
			} };

	// The order is x column, y column, format, logging level, then the enable flag.
	return parameters;
}

@Override
public Hashtable getAdditionalParameters() {
	// null: the module declares no settings beyond the five descriptors.
	return null;
}
}
