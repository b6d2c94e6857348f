/*
 * Describes DataGenerator's settings to the host's post-processor framework: a name, description
 * and grouping for the module, plus five parameter descriptors built as anonymous classes. Each
 * descriptor gives the base key DataGenerator reads (module name, a dot and the parameter name,
 * without the index that DataGenerator's paramName appends), a display name, help text, a default
 * and a validator. Every validator accepts only non-empty text and always reports its field as
 * enabled. The enable descriptor alone returns type 1 and a fixed true/false option list.
 */
package com.aldelin.processmodules.datageneration;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class DataGeneratorInfo implements
		NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		// Shares DataGenerator's module name, so the keys described here and the keys read there
		// start alike.
		return DataGenerator.moduleName;
	}

	public String getDescription() {
		return "Generates data rows, with standard generation functions";
	}

	public boolean getIsIndexed() {
		// Returns true; DataGenerator in turn reads each key with the index nth appended.
		return true;
	}

	public String getCategory() {
		return "Visual Mining Supplemental";
	}

	public String getSubCategory() {
		return "Data Generation";
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// The slots hold, in order, the names, the value specifiers, the row count, the log level
		// and the enable flag.
		NDSPostProcessorInterfaceParameterInfo n[] = 
			new NDSPostProcessorInterfaceParameterInfo[5];

		/**
		 * Column Names CSV string
		 */
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				// Carries no index suffix: this returns "DataGenerator.columnNames", while
				// DataGenerator reads "DataGenerator.columnNames0" for nth 0.
				return DataGenerator.moduleName + "." + DataGenerator.P_COLUMNNAMES;
			}
			public String getDescription(){
				return 
					"Column Names - comma seperated list\n";
			}
			public String getDefaultValue() {
				return "";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator(){
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						// Any non-empty text passes, even a list DataGenerator cannot parse; a
						// null value throws here instead of returning false.
						if ((currentValue.length() > 0))
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues)
					{
						return true;
					}
				};
			}	
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Column Names";
			}			
		};

		/**
		 * Column Value Generation parameters
		 */
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return DataGenerator.moduleName + "." + DataGenerator.P_COLUMNVALUES;
			}
			public String getDescription(){
				return 
				"Column Values - comma seperated list of column types to be generated.\n" +
				" Creates fill values for each row. Options are:\n\n" +
				" NAME(count)  - create random label names 'count' characters long\n" +
				" CATEGORY(cat1:cat2: ...) - create categories and randomly sample them\n" +
				"  [ ie CATEGORY(apples:oranges:pears) will generate randomly 'apples','oranges' or 'pears']\n" +
				" VALUE(\"value\")  - create identical static value for each row\n" +
				" ROWNUM(startval) - generate row index for current row, offset from startval\n" + 
				" DATE(startdate:incr) - generate date sequence from startdate with increment incr\n" +
				"    [ ie DATE(2005:Q) - generates dates starting jan 2005, by quarter (M,Q,Y are interval notation)\n" +
				" TIME(start,end) - generates time strings in bounded range\n" +
				"    [ ie TIME(12:00:00,18:00:00) - generates random times between noon and 6pm\n" + 
				" RANGE(minvalue:maxvalue:freq:prec) - creates random number bounded in range, with specified precision\n" +
				"    [ ie RANGE(10:20:0.2) generate rand numbers between 10 and 20 with 80% of the numbers being the min value (10)" +
				" ] SEQUENCE(startseq:increment) - creates sequence\n" +
				"    [ ie SEQUENCE(5:2) generate 5,7,9,11... ]\n" + 
				" FUNC(funcname) - creates data with math function\n" +
				"    Functions:  SIN:amp:period, COS:amp:period, LINE:slope:intercept\n" +
				"    [ ie FUNC(SIN:1.0:6.28) generate 1 sine wave cycle\n" +
				"    [ ie FUNC(LINE:2.0:-6.0) generate line with specified slope and intercept";
			}
			public String getDefaultValue() {
				return "";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator(){
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						if ((currentValue.length() > 0))
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues)
					{
						return true;
					}
				};
			}	
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Column Values";
			}			
		};


		/**
		 * Row Count (total # of rows to be generated)
		 */
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return DataGenerator.moduleName + "." + DataGenerator.P_ROWCOUNT;
			}
			public String getDescription(){
				return "Row Count";
			}
			public String getDefaultValue() {
				// DataGenerator adds a header row, so this default yields a table of 101 rows.
				return "100";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator(){
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						if ((currentValue.length() > 0))
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues)
					{
						return true;
					}
				};
			}	
			public boolean removeParameterIfEmpty() {
				return false;
			}
			public String getDisplayName() {
				return "Row Count";
			}			
		};

		/**
		 * Logging Level
		 */
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}
			public String getParameter() {
				return DataGenerator.moduleName + "." + DataGenerator.P_LOGLEVEL;
			}
			public String getDescription(){
				return "Logging Level (0 - none, 1 - basic, 2 - full)";
			}
			public String getDefaultValue() {
				// At level 1 DataGenerator logs only the start of each run; per-cell detail needs
				// 2 or more.
				return "1";
			}
			public String[] getOptionValues() {
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator(){
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						if ((currentValue.length() > 0))
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues)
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


		/**
		 * Enable/Disable
		 */
		n[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}
			public String getParameter() {
				return DataGenerator.moduleName + "." + DataGenerator.P_ENABLE;
			}
			public String getDescription(){
				return "Enable Module";
			}
			public String getDefaultValue() {
				// DataGenerator disables itself only on "false", in any case; any other value
				// keeps it running.
				return "true";
			}
			public String[] getOptionValues() {
				String opts[] = new String[2];
				opts[0] = "true";
				opts[1] = "false";
				return opts;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator(){
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						if ((currentValue.length() > 0))
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues)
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

		return n;

	}
	/**
	 * Returns null; no parameters exist beyond the five above.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

}
