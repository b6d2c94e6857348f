// Stand-in for the chart server's post-processor API (the server can't be had here).
package netcharts.server.api;

import java.util.Hashtable;

public interface NDSPostProcessorInterface {
	Object[][] processNDS(Object[][] data, Hashtable params, int nth);
}
