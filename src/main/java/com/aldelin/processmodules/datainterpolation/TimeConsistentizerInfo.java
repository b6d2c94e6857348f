/*
 * Describes the time-slice interpolation module to the NetCharts server: its name, description,
 * category and eight parameter descriptors that the server can show and check. getParameters
 * builds a fresh array of anonymous descriptors on each call. Each descriptor pairs a key (module
 * name, dot, constant) with a display name, a default, an optional choice list and a validator.
 * The keys come from TimeConsistentizer's constants, so renaming one there changes the key here
 * too. The class holds no state, so its getters can be called in any order.
 */
package com.aldelin.processmodules.datainterpolation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/** 
 * Name: TimeConsistentizerInfo.java
 * Description: 
 *   Describes the TimeConsistentizer module and its parameters.
 */
public class TimeConsistentizerInfo implements NDSPostProcessorInterfaceInfoV2 {

	/**
	 * Stores nothing; each getter computes its result on the spot, so one instance can serve
	 * repeated calls.
	 */
	public TimeConsistentizerInfo() {
	}

	/** Returns the name of the module */
	public String getName() {
		// Reading the module's own constant keeps the reported name identical to the prefix used
		// in every parameter key below.
		return TimeConsistentizer.moduleName;
	}

	/** Returns the description of the module */
	public String getDescription() {
		return "Make Time Slices with equal width, from non-equal-timeslice input";
	}

	/** Returns true if this module is index aware. */
	public boolean getIsIndexed() {
		return true;
	}

	/**
	 * The category and subcategory are fixed strings; CellReplaceInfo reports the same category
	 * but a different subcategory.
	 */
	public String getCategory() {
		return ("Visual Mining Supplemental");
	}

	public String getSubCategory() {
		return ("Data Interpolation");
	}

	/**
	 * Eight parameters: the time and value column indexes, the enable switch (type 1 with a fixed
	 * true/false option list), the start and end times, the slice unit and width, and the logging
	 * level.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// Sized for exactly eight descriptors; slots 0 through 7 are all filled below before the
		// array is returned, so no entry is null.
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[8];
		
		// Time cells read as month/day/year hours:minutes:seconds, e.g. 1/2/2024 06:00:00.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				// Type 0 entries here supply no option list, since getOptionValues returns null.
				// Only the two type 1 entries, the enable switch and the slice unit, supply fixed
				// choices.
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_MISSINGCOLUMNINDEX;
			}
			
			public String getDescription() {
				return "Index of the time column (0 based)";
			}
			
			public String getDefaultValue() {
				// The index is zero-based, so the default 0 points at the first column and the
				// value column's default 1 points at the second.
				return "0";
			}

			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						// Accepts any non-empty text, so "abc" passes as well as "0"; the value is
						// not checked to be a number or an existing column, and otherValues is
						// ignored.
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					// Ignores both arguments and returns true, as the enable method does in every
					// validator in this array.
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Time column index"; }
		};

		// Value cells must be numeric text.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_INTERPOLATECOLUMNINDEX;
			}
			
			public String getDescription() {
				return "Index of the value column, interpolated at each slice (0 based)";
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
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Value column index"; }
		};

		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				// Type 1 pairs with the fixed option list returned below.
				return 1;
			}
			
			public String getParameter() {
				// The module reads it with its index appended, like every other key.
				return TimeConsistentizer.moduleName + "."+ TimeConsistentizer.P_ENABLE;
			}
			
			public String getDescription() {
				return "Enable Module";
			}
			
			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues() {
				// A new two-element array is built on each call, and the default "true" is one of
				// its entries.
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Enable Module"; }
		};

		
		// Any value passes; empty means the first time in the data.
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_DATESTART;
			}
			
			public String getDescription() {
				return "First slice time, e.g. 1/1/2024 00:00:00 (empty: the first time in the data)";
			}
			
			public String getDefaultValue() {
				// Unlike the column and unit validators, this validator accepts anything, so the
				// empty default and any blank start time pass validation.
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						return true;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Start time"; }
		};

		// Any value passes; empty means the last time in the data.
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_DATEEND;
			}
			
			public String getDescription() {
				return "Last slice time, e.g. 1/2/2024 00:00:00 (empty: the last time in the data)";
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
						// Same rule as the start time: every value passes, blank or not, and the
						// text is not parsed here.
						return true;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "End time"; }
		};

		// hour and day take the count; week is 7 days.
		parameters[5] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_DATEINTERVALUNIT;
			}
			
			public String getDescription() {
				return "Unit of the slice width";
			}
			
			public String getDefaultValue() {
				// The default "hour" is the first of the three options listed below, so it is
				// always one of the allowed choices.
				return "hour";
			}

			public String[] getOptionValues() {
				String[] opts = new String[3];
				opts[0] = "hour";
				opts[1] = "day";
				opts[2] = "week";
				return opts;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Slice unit"; }
		};

		// Parsed as an integer.
		parameters[6] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_DATEINTERVALCOUNT;
			}
			
			public String getDescription() {
				return "Number of units in each slice";
			}
			
			public String getDefaultValue() {
				// With the defaults, unit "hour" and count "1", the settings read as one hour per
				// slice. Validation only checks that the text is non-empty, so "2.5" or "x" also
				// pass here.
				return "1";
			}

			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Slice width"; }
		};

		// Parsed as an integer.
		parameters[7] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_LOGLEVEL;
			}
			
			public String getDescription() {
				// Only non-emptiness is checked, not that the value lies between 0 and 2.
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
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) { return true; }
				};
			}
			
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() { return "Logging Level"; }
		};

		return parameters;
	}


	public Hashtable getAdditionalParameters() {
		// No parameters are declared beyond the eight in getParameters; the method returns null
		// rather than an empty table.
		return null;
	}
}
