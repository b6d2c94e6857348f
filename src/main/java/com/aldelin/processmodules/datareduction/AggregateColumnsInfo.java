/*
 * Describes an aggregation post-processor to the host server: its name, description, category path
 * and six parameter descriptors, each an anonymous class. Every parameter key is built from
 * AggregateColumns.moduleName, a dot and one of that class's parameter constants, so renaming a
 * constant there changes the key the host stores. Each descriptor hands back its own validator,
 * which rejects only an empty value. From here the host learns defaults, display names and, for
 * the two boolean settings, a fixed true/false option list.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class AggregateColumnsInfo implements NDSPostProcessorInterfaceInfoV2{
	public String getName() { return "Aggregate Columns"; }
	public String getDescription() { return "Aggregate Columns : Allows creating a set of aggregations, one per column\n";  }
	/**
	 * Reports the module as indexed. The sibling modules ChopRows and LastN report the same and
	 * read their settings with the module's position number appended to each key.
	 */
	public boolean getIsIndexed(){ return true; }
	public String getCategory(){ return "Visual Mining Supplemental"; }
	public String getSubCategory(){ return "Data Reduction"; }
	public NDSPostProcessorInterfaceParameterInfo[] getParameters( ){
	        // Six slots, one per descriptor filled in below. Adding a parameter means growing this
	        // size as well, or the new assignment throws ArrayIndexOutOfBoundsException.
	        NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[6];
	        n[0] = new NDSPostProcessorInterfaceParameterInfo() {
	          // Type 0 entries return no option list and take free text. Type 1 entries, such as
	          // the two boolean settings below, pair with a fixed list of choices.
	          public int getType() { return 0; }
	          public String getParameter()    { return AggregateColumns.moduleName +"."+AggregateColumns.P_COLUMNNAMES; }
	          public String getDescription()  { return "Column Names"; }
	          // An empty default paired with a validator that rejects empty text means column
	          // names must be entered before the value passes.
	          public String getDefaultValue() { return ""; }
	          public String[] getOptionValues() { return null; }
	          public NDSPostProcessorInterfaceParameterValidator getValidator(){
		return new NDSPostProcessorInterfaceParameterValidator() {
		    // Only checks that something was entered, so any non-empty text passes, including
		    // names that match no column.
		    public boolean validate( String currentValue, Hashtable otherValues ){
		        if( currentValue.length() > 0 )
		            return true;
		        else
		            return false;
		    }
		    // Always true, so this field is never greyed out whatever the other values are.
		    public boolean enable( String currentValue, Hashtable otherValues ){
		        return true;
		    }
		};
	          }
	          public boolean removeParameterIfEmpty() { return false; }
		  public String getDisplayName() { return "Column Names"; }
	        };
				  n[1] = new NDSPostProcessorInterfaceParameterInfo() {
				      public int getType() { return 0; }
				      public String getParameter()    { return AggregateColumns.moduleName +"."+AggregateColumns.P_COLUMNFUNCTIONS; }
				      // The help text is one string built by concatenation with embedded newlines,
				      // listing the keywords accepted in the comma-separated per-column list.
				      public String getDescription()  { return "List of Column Based Functions, comma seperated"+
					      		"(SKIP,FILL,LABEL or function : COUNT,SUM,AVERAGE,MIN,MAX,FILL)\n"+
					      		"SKIP    - skips this column\n"+
					      		"FILL    - used as placeholder, insures a '0.0' value\n"+
					      		"LABEL   - indicates a text column in the dataset\n"+
					      		"COUNT   - counts rows\n"+
					      		"SUM     - sums rows\n"+
					      		"AVERAGE - computes average of rows\n"+
					      		"MIN     - computes minimum row value\n"+
					      		"MAX     - computes maximum row value\n"+
					      		"          for columns that have no aggregation function defined"	; }
				      public String getDefaultValue() { return ""; }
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
				      public String getDisplayName() { return "Column Functions"; }
				    };
				          n[2] = new NDSPostProcessorInterfaceParameterInfo() {
				          public int getType() { return 1; }
				          public String getParameter()    { return AggregateColumns.moduleName +"."+AggregateColumns.P_INCLUDEORIGINALDATA; }
				          public String getDescription()  { return "Include Original Data"; }
				          // Default 'true'. The options array, rebuilt on each call, lists the
				          // only two choices the host offers.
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
				          public String getDisplayName() { return "Include Original Data"; }
				          };
	          n[3] = new NDSPostProcessorInterfaceParameterInfo() {
	            public int getType() { return 0; }
	            public String getParameter()    { return AggregateColumns.moduleName +"."+AggregateColumns.P_AGGREGATEROWLABEL; }
	            public String getDescription()  { return "Aggregate Row Label"; }
	            // Default 'Total' is the label text offered for the aggregated row, and validation
	            // still requires it to be non-empty.
	            public String getDefaultValue() { return "Total"; }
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
	  	    public String getDisplayName() { return "Aggregate Row Label"; }
	          };
	          n[4] = new NDSPostProcessorInterfaceParameterInfo() {
	          public int getType() { return 0; }
	          public String getParameter()    { return AggregateColumns.moduleName+"."+AggregateColumns.P_LOGLEVEL; }
	          // Default level 1, held as text like every other setting here.
	          public String getDescription()  { return "Logging Level (0 - none, 1 - basic, 2 -full)"; }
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
	          n[5] = new NDSPostProcessorInterfaceParameterInfo() {
	          public int getType() { return 1; }
	          // Same key shape as the rest. ChopRows and LastN use the same enable convention and
	          // skip their work only when this value reads 'false' ignoring case.
	          public String getParameter()    { return AggregateColumns.moduleName +"."+AggregateColumns.P_ENABLE; }
	          public String getDescription()  { return "Enable Module"; }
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
	        // Returned in the order the descriptors were placed into the array.
	        return n;
	      }
	      /**
	       * No parameters beyond the six above are declared.
	       */
	      public Hashtable getAdditionalParameters() { return null; }
}
