/*
 * Describes the DataSPC post-processor to the NetCharts host: its name, description, category and
 * the six settings it takes. getIsIndexed returns true, and each descriptor's getParameter gives a
 * key without an instance number. DataSPC looks the values up with that number appended, so
 * "DataSPC.dataColumnIndex" is read as "DataSPC.dataColumnIndex0" for instance 0. Each descriptor
 * is an anonymous class whose validator accepts any non-empty text and whose enable check always
 * returns true.
 */
package com.aldelin.processmodules.util;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class DataSPCInfo implements NDSPostProcessorInterfaceInfoV2{

	public String getName() {
		// Uses DataSPC's moduleName so the registered name matches the prefix DataSPC builds its
		// parameter keys from.
		return DataSPC.moduleName;
	}

	public String getDescription() {
		return "Calc SPC for demo ALOS";
	}

	public boolean getIsIndexed() {
		// True matches DataSPC.paramName, which appends the nth argument to every key it reads.
		return true;
	}

	public String getCategory() {
		return "Visual Mining Supplemental";
	}

	public String getSubCategory() {
		return "Util";
	}

	
	public NDSPostProcessorInterfaceParameterInfo[] getParameters(){
	  // The array size must equal the number of descriptors filled below, which set indexes 0 to
	  // 5.
	  final NDSPostProcessorInterfaceParameterInfo[] pInfo = new NDSPostProcessorInterfaceParameterInfo[6];
	  
	    pInfo[0] = new NDSPostProcessorInterfaceParameterInfo() {

	        public int getType() { return 0; }

	        // This is a zero-based column index into each row. DataSPC sums this column, skipping
	        // the header row when includeColumnNames is true, and divides by the data row count to
	        // get the mean. For example, values 4, 6 and 8 give a mean of 6.
	        public String getParameter() { return DataSPC.moduleName + "." + DataSPC.P_DATACOLUMNINDEX; }

	        public String getDescription() { return "Data Column Index\n"; }

	        public String getDefaultValue() { return ""; }

	        public String[] getOptionValues() { return null; }

	        public NDSPostProcessorInterfaceParameterValidator getValidator() {

	            return new NDSPostProcessorInterfaceParameterValidator() {

	                // Only the length is checked, so non-numeric text passes here. DataSPC then
	                // fails in Integer.parseInt, prints the stack trace and returns its input
	                // unchanged.
	                public boolean validate(String currentValue, Hashtable otherValues) {
	                    if (currentValue.length() > 0) {
	                        return true;
	                      } 
	                      return false;
	                }

	                public boolean enable(String currentValue, Hashtable otherValues) {
	                    return true;
	                }
	            };
	        }

	        public boolean removeParameterIfEmpty() { return false; }

	        public String getDisplayName() {
	            return "Data Column Index";
	        }
	    };
	    pInfo[1] = new NDSPostProcessorInterfaceParameterInfo() {

	        public int getType() { return 0; }

	        // This is a zero-based column. Its value in each input data row is copied into both of
	        // the output rows that row produces.
	        public String getParameter() { return DataSPC.moduleName + "." + DataSPC.P_LCLCOLUMNINDEX; }

	        public String getDescription() { return "LCL Column Index\n"; }

	        public String getDefaultValue() { return ""; }

	        public String[] getOptionValues() { return null; }

	        public NDSPostProcessorInterfaceParameterValidator getValidator() {

	            return new NDSPostProcessorInterfaceParameterValidator() {

	                public boolean validate(String currentValue, Hashtable otherValues) {
	                    if (currentValue.length() > 0) {
	                        return true;
	                      } 
	                      return false;
	                }

	                public boolean enable(String currentValue, Hashtable otherValues) {
	                    return true;
	                }
	            };
	        }

	        public boolean removeParameterIfEmpty() { return false; }

	        public String getDisplayName() {
	            return "LCL Column Index";
	        }
	    };

	    pInfo[2] = new NDSPostProcessorInterfaceParameterInfo() {

	        public int getType() { return 0; }

	        // This is a zero-based column. Like the LCL column, its value is copied into both
	        // output rows made from each input data row.
	        public String getParameter() { return DataSPC.moduleName + "." + DataSPC.P_UCLCOLUMNINDEX; }

	        public String getDescription() { return "UCL Column Index"; }

	        public String getDefaultValue() { return ""; }

	        public String[] getOptionValues() { return null; }

	        public NDSPostProcessorInterfaceParameterValidator getValidator() {

	            return new NDSPostProcessorInterfaceParameterValidator() {

	                public boolean validate(String currentValue, Hashtable otherValues) {
	                    if (currentValue.length() > 0) {
	                        return true;
	                      } 
	                      return false;
	                }

	                public boolean enable(String currentValue, Hashtable otherValues) {
	                    return true;
	                }
	            };
	        }

	        public boolean removeParameterIfEmpty() { return false; }

	        public String getDisplayName() {
	            return "UCL Column Index";
	        }
	    };

	    pInfo[3] = new NDSPostProcessorInterfaceParameterInfo() {

	        public int getType() { return 0; }

	        // DataSPC parses this with Double.parseDouble and adds it to the mean for the "Mean -
	        // PCD" column. For example, a mean of 6 with a value of -1.5 gives 4.5.
	        public String getParameter() { return DataSPC.moduleName + "." + DataSPC.P_PCDEXP; }

	        public String getDescription() { return "PCD Exp Value"; }

	        public String getDefaultValue() { return ""; }

	        public String[] getOptionValues() { return null; }

	        public NDSPostProcessorInterfaceParameterValidator getValidator() {

	            return new NDSPostProcessorInterfaceParameterValidator() {

	                public boolean validate(String currentValue, Hashtable otherValues) {
	                    if (currentValue.length() > 0) {
	                        return true;
	                      } 
	                      return false;
	                }

	                public boolean enable(String currentValue, Hashtable otherValues) {
	                    return true;
	                }
	            };
	        }

	        public boolean removeParameterIfEmpty() { return false; }

	        public String getDisplayName() {
	            return "PCD Exp Value";
	        }
	    };
	    
	    

	    pInfo[4] = new NDSPostProcessorInterfaceParameterInfo() {

	        public int getType() { return 0; }

	        public String getParameter() { return DataSPC.moduleName + "." + DataSPC.P_LOGLEVEL; }

	        public String getDescription() { return "Logging Level (0 - none, 1 - basic, 2 - full)"; }

	        public String getDefaultValue() { return "1"; }

	        public String[] getOptionValues() { return null; }

	        public NDSPostProcessorInterfaceParameterValidator getValidator() {

	            return new NDSPostProcessorInterfaceParameterValidator() {

	                public boolean validate(String currentValue, Hashtable otherValues) {
	                    if (currentValue.length() > 0) {
	                        return true;
	                    } 
	                    return false;
	                }

	                public boolean enable(String currentValue, Hashtable otherValues) {
	                    return true;
	                }
	            };
	        }

	        public boolean removeParameterIfEmpty() { return false; }

	        public String getDisplayName() {
	            return "Logging Level";
	        }
	    };

	    pInfo[5] = new NDSPostProcessorInterfaceParameterInfo() {

	        public int getType() { return 1; }

	        public String getParameter() { return DataSPC.moduleName + "." + DataSPC.P_ENABLE; }

	        public String getDescription() { return "Enable Module"; }

	        // DataSPC exits early only when this value equals "false", ignoring case. Any other
	        // value, or a missing one, lets the module run.
	        public String getDefaultValue() { return "true"; }

	        public String[] getOptionValues() { 
	        	String opts[] = new String[2]; 
	        	opts[0] = "true";
	        	opts[1] = "false";
	        	return opts;
	        }

	        public NDSPostProcessorInterfaceParameterValidator getValidator() {

	            return new NDSPostProcessorInterfaceParameterValidator() {

	                public boolean validate(String currentValue, Hashtable otherValues) {
	                    if (currentValue.length() > 0) {
	                        return true;
	                    } 
	                    return false;
	                }

	                public boolean enable(String currentValue, Hashtable otherValues) {
	                    return true;
	                }
	            };
	        }

	        public boolean removeParameterIfEmpty() { return false; }

	        public String getDisplayName() {
	            return "Enable Module";
	        }
	    };
	    
	  return pInfo;
	}

	public Hashtable getAdditionalParameters(){
	  // DataSPC.processNDS also reads the key includeColumnNames, without the module prefix or
	  // instance number, and it has no descriptor here.
	  return null; 
	}
}
