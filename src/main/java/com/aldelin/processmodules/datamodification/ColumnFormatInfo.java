/*
 * Tells the host how to list and configure the ColumnFormat module: a name equal to
 * ColumnFormat.moduleName's starting value, a description, an indexed flag, a category and
 * subcategory, and five parameter descriptors. Each descriptor key is ColumnFormat.moduleName, a
 * dot and one of ColumnFormat's P_ constants, and ColumnFormat.processNDS looks these up with the
 * module index appended. The separator descriptor defaults to a single space, and that separator
 * splits both the column-name list and the format list. Every validator accepts only non-empty
 * text and never disables a field.
 */
package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ColumnFormatInfo implements
		NDSPostProcessorInterfaceInfoV2 {

	@Override
	public String getName() {
		// This literal equals the initial value of ColumnFormat.moduleName, while the parameter
		// keys below read that field. Changing one without the other would put the listed name and
		// the keys out of step.
		return "ColumnFormat";
	}
	
	@Override
	public String getDescription() {
		return "Formats Columns using sprintf like formatting.";
	}
	
	@Override
	public boolean getIsIndexed() {
		return true;
	}

	@Override
	public String getCategory() {
		return "Visual Mining Supplemental";
	}	
	
	@Override
	public String getSubCategory() {
		return "Data Modification";
	}	
	
	// parameter information
	@Override
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// There are five slots, all assigned below: names, formats, separator, log level and
		// enable flag.
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[5];
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
	      public int getType() {
	          return 0;
	      }
	      public String getParameter() {
	    	  return ColumnFormat.moduleName+"."+ColumnFormat.P_COLUMNNAMES;
	      }
	    public String getDescription() {
	    	return "List of Column Names, comma seperated. Allows Regex's for individual cols (ie C.*,.*VAR,[a-b].*)";
	    }
	    public String getDefaultValue() {
	    	return "";
	    }
	    public String[] getOptionValues() {
	    	return null;
	    }
		public NDSPostProcessorInterfaceParameterValidator getValidator() {
			return new NDSPostProcessorInterfaceParameterValidator() {
	    	// required
			public boolean validate(String currentValue, Hashtable otherValues) {
				// Empty text is rejected, which makes the column-name list required.
				if (currentValue.length() > 0) return true;
				return false;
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
			return "Column names (comma seperated list)";
		}
		};
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
			   return 0;
			}
			public String getParameter() {
				return ColumnFormat.moduleName+"."+ColumnFormat.P_COLUMNFORMATS;
			}
			public String getDescription() {
				// These patterns go straight to DecimalFormat.applyPattern in
				// ColumnFormat.formatNumber. A pattern it rejects leaves the cell as it was.
				return "List of Column Formats, seperated with seperator parameter.\n" +
						"examples: ##.## ###,### #.##\n"+
						"Formats are any allowable java DecimalFormat Pattern.";
			}
			public String getDefaultValue() {
				return "";
			}
			public String[] getOptionValues() {
				return null;
			}
		public NDSPostProcessorInterfaceParameterValidator getValidator() {
			return new NDSPostProcessorInterfaceParameterValidator() {
	// is required
	    	public boolean validate(String currentValue, Hashtable otherValues) {
	    		if (currentValue.length() > 0) return true;
	    		return false;
	    	}
	    	public boolean enable(String currentValue, Hashtable otherValues) {
	    		return true;
	    	}
			};// end new valiator
		}
		public boolean removeParameterIfEmpty() {
			return false;
		}
		public String getDisplayName() {
			return "Column formats (comma seperated list)";
		}
		};
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
	  	  public int getType() {
	    	  return 0;
	    	  }
	    	  public String getParameter() {
	    		  return ColumnFormat.moduleName+"."+ColumnFormat.P_COLUMNFORMATSEPERATOR;
	    	  }
	    	  public String getDescription() {
	    		  return "Seperator Character for above expression string.\nDefaults to a single space.";
	    	  }
	    	  public String getDefaultValue() {
	    		  // With a single space, "##.## #,###" splits into two patterns. ColumnFormat
	    		  // splits with String.split, so the separator is read as a regular expression.
	    		  return " ";
	    	  }
	    	  public String[] getOptionValues() {
	    		  return null;
	    	  }
			  public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
//			        required
		    		public boolean validate(String currentValue, Hashtable otherValues) {
		    			// The non-empty check refuses a blank separator. ColumnFormat returns its
		    			// input unchanged when the separator key is absent.
		    			if (currentValue.length() > 0) return true;
		    			return false;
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
				return "Format Separator (above parameter)";
			  }
		};
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
		  	  public int getType() {
		    	  return 0;
		    	  }
		    	  public String getParameter() {
		    		  return ColumnFormat.moduleName+"."+ColumnFormat.P_LOGLEVEL;
		    	  }
		    	  public String getDescription() {
		    		  return "Logging Level (0 - none, 1 - basic, 2 - full)";
		    	  }
		    	  public String getDefaultValue() {
		    		  // The text "1" is parsed by ColumnFormat with Integer.parseInt, and levels
		    		  // above 1 add output for each cell.
		    		  return "1";
		    	  }
		    	  public String[] getOptionValues() {
		    		  return null;
		    	  }
				  public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
//					required
		    		public boolean validate(String currentValue, Hashtable otherValues) {
		    			if (currentValue.length() > 0) return true;
		    			return false;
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
		n[4] = new NDSPostProcessorInterfaceParameterInfo() {
	  	  public int getType() {
	    	  // Type 1 is used only here, on the one descriptor with option values.
	    	  return 1;
	    	}
	  	  public String getParameter() {
	  		return ColumnFormat.moduleName+"."+ColumnFormat.P_ENABLE;
	  	  }
	  	  public String getDescription() {
	  		return "Enable Module";
	  	  }
	  	  public String getDefaultValue() {
	  		return "true";
	  	  }
	  	  public String[] getOptionValues() {
	  		// A new array is built on each call: "true" then "false". ColumnFormat disables itself
	  		// only on "false", ignoring case.
	  		String[] opts = new String[2];
	  		opts[0] = "true";
	  		opts[1] = "false";
	  		return opts;
	  	  }
	  	  public NDSPostProcessorInterfaceParameterValidator getValidator() {
	  		return new NDSPostProcessorInterfaceParameterValidator() {
//	    		required
	    	public boolean validate(String currentValue, Hashtable otherValues) {
	    		if (currentValue.length() > 0) return true;
	    			return false;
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
	
	@Override
	public Hashtable getAdditionalParameters() {
		// Returns null because there are no parameters beyond the five above.
		return null;
	}	

}
