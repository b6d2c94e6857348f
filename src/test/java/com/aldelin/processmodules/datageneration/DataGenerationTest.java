/*
 * Runs the generation modules with a null table, so each builds its rows from parameters alone. It
 * checks normal-curve values at -1, 0 and 1 and the 200 rows of a six-column generator.
 */
package com.aldelin.processmodules.datageneration;

import static com.aldelin.processmodules.TestData.run;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataGenerationTest {
	@Test
	void gaussianPdfAndCdfAtTheMeanAndOneSigmaAway() throws Exception {
		// With minx -1.0 and three points the rows hold x = -1, 0 and 1, as the expected standard
		// normal values show.
		Object[][] out = run(Gaussian.class, null, "Gaussian.functions1", "PDF,CDF", "Gaussian.minx1", "-1.0", "Gaussian.points1", "3");
		assertArrayEquals(new Object[] { "i", "val", "PDF", "CDF" }, out[0]);
		// The cells are Double objects, so they are cast rather than parsed.
		assertEquals(0.2419707, (Double) out[1][2], 1e-6);
		assertEquals(0.3989423, (Double) out[2][2], 1e-6);
		assertEquals(0.2419707, (Double) out[3][2], 1e-6);
		assertEquals(0.1586553, (Double) out[1][3], 1e-6);
		assertEquals(0.5, (Double) out[2][3], 1e-9);
		assertEquals(0.8413447, (Double) out[3][3], 1e-6);
	}

	@Test
	void dataGeneratorColumns() throws Exception {
		Object[][] out = run(DataGenerator.class, null, "DataGenerator.columnNames1", "n,r,range,freq,line,t",
				"DataGenerator.columnValues1", "NAME(4),ROWNUM(1),RANGE(10:20),RANGE(10:20:0.2:1),FUNC(LINE:2.0:-6.0:1),TIME(12:00:00,18:00:00)",
				"DataGenerator.rowCount1", "200");
		// 200 generated rows plus the header give 201.
		assertEquals(201, out.length);
		assertArrayEquals(new Object[] { "n", "r", "range", "freq", "line", "t" }, out[0]);
		int atMin = 0;
		for (int r = 1; r <= 200; r++) {
			assertTrue(((String) out[r][0]).matches("[a-z]{4}"));
			assertEquals(String.valueOf(r), out[r][1]);
			double range = Double.parseDouble((String) out[r][2]);
			assertTrue(range >= 10 && range <= 20);
			double freq = Double.parseDouble((String) out[r][3]);
			assertTrue(freq >= 10 && freq <= 20);
			if (out[r][3].equals("10.0")) atMin++;
			// FUNC(LINE:2.0:-6.0:1) gives -6 + 2(r - 1), so row 1 holds -6.0 and row 4 holds 0.0.
			assertEquals(String.format("%.1f", -6.0 + 2.0 * (r - 1)), out[r][4]);
			String time = (String) out[r][5];
			// Zero-padded HH:mm:ss text sorts the same as the times, so compareTo checks the
			// 12:00:00 to 18:00:00 window.
			assertTrue(time.matches("\\d\\d:\\d\\d:\\d\\d") && time.compareTo("12:00:00") >= 0 && time.compareTo("18:00:00") <= 0, time);
		}
		// The count is random, so the bounds leave room on either side of the share named in the
		// message.
		assertTrue(atMin > 130 && atMin < 185, "about 80 % of the cells hold MIN: " + atMin);
	}
}
