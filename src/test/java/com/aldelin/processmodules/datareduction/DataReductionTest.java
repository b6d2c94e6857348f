/*
 * Tests the modules that shrink a table. They keep the last N rows, cut runs of equal or
 * near-equal rows to their last row, and build a summary row. They also drop empty columns or rows
 * and roll rows beyond a top-N count into one Other row.
 */
package com.aldelin.processmodules.datareduction;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataReductionTest {
	@Test
	void lastNKeepsHeaderAndLastRows() throws Exception {
		Object[][] out = run(LastN.class, table("m,v", "a,1", "b,2", "c,3"), "LastN.lastNcount1", "2");
		assertArrayEquals(new Object[][] { { "m", "v" }, { "b", "2" }, { "c", "3" } }, out);
	}

	@Test
	void lastNDefaultCountOverTheRowsKeepsThemAll() throws Exception {
		// No count is given, so the Info's default applies; being larger than the two data rows,
		// it keeps both.
		Object[][] out = run(LastN.class, table("m,v", "a,1", "b,2"));
		assertArrayEquals(new Object[][] { { "m", "v" }, { "a", "1" }, { "b", "2" } }, out);
	}

	@Test
	void lastNRefusesAnEmptyCount() {
		// An empty count must fail with an IllegalArgumentException naming it. NDSHost builds such
		// a message from the Info's display name when a validator refuses a set value.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> run(LastN.class, table("m,v", "a,1"), "LastN.lastNcount1", ""));
		assertTrue(e.getMessage().contains("last N row count"));
	}

	@Test
	void chopRowsKeepsHeaderAndDropsNearEqualRows() throws Exception {
		Object[][] out = run(ChopRows.class, table("t,v", "1,5", "2,5", "3,5", "4,9", "5,9"));
		// Rows 1 to 3 share v 5 and rows 4 to 5 share 9, so each run keeps only its last row, 3
		// and 5.
		assertArrayEquals(new Object[][] { { "t", "v" }, { "3", "5" }, { "5", "9" } }, out);
	}

	@Test
	void reducerStringKeepsRowsWhereTheTextChanges() throws Exception {
		Object[][] out = run(ReducerString.class, table("k,v", "1,a", "2,a", "3,a", "4,b", "5,b"));
		assertArrayEquals(new Object[][] { { "k", "v" }, { "3", "a" }, { "5", "b" } }, out);
	}

	@Test
	void reducerKeepsRowsBeyondThePercentTolerance() throws Exception {
		Object[][] out = run(Reducer.class, table("t,v", "1,100", "2,101", "3,200", "4,201", "5,202"),
				"Reducer.compareColumn1", "v");
		// Only 201, half a percent above 200, is dropped; 101 and 202 are each 1 % above 100 and
		// 200 and stay.
		assertArrayEquals(new Object[][] { { "t", "v" }, { "1", "100" }, { "2", "101" }, { "3", "200" }, { "5", "202" } }, out);
	}

	@Test
	void aggregateColumnsLabelSumFillOnATextColumn() throws Exception {
		Object[][] out = run(AggregateColumns.class, table("name,sales,note", "a,1,x", "b,2,y"),
				"AggregateColumns.columnNames1", ".*", "AggregateColumns.columnFunctions1", "LABEL,SUM,FILL");
		assertEquals(4, out.length);
		assertArrayEquals(new Object[] { "b", "2", "y" }, out[2]);
		assertArrayEquals(new Object[] { "", "3.0", "0.0" }, out[3]);
	}

	@Test
	void aggregateColumnsSummaryRowAlone() throws Exception {
		Object[][] out = run(AggregateColumns.class, table("name,sales,qty", "a,1,4", "b,3,2"),
				"AggregateColumns.columnNames1", "name,sales,qty", "AggregateColumns.columnFunctions1", "SKIP,AVERAGE,MAX",
				"AggregateColumns.includeOriginalData1", "false");
		// Only the summary row is left: Total, then one cell per column. SKIP gives "", AVERAGE
		// gives (1 + 3) / 2 = 2.0 and MAX gives 4.0, each after its word.
		assertArrayEquals(new Object[][] { { "Total", "", "Average 2.0", "Max 4.0" } }, out);
	}

	@Test
	void removeNullColumnsDropsAnEmptyColumn() throws Exception {
		Object[][] out = run(RemoveNullColumns.class, table("k,a,b", "x,1,", "y,2,"));
		// b is empty in both data rows, so it goes, header included.
		assertArrayEquals(new Object[][] { { "k", "a" }, { "x", "1" }, { "y", "2" } }, out);
	}

	@Test
	void removeNullColumnsCountsANullCellAsEmpty() throws Exception {
		Object[][] in = table("k,a,b", "x,1,", "y,2,");
		in[2][2] = null;
		assertArrayEquals(new Object[][] { { "k", "a" }, { "x", "1" }, { "y", "2" } }, run(RemoveNullColumns.class, in));
	}

	@Test
	void removeNullRowsDropsAnEmptyRow() throws Exception {
		Object[][] out = run(RemoveNullRows.class, table("k,a,b", "x,1,2", "y,,", "z,,3"));
		// The y row is empty apart from its first cell and goes; z keeps its empty a since b holds
		// 3.
		assertArrayEquals(new Object[][] { { "k", "a", "b" }, { "x", "1", "2" }, { "z", "", "3" } }, out);
	}

	@Test
	void removeNullRowsCountsANullCellAsEmpty() throws Exception {
		Object[][] in = table("k,a,b", "x,1,2", "y,,", "z,,3");
		in[2][1] = null;
		assertArrayEquals(new Object[][] { { "k", "a", "b" }, { "x", "1", "2" }, { "z", "", "3" } }, run(RemoveNullRows.class, in));
	}

	@Test
	void topNSummaryRollsUpTheRest() throws Exception {
		Object[][] out = run(TopNSummary.class, table("k,v", "a,1", "b,2", "c,3", "d,4"),
				"TopNSummary.columnNames1", "v", "TopNSummary.topNcount1", "3");
		// The count of 3 includes the Other row, so a and b stay and c + d = 3 + 4 = 7.0 goes into
		// Other.
		assertArrayEquals(new Object[][] { { "k", "v" }, { "a", "1" }, { "b", "2" }, { "Other", "7.0" } }, out);
	}

	@Test
	void topNSummaryCountsANullCellAsZero() throws Exception {
		Object[][] in = table("k,v", "a,1", "b,2", "c,3", "d,4");
		in[3][1] = null;
		Object[][] out = run(TopNSummary.class, in, "TopNSummary.columnNames1", "v", "TopNSummary.topNcount1", "3");
		// The null in row c counts as 0, so Other holds 0 + 4 = 4.0.
		assertArrayEquals(new Object[] { "Other", "4.0" }, out[3]);
	}
}
