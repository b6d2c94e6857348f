/*
 * Describes LastN to the host server: name, description, category path and three parameter
 * descriptors for the row count, the logging level and the enable flag. Each key is
 * LastN.moduleName, a dot and a LastN constant, and LastN reads them back with its instance number
 * appended. Every validator accepts any non-empty text, and every field stays enabled.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Implement the API for this NDS postprocessor module
 *
 */
public class LastNInfo implements NDSPostProcessorInterfaceInfoV2 {
	public String getName() { return "LastN"; }
	public String getDescription() { return "Filter to return Last N rows of resultset"; }
        /**
         * Indexed, matching LastN's lookups that append the instance number to each key.
         */
        public boolean getIsIndexed(){ return true; }
	public String getCategory(){ return "Visual Mining Supplemental"; }
	public String getSubCategory(){ return "Data Reduction"; }

	public NDSPostProcessorInterfaceParameterInfo[] getParameters( ){
	    // Three slots for the three descriptors below, so the size must grow with any added entry.
	    NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[3];
	    n[0] = new NDSPostProcessorInterfaceParameterInfo() {
	      public int getType() { return 0; }
	      public String getParameter()    { return LastN.moduleName +"."+ LastN.P_LASTNCOUNT; }
	      public String getDescription()  { return "Last N - numeric record count. (as in 'Last N' records)"; }
	      // Default 10. LastN parses this with Integer.parseInt and caps it at the number of data
	      // rows present.
	      public String getDefaultValue() { return "10"; }
	     public String[] getOptionValues() { return null; }
	      public NDSPostProcessorInterfaceParameterValidator getValidator(){
		return new NDSPostProcessorInterfaceParameterValidator() {
		    // Accepts any non-empty text, so a non-numeric count passes here and makes LastN's
		    // parse throw.
		    public boolean validate( String currentValue, Hashtable otherValues ){
		        if( currentValue.length() > 0 )
		            return true;
		        else
		            return false;
		    }
		    public boolean enable( String currentValue, Hashtable otherValues ){
		        return true;
		    }
		};
	      }
	      public boolean removeParameterIfEmpty() { return false; }
	      public String getDisplayName() { return "last N row count"; }
	    };
	    n[1] = new NDSPostProcessorInterfaceParameterInfo() {
	      public int getType() { return 0; }
	      public String getParameter()    { return LastN.moduleName +"."+ LastN.P_LOGLEVEL; }
	      public String getDescription()  { return "Logging Level (0 - none, 1 - basic, 2 - full)"; }
	      // Default 1 prints LastN's run marker, and 2 or higher also prints the clamped row
	      // count.
	      public String getDefaultValue() { return "1"; }
	      public String[] getOptionValues() { return null; }
	      public NDSPostProcessorInterfaceParameterValidator getValidator(){
		return new NDSPostProcessorInterfaceParameterValidator() {
		    public boolean validate( String currentValue, Hashtable otherValues ){
		        if( currentValue.length() > 0 )
		            return true;
		        else
		            return false;
		    }
		    public boolean enable( String currentValue, Hashtable otherValues ){
		        return true;
		    }
		};
	      }
	      public boolean removeParameterIfEmpty() { return false; }
	      public String getDisplayName() { return "Logging Level"; }
	    };
	    n[2] = new NDSPostProcessorInterfaceParameterInfo() {
	      // Type 1 pairs with the true/false option list below.
	      public int getType() { return 1; }
	      public String getParameter()    { return LastN.moduleName +"."+LastN.P_ENABLE; }
	      public String getDescription()  { return "Enable Module"; }
	      // LastN returns its input unchanged only when this reads 'false' ignoring case, and it
	      // checks this before reading any other setting.
	      public String getDefaultValue() { return "true"; }
	      public String[] getOptionValues() { 
		String[] opts = new String[2];
		opts[0] = "true";
		opts[1] = "false";
		return opts;
	      }
	      public NDSPostProcessorInterfaceParameterValidator getValidator(){
		return new NDSPostProcessorInterfaceParameterValidator() {
		    public boolean validate( String currentValue, Hashtable otherValues ){
		        if( currentValue.length() > 0 )
		            return true;
		        else
		            return false;
		    }
		    public boolean enable( String currentValue, Hashtable otherValues ){
		        return true;
		    }
		};
	      }
	      public boolean removeParameterIfEmpty() { return false; }
	      public String getDisplayName() { return "Enable Module"; }
	    };
	    return n;
	  }
	  /**
	   * No parameters beyond the three above.
	   */
	  public Hashtable getAdditionalParameters() { return null; }


}
