/*
 * Describes a column label-formatting post-processor to the NetCharts NDS post-processor API: its
 * name, its description, its category pair and six user-editable parameters. getParameters builds
 * each parameter as an anonymous NDSPostProcessorInterfaceParameterInfo. Each key is
 * ColumnSmartLabel.moduleName, a dot and one of that class's P_ constants, so renaming a constant
 * there changes the key here as well. Every parameter uses the same validator pattern: a value
 * passes only when it is non-empty, and the field is always enabled whatever the other values are.
 * Nothing is cached, so each call to getParameters allocates a new array and new objects.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Holds no state: every method returns constants or freshly built objects, so any instance behaves
 * like any other.
 */
public class ColumnSmartLabelInfo 
	implements NDSPostProcessorInterfaceInfoV2
{

	public String getName() { 
		return "ColumnSmartLabel";
	}
	public String getDescription() { 
		return "Formats Column data for use in labels";
	}
	public boolean getIsIndexed() { 
		return true;
	}
	public String getCategory() { 
		return "Visual Mining Supplemental";
	}
	public String getSubCategory() { 
		return "Data Modification";
	}
	
	
	/**
	 * The array has exactly six slots, filled in order: column names, formatting functions,
	 * truncation width, tab width, log level and enable flag. Adding a parameter means enlarging
	 * the array as well as filling the new slot.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() { 
		NDSPostProcessorInterfaceParameterInfo[] params = 
			new NDSPostProcessorInterfaceParameterInfo[6];
		
		// Column selector. Its default is empty and the validator rejects empty strings, so the
		// form cannot validate until at least one name or pattern is entered.
		params[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return ColumnSmartLabel.moduleName + "." + 
				   ColumnSmartLabel.P_COLUMNNAMES;
			}
			public String getDescription() { 
				return "List of Column Names, comma seperated. " + 
				       "Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
			}
			public String getDefaultValue() {
				return "";
			}
			public String[] getOptionValues() { 
				return null;
			}	
			// A new validator is created on every call. It looks only at the length of the current
			// value and ignores otherValues.
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					// Returns true for any non-empty string, so "C.*" passes and "" fails. Whether
					// the text is a valid regex is not checked here.
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						if (currentValue.length() > 0) return true;
						return false;
					}
					public boolean enable(String currentValue, 
						Hashtable otherValues) 
					{ 
						return true;
					}
				};
			}
			// Returning false keeps the parameter even when its value is empty.
			public boolean removeParameterIfEmpty() { 
				return false;
			}
		
			public String getDisplayName() { 
				return "Column names\n(comma seperated list)";
			}
		};
		
		params[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return ColumnSmartLabel.moduleName + "." + 
				   ColumnSmartLabel.P_COLUMNFUNCS;
			}
			// This text is user help only: nothing in this class parses or enforces the function
			// syntax it describes.
			public String getDescription() { 
				return "List of Column Formatting Functions, comma seperated. \n" + 
				       "  example: BREAK(),TRUNC(5),TRIM(), ELIPSIS(...)," +
				       "FORMATFF(10:C), SMART(OPTS,len)\n" + 
				       " BREAK - breaks strings on whitespace replacing with newline.\n" +
				       "    ie. BREAK() - converts  'abc def' to 'abc\ndef'\n" + 
				       " TRUNC  - truncates string to requested length\n" + 
				       "    ie. TRUNC(20) - truncates data to length 20 characters\n" +
				       " TRIM   - trims string of leading and trailing whitespace\n" + 
				       "    ie. TRIM()  -  '   abc e f g' becomes 'abc e f g'\n" + 
				       " ELIPSIS -  adds elipsis (by default '...')\n" + 
				       "    ie. ELIPSIS(..:18) - truncates to 18 characters and adds '..'\n" + 
				       " WIDTH  - writes data into a fixed field of length n characters\n" + 
				       "    ie. WIDTH(R:32) - creates a fixed width field and right aligns data into that field\n" + 
				       "    R = Right align, C = Center, L = Left Align\n" + 
				       "    TL = Tab on Left, TR = Tab on Right\n" + 
				       " SMART   - provides access to all of the above functions.\n" + 
				       "    ie. SMART(FMTCHARS:20)  - FMTCHARS with max field length of 20 characters\n" + 
				       "    ex. SMART(BE>:20) - breaks line; adds elipsis; and adds 1 right tab\n" + 
				       "   FMTCHARS are a set of the following characters: \n" + 
				       "    B = Line Break, E = Elipsis,  T = TRUNC,  t = TRIM \n" + 
				       "    > = Right Tab,  < = Left Tab, C = Center, R = Right Justify, L = Left Justify";
			}
			// The default is empty, so, like the column list, this parameter fails validation
			// until it is filled in.
			public String getDefaultValue() {
				return "";
			}
			public String[] getOptionValues() { 
				return null;
			}	
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						if (currentValue.length() > 0) return true;
						return false;
					}
					public boolean enable(String currentValue, 
						Hashtable otherValues) 
					{ 
						return true;
					}
				};
			}
			public boolean removeParameterIfEmpty() { 
				return false;
			}
		
			public String getDisplayName() { 
				return "Column formatting functions\n(comma seperated list)";
			}
		};
		
		params[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return ColumnSmartLabel.moduleName + "." + 
				   ColumnSmartLabel.P_TRUNCWIDTH;
			}
			public String getDescription() { 
				return "Truncates data to this width (in characters)\n";
			}
			// The default width is the string "14". The validator checks only that the value is
			// non-empty, so a non-numeric value such as "abc" still passes here.
			public String getDefaultValue() {
				return "14";
			}
			public String[] getOptionValues() { 
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						if (currentValue.length() > 0) return true;
						return false;
					}
					public boolean enable(String currentValue, 
						Hashtable otherValues) 
					{ 
						return true;
					}
				};
			}
			public boolean removeParameterIfEmpty() { 
				return false;
			}
		
			public String getDisplayName() { 
				return "Truncation Width";
			}
		};
		
		params[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return ColumnSmartLabel.moduleName + "." + 
				   ColumnSmartLabel.P_TABWIDTH;
			}
			public String getDescription() { 
				return "Width in spaces, of a TAB for TL, TR functions\n";
			}
			// The default tab width is four spaces, kept as a string like the other defaults.
			public String getDefaultValue() {
				return "4";
			}
			public String[] getOptionValues() { 
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						if (currentValue.length() > 0) return true;
						return false;
					}
					public boolean enable(String currentValue, 
						Hashtable otherValues) 
					{ 
						return true;
					}
				};
			}
			public boolean removeParameterIfEmpty() { 
				return false;
			}
		
			public String getDisplayName() { 
				return "Tab Width";
			}
		};
		
		params[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return ColumnSmartLabel.moduleName + "." + 
				   ColumnSmartLabel.P_LOGLEVEL;
			}
			public String getDescription() { 
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}
			// The default log level is 1. The description lists 0 to 2, but the validator accepts
			// any non-empty text.
			public String getDefaultValue() {
				return "1";
			}
			public String[] getOptionValues() { 
				return null;
			}	
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						if (currentValue.length() > 0) return true;
						return false;
					}
					public boolean enable(String currentValue, 
						Hashtable otherValues) 
					{ 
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
				
		params[5] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				// The enable flag is the only parameter that returns type 1 and the only one that
				// supplies option values.
				return 1;
			}
			public String getParameter() { 
				return ColumnSmartLabel.moduleName + "." + 
				   ColumnSmartLabel.P_ENABLE;
			}
			public String getDescription() { 
				return "Enable Module";
			}
			public String getDefaultValue() {
				return "true";
			}
			// Builds a new two-element array on each call, holding "true" then "false". The
			// default "true" is its first entry.
			public String[] getOptionValues() { 
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}	
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						if (currentValue.length() > 0) return true;
						return false;
					}
					public boolean enable(String currentValue, 
						Hashtable otherValues) 
					{ 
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
		
		return params;
	}

	/**
	 * Returns null, so no parameters are declared beyond the six above.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	} 
}
