/*
 * Describes the RowFormat module to the NetCharts NDS post-processor API: its name, its
 * description, its category pair and five parameters. Each parameter is an anonymous
 * parameter-info object whose key joins RowFormat.moduleName and a RowFormat P_ constant with a
 * dot, for example "RowFormat.rowNames". RowFormat.processNDS reads the same constants with the
 * call index appended, so both classes depend on those fields. Every validator accepts any
 * non-empty value and is always enabled. The separator declared here splits both the row-name list
 * and the format list inside RowFormat.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class RowFormatInfo 
	implements NDSPostProcessorInterfaceInfoV2
{

	/**
	 * Returns the same text as RowFormat.moduleName.
	 */
	public String getName() { 
		return "RowFormat";
	}
	public String getDescription() { 
		return "Formats Rows using sprintf like formatting.";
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
	 * The array has five slots, filled in order: row names, row formats, separator, log level and
	 * enable flag.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() { 
		NDSPostProcessorInterfaceParameterInfo[] params = 
			new NDSPostProcessorInterfaceParameterInfo[5];
		
		params[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return RowFormat.moduleName + "." + 
				   RowFormat.P_ROWNAMES;
			}
			// RowFormat trims each pattern and requires it to match the whole trimmed name in a
			// row's first column.
			public String getDescription() { 
				return "List of Row Names, comma seperated. " + 
				       "Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
			}
			// The default is empty, so the validator fails until row names are entered.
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
				return "Row names (comma seperated list)";
			}
		};
		
		params[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return RowFormat.moduleName + "." + 
				   RowFormat.P_ROWFORMATS;
			}
			// Each pattern goes to DecimalFormat.applyPattern. RowFormat keeps a cell unchanged
			// when its pattern is rejected, and reuses the last pattern for any selected rows
			// beyond the list.
			public String getDescription() { 
				return "List of Row Formats, seperated with seperator parameter.\n" +
				  	  "examples: ##.## ###,### #.##\n" +
				  	  "Formats are any allowable java DecimalFormat Pattern.";
			}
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
				return "Row formats (comma seperated list)";
			}
		};
		
		params[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return RowFormat.moduleName + "." + 
				   RowFormat.P_ROWFORMATSEPERATOR;
			}
			public String getDescription() { 
				return "Seperator Character for above expression string.\n" +
					  "Defaults to a single space.";
			}
			public String getDefaultValue() {
				// The default separator is one space. RowFormat passes it to String.split as a
				// regex, so by default each single space splits the lists.
				return " ";
			}
			public String[] getOptionValues() { 
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() { 
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, 
						Hashtable otherValues) 
					{ 
						// A lone space passes this check because only the length is tested.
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
				return "Format Separator (above parameter)";
			}
		};
		
		params[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				return 0;
			}
			public String getParameter() { 
				return RowFormat.moduleName + "." + 
				   RowFormat.P_LOGLEVEL;
			}
			public String getDescription() { 
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}
			public String getDefaultValue() {
				// Level 1 lets RowFormat print its basic messages and 2 adds per-cell tracing.
				// RowFormat parses the value with Integer.parseInt, so non-numeric text passes
				// validation here but throws at run time.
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
				
		params[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { 
				// The enable flag is the only parameter returning type 1 and the only one with
				// option values.
				return 1;
			}
			public String getParameter() { 
				return RowFormat.moduleName + "." + 
				   RowFormat.P_ENABLE;
			}
			public String getDescription() { 
				return "Enable Module";
			}
			// RowFormat skips processing only when this value is "false", in any letter case.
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
	 * Returns null, so no parameters are declared beyond these five.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	} 
}
