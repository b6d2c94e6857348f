// Stand-in for the chart server's parameter validator API (the server can't be had here).
package netcharts.server.api;

import java.util.Hashtable;

public interface NDSPostProcessorInterfaceParameterValidator {
	boolean validate(String currentValue, Hashtable otherValues);
	boolean enable(String currentValue, Hashtable otherValues);
}
