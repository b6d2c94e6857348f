/*
 * Describes the Tree Layout process module to the NetCharts Server post-processor framework. It
 * gives the module's name, description and category, and the seven parameters the server can show
 * and check. Each parameter is an anonymous NDSPostProcessorInterfaceParameterInfo whose key is
 * TreeLayout.moduleName, a dot and one of TreeLayout's parameter constants, so those constants and
 * these keys must stay in step. Slots 0 to 5 are type 0 text entries whose validators reject only
 * an empty value. Slot 6 is the enable switch with a fixed true/false option list.
 */
package com.aldelin.processmodules.misc;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Module info for the TreeLayout process module, which creates node and edge
 * parameters for the NetCharts Server <code>diagram</code> chart from
 * parent -> child type data.
 * 
 * @see TreeLayout
 * 
 */
public class TreeLayoutInfo implements NDSPostProcessorInterfaceInfoV2 {

   public String getName() {
      return "Tree Layout";
   }

   public String getDescription() {
      return "This process module creates node and edge parameters from "
            + "parent->child type data.  The result of this function may be easily integrated into the diagram chart.";
   }

   /**
    * Reported as indexed; the sibling modules in this package read each key back with the module
    * index appended, as ColumnAlias.paramName shows.
    */
   public boolean getIsIndexed() {
      return true;
   }

   public String getCategory() {
      return "Visual Mining Supplemental";
   }

   public String getSubCategory() {
      return "Misc";
   }

   /**
    * Builds a new array of seven descriptors on each call; slots 0 to 6 are all filled, and this
    * is the order handed back to the server.
    */
   public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
      NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[7];

      // Slot 0, parent node name: defaults to the text "0" and, like slots 1 to 5, accepts any
      // non-empty text; nothing here checks what the text refers to.
      parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 0;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_UPARENT;
         }

         public String getDescription() {
            return "The parent node name";
         }

         public String getDefaultValue() {
            return "0";
         }

         public String[] getOptionValues() {
            return null;
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {

               // Passes any value of length one or more, so even a single space is accepted and
               // only the empty string fails; otherValues is not consulted.
               public boolean validate(String currentValue, Hashtable otherValues) {
                  if (currentValue.length() > 0)
                     return true;
                  else
                     return false;
               }

               public boolean enable(String currentValue, Hashtable otherValues) {
                  return true;
               }
            };
         }

         // Kept even when empty, unlike the enable entry in slot 6.
         public boolean removeParameterIfEmpty() {
            return false;
         }

         public String getDisplayName() {
            return "Parent Node Name";
         }
      };

      // Slot 1, parent column, zero based as the description says, so the default 0 is the first
      // column; the value stays text and is not parsed or range-checked here.
      parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 0;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_PARENTCOL;
         }

         public String getDescription() {
            return "The column that contains the parent names (column indexes start at 0)";
         }

         public String getDefaultValue() {
            return "0";
         }

         public String[] getOptionValues() {
            return null;
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {

               public boolean validate(String currentValue, Hashtable otherValues) {
                  if (currentValue.length() > 0)
                     return true;
                  else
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
            return "Parent Column";
         }
      };

      // Slot 2, child column, also defaulting to 0, so with all defaults the parent and child
      // columns are the same column until one is changed.
      parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 0;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_CHILDCOL;
         }

         public String getDescription() {
            return "The index of the child column (column indexes start at 0)";
         }

         public String getDefaultValue() {
            return "0";
         }

         public String[] getOptionValues() {
            return null;
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {

               public boolean validate(String currentValue, Hashtable otherValues) {
                  if (currentValue.length() > 0)
                     return true;
                  else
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
            return "Child Column";
         }
      };

      // Slot 3, label column, again defaulting to 0; with all defaults, parent, child and label
      // all point at column 0.
      parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 0;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_LABELCOL;
         }

         public String getDescription() {
            return "The column with the label (column indexes start at 0)";
         }

         public String getDefaultValue() {
            return "0";
         }

         public String[] getOptionValues() {
            return null;
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {

               public boolean validate(String currentValue, Hashtable otherValues) {
                  if (currentValue.length() > 0)
                     return true;
                  else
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
            return "Label column";
         }
      };

      // Slot 4 packs six comma-separated layout values into one string; the default
      // "25,25,25,25,1.0,1.0" maps in order to padX=25, padY=25, deltaX=25, deltaY=25, scaleX=1.0
      // and scaleY=1.0.
      parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 0;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_LAYOUTPARAMS;
         }

         public String getDescription() {
            return "Layout parameters: padX,padY,deltaX,deltaY,scaleX,scaleY";
         }

         public String getDefaultValue() {
            return "25,25,25,25,1.0,1.0";
         }

         public String[] getOptionValues() {
            return null;
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {

               // Only emptiness is checked; neither the count of six values nor their numeric form
               // is tested here.
               public boolean validate(String currentValue, Hashtable otherValues) {

                  if (currentValue.length() > 0)
                     return true;
                  else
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
            return "Layout params";
         }
      };

      // Slot 5, logging level, default 1, the middle of the 0/1/2 range in the description; any
      // non-empty text passes.
      parameters[5] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 0;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_LOGLEVEL;
         }

         public String getDescription() {
            return "Logging Level (0 - none, 1 - basic, 2 - full)";
         }

         public String getDefaultValue() {
            return "1";
         }

         public String[] getOptionValues() {
            return null;
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {

               public boolean validate(String currentValue, Hashtable otherValues) {
                  if (currentValue.length() > 0)
                     return true;
                  else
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

      // Slot 6, enable switch: type 1 and the only entry here with option values, built with
      // String.valueOf so they are exactly "true" and "false".
      parameters[6] = new NDSPostProcessorInterfaceParameterInfo() {
         public int getType() {
            return 1;
         }

         public String getParameter() {
            return TreeLayout.moduleName + "." + TreeLayout.P_ENABLE;
         }

         public String getDescription() {
            return "Enable Module";
         }

         // No default is supplied, unlike the other six entries, which each give a string.
         public String getDefaultValue() {
            return null;
         }

         public String[] getOptionValues() {
            return new String[] { String.valueOf(true), String.valueOf(false) };
         }

         public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator() {
               // Accepts every value, empty included, unlike the validators of slots 0 to 5.
               public boolean validate(String currentValue, Hashtable otherValues) {
                  return true;
               }

               public boolean enable(String currentValue, Hashtable otherValues) {
                  return true;
               }
            };
         }

         // The only entry in this array that asks to be removed when its value is empty.
         public boolean removeParameterIfEmpty() {
            return true;
         }

         public String getDisplayName() {
            return "Enable Module";
         }
      };

      return parameters;
   }

   /**
    * No parameters beyond the seven from getParameters.
    */
   public Hashtable getAdditionalParameters() {
      return null;
   }
}
