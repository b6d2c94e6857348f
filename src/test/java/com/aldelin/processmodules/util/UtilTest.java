/*
 * Tests the utility modules: column selection, aliasing and arithmetic, SPC columns,
 * human-readable number formats, and modules that read another data set. Before any test, a shared
 * temp directory gets project p with other.ndx, and nds.dir points there.
 */
package com.aldelin.processmodules.util;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {
	@TempDir
	static Path dataDir;

	@BeforeAll
	static void writeDataSets() throws Exception {
		Files.createDirectories(dataDir.resolve("p"));
		// Rows come B then A, and the ${region} placeholders are left for the variables and
		// defaultvalues request entries to fill.
		Files.write(dataDir.resolve("p/other.ndx"), "Item,Price\nB,${region}2\nA,${region}1\n".getBytes("UTF-8"));
		// A system property is global to the JVM, so it stays set for every later test in the same
		// run.
		System.setProperty("nds.dir", dataDir.toString());
	}

	private static Object[][] costs() {
		// A new array on each call lets the NDSFallback case check with assertSame that its exact
		// input came back.
		return table("Name,Cost,Qty", "A,10,1", "B,20,2", "C,30,3");
	}

	@Test
	void columnIndexOutputsJustTheNamedColumns() throws Exception {
		Object[][] out = run(ColumnIndex.class, costs(), "ColumnIndex.columnNames1", "Cost,Qty");
		assertArrayEquals(new Object[][] { { "Cost", "Qty" }, { "10", "1" }, { "20", "2" }, { "30", "3" } }, out);
	}

	@Test
	void columnAliasNamesTheSelectedColumns() throws Exception {
		Object[][] out = run(ColumnAlias.class, costs(), "ColumnAlias.columnNames1", "Q.*,Cost", "ColumnAlias.aliasNames1",
				"Quantity, Total Cost");
		assertArrayEquals(new Object[] { "Total Cost", "Quantity" }, out[0]);
		assertEquals(4, out.length);
	}

	@Test
	void columnAliasTakesMoreThanAHundredColumns() throws Exception {
		Object[][] out = run(ColumnAlias.class, table(String.join(",", Collections.nCopies(101, "c")), String.join(",", Collections.nCopies(101, "1"))),
				"ColumnAlias.columnNames1", "c", "ColumnAlias.aliasNames1", "x");
		assertEquals(101, out[0].length);
		// With 101 columns named c, the alias x lands on the last one, index 100.
		assertEquals("x", out[0][100]);
	}

	@Test
	void dataSpcMeanOfTheDataRows() throws Exception {
		Object[][] out = run(DataSPC.class, costs(), "DataSPC.dataColumnIndex1", "1", "DataSPC.LCLColumnIndex1", "2",
				"DataSPC.UCLColumnIndex1", "2", "DataSPC.pcdEXP1", "1");
		assertEquals("Mean", out[0][9]);
		// Cost is the data column; its mean, (10 + 20 + 30) / 3 = 20.0, sits in cell 9 of row 1
		// under Mean, as a Double.
		assertEquals(20.0, out[1][9]);
		assertEquals(21.0, out[1][10]);
	}

	@Test
	void columnMathAddsTheFactor() throws Exception {
		Object[][] out = run(ColumnMath.class, costs(), "ColumnMath.columnNames1", "Cost", "ColumnMath.columnFactor1", "5");
		// The factor is added: 10 + 5 gives 15.0 as a Double, while Qty stays text.
		assertArrayEquals(new Object[][] { { "Name", "Cost", "Qty" }, { "A", 15.0, "1" }, { "B", 25.0, "2" },
				{ "C", 35.0, "3" } }, out);
	}

	@Test
	void columnMathAbsNeedsNoFactor() throws Exception {
		Object[][] out = run(ColumnMath.class, table("Name,Cost", "A,-10"), "ColumnMath.columnNames1", "Cost", "ColumnMath.columnFunction1", "ABS");
		assertEquals(10.0, out[1][1]);
	}

	@Test
	void humanReadableColumnFormatAddsAFormattedColumn() throws Exception {
		Object[][] out = run(HumanReadableColumnFormat.class, costs(), "HumanReadableColumnFormat.columnNames1", "Cost");
		// The original column is renamed CostOrig in place, and the formatted one is added last
		// under the old name.
		assertArrayEquals(new Object[] { "Name", "CostOrig", "Qty", "Cost" }, out[0]);
		assertEquals("10.00", ((String) out[1][3]).trim());
	}

	@Test
	void humanReadableColumnFormatScaleIgnoresAnEmptyCell() throws Exception {
		Object[][] out = run(HumanReadableColumnFormat.class, table("Name,Amount", "A,950", "B,2500000", "C,"),
				"HumanReadableColumnFormat.columnNames1", "Amount", "HumanReadableColumnFormat.columnFormats1", "%.1f");
		// Both values use M, the scale of 2500000, so 950 shows as 0.0 M; the empty cell gives
		// null in the new column and stays "" in AmountOrig.
		assertArrayEquals(new Object[][] { { "Name", "AmountOrig", "Amount" }, { "A", "950", "0.0 M" },
				{ "B", "2500000", "2.5 M" }, { "C", "", null } }, out);
	}

	@Test
	void humanReadableColumnFormatLeavesNumberAndNullCells() throws Exception {
		Object[][] out = run(HumanReadableColumnFormat.class, new Object[][] { { "Name", "Amount" }, { "A", "950" }, { "B", 2500000.0 }, { "C", null } },
				"HumanReadableColumnFormat.columnNames1", "Amount", "HumanReadableColumnFormat.columnFormats1", "%.1f");
		// Only the String cell is formatted; as the largest value, 950 gets no scale word but a
		// trailing space, and the Double and null cells give null.
		assertArrayEquals(new Object[][] { { "Name", "AmountOrig", "Amount" }, { "A", "950", "950.0 " }, { "B", 2500000.0, null },
				{ "C", null, null } }, out);
	}

	@Test
	void humanReadableColumnFormatDropsFormatsBeyondItsColumns() throws Exception {
		Object[][] out = run(HumanReadableColumnFormat.class, costs(), "HumanReadableColumnFormat.columnNames1", "Cost",
				"HumanReadableColumnFormat.columnFormats1", "%.1f,%.2f");
		// The second format has no column and is dropped; %.1f gives 10.0 plus the empty scale's
		// trailing space.
		assertEquals("10.0 ", out[1][3]);
	}

	@Test
	void ndsFallbackReplacesOnlyAtOrBelowItsThreshold() throws Exception {
		// costs has 4 rows counting its header, at the threshold of 4, so other.ndx replaces it;
		// with a threshold of 3 the input comes back as is.
		Object[][] out = run(NDSFallback.class, costs(), "NDSFallback.projectName1", "p", "NDSFallback.replacementNDS1",
				"other.ndx", "NDSFallback.thresholdRowCount1", "4");
		assertArrayEquals(new Object[] { "Item", "Price" }, out[0]);
		Object[][] in = costs();
		assertSame(in, run(NDSFallback.class, in, "NDSFallback.projectName1", "p", "NDSFallback.replacementNDS1",
				"other.ndx", "NDSFallback.thresholdRowCount1", "3"));
	}

	@Test
	void ndsUnionAppendsTheOtherDataSetWithDefaults() throws Exception {
		Object[][] out = run(NDSUnion.class, costs(), "NDSUnion.projectName1", "p", "NDSUnion.unionNDS1", "this,other.ndx",
				"NDSUnion.skipHeaders1", "this", "variables", "region", "defaultvalues", "X");
		// this gives its 4 rows and other.ndx its 2 data rows without a header, so 6; ${region}
		// takes the default X and the short rows end in null.
		assertEquals(6, out.length);
		assertArrayEquals(new Object[] { "C", "30", "3" }, out[3]);
		assertArrayEquals(new Object[] { "B", "X2", null }, out[4]);
	}

	@Test
	void ndsUnionHeadersWithAnEmptySkipHeadersAndWithThisListedLast() throws Exception {
		Object[][] out = run(NDSUnion.class, costs(), "NDSUnion.projectName1", "p", "NDSUnion.unionNDS1", "this,other.ndx",
				"NDSUnion.skipHeaders1", "", "variables", "region", "defaultvalues", "X");
		// With an empty skipHeaders, other.ndx's header comes in as a row too, making 7, padded
		// with null.
		assertEquals(7, out.length);
		assertArrayEquals(new Object[] { "Item", "Price", null }, out[4]);
		// With other.ndx listed first its rows come before this's data, yet this's header still
		// heads the table.
		out = run(NDSUnion.class, costs(), "NDSUnion.projectName1", "p", "NDSUnion.unionNDS1", "other.ndx,this",
				"NDSUnion.skipHeaders1", "this", "variables", "region", "defaultvalues", "X");
		assertArrayEquals(new Object[][] { { "Name", "Cost", "Qty" }, { "B", "X2", null }, { "A", "X1", null }, { "A", "10", "1" },
				{ "B", "20", "2" }, { "C", "30", "3" } }, out);
	}

	@Test
	void ndsMergePlacesTheOtherSetBesideWithDefaults() throws Exception {
		Object[][] out = run(NDSMerge.class, costs(), "NDSMerge.projectName1", "p", "NDSMerge.JoinNDS1", "other.ndx");
		assertArrayEquals(new Object[] { "Name", "Cost", "Qty", "Item", "Price" }, out[0]);
		// With no join columns the rows pair by position, A beside B, and ${region} stays since no
		// variable is passed.
		assertArrayEquals(new Object[] { "A", "10", "1", "B", "${region}2" }, out[1]);
	}

	@Test
	void ndsMergeJoinsOnKeysAndPassesVariables() throws Exception {
		Object[][] out = run(NDSMerge.class, costs(), "NDSMerge.projectName1", "p", "NDSMerge.JoinNDS1", "other.ndx",
				"NDSMerge.JoinColumns1", "0,0", "NDSMerge.passVariableNames1", "region", "region", "R");
		// Joining column 0 with column 0 pairs A and B by name. C has no partner and gets empty
		// strings, and region=R from the request fills the placeholder.
		assertArrayEquals(new Object[][] { { "Name", "Cost", "Qty", "Item", "Price" }, { "A", "10", "1", "A", "R1" },
				{ "B", "20", "2", "B", "R2" }, { "C", "30", "3", "", "" } }, out);
	}
}
