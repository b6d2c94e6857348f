// Stand-in for the chart server's module parameter API (the server can't be had here).
package netcharts.server.api;

public interface NDSPostProcessorInterfaceParameterInfo {
	int getType();
	String getParameter();
	String getDescription();
	String getDefaultValue();
	String[] getOptionValues();
	NDSPostProcessorInterfaceParameterValidator getValidator();
	boolean removeParameterIfEmpty();
	String getDisplayName();
}
