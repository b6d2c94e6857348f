// Stand-in for the chart server's data set toolkit (the server can't be had here).
// A data set is a comma-separated file <folder>/<projectName>/<ndsName>, the folder taken from the
// system property "nds.dir": row 0 the column names, every cell a String. Each ${NAME} in the text
// is replaced by that variable's value before it is split. A missing file gives null.
package netcharts.server.api;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NSWebToolKit {
	private final String projectName;

	public NSWebToolKit(String projectName) {
		this.projectName = projectName;
	}

	public Object[][] getNDSData(String ndsName, Hashtable variables) {
		File file = new File(new File(System.getProperty("nds.dir", "."), projectName), ndsName);
		if (!file.isFile()) return null;
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
		Object[][] data = new Object[lines.size()][];
		for (int r = 0; r < data.length; r++) {
			String line = lines.get(r);
			for (Iterator it = variables.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				line = line.replace("${" + e.getKey() + "}", String.valueOf(e.getValue()));
			}
			data[r] = line.split(",", -1);
		}
		return data;
	}
}
