/*
 * Describes CellReplace to the server: its name, its category and five parameter descriptors.
 * Their keys match the ones CellReplace.processNDS looks up once the run index is appended to
 * each. Each descriptor is an anonymous object that gives a type, key, help text, default,
 * optional choices and a validator. The two type 1 entries, regex and enable, carry true/false
 * choices. The defaults select null-cell replacement: search '-NULL-' with regex on.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/** 
 * Name: CellReplaceInfo.java
 * 
 * Description: Describes the CellReplace module, which searches the data
 * result set for cell values that match the given string and replaces them
 * with the replacement string. The cells can be regular expressions.
 */
public class CellReplaceInfo implements NDSPostProcessorInterfaceInfoV2 {

	public CellReplaceInfo() {
	}

	/** Returns the name of the module */
	public String getName() {
		// Shares CellReplace.moduleName, which CellReplace.paramName also uses as the key prefix.
		return CellReplace.moduleName;
	}

	/** Returns the description of the module */
	public String getDescription() {
		return "Replaces Cell values everywhere in result set";
	}

	/** Returns true if this module is index aware. */
	public boolean getIsIndexed() {
		// CellReplace.processNDS receives an index nth and reads each key as name, dot, parameter
		// and nth; for example, nth 0 gives CellReplace.searchValue0.
		return true;
	}

	public String getCategory() {
		return ("Visual Mining Supplemental");
	}

	public String getSubCategory() {
		return ("Data Modification");
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[5];
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
				public int getType() { return 0; }
				public String getParameter() { return CellReplace.moduleName + "." + CellReplace.P_SEARCHVALUE; }
				public String getDescription() { return "Search Value (in selection cell).\n" +
						"Defaults to '-NULL-' to locate empty (null) cells\n" +
						" Can be a regex.  examples:\n" +
						"  '00.*' - matches 00 followed by anything\n" +
						"  'ab[0-9].* - matches ab3g , ab5bbbaaa  etc";
				}
				// CellReplace compares this value with equals, so only the exact text '-NULL-'
				// selects null-cell replacement. Any other value, including '-null-', is trimmed
				// and compiled as a regex.
				public String getDefaultValue() { return "-NULL-"; }
				public String[] getOptionValues() { return null; }
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator() {
							public boolean validate(String currentValue, Hashtable otherValues) {
								// Every validator in this array accepts only non-empty text and
								// ignores otherValues.
								if (currentValue.length() > 0)
									return true;
								else
									return false;
							}
							public boolean enable(String currentValue, Hashtable otherValues) { return true; }
						};
				}
				public boolean removeParameterIfEmpty() { return false; }
				public String getDisplayName() { return "Search Value (use '-NULL-' without the quotes for nulls)"; }
			};

		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
				public int getType() { return 0; }
				public String getParameter() { return CellReplace.moduleName + "." + CellReplace.P_REPLACEVALUE; }
				public String getDescription() { return "Replacement value (in selection cell)"; }
				// CellReplace returns its input unchanged only when this key is missing. An empty
				// replacement is passed on, so with regex on, each match is deleted from the cell.
				public String getDefaultValue() { return ""; }
				public String[] getOptionValues() { return null; }
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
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
				public boolean removeParameterIfEmpty() { return false; }
				public String getDisplayName() { return "Replacement Value"; }
			};

		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
				public int getType() { return 1; }
				public String getParameter() { return CellReplace.moduleName + "." + CellReplace.P_USEREGEX; }
				public String getDescription() { return "Use Regular Expressions"; }
				// CellReplace treats only 'true', in any case, as on. Then replaceAll replaces
				// every match in the trimmed cell: search '0' with replacement 'X' turns 'a00'
				// into 'aXX'. With 'false', the whole trimmed cell must match, and the cell is
				// then replaced entirely.
				public String getDefaultValue() { return "true"; }
				public String[] getOptionValues() {
					String [] opts = new String[2]; 
					opts[0] = "true";
					opts[1] = "false";
					return opts;
				}
				
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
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
				
				public boolean removeParameterIfEmpty() { return false; }
				public String getDisplayName() { return "Use Regex's"; }
			};

		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
				public int getType() { return 0; }
				public String getParameter() { return CellReplace.moduleName + "." + CellReplace.P_LOGLEVEL; }
				public String getDescription() { return "Logging Level (0 - none, 1 - basic, 2 - full)"; }
				// CellReplace parses this with Integer.parseInt, so it must be whole-number text.
				// Above 0 it prints the run and done lines; above 1 it also prints a line for each
				// replaced cell.
				public String getDefaultValue() { return "1"; }
				public String[] getOptionValues() { return null; }
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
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
				
				public boolean removeParameterIfEmpty() { return false; }
				public String getDisplayName() { return "Logging Level"; }
			};
		
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {
				public int getType() { return 1; }
				public String getParameter() { return CellReplace.moduleName + "." + CellReplace.P_ENABLE; }
				public String getDescription() { return "Enable Module"; }
				// CellReplace skips its work only when this value equals 'false', ignoring case; a
				// missing value or any other text leaves it running.
				public String getDefaultValue() { return "true"; }
				public String[] getOptionValues() {
					String [] opts = new String[2]; 
					opts[0] = "true";
					opts[1] = "false";
					return opts;
				}
				
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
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
				
				public boolean removeParameterIfEmpty() { return false; }
				public String getDisplayName() { return "Enable Module"; }
			};
		
		return parameters;
	}

	/**
	 * No parameters are declared beyond the five above; the method returns null rather than an
	 * empty table.
	 */
	public Hashtable getAdditionalParameters() { return null; }
	
}
