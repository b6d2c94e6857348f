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

	public TimeConsistentizerInfo() {
	}

	/** Returns the name of the module */
	public String getName() {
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

	public String getCategory() {
		return ("Visual Mining Supplemental");
	}

	public String getSubCategory() {
		return ("Data Interpolation");
	}

	/**
	 * Two parameters: a free-text column list (type 0, no options) and an enable switch (type 1
	 * with a fixed true/false option list).
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[2];
		
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return TimeConsistentizer.moduleName + "." + TimeConsistentizer.P_COLUMNNAMES;
			}
			
			public String getDescription() {
				return "Specifies Column List";	// todo : sound more sensible
			}
			
			// The empty default fails this parameter's validator, so a column list has to be
			// entered before the settings validate.
			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					// Only the empty string is rejected; any non-empty text passes, and a null
					// value throws here because length() is called on it.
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
			public String getDisplayName() { return "How many rows to prepend or append"; }    // maybe sound more sensible
		};	// parameters[0]

		
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}
			
			public String getParameter() {
				// The key carries no module index; it is the module name, a dot and the parameter
				// name.
				return TimeConsistentizer.moduleName + "."+ TimeConsistentizer.P_ENABLE;
			}
			
			public String getDescription() {
				return "Enable Module";
			}
			
			public String getDefaultValue() {
				// With the default "true" the module runs unless a user picks "false".
				return "true";
			}

			public String[] getOptionValues() {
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

		
		return parameters;
	}


	public Hashtable getAdditionalParameters() {
		return null;
	}
}
