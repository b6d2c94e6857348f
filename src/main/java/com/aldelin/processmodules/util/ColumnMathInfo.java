/*
 * Describes the ColumnMath post-processor to the host: its name, description, category, an indexed
 * flag and five parameter descriptors. Each descriptor is an anonymous class giving a key built
 * from ColumnMath's static names, plus a description, a default, an optional list of choices and a
 * validator. The keys carry no instance number, while ColumnMath looks each one up with the
 * instance number appended after it (see its paramName). The descriptors and ColumnMath must
 * therefore agree on every key text and on the function names.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ColumnMathInfo implements NDSPostProcessorInterfaceInfoV2 {

	
    /**
     * Same text as ColumnMath.moduleName, which ColumnMath puts before every parameter key it
     * reads.
     */
    public String getName() {
        return "ColumnMath";
    }

    public String getDescription() {
        return "Allows basic mathematics to be performed in-place for each row, on a column or set of columns.";
    }

    public String getCategory() {
        return "Visual Mining Supplemental";
    }

    public String getSubCategory()
    {
        return "Util";
    }
    
    /**
     * Returns true; ColumnMath reads each parameter under its key with the nth suffix, so with nth
     * 2 the factor key becomes "ColumnMath.columnFactor2".
     */
    public boolean getIsIndexed() {
        return true; 
    }    

    
	public Hashtable getAdditionalParameters(){
		return null;
	}

	
	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
    {
        // Five slots, filled in order 0 to 4 below; adding a parameter means enlarging this array
        // as well.
        NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[5];

        // Type 1 is returned only by the two entries that also return option lists (function and
        // enable); the free-text entries return 0.
        n[0] = new NDSPostProcessorInterfaceParameterInfo()
        {
            public int getType() {
                return 0;
            }

            public String getParameter()
            {
                // ColumnMath splits this value on commas, trims each piece and matches it as a
                // regular expression against the trimmed header text in row 0. A header matched by
                // two expressions is selected twice, so "a.*,ab" with header "ab" gives two
                // entries for that column.
                return ColumnMath.moduleName + "." + ColumnMath.P_COLUMNLIST;
            }

            public String getDescription()
            {
            	String description;
            	description = "A list of columns to transform - comma seperated." +
            	"\nEach expression can also be a regex. Examples:" +
            	"\nname.*        - search all columns having the string 'name' followed by any character" +
            	"\n[cn].*,total  - cols having 'n' or 'c' followed by any char, and the column 'total'";
            	
            	return description;
            }

            public String getDefaultValue()
            {
                return null;
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator getValidator()
            {
            	return new NDSPostProcessorInterfaceParameterValidator()
            	{
            		public boolean validate(String currentValue,Hashtable otherValues)
            		{            		
            			// Accepts any non-empty text; the expressions are not compiled or checked
            			// against the data here.
            			if (currentValue.length() > 0)
            				return true;
            			else
            				return false;
            		}

            		public boolean enable(String currentValue,Hashtable otherValues)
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
                return "List of column names";
            }
            
            public String getCustomConfigurationClass(String displayType)
            {
                return null;
            }
            
        };
        
        n[1] = new NDSPostProcessorInterfaceParameterInfo()
        {
            public int getType()
            {
                return 0;
            }

            public String getParameter()
            {
                // ColumnMath fills the factor list up to the number of matched columns by
                // repeating the last factor that parsed. With "2.0" and three columns the factors
                // are 2.0,2.0,2.0; with "1.0,x" and three columns they are 1.0,NaN,1.0. More
                // factors than columns gives a count mismatch, and the data is returned unchanged.
                return ColumnMath.moduleName + "." + ColumnMath.P_FACTOR;
            }

            public String getDescription()
            {
                return "The scalar value(s) to modify the column value by." +
                       "\nif using regex's:" +
                       "\n   you can specify a single value (ie. 1.0) and it will be auto repeated for each column" +
                       "\nor you can specify the full list of scalar factors manually (ie. 1.0,2.0,1.1,100.0,20.0)" +
                       "\n";
            }

            public String getDefaultValue()
            {
                return null;
            }

            public String[] getOptionValues()
            {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator getValidator()
            {
            	return new NDSPostProcessorInterfaceParameterValidator()
            	{
            		public boolean validate(String currentValue,Hashtable otherValues)
            		{            		
            			// Requires non-empty text, although ColumnMath itself proceeds without any
            			// factor list when the function is ABS.
            			if (currentValue.length() > 0)
            				return true;
            			else
            				return false;
            		}

            		public boolean enable(String currentValue,Hashtable otherValues)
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
                return "Value Factor(s)";
            }

            public String getCustomConfigurationClass(String displayType)
            {
                return null;
            }
            
        };
        
        n[2] = new NDSPostProcessorInterfaceParameterInfo()
        {
            public int getType()
            {
                return 1;
            }

            public String getParameter()
            {
                return ColumnMath.moduleName + "." + ColumnMath.P_FUNCTION;
            }

            public String getDescription()
            {
                // The choice that is passed through is the bare "ABS", not "ABS()"; ColumnMath
                // compares it with equals, so case matters and unknown text leaves the data
                // unchanged.
                return "The method to apply to the column value." + 
                       "\n One of ADD, SUBTRACT, MULTIPLY or DIVIDE" +
                       "\n or the following functions:  ABS()";
            }

            public String getDefaultValue()
            {
                // With ADD and a factor of 0, every selected value keeps its number, though
                // SUBTRACT in ColumnMath would turn Integer and Long cells into Double.
                return ColumnMath.METHOD_ADD;
            }

            public String[] getOptionValues()
            {
                // Exactly the five names that ColumnMath's processNDS dispatches on; a new choice
                // here needs a matching branch there.
                return new String[] 
                                   {
                                        ColumnMath.METHOD_ADD, 
                                        ColumnMath.METHOD_SUBTRACT, 
                                        ColumnMath.METHOD_MULTIPLY, 
                                        ColumnMath.METHOD_DIVIDE, 
                                        ColumnMath.FUNCTION_ABS
                                    };
            }

            public NDSPostProcessorInterfaceParameterValidator getValidator()
            {
            	return new NDSPostProcessorInterfaceParameterValidator()
            	{
            		public boolean validate(String currentValue,Hashtable otherValues)
            		{            		
            			if (currentValue.length() > 0)
            				return true;
            			else
            				return false;
            		}

            		public boolean enable(String currentValue,Hashtable otherValues)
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
                return "Function";
            }
            
            public String getCustomConfigurationClass(String displayType)
            {
                return null;
            }
            
        };
        
        n[3] = new NDSPostProcessorInterfaceParameterInfo()
        {
            public int getType()
            {
                return 0;
            }

            public String getParameter()
            {
                // Must hold integer text, because ColumnMath parses it with Integer.parseInt
                // before any other work. Level 1 prints the run and entry messages, and 2 adds
                // per-column and per-factor tracing.
                return ColumnMath.moduleName + "." + ColumnMath.P_LOGLEVEL;
            }

            public String getDescription()
            {
                return "Logging Level (0 - none, 1 - basic, 2 - full)";
            }

            public String getDefaultValue()
            {
                // Default of basic logging, so each run prints at least one line.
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
            		public boolean validate(String currentValue,Hashtable otherValues)
            		{            		
            			if (currentValue.length() > 0)
            				return true;
            			else
            				return false;
            		}

            		public boolean enable(String currentValue,Hashtable otherValues)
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

        n[4] = new NDSPostProcessorInterfaceParameterInfo()
        {
            public int getType()
            {
                return 1;
            }

            public String getParameter()
            {
                // ColumnMath skips processing only when this value equals "false" ignoring case; a
                // missing or any other value lets the run proceed.
                return ColumnMath.moduleName + "." + ColumnMath.P_ENABLE;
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
                 
            	// Lower-case values; ColumnMath's check would also accept "FALSE", but only these
            	// two are offered.
            	String[] opts = new String[2];
            	opts[0] = "true";
            	opts[1] = "false";
                return opts;
            }

            public NDSPostProcessorInterfaceParameterValidator getValidator()
            {
            	return new NDSPostProcessorInterfaceParameterValidator()
            	{
            		public boolean validate(String currentValue,Hashtable otherValues)
            		{            		
            			if (currentValue.length() > 0)
            				return true;
            			else
            				return false;
            		}

            		public boolean enable(String currentValue,Hashtable otherValues)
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
        
       return n;
    }
}
