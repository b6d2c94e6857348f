/*
 * Describes a curve-generating module to the host server: its name, help text, category and the
 * eight settings it accepts, in the order Function, Mu, Sigma, Minimum X, Maximum X, Point count,
 * Logging Level and Enable Module. Each setting is an anonymous parameter descriptor whose key
 * joins Gaussian.moduleName, a dot and one of the Gaussian parameter constants, so renaming a
 * constant there changes the key here as well. The class holds no state: every getter returns a
 * constant or builds new objects, so the host may call them in any order and as often as it likes.
 * Every validator here accepts any non-empty text, and every enable check returns true.
 */
package com.aldelin.processmodules.datageneration;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Implements the V2 info interface with no fields, so instances are interchangeable and nothing
 * carries over between calls.
 */
public class GaussianInfo 
implements
NDSPostProcessorInterfaceInfoV2
{
    /**
     * Returns the same moduleName string that prefixes every parameter key built in getParameters,
     * so the module name and the keys stay in step.
     */
    @Override
    public String getName() {
        return Gaussian.moduleName;
    }

    @Override
    public String getDescription() {
        // The help text names both curve kinds the Function setting accepts, PDF and CDF.
        return "Generates probability density curve (PDF) or cumulative density curve (CDF)";
    }

    @Override
    public boolean getIsIndexed() {
        return true;
    }

    /**
     * The category string is shared with the interpolator info class; only the sub-category below
     * differs between them.
     */
    @Override
    public String getCategory() {
        return "Visual Mining Supplemental";
    }

    @Override
    public String getSubCategory() {
        return "Data Generation";
    }

    /**
     * Builds a new eight-element array of anonymous descriptors on each call; nothing is cached,
     * so each call returns distinct descriptor and validator objects.
     */
    public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
        NDSPostProcessorInterfaceParameterInfo parameters[] =
            new NDSPostProcessorInterfaceParameterInfo[] {
                new NDSPostProcessorInterfaceParameterInfo() {
                    // Type 0 is shared by the first seven settings; only the enable setting at the
                    // end returns 1, and only that one supplies option values.
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // The key is moduleName, a dot and P_FUNCS with no instance suffix; the
                        // other seven keys are built the same way from their own constants.
                        return Gaussian.moduleName +"." +Gaussian.P_FUNCS;
                    }

                    @Override
                    public String getDescription() {
                        // Per the help text, entries are separated by commas and each is PDF or
                        // CDF, optionally followed by :mu:sigma, so "CDF:0.0:0.68,PDF:2.0:0.88"
                        // names two curves with their own mu and sigma, while "PDF,CDF" names two
                        // curves using the defaults.
                        return
                        "Function(s) to use: \n" +
                        "'PDF' Probability Density Function\n" +
                        "'CDF' Cumulative Density Function\n" +
                        "\n samples:\n" +
                        "PDF:0.0:1.0,PDF:-0.2:0.74,PDF - generate 3 PDF's with different mu and sigmas\n" +
                        "CDF:0.0:0.68,PDF:2.0:0.88 - generate a CDF and PDF with specified mu,sigmas\n" +
                        "PDF,CDF - generate 2 functions with default function params of (0.0,1.0) for both\n" +
                        "";
                    
                    }

                    @Override
                    public String getDefaultValue() {
                        // The default asks for one PDF curve with no :mu:sigma suffix; the help
                        // text gives (0.0,1.0) for such entries, the same pair as the Mu and Sigma
                        // defaults further down.
                        return "PDF";
                    }

                    @Override
                    public String[] getOptionValues() {
                        // null here means no fixed pick list: the value is free text, unlike the
                        // enable setting, which lists its two options.
                        return null;
                    }

                    @Override
                    public NDSPostProcessorInterfaceParameterValidator getValidator() {
                        // A new validator object is created on every call; its body is identical
                        // to the validators of the other seven settings.
                        return new NDSPostProcessorInterfaceParameterValidator() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public boolean validate(String currentValue,
                                    Hashtable allParams) {
                                // Only emptiness is checked, so text such as "PDF:x" or "abc"
                                // passes here; whether the entries make sense is not decided at
                                // this layer.
                                if( currentValue.length() > 0) 
                                    return true;
                                return false;
                            }
                            @SuppressWarnings("unchecked")
                            @Override
                            public boolean enable(String currentValue,
                                    Hashtable allParams) {
                                // Always true, so this setting never depends on what any other
                                // setting holds in allParams.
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
                        // The display name differs from the key; only the key built in
                        // getParameter identifies the value in the parameter table.
                        return "Function";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // Key for the mean of the curve, built from P_MU in the same way as the
                        // other keys.
                        return Gaussian.moduleName +"." +Gaussian.P_MU;
                    }

                    @Override
                    public String getDescription() {
                        return "Mu Value";
                    }

                    @Override
                    public String getDefaultValue() {
                        // The default 0.0 sits exactly midway between the default Minimum X of
                        // -1.0 and Maximum X of 1.0: (-1.0 + 1.0) / 2 = 0.0.
                        return "0.0";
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
                                // As with every setting here, any non-empty text passes, so a
                                // non-numeric mu is not rejected by this check.
                                if( currentValue.length() > 0) 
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
                        return "Mu";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // Key for the spread of the curve, built from P_SIGMA in the same way as
                        // the other keys.
                        return Gaussian.moduleName +"." +Gaussian.P_SIGMA;
                    }

                    @Override
                    public String getDescription() {
                        return "Sigma value\n";
                    }

                    @Override
                    public String getDefaultValue() {
                        // With the default mean 0.0 and range -1.0 to 1.0, the default 1.0 gives a
                        // window of one sigma on each side: (1.0 - 0.0) / 1.0 = 1.
                        return "1.0";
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
                                if( currentValue.length() > 0) 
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
                        return "Sigma";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // Key for the lower end of the x range, built from P_MINX.
                        return Gaussian.moduleName +"." +Gaussian.P_MINX;
                    }

                    @Override
                    public String getDescription() {
                        return "Minimum X value";
                    }

                    @Override
                    public String getDefaultValue() {
                        // The default -1.0 lies below the Maximum X default of 1.0, but nothing
                        // here enforces min below max, because each validator ignores allParams
                        // and sees only its own text.
                        return "-1.0";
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
                                if( currentValue.length() > 0) 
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
                        return "Minimum X value";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // Key for the upper end of the x range, built from P_MAXX.
                        return Gaussian.moduleName +"." +Gaussian.P_MAXX;
                    }

                    @Override
                    public String getDescription() {
                        return "Maximum X value";
                    }

                    @Override
                    public String getDefaultValue() {
                        // With the default -1.0 below it, the default range spans 2.0 units of x.
                        return "1.0";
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
                                if( currentValue.length() > 0) 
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
                        return "Maximum X value";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // Key for the number of points, built from P_POINTS.
                        return Gaussian.moduleName +"." +Gaussian.P_POINTS;
                    }

                    @Override
                    public String getDescription() {
                        return "Points";
                    }

                    @Override
                    public String getDefaultValue() {
                        // Like every default here, "100" is text; no check at this layer confirms
                        // that the value is a whole number.
                        return "100";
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
                                if( currentValue.length() > 0) 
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
                        return "Point count";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        return 0;
                    }

                    @Override
                    public String getParameter() {
                        // Key for the logging level, built from P_LOGLEVEL.
                        return Gaussian.moduleName +"." +Gaussian.P_LOGLEVEL;
                    }

                    @Override
                    public String getDescription() {
                        // Levels 0, 1 and 2 appear only in this help text; the validator still
                        // accepts any non-empty value, such as "5".
                        return "Logging Level (0 - none, 1 - basic, 2 - full)";
                    }

                    @Override
                    public String getDefaultValue() {
                        return "1";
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
                                if( currentValue.length() > 0) 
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
                        return "Logging Level";
                    }
                },
                new NDSPostProcessorInterfaceParameterInfo() {
                    @Override
                    public int getType() {
                        // Type 1 marks the single setting that comes with a fixed option list,
                        // returned by getOptionValues below.
                        return 1;
                    }

                    @Override
                    public String getParameter() {
                        return Gaussian.moduleName +"." +Gaussian.P_ENABLE;
                    }

                    @Override
                    public String getDescription() {
                        return "Enable Module";
                    }

                    @Override
                    public String getDefaultValue() {
                        // The default "true" is the first of the two options listed below.
                        return "true";
                    }

                    @Override
                    public String[] getOptionValues() {
                        // Builds a fresh two-item array on each call, "true" first and "false"
                        // second, so callers may change it without affecting later calls.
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
                                if( currentValue.length() > 0) 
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
                }
        };
        // The array holds the eight descriptors in declaration order, from Function through Enable
        // Module.
        return parameters;
    }

    @Override
    public Hashtable getAdditionalParameters() {
        // null: the module declares no settings beyond the array returned by getParameters.
        return null;
    }
}
