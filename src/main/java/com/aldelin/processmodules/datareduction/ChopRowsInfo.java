/*
 * Describes the row-thinning module ChopRows to the host server: its name, category path and five
 * parameter descriptors. Each key is ChopRows.moduleName, a dot and one of ChopRows' constants, so
 * the host's stored values line up with the keys ChopRows reads once the instance number is
 * appended. Each descriptor carries a validator that rejects only empty text. Numeric format
 * errors are left to ChopRows, whose catch block then returns the input unchanged.
 */
package com.aldelin.processmodules.datareduction;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ChopRowsInfo implements NDSPostProcessorInterfaceInfoV2 {
		public String getName() { return "Chop Redundant Data"; }
		public String getDescription() { return "Chop Redundant Data"; }
		/**
		 * Indexed: ChopRows looks up every setting with the instance number appended, so several
		 * copies in one chain keep separate values.
		 */
		public boolean getIsIndexed(){ return true; }
		public String getCategory(){ return "Visual Mining Supplemental"; }
		public String getSubCategory(){ return "Data Reduction"; }
		public NDSPostProcessorInterfaceParameterInfo[] getParameters( ){
		    // The array size must match the five entries filled in below.
		    NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[5];
		    n[0] = new NDSPostProcessorInterfaceParameterInfo() {
		      public int getType() { return 0; }
		      // ChopRows parses this with Integer.valueOf and reads that zero-based column from
		      // each data row as a Double.
		      public String getParameter()    { return ChopRows.moduleName +"."+ChopRows.P_COMPARECOLUMN; }
		      public String getDescription()  { return "Column number to compare (0 based)"; }
		      // Default 1 means the second column, so column 0 is not compared.
		      public String getDefaultValue() { return "1"; }
		      public String[] getOptionValues() { return null; }
		      public NDSPostProcessorInterfaceParameterValidator getValidator(){
			return new NDSPostProcessorInterfaceParameterValidator() {
			    // Any non-empty text passes. A column number beyond the table width only fails
			    // when ChopRows indexes the row, which returns the input unchanged.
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
			  public String getDisplayName() { return "Column to compare"; }
		    };
		    n[1] = new NDSPostProcessorInterfaceParameterInfo() {
		        public int getType() { return 0; }
		        public String getParameter()    { return ChopRows.moduleName +"."+ChopRows.P_INCLUDEEVERY; }
		        public String getDescription()  { return "Specifies the Nth number to always include"; }
		        // With the default 100, ChopRows drops near-duplicate rows until its count of
		        // consecutive skips exceeds 100, so the 101st row of a flat run is kept.
		        public String getDefaultValue() { return "100"; }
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
			  public String getDisplayName() { return "Nth number to always include"; }
		      };
		    n[2] = new NDSPostProcessorInterfaceParameterInfo() {
		      public int getType() { return 0; }
		      public String getParameter()    { return ChopRows.moduleName +"."+ChopRows.P_TOLERANCE; }
		      public String getDescription()  { return "Tolerance for point comparison"; }
		      // Default 0.01: a row becomes a candidate for dropping when the next row's value
		      // differs from it by less than this, for example 5.000 followed by 5.005.
		      public String getDefaultValue() { return "0.01"; }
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
			  public String getDisplayName() { return "Tolerance"; }
		    };
		    n[3] = new NDSPostProcessorInterfaceParameterInfo() {
		        // Type 1 with a two-item option list, so the host offers a choice instead of free
		        // text.
		        public int getType() { return 1; }
		        public String getParameter()    { return ChopRows.moduleName +"."+ChopRows.P_ENABLE; }
		        public String getDescription()  { return "Enable Module"; }
		        // ChopRows returns its input as is only when this reads 'false' ignoring case, so
		        // a missing value leaves the module on.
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
		    // ChopRows parses this with Integer.parseInt before its try block, so a non-number throws.
		    n[4] = new NDSPostProcessorInterfaceParameterInfo() {
		      public int getType() { return 0; }
		      public String getParameter()    { return ChopRows.moduleName +"."+ChopRows.P_LOGLEVEL; }
		      public String getDescription()  { return "Logging Level (0 - none, 1 - basic, 2 - full)"; }
		      // Default 1 makes ChopRows print a run marker, and 2 or higher also prints the input
		      // row count.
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
		      // The descriptors come back in the order they were assigned.
		      return n;
		    }
		    /**
		     * No extra parameters beyond the five above.
		     */
		    public Hashtable getAdditionalParameters() { return null; }

		}
