/*
 * Checks that Statistics over column A uses all four data rows (1, 2, 3, 10) and gives one result
 * row under six measure names.
 */
package com.aldelin.processmodules.datastatistics;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataStatisticsTest {
	@Test
	void statisticsCoverEveryDataRow() throws Exception {
		Object[][] out = run(Statistics.class, table("A,B", "1,5", "2,5", "3,5", "10,5"), "Statistics.columnNames1", "A");
		assertArrayEquals(new Object[] { "Min", "Max", "Len", "Mean", "Variance", "Std. Deviation" }, out[0]);
		assertEquals(2, out.length);
		assertArrayEquals(new Object[] { "1.0", "10.0", "9.0", "4.0" }, java.util.Arrays.copyOf(out[1], 4));
		// Squared deviations from the mean 4 add to 9 + 4 + 1 + 36 = 50, divided by n - 1 = 3.
		assertEquals(50.0 / 3, Double.parseDouble((String) out[1][4]), 1e-9);
	}
}
