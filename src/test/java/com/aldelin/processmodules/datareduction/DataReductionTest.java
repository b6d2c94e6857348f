package com.aldelin.processmodules.datareduction;

import static com.aldelin.processmodules.TestData.request;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import host.NDSHost;

class DataReductionTest {
	private static final String P = "com.aldelin.processmodules.datareduction.";

	private static Object[][] run(String module, Object[][] data, String... keyValues) throws Exception {
		return NDSHost.run(data, new String[] { P + module }, request(keyValues));
	}

	@Test
	void lastNKeepsHeaderAndLastRows() throws Exception {
		Object[][] out = run("LastN", table("m,v", "a,1", "b,2", "c,3"), "LastN.lastNcount1", "2");
		assertArrayEquals(new Object[][] { { "m", "v" }, { "b", "2" }, { "c", "3" } }, out);
	}

	@Test
	void lastNRefusesAnEmptyCount() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> run("LastN", table("m,v", "a,1"), "LastN.lastNcount1", ""));
		assertTrue(e.getMessage().contains("last N row count"));
	}
}
