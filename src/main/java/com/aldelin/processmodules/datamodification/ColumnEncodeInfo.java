/*
 * Describes a column-encoding post-processor to the host: its name, read from
 * ColumnEncode.moduleName, plus a description, an indexed flag, the category and subcategory it is
 * listed under, and four parameter descriptors. Each descriptor is an anonymous
 * NDSPostProcessorInterfaceParameterInfo whose key is ColumnEncode.moduleName, a dot, and one of
 * ColumnEncode's parameter constants, so renaming a constant there changes the key offered here.
 * Every validator accepts only non-empty text and never disables its field. No state is kept, and
 * each getParameters call builds fresh descriptor objects.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ColumnEncodeInfo implements NDSPostProcessorInterfaceInfoV2 {
	
	@Override
	public String getName() {
		return ColumnEncode.moduleName;
	}
	
	@Override
	public String getDescription() {
		return "Encodes Columns for XML,HTML, or web";
	}
	
	@Override
	public boolean getIsIndexed() {
		return true;
	}
	
	@Override
	public String getCategory() {
		return "Visual Mining Supplemental";
	}	
	
	@Override
	public String getSubCategory() {
		return "Data Modification";
	}
	
	// parameter information
	@Override
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
	// The array has a fixed length of four and every slot is assigned below, in this order: column
	// list, column formats, log level, enable flag. Adding a parameter means enlarging this array
	// as well.
	NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[4];
	n[0] = new NDSPostProcessorInterfaceParameterInfo() {
	   	public int getType() {
          	return 0;
      	}
      	public String getParameter() {
      		// The key is the module name, a dot and the column-list constant, with no index suffix
      		// added here.
      		return ColumnEncode.moduleName+"."+ColumnEncode.P_COLUMNLIST;
      	}
    	public String getDescription() {
    		return "List of Column Names, comma seperated. Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
    	}
    	public String getDefaultValue() {
    		return "";
    	}
   		public String[] getOptionValues() {
   			return null;
    	}
		public NDSPostProcessorInterfaceParameterValidator getValidator() {
			return new NDSPostProcessorInterfaceParameterValidator() {
//		        required
	    		public boolean validate(String currentValue, Hashtable otherValues) {
	    			// Empty text is rejected, so the column list is required. Because enable
	    			// returns true, the field stays active whatever the other values hold.
	    			if (currentValue.length() > 0) return true;
	    			return false;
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
			return "Column names (comma seperated list)";
		}
		};
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
    		public int getType() {
    			return 0;
      		}
      		public String getParameter() {
      			// This is the key for the format list. The description offers XML, HTML and RAW,
      			// but the validator below only checks that the value is non-empty.
      			return ColumnEncode.moduleName+"."+ColumnEncode.P_COLUMNFORMATS;
      		}
    		public String getDescription() {
    			return "List of Column Formats, comma seperated. examples: XML,HTML,RAW";
    		}
    		public String getDefaultValue() {
    			return "";
    		}
    		public String[] getOptionValues() {
    			return null;
    		}
    		public NDSPostProcessorInterfaceParameterValidator getValidator() {
    			return new NDSPostProcessorInterfaceParameterValidator() {
    				// is required
	    			public boolean validate(String currentValue, Hashtable otherValues) {
	    				if (currentValue.length() > 0) return true;
	    				return false;
	    			}
	    		public boolean enable(String currentValue, Hashtable otherValues) {
	    			return true;
	    		}
			};// end new valiator
			}
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Column formats (comma seperated list)";
			}
		};
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
	   			return 0;
	 		}
	  		public String getParameter() {
	  			return ColumnEncode.moduleName+"."+ColumnEncode.P_LOGLEVEL;
	  		}
			public String getDescription() {
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}
			public String getDefaultValue() {
				// The default is the text "1". This descriptor has type 0 like the two list
				// parameters, not the type used by the enable flag.
				return "1";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
	// required
    	public boolean validate(String currentValue, Hashtable otherValues) {
			if (currentValue.length() > 0) return true;
				return false;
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
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				// Type 1 appears only here, on the one descriptor that supplies option values. The
				// other three return 0 and null options.
				return 1;
			}
	  		public String getParameter() {
	  			return ColumnEncode.moduleName+"."+ColumnEncode.P_ENABLE;
	  		}
			public String getDescription() {
				return "Enable Module";
			}
			public String getDefaultValue() {
			return "true";
		}
		public String[] getOptionValues() {
			// A new two-entry array is built on each call with "true" first, which matches the
			// "true" default.
			String[] opts = new String[2];
			opts[0] = "true";
			opts[1] = "false";
			return opts;
		}
		public NDSPostProcessorInterfaceParameterValidator getValidator() {
			return new NDSPostProcessorInterfaceParameterValidator() {
	//	    		required
	    	public boolean validate(String currentValue, Hashtable otherValues) {
	    		if (currentValue.length() > 0) return true;
	    			return false;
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
		return n;
   }
	
	@Override
	public Hashtable getAdditionalParameters() {
		// There are no extra parameters beyond the four above, and the host receives null rather
		// than an empty table.
		return null;
	}	
	
	
}
// end class
