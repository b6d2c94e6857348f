/*
 * Tests the modules that rewrite cells or columns: reordering by name patterns, whole-cell
 * replacement, XML and URL encoding, decimal patterns by column or row, and label shortening.
 * Further cases cover over a hundred columns or rows, Number cells, invalid patterns and unmatched
 * names.
 */
package com.aldelin.processmodules.datamodification;

import static com.aldelin.processmodules.TestData.run;
import static com.aldelin.processmodules.TestData.table;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class DataModificationTest {
	@Test
	void columnReorderPutsColumnsInListedOrder() throws Exception {
		Object[][] out = run(ColumnReorder.class, table("n,name,one,two", "0,a,1,x", "1,b,2,y"),
				"ColumnReorder.columnNames1", "two,n.*");
		// two comes first, then n.* takes n and name in table order; one matches nothing and is
		// dropped.
		assertArrayEquals(new Object[][] { { "two", "n", "name" }, { "x", "0", "a" }, { "y", "1", "b" } }, out);
	}

	@Test
	void columnReorderTakesMoreThanAHundredColumns() throws Exception {
		Object[][] out = run(ColumnReorder.class, table(String.join(",", Collections.nCopies(101, "c")), String.join(",", Collections.nCopies(101, "1"))),
				"ColumnReorder.columnNames1", "c");
		// All 101 columns share the name c, so the one pattern keeps every column.
		assertEquals(101, out[1].length);
	}

	@Test
	void columnReorderDisabledReturnsItsInput() throws Exception {
		Object[][] in = table("n,two", "0,x", "1,y");
		// With enable false the module hands back the input array itself.
		assertSame(in, run(ColumnReorder.class, in, "ColumnReorder.columnNames1", "two", "ColumnReorder.enable1", "false"));
	}

	@Test
	void cellReplaceReplacesWholeMatchingCells() throws Exception {
		Object[][] out = run(CellReplace.class, table("k,v", "a,00x", "b,100"),
				"CellReplace.searchValue1", "00.*", "CellReplace.replaceValue1", "zero", "CellReplace.useRegex1", "false");
		// Only a cell the pattern covers whole changes: 00x becomes zero, while 100, which holds
		// 00 but not at its start, stays.
		assertArrayEquals(new Object[][] { { "k", "v" }, { "a", "zero" }, { "b", "100" } }, out);
	}

	@Test
	void columnEncodeEscapesXmlAndUrlEncodes() throws Exception {
		Object[][] out = run(ColumnEncode.class, table("name,one", "a<b & \"c\",p&q", "x,y z"),
				"ColumnEncode.columnNames1", "name,one", "ColumnEncode.columnFormats1", "XML,RAW");
		// XML turns <, & and " into entities; RAW URL-encodes, so & becomes %26 and a space
		// becomes +.
		assertArrayEquals(new Object[] { "a&lt;b &amp; &quot;c&quot;", "p%26q" }, out[1]);
		assertArrayEquals(new Object[] { "x", "y+z" }, out[2]);
	}

	@Test
	void columnFormatAppliesDecimalPatterns() throws Exception {
		Object[][] out = run(ColumnFormat.class, table("k,v,w", "a,1.5,2", "b,x,3"),
				"ColumnFormat.columnNames1", "v w", "ColumnFormat.columnFormats1", "0.00 000");
		// Names and patterns are split on spaces here: 1.5 becomes 1.50, 2 becomes 002, and the
		// text x stays.
		assertArrayEquals(new Object[][] { { "k", "v", "w" }, { "a", "1.50", "002" }, { "b", "x", "003" } }, out);
	}

	@Test
	void columnAndRowFormatAlsoFormatNumberCells() throws Exception {
		Object[][] in = { { "k", "v" }, { "a", 1.5 } };
		// The input holds a Double, which both modules format just as they format numeric text.
		assertEquals("1.50", run(ColumnFormat.class, in, "ColumnFormat.columnNames1", "v", "ColumnFormat.columnFormats1", "0.00")[1][1]);
		assertEquals("1.50", run(RowFormat.class, in, "RowFormat.rowNames1", "a", "RowFormat.rowFormats1", "0.00")[1][1]);
	}

	@Test
	void columnAndRowFormatLeaveCellsAsTheyAreOnABadPattern() throws Exception {
		Object[][] in = table("k,v", "a,1.5");
		// A pattern with two decimal points is not a valid decimal pattern, and the cells come
		// back unchanged instead of an exception.
		assertArrayEquals(in, run(ColumnFormat.class, in, "ColumnFormat.columnNames1", "v", "ColumnFormat.columnFormats1", "0.0.0"));
		assertArrayEquals(in, run(RowFormat.class, in, "RowFormat.rowNames1", "a", "RowFormat.rowFormats1", "0.0.0"));
	}

	@Test
	void rowFormatAppliesPatternsToNamedRows() throws Exception {
		Object[][] out = run(RowFormat.class, table("k,v,w", "cost,1.5,2", "qty,3,4"),
				"RowFormat.rowNames1", "cost", "RowFormat.rowFormats1", "0.00");
		// Every data cell of the row whose first cell is cost changes, so 2 becomes 2.00; the
		// header and the qty row stay.
		assertArrayEquals(new Object[][] { { "k", "v", "w" }, { "cost", "1.50", "2.00" }, { "qty", "3", "4" } }, out);
	}

	@Test
	void rowFormatTakesMoreThanAHundredRows() throws Exception {
		String[] rows = new String[102];
		Arrays.fill(rows, "r,1");
		rows[0] = "k,v";
		Object[][] out = run(RowFormat.class, table(rows), "RowFormat.rowNames1", "r", "RowFormat.rowFormats1", "0.0");
		// The header plus 101 rows named r; row 101, the last, must be formatted too.
		assertEquals("1.0", out[101][1]);
	}

	@Test
	void columnSmartLabelTruncLeavesShortCellsWhole() throws Exception {
		Object[][] out = run(ColumnSmartLabel.class, table("name,v", "Hello World,1", "abc,2"),
				"ColumnSmartLabel.columnNames1", "name", "ColumnSmartLabel.columnFuncs1", "TRUNC(5)");
		assertArrayEquals(new Object[][] { { "name", "v" }, { "Hello", "1" }, { "abc", "2" } }, out);
	}

	@Test
	void columnSmartLabelSmartTruncLeavesShortCellsWhole() throws Exception {
		Object[][] out = run(ColumnSmartLabel.class, table("name,v", "Hello World,1", "abc,2"),
				"ColumnSmartLabel.columnNames1", "name", "ColumnSmartLabel.columnFuncs1", "SMART(T:5)");
		assertArrayEquals(new Object[][] { { "name", "v" }, { "Hello", "1" }, { "abc", "2" } }, out);
	}

	@Test
	void columnSmartLabelElipsisWithOnlyAMarkerCutsAtTruncWidth() throws Exception {
		Object[][] out = run(ColumnSmartLabel.class, table("name,v", "Hello World,1", "abc,2"),
				"ColumnSmartLabel.columnNames1", "name", "ColumnSmartLabel.columnFuncs1", "ELIPSIS(...)", "ColumnSmartLabel.truncWidth1", "8");
		// The cut leaves room for the marker within 8 characters, 5 + 3, and abc gets the marker
		// although it already fits.
		assertArrayEquals(new Object[][] { { "name", "v" }, { "Hello...", "1" }, { "abc...", "2" } }, out);
	}

	@Test
	void columnSmartLabelElipsisWithALengthCutsThere() throws Exception {
		Object[][] out = run(ColumnSmartLabel.class, table("name,v", "Hello World,1"),
				"ColumnSmartLabel.columnNames1", "name", "ColumnSmartLabel.columnFuncs1", "ELIPSIS(5)");
		// The length 5 covers the marker too: 2 characters plus ... makes He....
		assertEquals("He...", out[1][0]);
	}

	@Test
	void columnSmartLabelWithNoMatchingColumnGivesTheTableBack() throws Exception {
		Object[][] out = run(ColumnSmartLabel.class, table("name,v", "Hello World,1"),
				"ColumnSmartLabel.columnNames1", "nope", "ColumnSmartLabel.columnFuncs1", "TRUNC(5),TRIM()");
		// No column is named nope, so neither function touches the table.
		assertArrayEquals(new Object[][] { { "name", "v" }, { "Hello World", "1" } }, out);
	}
}
