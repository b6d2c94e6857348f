/*
 * Describes the RemoveNullColumns processor to the host through NDSPostProcessorInterfaceInfoV2:
 * its display name, description, category and the four settings it reads. Each parameter entry
 * returns a key built from RemoveNullColumns' own constants, the same ones processNDS uses before
 * appending its nth index. Renaming a constant therefore changes both sides together.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class RemoveNullColumnsInfo implements NDSPostProcessorInterfaceInfoV2 {
	public String getName() { return "Remove Null Columns"; }
	public String getDescription() { return "Remove Columns containing all NULLS from ResultSet"; }
	/**
	 * Reports the module as indexed, matching processNDS, which reads every setting under a key
	 * ending in its nth argument.
	 */
	public boolean getIsIndexed() { return true; }
	public String getCategory() { return "Visual Mining Supplemental"; }
	public String getSubCategory() { return "Data Reduction"; }
	
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// Entries 0 to 3 are the null marker, the start row, the log level and the enable switch,
		// in that order.
		NDSPostProcessorInterfaceParameterInfo n[] = new NDSPostProcessorInterfaceParameterInfo[4];

		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			/* this is the actual fully qualified parameter # 1 name */
			public String getParameter() { return RemoveNullColumns.moduleName + "." + RemoveNullColumns.P_NULLVALUE; }
			public String getDescription() { return "Null value (enter -NULL- for actual nulls)"; }
	    	// With the default empty marker, processNDS treats a column as empty when all its
	    	// checked cells are null or the empty string, because its comparison is exact.
	    	public String getDefaultValue() { return ""; }
	    	public String[] getOptionValues() { return null; }
	    	public NDSPostProcessorInterfaceParameterValidator getValidator() { 		
				return new NDSPostProcessorInterfaceParameterValidator() {
				// Accepts every value, the empty default included.
				public boolean validate(String currentValue, Hashtable otherValues) { 
					return true;
				}
				// Returns true for every input, whatever the other settings hold.
				public boolean enable(String currentValue, Hashtable values) { 
					return true;
				}
			};
	    	}
			public int getType() { return 0; }
			public boolean removeParameterIfEmpty() { return false; } 
	    	public String getDisplayName() { return "Null Values"; }
		};
        n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter() { return RemoveNullColumns.moduleName + "." + RemoveNullColumns.P_STARTROWINDEX; }
			public String getDescription() { return "Comparison Start Row Index"; }
	    	// Default 1 leaves row 0 out of the check, so a filled header cell alone never keeps a
	    	// column.
	    	public String getDefaultValue() { return "1"; }
	    	public String[] getOptionValues() { return null; }
	    	public NDSPostProcessorInterfaceParameterValidator getValidator() { 		
				return new NDSPostProcessorInterfaceParameterValidator() {
				public boolean validate(String currentValue, Hashtable otherValues) { 
					// Accepts any non-empty value; processNDS turns it into an int with
					// Integer.parseInt.
					if (currentValue.length()>0) return true; else return false;
				}
				public boolean enable(String currentValue, Hashtable values) { 
					return true;
				}
			};
	    	}
			public int getType() { return 0; }
			public boolean removeParameterIfEmpty() { return false; } 
	    	public String getDisplayName() { return "Start Row Index"; }
		};
        n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter() { return RemoveNullColumns.moduleName + "." + RemoveNullColumns.P_LOGLEVEL; }
			public String getDescription() { return "Logging Level (0 - none, 1 - basic, 2 - full)"; }
	    	// At 1 processNDS prints only the run and done lines; at 2 it also prints each marked
	    	// and copied column and both table sizes.
	    	public String getDefaultValue() { return "1"; }
	    	public String[] getOptionValues() { return null; }
	    	public NDSPostProcessorInterfaceParameterValidator getValidator() { 		
				return new NDSPostProcessorInterfaceParameterValidator() {
				public boolean validate(String currentValue, Hashtable otherValues) { 
					if (currentValue.length()>0) return true; else return false;
				}
				public boolean enable(String currentValue, Hashtable values) { 
					return true;
				}
			};
	    	}
			public int getType() { return 0; }
			public boolean removeParameterIfEmpty() { return false; } 
	    	public String getDisplayName() { return "Logging Level"; }
		};
        n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter() { return RemoveNullColumns.moduleName + "." + RemoveNullColumns.P_ENABLE; }
			public String getDescription() { return "Enable Module"; }
	    	// processNDS skips its work only when this value equals "false" ignoring case, so the
	    	// default, any other text or a missing value all let it run.
	    	public String getDefaultValue() { return "true"; }
	    	public String[] getOptionValues() {
	    		String[] opts = new String[2];
	    		opts[0] = "true";
	    		opts[1] = "false";
	    		return opts;
			}
	    	public NDSPostProcessorInterfaceParameterValidator getValidator() { 		
				return new NDSPostProcessorInterfaceParameterValidator() {
				public boolean validate(String currentValue, Hashtable otherValues) { 
					if (currentValue.length()>0) return true; else return false;
				}
				public boolean enable(String currentValue, Hashtable values) { 
					return true;
				}
	    	};
	    	}
			public int getType() { return 1; }
			public boolean removeParameterIfEmpty() { return false; } 
	    	public String getDisplayName() { return "Enable Module"; }
		};
		return n;
    }

    public Hashtable getAdditionalParameters() { return null; }

    	
}
