// Stand-in for the chart server's module description API (the server can't be had here).
package netcharts.server.api;

import java.util.Hashtable;

public interface NDSPostProcessorInterfaceInfoV2 {
	String getName();
	String getDescription();
	boolean getIsIndexed();
	String getCategory();
	String getSubCategory();
	NDSPostProcessorInterfaceParameterInfo[] getParameters();
	Hashtable getAdditionalParameters();
}
