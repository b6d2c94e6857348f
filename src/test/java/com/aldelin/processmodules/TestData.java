package com.aldelin.processmodules;

import java.util.Hashtable;

/** Builds the small tables and requests that the module tests hand to NDSHost.run. */
public class TestData {
	/** Each row is comma-separated text; the first is the header. */
	public static Object[][] table(String... rows) {
		Object[][] t = new Object[rows.length][];
		for (int r = 0; r < rows.length; r++)
			t[r] = rows[r].split(",", -1);
		return t;
	}

	/** Alternating keys and values. */
	public static Hashtable request(String... keyValues) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < keyValues.length; i += 2)
			h.put(keyValues[i], keyValues[i + 1]);
		return h;
	}
}
