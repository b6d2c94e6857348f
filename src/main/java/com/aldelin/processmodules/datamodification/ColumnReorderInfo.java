/*
 * Describes a column-reordering post-processor module to its host: its name, description, category
 * and subcategory, and its three parameters (column list, logging level and enable flag). Each
 * parameter is an anonymous info object. Its key is built as ColumnReorder's moduleName, a dot and
 * one of that class's parameter constants. Each parameter also carries a validator that accepts
 * any non-empty value.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ColumnReorderInfo implements NDSPostProcessorInterfaceInfoV2 {

    public String getName()
    {
        return "ColumnReorder";
    }

    public String getDescription()
    {
        return "Modifies Columns to have specified order";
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
        return "Data Modification";
    }

    /**
     * The array is filled in a fixed order: column list at index 0, logging level at 1, enable
     * flag at 2. Renaming either ColumnReorder constant changes the key advertised here.
     */
    public NDSPostProcessorInterfaceParameterInfo[] getParameters()
    {
        NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[3];

    	parameters[0] = new NDSPostProcessorInterfaceParameterInfo()
    	{
	  	    public int getType()
	  	    {
	  	        // The column list and logging level both report type 0, while the enable flag
	  	        // reports type 1 and is the only one that supplies option values.
	  	        return 0;
	  	    }
  	
			  public String getParameter()
			  {
			      return ColumnReorder.moduleName + "." + ColumnReorder.P_COLUMNLIST;
			  }
			
  	      public String getDescription()
  	      {
  	      	  // Each comma-separated entry is treated as a regular expression for one or more
  	      	  // columns, so ".*VAR" can select several columns at once.
  	      	  return "List of Column Names, comma seperated. Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
  	      }
			
			  public String getDefaultValue() 
			  {
			      // An empty default fails the validator below, so the column list has no usable
			      // value until the user types one.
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
							// Only emptiness is checked; the text is not parsed as a column list
							// or as regular expressions here.
							if (currentValue.length() > 0)	return true;
							else return false;
						}
					
						public boolean enable(String currentValue, Hashtable otherValues)
						{	
							return true;
						}
					};
  	      }
  	
  	      public boolean removeParameterIfEmpty()
  	      {
  	      	  // Returning false keeps the parameter in place even when its value is empty.
  	      	  return false;
  	      }
  	      
  	      public String getDisplayName()
  	      {
  	          return "Column names (comma seperated list)";
  	      }
    	};
    	
    	parameters[1] = new NDSPostProcessorInterfaceParameterInfo()
    	{
	  	    public int getType()
	  	    {
	  	        return 0;
	  	    }
  	
			  public String getParameter()
			  {
			      return ColumnReorder.moduleName + "." + ColumnReorder.P_LOGLEVEL;
			  }
			
  	      public String getDescription()
  	      {
  	      	  return "Logging Level (0 - none, 1 - basic, 2 - full)";
  	      }
			
			  public String getDefaultValue() 
			  {
			      // The default "1" means basic logging according to the description above. The
			      // validator only requires non-empty text, so non-numeric input still passes.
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
						public boolean validate(String currentValue, Hashtable otherValues)
						{
							if (currentValue.length() > 0)	return true;
							else return false;
						}
					
						public boolean enable(String currentValue, Hashtable otherValues)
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

    	parameters[2] = new NDSPostProcessorInterfaceParameterInfo()
    	{
	  	    public int getType()
	  	    {
	  	        return 1;
	  	    }
  	
			  public String getParameter()
			  {
			      return ColumnReorder.moduleName + "." + ColumnReorder.P_ENABLE;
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
  	      	// The enable flag offers exactly two choices, "true" and "false", and defaults to
  	      	// "true".
  	      	String opts[] = new String[2];
  	      	opts[0] = "true";
  	      	opts[1] = "false";
  	      	return opts;
  	      }
  	
  	      public NDSPostProcessorInterfaceParameterValidator getValidator()
  	      {
					return new NDSPostProcessorInterfaceParameterValidator()
					{
						public boolean validate(String currentValue, Hashtable otherValues)
						{
							if (currentValue.length() > 0)	return true;
							else return false;
						}
					
						public boolean enable(String currentValue, Hashtable otherValues)
						{	
							// Returns true whatever the other values are, so no parameter is ever
							// disabled because of another parameter's setting.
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

    public Hashtable getAdditionalParameters()
    {
        // Reports no extra parameters by returning null rather than an empty table.
        return null;
    }

}
