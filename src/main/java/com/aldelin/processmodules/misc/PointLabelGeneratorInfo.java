/*
 * Describes the PointLabelGenerator post-processor to the charting server: its name, description,
 * indexed flag, category and four parameter descriptors. Each descriptor is an anonymous class
 * that supplies a key, a type, a default, an optional choice list and a validator. Keys are built
 * as moduleName plus "." plus the parameter constant, the same prefix that
 * PointLabelGenerator.processNDS reads before appending the instance number nth.
 */
package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class PointLabelGeneratorInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "PointLabelGenerator";
	}

	public String getDescription() {
		return "Create relative DX1,DY1  DX2,DY2 offsets for nice point labeling.";
	}

	/**
	 * Reported as indexed; processNDS in PointLabelGenerator looks up every parameter with the
	 * instance number appended to the key.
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

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// The order is column names, number format, log level, then enable; the array size must
		// match the four assignments below.
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[4];  
	    parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				// Type 0 is shared by the three free-text parameters; only the enable flag uses 1,
				// together with a fixed option list.
				return 0;
			}
			
			public String getParameter() {
				// The value is parsed by expandVMWildcard: "3-9" selects columns 3 through 9
				// inclusive, "1*" and "1" select column 1, and anything else is a regex matched
				// against trimmed header cells.
				return PointLabelGenerator.moduleName+"."+PointLabelGenerator.P_COLUMNNAMES;
			}
			
			public String getDescription() {
				return "Column Names: either \n"+
					"numeric specification:  0*, 1*, 3-9  type syntax\n"+
					"column name specification:  Col1, Income, or I.* (regex) syntax";
			}
			
			public String getDefaultValue() {
				return "";
			}
			
			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {  
					// Only an empty string is rejected; a malformed regex or out-of-range column
					// number passes here.
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false; 
						} 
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
				return "Column Names (comma seperated)";
			}
	};	
	    parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return PointLabelGenerator.moduleName+"."+PointLabelGenerator.P_COLUMNFORMAT;
			}
			
			public String getDescription() {
				return "Decimal Formatting uses Java DecimalFormat. See Java API for details.";
			}
			
			public String getDefaultValue() {
				// processNDS passes this pattern to DecimalFormat and falls back to "#,###.##" if
				// it is rejected; with "###.##", a share of 33.333 percent becomes "33.33".
				return "###.##";
			}
			
			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {  
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
				return "Java Decimal Format";
			}
		};
	parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			
			public String getParameter() {
				return PointLabelGenerator.moduleName+"."+PointLabelGenerator.P_LOGLEVEL;
			}
			
			public String getDescription() {
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}
			
			public String getDefaultValue() {
				// processNDS parses this with Integer.parseInt, so the value must be an integer;
				// above 0 prints run and per-row totals, above 1 also per-cell sums and column
				// mapping.
				return "1";
			}
			
			public String[] getOptionValues() {
				return null;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {  
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
	parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				// Type 1 pairs with the two option values returned below.
				return 1;
			}
			
			public String getParameter() {
				return PointLabelGenerator.moduleName+"."+PointLabelGenerator.P_ENABLE;
			}
			
			public String getDescription() {
				return "Enable Module";
			}
			
			public String getDefaultValue() {
				// processNDS skips the module only when the value equals "false" in any letter
				// case; any other value, including a missing one, lets it run.
				return "true";
			}
			
			public String[] getOptionValues() {
				String [] opts = new String [2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}
			
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {  
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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

	/**
	 * No parameters beyond the four descriptors are declared.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

}
