/*
 * Describes an NDS post-processing module named NDSUnion to the netcharts server: its name,
 * description, category, sub-category, that it is indexed, and the six settings it takes.
 * getParameters builds one anonymous parameter-info object per setting. Each object reports its
 * key, type, default, options, display text and a validator. The keys are built from
 * NDSUnion.moduleName plus a constant from NDSUnion, so renaming those constants changes the keys
 * published here. Nothing is cached; each call to getParameters builds fresh objects.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class NDSUnionInfo implements NDSPostProcessorInterfaceInfoV2
{
	public String getName()
	{
		return "NDSUnion";
	}

	public String getDescription()
	{
		return "Allows an equivalent of SQL UNION Statement, by appending records from a list of NDX files\n";
	}

	public boolean getIsIndexed()
	{
		// Always true whatever the configuration; the flag does not depend on any parameter value.
		return true;
	}

	public String getCategory()
	{
		return "Visual Mining Supplemental";
	}
	
	public String getSubCategory()
	{
		return "Util";
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
	{
		// The array has exactly six slots, each filled below. The index order 0 to 5 is the order
		// in which the settings are returned.
		NDSPostProcessorInterfaceParameterInfo param[] = new NDSPostProcessorInterfaceParameterInfo[6];

		param[0] = new NDSPostProcessorInterfaceParameterInfo()
		{
	       
			public int getType()
	        {
				// free-text field
				return 0;
	        }

			public String getParameter()
	        {
		       // The key is the module name and the constant joined by a dot, so it is scoped to
		       // this module.
		       return NDSUnion.moduleName + "." + NDSUnion.P_PROJECTNAME;
	        }
			
	        public String getDescription()
	        {
		      return "Project Name";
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
					// Rejects only the empty string, so a blank project name fails and any
					// non-empty text passes; for example "" is rejected and "p" is accepted.
					public boolean validate(String currentValue, Hashtable otherValues)
			        {
						if (currentValue.length() > 0)
							return true;
						else
							return false;				
			        }

					// Returns true regardless of the current value or the other settings, so this
					// setting never depends on another one.
					public boolean enable(
		                    String currentValue,
		                    Hashtable otherValues)
					{
						return true;
					}
				};
	        }

	        public boolean removeParameterIfEmpty()
	        {
		       // False here, unlike the union list and variable list, so an empty project name is
		       // not dropped from the parameter set.
		       return false;
	        }

	        public String getDisplayName()
	        {
		       return "Project Name";
	        }
		};

		param[1] = new NDSPostProcessorInterfaceParameterInfo()
		{
		       
				public int getType()
		        {
					return 0;
		        }

				public String getParameter()
		        {
			       return NDSUnion.moduleName + "." + NDSUnion.P_UNIONNDS;
		        }
				
		        public String getDescription()
		        {
			      // The value is free text, and the list format shown in the description is not
			      // checked here. The validator below only tests that the value is non-empty.
			      return "List of  NDS Names (comma seperated). Use 'this' to specify the current ndx data.\n" +
			      		" example:  'a.ndx,this,b.ndx,c.ndx'";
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
						public boolean validate(String currentValue, Hashtable otherValues)
				        {
							if (currentValue.length() > 0)
								return true;
							else
								return false;				
				        }

						public boolean enable(
			                    String currentValue,
			                    Hashtable otherValues)
						{
							return true;
						}
					};
		        }

		        public boolean removeParameterIfEmpty()
		        {
			       // True, so an empty value may be removed from the parameters rather than kept
			       // as an empty string.
			       return true;
		        }

		        public String getDisplayName()
		        {
			       return "List of NDS Names, or 'this'";
		        }
		};

		param[2] = new NDSPostProcessorInterfaceParameterInfo()
		{
		       
				public int getType()
		        {
					return 0;
		        }

				public String getParameter()
		        {
			       return NDSUnion.moduleName + "." + NDSUnion.P_VARNAMES;
		        }
				
		        public String getDescription()
		        {
			      return "List of NDS Variables (comma separated)";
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
						public boolean validate(String currentValue, Hashtable otherValues)
				        {
							// Accepts anything, including an empty string, so the variable list is
							// optional. With removeParameterIfEmpty true, a blank value can simply
							// be dropped.
							return true;
				        }

						public boolean enable(
			                    String currentValue,
			                    Hashtable otherValues)
						{
							return true;
						}
					};
		        }

		        public boolean removeParameterIfEmpty()
		        {
			       return true;
		        }

		        public String getDisplayName()
		        {
			       return "NDS Variables";
		        }
		};

		param[3] = new NDSPostProcessorInterfaceParameterInfo()
		{
		       
				public int getType()
		        {
					// choice from the option values
					return 1;
		        }

				public String getParameter()
		        {
			       return NDSUnion.moduleName + "." + NDSUnion.P_SKIPHEADERS;
		        }
				
		        public String getDescription()
		        {
			      return "Skip Column Headers (false, true, or 'Use Headers from THIS')";
		        }
		        
		        public String getDefaultValue()
		        {
			       // The default "false" is one of the three options returned below, so the
			       // initial value is a valid choice.
			       return "false";
		        }

		        public String[] getOptionValues()
		        {
		        	// A new array is built on each call, so a caller that changes the returned
		        	// array does not affect later calls.
		        	String[] opts = new String[] {"false", "true", "this"};
			       return opts;
		        }

		        public NDSPostProcessorInterfaceParameterValidator getValidator()
		        {
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						public boolean validate(String currentValue, Hashtable otherValues)
				        {
							// No check is needed beyond the fixed option list, so every value
							// passes.
							return true;				
				        }

						public boolean enable(
			                    String currentValue,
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
			       return "Skip Headers";
		        }
		};

		param[4] = new NDSPostProcessorInterfaceParameterInfo()
		{
		       
				public int getType()
		        {
					// Free text, not a choice list, even though the description names only 0, 1
					// and 2.
					return 0;
		        }

				public String getParameter()
		        {
			       return NDSUnion.moduleName + "." + NDSUnion.P_LOGLEVEL;
		        }
				
		        public String getDescription()
		        {
			      return "Logging Level (0 - none, 1 - basic, 2 - full)";
		        }
		        
		        public String getDefaultValue()
		        {
			       // The default "0" matches the first level in the description.
			       return "0";
		        }

		        public String[] getOptionValues()
		        {
			       return null;
		        }

		        public NDSPostProcessorInterfaceParameterValidator getValidator()
		        {
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						public boolean validate(String currentValue, Hashtable otherValues)
				        {
							// Only emptiness is tested, so a non-numeric value such as "x" still
							// passes here. Range or number checks must happen wherever the level
							// is read.
							if (currentValue.length() > 0)
								return true;
							else
								return false;				
				        }

						public boolean enable(
			                    String currentValue,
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

		param[5] = new NDSPostProcessorInterfaceParameterInfo()
		{
		       
				public int getType()
		        {
					// A choice field like Skip Headers, limited to "true" and "false".
					return 1;
		        }

				public String getParameter()
		        {
			       return NDSUnion.moduleName + "." + NDSUnion.P_ENABLE;
		        }
				
		        public String getDescription()
		        {
			      return "Enable Module";
		        }
		        
		        public String getDefaultValue()
		        {
			       // The default "true" is the first of the two options below.
			       return "true";
		        }

		        public String[] getOptionValues()
		        {
		        	String[] opts = new String[] {"true","false"};
			       return opts;
		        }

		        public NDSPostProcessorInterfaceParameterValidator getValidator()
		        {
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						public boolean validate(String currentValue, Hashtable otherValues)
				        {
							// Both options are non-empty, so a value picked from the list always
							// passes. Only an empty value fails.
							if (currentValue.length() > 0)
								return true;
							else
								return false;				
				        }

						public boolean enable(
			                    String currentValue,
			                    Hashtable otherValues)
						{
							return true;
						}
					};
		        }

		        public boolean removeParameterIfEmpty()
		        {
			       // False, so the enable flag stays in the parameter set even when empty.
			       return false;
		        }

		        public String getDisplayName()
		        {
			       return "Enable Module";
		        }
		};

		return param;
	}

	public Hashtable getAdditionalParameters()
	{
		// Returns null rather than an empty table; all of this module's settings come from
		// getParameters.
		return null;
	}
}
