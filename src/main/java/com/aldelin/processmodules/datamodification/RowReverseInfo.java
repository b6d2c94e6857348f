/*
 * Describes the RowReverse module to the host: its name, description, category and the three
 * settings it reads. getParameters returns one anonymous descriptor per setting. Each descriptor
 * gives a base key, a display name and a default, and the two true/false settings also give an
 * option list. Every validator accepts any non-empty value and always reports itself enabled.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class RowReverseInfo implements NDSPostProcessorInterfaceInfoV2
{

	public String getName()
	{
		return "RowReverse";
	}

	public String getDescription()
	{
		return "Reverses All Rows for display purposes.\n(note: this is NOT a sort routine)";
	}


	/**
	 * RowReverse looks up each key with its position appended, such as RowReverse.enable1, while
	 * the keys listed below carry no such suffix.
	 */
	public boolean getIsIndexed()
	{
		return true;
	}


	public String getCategory()
	{
		return "Visual Mining Supplemental";
	}
	
	
	public String getSubCategory() {
		return "Data Modification";
	}
	

	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
	{
		// The array holds the settings in the order headers, log level, enable. Each descriptor
		// builds its key from RowReverse's static names, so renaming one there changes it here
		// too.
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[3];

	      //P_FIRSTROWHEADERS, P_LOGLEVEL, P_ENABLE
	      

		
		n[0] =  new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return RowReverse.moduleName + "." + RowReverse.P_FIRSTROWHEADERS;
			}

			public String getDescription() {
				return "First Row Contains Headers";
			}

			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues()
			{
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}


			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue, Hashtable otherValues) {
						// An empty string fails; any other text passes, even one outside the
						// true/false option list.
						if (currentValue.length() > 0) {
							return true;
						}
						else {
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
				return "First Row Contains Headers";
			}
			
			

		};







		
		n[1] =  new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return RowReverse.moduleName + "." + RowReverse.P_LOGLEVEL;
			}

			public String getDescription() {
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}

			public String getDefaultValue() {
				// The default of 1 meets RowReverse's loglevel >= 1 check, so the run banner
				// prints unless the level is set to 0.
				return "1";
			}

			public String[] getOptionValues()
			{
				// There is no option list, so the level is free text; RowReverse parses it with
				// Integer.parseInt.
				return null;
			}


			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						}
						else {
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

		
		
		
		
		n[2] =  new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return RowReverse.moduleName + "." + RowReverse.P_ENABLE;
			}

			public String getDescription() {
				return "Enable Module";
			}

			public String getDefaultValue() {
				// RowReverse returns its input unchanged only when this value reads false,
				// ignoring case.
				return "true";
			}

			public String[] getOptionValues()
			{
				String[] opts = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}


			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						}
						else {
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
		
		return n;
	}

	
	/**
	 * Returns null, so no settings are declared beyond the three from getParameters.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

	

	

}
