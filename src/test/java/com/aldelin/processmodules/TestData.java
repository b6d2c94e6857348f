/*
 * Turns comma-separated text into String tables and alternating key/value strings into a request
 * Hashtable. It passes both to NDSHost.run with one class name, so the module runs at chain
 * position 1 and its keys end in 1.
 */
package com.aldelin.processmodules;

import java.util.Hashtable;

import host.NDSHost;

/** Builds the small tables and requests that the module tests run through NDSHost.run. */
public class TestData {
	/** Each row is comma-separated text; the first is the header. */
	public static Object[][] table(String... rows) {
		Object[][] t = new Object[rows.length][];
		// A split limit of -1 keeps trailing empty fields, so "x,1," gives three cells, the last
		// one empty.
		for (int r = 0; r < rows.length; r++)
			t[r] = rows[r].split(",", -1);
		return t;
	}

	/** Alternating keys and values. */
	private static Hashtable request(String... keyValues) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < keyValues.length; i += 2)
			h.put(keyValues[i], keyValues[i + 1]);
		return h;
	}

	/** Runs one module through the host, as the first of its chain. */
	public static Object[][] run(Class<?> module, Object[][] data, String... keyValues) throws Exception {
		return NDSHost.run(data, new String[] { module.getName() }, request(keyValues));
	}
}
