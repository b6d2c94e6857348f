/*
 * Tests MissingDataInterpolator, which inserts rows where the first column skips its usual step.
 * It also tests TimeConsistentizer, which resamples timed rows at a fixed step between two times.
 * Both give back the very input array when they decline to act.
 */
package com.aldelin.processmodules.datainterpolation;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataInterpolationTest {
	@Test
	void missingDataInterpolatorFillsSkippedStrides() throws Exception {
		// The x step is 1, so the jump from 2 to 4 gets one row at 3 with y halfway, 30. Inserted
		// values take a two-decimal form, and the note column is left null.
		Object[][] out = run(MissingDataInterpolator.class, table("x,y,note", "1,10,a", "2,20,b", "4,40,c", "5,50,d"));
		assertArrayEquals(new Object[][] { { "x", "y", "note" }, { "1", "10", "a" }, { "2", "20", "b" },
				{ "3.00", "30.00", null }, { "4", "40", "c" }, { "5", "50", "d" } }, out);
	}

	@Test
	void missingDataInterpolatorFillsAGapOfSeveralStrides() throws Exception {
		// The step is 10, so the jump from 10 to 40 gets rows at 20 and 30, taking 5 rows to 7.
		Object[][] out = run(MissingDataInterpolator.class, table("x,y", "0,0", "10,1", "40,4", "50,5"),
				"MissingDataInterpolator.interpColFormat1", "%.1f");
		assertEquals(7, out.length);
		assertArrayEquals(new Object[] { "20.0", "2.0" }, out[3]);
		assertArrayEquals(new Object[] { "30.0", "3.0" }, out[4]);
	}

	@Test
	void missingDataInterpolatorTakesNumberCells() throws Exception {
		Object[][] out = run(MissingDataInterpolator.class, new Object[][] { { "x", "y" }, { 1.0, 10.0 }, { 2.0, 20.0 }, { 4.0, 40.0 }, { 5.0, 50.0 } });
		// The Double cells of the input stay as they were; only the inserted row is text.
		assertArrayEquals(new Object[][] { { "x", "y" }, { 1.0, 10.0 }, { 2.0, 20.0 }, { "3.00", "30.00" }, { 4.0, 40.0 }, { 5.0, 50.0 } }, out);
	}

	@Test
	void missingDataInterpolatorReturnsItsInputOnAnIrregularStride() throws Exception {
		Object[][] in = table("x,y", "1,10", "2,20", "4,40", "7,70");
		// Steps of 1, 2 and 3 give no single stride.
		assertSame(in, run(MissingDataInterpolator.class, in));
	}

	@Test
	void timeConsistentizerMakesEqualSlices() throws Exception {
		Object[][] out = run(TimeConsistentizer.class,
				table("time,value", "1/1/2024 00:00:00,0", "1/1/2024 03:00:00,30", "1/1/2024 04:00:00,40"),
				"TimeConsistentizer.dateIntervalCount1", "2");
		// A count of 2 steps by two hours from 00:00 to 04:00. 02:00 lies two thirds of the way
		// from 0 at 00:00 to 30 at 03:00, giving 20.0.
		assertArrayEquals(new Object[][] { { "time", "value" }, { "1/1/2024 00:00:00", "0.0" },
				{ "1/1/2024 02:00:00", "20.0" }, { "1/1/2024 04:00:00", "40.0" } }, out);
	}

	@Test
	void timeConsistentizerDaySlicesBetweenGivenTimes() throws Exception {
		Object[][] out = run(TimeConsistentizer.class, table("v,t", "0,1/1/2024 00:00:00", "10,1/11/2024 00:00:00"),
				"TimeConsistentizer.missingColumnIndex1", "1", "TimeConsistentizer.interpolateColumnIndex1", "0",
				"TimeConsistentizer.dateIntervalUnit1", "day", "TimeConsistentizer.dateIntervalCount1", "3",
				"TimeConsistentizer.dateStart1", "1/2/2024 00:00:00", "TimeConsistentizer.dateEnd1", "1/8/2024 00:00:00");
		// The column indexes are swapped and the step is 3 days from 1/2 to 1/8. The value rises 1
		// a day from 0 on 1/1, so those days give 1.0, 4.0 and 7.0.
		assertArrayEquals(new Object[][] { { "v", "t" }, { "1.0", "1/2/2024 00:00:00" },
				{ "4.0", "1/5/2024 00:00:00" }, { "7.0", "1/8/2024 00:00:00" } }, out);
	}

	@Test
	void timeConsistentizerReturnsItsInputForAnUnknownUnit() throws Exception {
		Object[][] in = table("time,value", "1/1/2024 00:00:00,0", "1/1/2024 03:00:00,30");
		assertSame(in, run(TimeConsistentizer.class, in, "TimeConsistentizer.dateIntervalUnit1", "month"));
	}
}
