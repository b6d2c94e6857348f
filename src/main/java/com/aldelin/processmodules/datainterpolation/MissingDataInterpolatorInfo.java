package com.aldelin.processmodules.datainterpolation;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Describes the interpolator to the host with two parameters: a column list and the enable flag.
 */
public class MissingDataInterpolatorInfo 
implements
NDSPostProcessorInterfaceInfoV2
{
@Override
public String getName() {
	return MissingDataInterpolator.moduleName;
}

@Override
public String getDescription() {
	return "Interpolate data";
}

@Override
public boolean getIsIndexed() {
	// Indexed, matching the instance number that the module's paramName appends to every key.
	return true;
}

@Override
public String getCategory() {
	return "Visual Mining Supplemental";
}

@Override
public String getSubCategory() {
	return "Data Interpolation";
}

public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
	NDSPostProcessorInterfaceParameterInfo parameters[] = new NDSPostProcessorInterfaceParameterInfo[] {
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					return 0;
				}

				@Override
				public String getParameter() {
					return MissingDataInterpolator.moduleName + "." + MissingDataInterpolator.P_COLUMNNAMES;
				}

				@Override
				public String getDescription() {
					return "Specifies Column List";
				}

				@Override
				public String getDefaultValue() {
					// The default is empty, and the validator below rejects empty text, so this
					// default does not pass validation until a value is entered.
					return "";
				}

				@Override
				public String[] getOptionValues() {
					return null;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					// This display text is what the host shows for the ColumnNames key.
					return "How many rows to prepend or append";
				}
			},
			new NDSPostProcessorInterfaceParameterInfo() {
				@Override
				public int getType() {
					// Type 1 is paired with the true/false option values, as in GaussianInfo.
					return 1;
				}

				@Override
				public String getParameter() {
					return MissingDataInterpolator.moduleName + "."
							+ MissingDataInterpolator.P_ENABLE;
				}

				@Override
				public String getDescription() {
					return "Enable Module";
				}

				@Override
				public String getDefaultValue() {
					return "true";
				}

				@Override
				public String[] getOptionValues() {
					String[] opts = new String[2];
					opts[0] = "true";
					opts[1] = "false";
					return opts;
				}

				@Override
				public NDSPostProcessorInterfaceParameterValidator getValidator() {
					return new NDSPostProcessorInterfaceParameterValidator() {
						@SuppressWarnings("unchecked")
						@Override
						public boolean validate(String currentValue,
								Hashtable allParams) {
							if (currentValue.length() > 0)
								return true;
							return false;
						}

						@SuppressWarnings("unchecked")
						@Override
						public boolean enable(String currentValue,
								Hashtable allParams) {
							return true;
						}
					};
				}

				@Override
				public boolean removeParameterIfEmpty() {
					return false;
				}

				@Override
				public String getDisplayName() {
					return "Enable Module";
				}
			} };

	// The order is column list first, then the enable flag.
	return parameters;
}

@Override
public Hashtable getAdditionalParameters() {
	// Returning null means there are no parameters beyond those in getParameters.
	return null;
}
}
