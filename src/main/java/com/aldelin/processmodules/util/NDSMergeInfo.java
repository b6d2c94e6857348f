/*
 * Describes the NDSMerge post-processor to its host: a fixed name, description, category,
 * sub-category and indexed flag, plus an array of nine parameter descriptors. Each descriptor is
 * an anonymous class that builds its key from NDSMerge.moduleName, a dot and one of NDSMerge's
 * parameter-name constants. It also returns a type code, a default, an optional choice list, an
 * optional validator and a display name. No state is shared: every call to getParameters builds a
 * new array of new objects, and the order of entries in that array is the only order the code
 * fixes.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class NDSMergeInfo implements NDSPostProcessorInterfaceInfoV2
{
	public String getName()
	{
		return "NDSMerge";
	}


	public String getDescription()
	{
		return "Appends the columns of a Named Data Set (NDS) to the columns of the existing NDS.";
	}


	/**
	 * Returns true unconditionally. The keys built in getParameters carry no index suffix, whereas
	 * NDSUnion's paramName in this package appends the instance number to the same
	 * moduleName.param pattern.
	 */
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
		return "Util";
	}


	/**
	 * No extra parameters are published, and callers get null rather than an empty table.
	 */
	public Hashtable getAdditionalParameters()
	{
		return null;
	}


	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
	{	
			// The array size must match the highest index filled below, n[0] through n[8]. Adding
			// a parameter means growing this size; otherwise assigning the new slot throws
			// ArrayIndexOutOfBoundsException.
			NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[9]; 
			// The NDX path is required in effect. Its validator rejects an empty string, and
			// because removeParameterIfEmpty is false the key is kept even when blank.
			n[0] = new NDSPostProcessorInterfaceParameterInfo()
			{
				public int getType()
				{
					return 0;
				}


				public String getParameter()
				{
					return NDSMerge.moduleName+"."+NDSMerge.P_JOINNDS;
				}


				public String getDescription()
				{
					return "the path, relative to the project name, to the NDX file.";
				}


				public String getDefaultValue()
				{
					return "";
				}


				public String[] getOptionValues()
				{
					return null;
				}


				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						// Accepts any value with at least one character, so a blank "" fails while
						// a single space passes.
						@SuppressWarnings("unchecked")		public boolean validate(String currentValue, Hashtable otherValues)
						{
							if (currentValue.length()>0) {
								return true;
							} else {
								return false;
							}
						}
	
						// enable returns true whatever the other values hold, so this parameter's
						// availability never depends on its siblings.
						@SuppressWarnings("unchecked")		public boolean enable(String currentValue, Hashtable otherValues)
						{
							return true;
						}
					}
					;
				}


				public boolean removeParameterIfEmpty()
				{
					return false;
				}


				public String getDisplayName()
				{
					return "Named Data Set Name (.ndx file)";
				}
			}
			;
	
			// The project name uses the same non-empty check as the NDX path but, unlike it, is
			// marked for removal when empty.
			n[1] = new NDSPostProcessorInterfaceParameterInfo()
			{
				public int getType()
				{
					return 0;
				}


				public String getParameter()
				{
					return NDSMerge.moduleName+"."+NDSMerge.P_PROJECTNAME;
				}


				public String getDescription()
				{
					return "The name of the project where the NDX file exists.";
				}


				public String getDefaultValue()
				{
					return "";
				}


				public String[] getOptionValues()
				{
					return null;
				}


				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						@SuppressWarnings("unchecked")		public boolean validate(String currentValue, Hashtable otherValues)
						{
							if (currentValue.length()>0) {
								return true;
							} else {
								return false;
							}
						}
	
						@SuppressWarnings("unchecked")		public boolean enable(String currentValue, Hashtable otherValues)
						{
							return true;
						}
					}
					;
				}


				public boolean removeParameterIfEmpty()
				{
					return true;
				}


				public String getDisplayName()
				{
					return "Named Data Set Project";
				}
			}
			;
	
			// Type 1 appears here and on entries 5 and 8, which are exactly the entries that
			// supply a choice list; every type 0 entry returns null options.
			n[2] = new NDSPostProcessorInterfaceParameterInfo()
			{
				public int getType()
				{
					return 1;
				}


				public String getParameter()
				{
					return NDSMerge.moduleName+"."+NDSMerge.P_PASSVARIABLES;
				}


				public String getDescription()
				{
					return "If true, passes along variables defined in the current NDX file to the requested NDX file.";
				}


				public String getDefaultValue()
				{
					return "true";
				}


				public String[] getOptionValues()
				{
					return new String[]{ "true", "false" };
				}


				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					// There is no validator, so the "true"/"false" choice list is the only
					// constraint, with "true" as the default.
					return null;
				}


				public boolean removeParameterIfEmpty()
				{
					return true;
				}


				public String getDisplayName()
				{
					return "Pass-Thru Variables";
				}
			}
			;
			
			// Join columns are optional: the validator accepts anything, including the empty
			// default. The expected form is an index pair such as "0,0", the first for the current
			// data set and the second for the other. Nothing here parses or range-checks the pair.
			n[3] = new NDSPostProcessorInterfaceParameterInfo()
			{
				
				public int getType()
				{	return 0;  }
		
				public String getParameter()
				{	return NDSMerge.moduleName+"."+NDSMerge.P_JOINCOLUMNS;  }
		
				public String getDescription()
				{	return "Provides a mechanism to merge the NDS's based on the contents of the given comma-separated columns (e.g.  0,0), where the first number represents "+
						" the column in the first NDS, and the second number represents the column in the "+
						" second NDS.  Similar to database LEFT JOIN type functionality.  This "+
						" is an optional parameter.";
				}
						
				public String getDefaultValue()
				{	return "";  }
		
				public String[] getOptionValues()
				{	return null;  }

				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator() {

						@SuppressWarnings("unchecked")
						public boolean validate(String currentValue, Hashtable otherValues) {
							return true;
						}

						@SuppressWarnings("unchecked")
						public boolean enable(String currentValue, Hashtable otherValues) {
							return true;
						}
						
					};
				}

		
				public boolean removeParameterIfEmpty()
				{  return false;  }

				public String getDisplayName()
				{
					return "Join On Columns";
				}
				
			};
			// Variable names default to empty and accept any value. The 'V' prefix the description
			// mentions is not checked here.
			n[4] = new NDSPostProcessorInterfaceParameterInfo()
			{
				public int getType()
				{
					return 0;

				}


				public String getParameter()
				{
					return NDSMerge.moduleName + "."
						+ NDSMerge.P_PASSVARIABLENAMES;

				}


				public String getDescription()
				{
					return "In order to pass along variables to other NDX files, it is "
						+ "necessary to"
						+ "redefine the variable names here."
						+ "  This should be equivalent to the value of"
						+ " the variables parameter in the source tab, but each preprended with a 'V' to keep"
						+ " it from being resolved prematurely.";

				}


				public String getDefaultValue()
				{
					return "";

				}


				public String[] getOptionValues()
				{
					return null;

				}


				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						@SuppressWarnings("unchecked")
						public boolean validate(String currentValue,
							Hashtable otherValues)
						{
							return true;

						}


						public boolean enable(String currentValue,
							Hashtable otherValues)
						{
							return true;

						}
					}
					;
				}


				public boolean removeParameterIfEmpty()
				{
					return false;

				}


				public String getDisplayName()
				{
					return "Variable names";
				}
			}
			;
			// Join type offers lowercase "left" and "right" with "left" as the default. The null
			// validator means nothing in this descriptor rejects other spellings.
			n[5] = new NDSPostProcessorInterfaceParameterInfo()
			{
				public int getType()
				{
					return 1;

				}


				public String getParameter()
				{
					return NDSMerge.moduleName + "." + NDSMerge.P_JOINTYPE;

				}


				public String getDescription()
				{
					return "If join type is LEFT, then the current NDX appears on the left."
						+ "  If it is RIGHT, then the current NDX appears on the right side."
						+ "  This has implications when joining on columns.";

				}


				public String getDefaultValue()
				{
					return "left";

				}


				public String[] getOptionValues()
				{
					return new String[] { "left", "right" };

				}


				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return null;

				}


				public boolean removeParameterIfEmpty()
				{
					return true;

				}


				public String getDisplayName()
				{
					return "Join Type";

				}
			};
			
			// The null replacement accepts anything, including its empty default, and is kept in
			// the request even when blank.
			n[6] = new NDSPostProcessorInterfaceParameterInfo()
			{
				
				public int getType()
				{	return 0;  }
		
				public String getParameter()
				{  return NDSMerge.moduleName+"."+NDSMerge.P_NULLVALUE;  }
		
				public String getDescription()
				{	return "Value to replace nulls with"; 	}
						
				public String getDefaultValue()
				{	return "";  }
		
				public String[] getOptionValues()
				{	return null;  }

				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						public boolean validate(String currentValue, Hashtable otherValues) {
							return true;
						}
						@SuppressWarnings("unchecked")
						public boolean enable(String currentValue, Hashtable otherValues) {
							return true;
						}
					};
				}

		
				public boolean removeParameterIfEmpty()
				{  return false;  }

				public String getDisplayName()
				{
					return "Null String";
				}
				
			}
			;

			// The log level must be non-empty but is not checked to be numeric or within 0 to 2.
			// The default "1" matches the basic level named in the description.
			n[7] = new NDSPostProcessorInterfaceParameterInfo() {

				public int getType() {
					return 0;
				}

				public String getParameter() {
					return NDSMerge.moduleName + "." + NDSMerge.P_LOGLEVEL;
				}

				public String getDescription() {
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


				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator()
				{
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						@SuppressWarnings("unchecked")		public boolean validate(String currentValue, Hashtable otherValues)
						{
							if (currentValue.length()>0) {
								return true;
							} else {
								return false;
							}
						}
	
						@SuppressWarnings("unchecked")		public boolean enable(String currentValue, Hashtable otherValues)
						{
							return true;
						}
					};
				}

				public boolean removeParameterIfEmpty()
				{	return false; }

				public String getDisplayName()
				{
					return "Logging Level";
				}
				
			};

			// The enable switch is the only entry with a null default. Its options come from
			// String.valueOf, so they read "true" and "false", and it is dropped from the request
			// when empty.
			n[8] = new NDSPostProcessorInterfaceParameterInfo()
			{

				public int getType() {
					return 1;
				}

				public String getParameter() {
					return NDSMerge.moduleName+"."+NDSMerge.P_ENABLE;
				}

				public String getDescription() {
					return "Enable/Disable merge function.  Useful during development.";
				}

				public String getDefaultValue() {
					return null;
				}

				public String[] getOptionValues() {
					return new String[] {String.valueOf(true),String.valueOf(false)};
				}

				@SuppressWarnings("unchecked")
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						public boolean validate(String currentValue,
								Hashtable otherValues) {
							return true;
						}
						@SuppressWarnings("unchecked")
						public boolean enable(String currentValue, Hashtable otherValues) {
							return true;
						}
					};
				}

				public boolean removeParameterIfEmpty() {
					return true;
				}

				public String getDisplayName() {
					return "Enable Module";
				} 
								
				
			};
		// The returned array and its descriptors are created on each call, so a caller that keeps
		// or alters it does not affect later calls.
		return n;
	}

}
