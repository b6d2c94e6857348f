/*
 * Tests the modules that add derived columns and rows: deltas with subtotals, goal percentages,
 * percent-of-total columns, row shares for pie bars and point labels, and tree node positions.
 */
package com.aldelin.processmodules.misc;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MiscTest {
	@Test
	void summaryTableAddsDeltasSubtotalAndTotal() throws Exception {
		Object[][] out = run(SummaryTable.class, table("k,a,b", "x,1,2", "y,3,5"),
				"SummaryTable.columnNames11", "a", "SummaryTable.columnNames21", "b");
		assertArrayEquals(new Object[] { "k", "a", "b", "Delta", "Percent" }, out[0]);
		// Delta is b - a = 2 - 1 = 1.0 and Percent is 1 / 1 = 100.0, both as Double objects.
		assertArrayEquals(new Object[] { "x", "1", "2", 1.0, 100.0 }, out[1]);
		// SubTotal and Total both hold 1 + 3 = 4.0 and 2 + 5 = 7.0, with no delta.
		assertArrayEquals(new Object[] { "SubTotal", "4.0", "7.0", null, null }, out[3]);
		assertArrayEquals(new Object[] { "Total", "4.0", "7.0", null, null }, out[4]);
	}

	@Test
	void goalTableWithTwoValueGoalPairs() throws Exception {
		Object[][] out = run(GoalTable.class, table("n,v1,g1,v2,g2", "a,40,50,30,60", "b,10,20,5,10"),
				"GoalTable.valueNames1", "v.*", "GoalTable.goalNames1", "g.*");
		assertArrayEquals(new Object[] { "n", "v1", "g1", "% of Goal", "% to Goal", "v2", "g2", "% of Goal", "% to Goal",
				"Entire", "X", "Y" }, out[0]);
		// Each value and goal pair is followed by its two percentages: 40 of 50 gives 80.00 and
		// 20.00, and 30 of 60 gives 50.00 and 50.00.
		assertArrayEquals(new Object[] { "a", "40", "50", "80.00", "20.00", "30", "60", "50.00", "50.00",
				"100.00", "50.00", "40.00" }, out[1]);
	}

	@Test
	void percentTableAddsPercentColumnsAndTotals() throws Exception {
		Object[][] out = run(PercentTable.class, table("k,a,b", "x,1,6", "y,3,2"),
				"PercentTable.columnNames1", "a");
		assertArrayEquals(new Object[] { "k", "a", "% of a", "b" }, out[0]);
		// a sums to 4, so x's 1 is 25.00 of it; in the Total row the unlisted b gets 0.00.
		assertArrayEquals(new Object[] { "x", "1", "25.00", "6" }, out[1]);
		assertArrayEquals(new Object[] { "Total", "4.00", "100.00", "0.00" }, out[3]);
	}

	@Test
	void percentTableTakesEachColumnOnceInTableOrder() throws Exception {
		Object[][] out = run(PercentTable.class, table("k,a,b,c", "x,1,6,10", "y,3,2,30"),
				"PercentTable.columnNames1", "c,a,a", "PercentTable.columnFormats1", "%.1f,%.1f,%.1f,%.1f");
		// Listed as c, a, a, the columns still come out once each in header order; c's 10 is 25.0
		// % of 40.
		assertArrayEquals(new Object[][] { { "k", "a", "% of a", "b", "c", "% of c" }, { "x", "1", "25.0", "6", "10", "25.0" },
				{ "y", "3", "75.0", "2", "30", "75.0" }, { "Total", "4.0", "100.0", "0.00", "40.0", "100.0" } }, out);
	}

	@Test
	void pieBarGeneratorGivesZeroForARowSummingToZero() throws Exception {
		Object[][] out = run(PieBarGenerator.class, table("k,a,b", "x,1,3", "y,0,0"), "PieBarGenerator.columnNames1", "1-2");
		// Row x's 1 and 3 sum to 4, giving 25 and 75; row y sums to 0 and gets 0 in both instead
		// of a division by zero.
		assertArrayEquals(new Object[][] { { "k", "a", "b" }, { "x", "25", "75" }, { "y", "0", "0" } }, out);
	}

	@Test
	void treeLayoutPlacesHeaderLedNodesWithinTheWidth() throws Exception {
		Object[][] out = run(TreeLayout.class, table("parent,child,label", "root,root,R", "root,a,A", "root,b,B"),
				"TreeLayout.UParent1", "root", "TreeLayout.ChildColumn1", "1", "TreeLayout.LabelColumn1", "2",
				"TreeLayout.LayoutParams1", "25,25,25,25,2.0,1.0");
		// One row per node. Root comes first at x 400, half the 800 held in cell 6, and every x
		// lies strictly inside that width.
		assertEquals(3, out.length);
		assertEquals(800, out[0][6]);
		assertArrayEquals(new Object[] { "root", "R", 400 }, java.util.Arrays.copyOf(out[0], 3));
		for (Object[] row : out)
			assertTrue((Integer) row[2] > 0 && (Integer) row[2] < 800, "x within the width: " + row[2]);
	}

	@Test
	void pointLabelGeneratorTurnsCellsIntoRowPercentages() throws Exception {
		Object[][] out = run(PointLabelGenerator.class, table("k,a,b", "x,2,3", "y,1,1"),
				"PointLabelGenerator.columnNames1", "1*, 2*", "PointLabelGenerator.columnFormat1", "#.#");
		// Row x sums to 5, so 2 and 3 become 40 and 60; #.# prints whole numbers without a decimal
		// point.
		assertArrayEquals(new Object[][] { { "k", "a", "b" }, { "x", "40", "60" }, { "y", "50", "50" } }, out);
	}
}
