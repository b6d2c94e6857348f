/*
 * Checks the augmentation modules on small String tables: a row-number column, named-column copies
 * with a zero fill, fill rows in front, a forced column set with an extra row, and a totals row.
 */
package com.aldelin.processmodules.dataaugmentation;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataAugmentationTest {
	@Test
	void appendRowNumbersAddsALastColumn() throws Exception {
		Object[][] out = run(AppendRowNumbers.class, table("k,v", "a,1", "b,2"), "outputColumn1", "2");
		// Numbering starts at the header, which gets 0, so each data row gets its own row index.
		assertArrayEquals(new Object[][] { { "k", "v", "0" }, { "a", "1", "1" }, { "b", "2", "2" } }, out);
	}

	@Test
	void appendStdColumnsCopiesNamedColumnsAndFillsMissingOnes() throws Exception {
		Object[][] out = run(AppendStdColumns.class, table("k,v", "a,1", "b,2"), "columnNames1", "v,x,k");
		// x is not a column, so its slot holds "0" in every row, header included, while v and k
		// are copied in the listed order.
		assertArrayEquals(new Object[][] { { "v", "0", "k" }, { "1", "0", "a" }, { "2", "0", "b" } }, out);
	}

	@Test
	void appendBlankRowsPrependsFilledRows() throws Exception {
		Object[][] out = run(AppendBlankRows.class, table("k,v", "a,1", "b,2"),
				"AppendBlankRows.AppendBlankRowsNumberOfRows1", "2", "AppendBlankRows.AppendBlankRowsFillValue1", "-");
		// The two fill rows go above the header, which moves to index 2.
		assertArrayEquals(new Object[][] { { "-", "-" }, { "-", "-" }, { "k", "v" }, { "a", "1" }, { "b", "2" } }, out);
	}

	@Test
	void forceNRowsKeepsMatchedColumnsAndAddsEmptyRows() throws Exception {
		Object[][] out = run(ForceNRows.class, table("k,v,w", "a,1,x", "b,2,y"),
				"ForceNRows.columnNames1", "w,k", "ForceNRows.newRowCount1", "1");
		// Only w and k survive, in that order, and newRowCount 1 adds one all-null row after the
		// data.
		assertArrayEquals(new Object[][] { { "w", "k" }, { "x", "a" }, { "y", "b" }, { null, null } }, out);
	}

	@Test
	void sumColumnsAppendsATotalRow() throws Exception {
		Object[][] out = run(SumColumns.class, table("k,v", "a,1", "b,2.5"),
				"SumColumns.columnNames1", "v", "SumColumns.summaryLabel1", "Total");
		// The Total row comes after the header and two data rows and holds 1 + 2.5 = 3.5; data
		// cells come back as double strings, with the text a read as 0.0.
		assertArrayEquals(new Object[] { "Total", "3.5" }, out[3]);
		assertArrayEquals(new Object[] { "0.0", "1.0" }, out[1]);
	}
}
