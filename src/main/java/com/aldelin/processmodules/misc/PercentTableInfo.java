/*
 * Describes the PercentTable post-processor to the host through NDSPostProcessorInterfaceInfoV2:
 * its name, a description, a category and six editable settings. getParameters builds one
 * anonymous parameter object per setting. Each object's key is PercentTable.moduleName, a dot and
 * one of PercentTable's P_ constants, so these keys follow whatever those constants hold. Each
 * setting carries a default, an optional fixed option list and a validator. Every validator shown
 * accepts any non-empty value, and every enable check returns true, so no setting switches another
 * on or off.
 */
package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class PercentTableInfo implements NDSPostProcessorInterfaceInfoV2
	{
	public String getName()
		{
		return "PercentTable";
		}
	public String getDescription()
		{
		return "Percent Table\n Computes total row, and extra percentage (%) column(s) from selected headers ";
		}
	public boolean getIsIndexed()
		{
		return true;
		}
	public String getCategory()
		{
		return "Visual Mining Supplemental";
		}
	public String getSubCategory()
		{
		return "Misc";
		}

	/**
	 * Builds a new array on each call, with six entries in a fixed order. Type 1 appears only on
	 * the two entries that also return an option list (header format and enable); the other four
	 * are type 0 with a null list.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
		{
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[6];

		// Entry 0 is the comma list of columns to compute percentages on. Its empty default does
		// not pass its own validator, which accepts only a non-empty string. The validator does
		// not check whether the regex parts of the list compile.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo()
			{
			public int getType()
				{
				return 0;
				}

			public String getParameter()
				{
				return PercentTable.moduleName + "." + PercentTable.P_COLUMNNAMES;
				}

			public String getDescription()
				{
				return "List of Column Names, to compute percentages on, comma seperated.\nAllows either AlphaNumeric names or Regex's for individual elements\nExamples: (omit the single quotes in the actual field)\n '.*'  (select all fields) 'month,.*actual,.*budget' (month , any field ending with 'actual' or 'budget'\n 'category.*,val[a-z].*'   (category.*,val followed by any number of alphanumeric\n 'C.*'     (any columns starting with Capital C)";
				}
			public String getDefaultValue()
				{
				return "";
				}

			public String[] getOptionValues()
				{
				return null;
				}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
				return new NDSPostProcessorInterfaceParameterValidator()
					{
					public boolean validate(String currentValue,
							Hashtable otherValues)
						{
						// Rejects only the empty string, so a value made of spaces passes.
						if(currentValue.length() > 0)
							return true;
						return false;
						}
					public boolean enable(String currentValue,
							Hashtable otherValues)
						{
						return true;
						}
					};
				}

			public boolean removeParameterIfEmpty()
				{
				return false;
				}

			public String getDisplayName()
				{
				
				return "Column names (comma seperated list)";
				}
			};

		// Entry 1 holds the number formats for the computed columns. Read as java.util.Formatter
		// patterns, the default "%.2f" turns 33.333… into "33.33" and 50 into "50.00". The
		// validator checks only that the value is non-empty, not that it is a valid pattern.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo()
			{
			public int getType()
				{
				return 0;
				}

			public String getParameter()
				{
				return PercentTable.moduleName +"." + PercentTable.P_COLUMNFORMATS;
				}

			public String getDescription()
				{
				return "List of Column Formats, comma seperated. examples: %0.2f %10.4f %d";
				}
			public String getDefaultValue()
				{
				return "%.2f";
				}

			public String[] getOptionValues()
				{
				return null;
				}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
				return new NDSPostProcessorInterfaceParameterValidator()
					{
					public boolean validate(String currentValue,
							Hashtable otherValues)
						{
						if(currentValue.length() > 0)
							return true;
						return false;
						}
					public boolean enable(String currentValue,
							Hashtable otherValues)
						{
						return true;
						}
					};
				}
			public boolean removeParameterIfEmpty()
				{
				return false;
				}

			public String getDisplayName()
				{
				return "Column formats (comma seperated list)";
				}
			};
		
		// Entry 2 is the header text for each added column, picked from a fixed option list. In
		// Formatter syntax "%%" prints a literal percent sign and "%s" takes a string, so the
		// default "%% of %s" with the header "Cost" would give "% of Cost". Options such as "%%
		// Total" hold no "%s" and give the same header whatever the column.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo()
			{
			public int getType()
				{
				return 1;
				}

			public String getParameter()
				{
				return PercentTable.moduleName +"." + PercentTable.P_COLUMNHEADERFORMAT;
				}

			public String getDescription()
				{
				return "Computed Column Header Format ie. '% of Cost' , '% Cost %' or 'Cost %'";
				}

			public String getDefaultValue()
				{
				return "%% of %s";
				}

			public String[] getOptionValues()
				{
				return new String[]{
						"%% Total","%% of Total","Pct of Total","Percent of Total",
						"%% %s","%% %s Total",
						"%% of %s","%% of %s Total","Pct of %s","Pct of %s Total","Percent of %s","Percent of %s Total","Percentage of %s","Percentage of %s Total",
						"%s %%","%s Pct","%s Percent","%s Percentage",

				};
				}

			public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
				return new NDSPostProcessorInterfaceParameterValidator()
					{
					public boolean validate(String currentValue,
							Hashtable otherValues)
						{
						if(currentValue.length() > 0)
							{
							return true;
							}
						return false;
						}

					public boolean enable(String currentValue,
							Hashtable otherValues)
						{
						return true;
						}
					};
				}

			public boolean removeParameterIfEmpty()
				{
				return false;
				}
			public String getDisplayName()
				{
				return "Computed column header format";
				}
			};

		// Entry 3 is the label for the total row; it defaults to "Total", and any non-empty text
		// passes.
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo()
			{
			public int getType()
				{
				return 0;
				}

			public String getParameter()
				{
				return PercentTable.moduleName +"." + PercentTable.P_TOTALNAME;
				}

			public String getDescription()
				{
				return "Name for Total Row - Column Label";
				}
			public String getDefaultValue()
				{
				return "Total";
				}

			public String[] getOptionValues()
				{
				return null;
				}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
				return new NDSPostProcessorInterfaceParameterValidator()
					{
					public boolean validate(String currentValue,
							Hashtable otherValues)
						{
						if(currentValue.length() > 0)
							return true;
						return false;
						}
					public boolean enable(String currentValue,
							Hashtable otherValues)
						{
						return true;
						}
					};
				}
			public boolean removeParameterIfEmpty()
				{
				return false;
				}

			public String getDisplayName()
				{
				return "Total Row - Column Label";
				}
			};

		// Entry 4 is the logging level, default "1". The validator accepts any non-empty string,
		// so a non-numeric value is not rejected at this point.
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo()
			{
			public int getType()
				{
				return 0;
				}

			public String getParameter()
				{
				return PercentTable.moduleName +"." + PercentTable.P_LOGLEVEL;
				}

			public String getDescription()
				{
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
				}
			public String getDefaultValue()
				{
				return "1";
				}

			public String[] getOptionValues()
				{
				return null;
				}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
				return new NDSPostProcessorInterfaceParameterValidator()
					{
					public boolean validate(String currentValue,
							Hashtable otherValues)
						{
						if(currentValue.length() > 0)
							return true;
						return false;
						}
					public boolean enable(String currentValue,
							Hashtable otherValues)
						{
						return true;
						}
					};
				}
			public boolean removeParameterIfEmpty()
				{
				return false;
				}

			public String getDisplayName()
				{
				return "Logging Level";
				}
			};

		
		// Entry 5 is the enable switch, offered as "true" or "false" and defaulting to "true".
		parameters[5] = new NDSPostProcessorInterfaceParameterInfo()
		{
			public int getType()
				{
				return 1;
				}

			public String getParameter()
				{
				return PercentTable.moduleName +"." + PercentTable.P_ENABLE;
				}

			public String getDescription()
				{
				return "Enable Module";
				}

			public String getDefaultValue()
				{
				return "true";
				}

			public String[] getOptionValues()
				{
				return new String[]{"true", "false"};
				}

			public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
				return new NDSPostProcessorInterfaceParameterValidator()
					{
					public boolean validate(String currentValue,
							Hashtable otherValues)
						{
						if(currentValue.length() > 0)
							return true;
						return false;
						}
					public boolean enable(String currentValue,
							Hashtable otherValues)
						{
						return true;
						}
					};
				}
			public boolean removeParameterIfEmpty()
				{
				return false;
				}

			public String getDisplayName()
				{
				return "Enable Module";
				}
		};		
		
		return parameters;
		}

	/**
	 * Returns null, so there are no settings beyond the six that getParameters builds.
	 */
	public Hashtable getAdditionalParameters()
		{
		return null;
		}
	}
