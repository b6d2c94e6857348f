/*
 * Builds a synthetic table in place of the incoming data. processNDS reads its settings from the
 * parameter table under keys built by paramName and writes the column names as row 0. It fills
 * each later row by passing the zero-based row index and that column's specifier to getData, which
 * dispatches on the keyword before the parentheses. getColumns splits both lists while keeping
 * commas that sit inside parentheses. The loglevel field is set at the start of each processNDS
 * call and read by getData.
 */
package com.aldelin.processmodules.datageneration;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 *     Data Generator 
 */
public class DataGenerator implements NDSPostProcessorInterface {
	public static String moduleName = "DataGenerator";
	public static String P_COLUMNNAMES = "columnNames";
	public static String P_COLUMNVALUES = "columnValues";
	public static String P_ROWCOUNT = "rowCount";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";

	/**
	 * Shared with getData for one run: 0 logs nothing, 1 logs only the start of the run, and above
	 * 1 logs each parsed specifier and generated value.
	 */
	int loglevel = 0;

	@Override
	public Object[][] processNDS(Object[][] indata,
			Hashtable params, int nth) {

		// Only the text "false", in any case, disables the module; a missing value leaves it
		// running.
		String enabled = (String) params.get(paramName(P_ENABLE, nth));
		if ((enabled != null && enabled.equalsIgnoreCase("false"))) {
			return indata;
		}

		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		// The log level must be present and numeric, since parseInt throws NumberFormatException
		// on null or non-numeric text.
		loglevel = Integer.parseInt(loglevelstr);

		if (loglevel > 0) {
			debug("--- run ---");
		}


		/**
		 * Gather parameters
		 */
		// column names
		String colNames = (String) params.get(paramName(P_COLUMNNAMES, nth));
		if (colNames == null)
			return indata;

		// parse column list
		String cNames[] = getColumns(colNames);
		int cols = cNames.length;

		// column value generation parameters
		String colValues = (String) params.get(paramName(P_COLUMNVALUES, nth));
		if (colValues == null)
			return indata;

		// Each name needs a specifier at the same position: the fill loop reads cValues[c] for
		// every name column, so a shorter specifier list throws ArrayIndexOutOfBoundsException,
		// while extra specifiers are ignored.
		String[] cValues = getColumns(colValues);
		if (loglevel > 1) {
			for (int i = 0; i < cValues.length; i++) {
				debug("cValues[" + i + "] = '" + cValues[i] + "'");
			}		
		}
		// row count
		String rowCount = (String) params.get(paramName(P_ROWCOUNT, nth));
		int rcount = Integer.parseInt(rowCount);
		// One extra row holds the header, so a row count of 100 yields 101 rows.
		int rows = rcount + 1;

		if (loglevel > 1) {
			debug("rows: " + rows + " cols: " + cols);
		}
		Object data[][] = new Object[rows][cols];


		// add column names to first row
		for (int c = 0; c < cols; c++) {
			data[0][c] = new String(cNames[c]);
		}

		// generate data rows
		for (int r = 1; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Row r passes r-1, so generated values count from 0; for example ROWNUM() yields
				// 0, 1, 2.
				String dval = getData(r-1, cValues[c]);
				data[r][c] = dval;
				if (loglevel > 1) {
					debug("cvalue "+r+" "+c+" " + cValues[c] + " dval: " + dval);
				}
			}
		}
		return data;
	}

	/**
	 * Returns one cell's text for the zero-based row index loop; a specifier that does not fit the
	 * keyword pattern as a whole, including one with leading spaces, yields the invalid-specifier
	 * text.
	 */
	private String getData(int loop, String genspecifier) {
		String value = "";

		if (loglevel > 1) {
			debug("matching on:: " + genspecifier);
		}
		// Group 2 is greedy and runs to the final ")"; matches() requires the whole specifier to
		// fit, so any text after the closing parenthesis fails.
		Pattern p = Pattern.compile("(NAME|CATEGORY|ROWNUM|VALUE|SEQUENCE|RANGE|DATE|TIME|FUNC)\\((.*)\\)");
		Matcher m = p.matcher(genspecifier);

		if (m.matches()) {
			String origval = m.group(0);
			String funcname = m.group(1);
			String contents = m.group(2);
			if (loglevel > 1) {
				debug("orig : " + origval);
				debug("func : " + funcname);
				debug("contents : " + contents);
			}

			/*** VALUES ***/
			// NAME(count)
			if (funcname.matches("NAME")) {
				int charcount = Integer.parseInt(contents);
				StringBuffer randname = new StringBuffer();
				for (int i=0; i<charcount; i++) {
					double randomNumber = Math.random();
					// Math.random() is below 1, so this lands in [97, 123) and the cast gives a
					// lowercase letter from 'a' to 'z'.
					double randomNumberSetup = (randomNumber * 26) + 97;
					char randomCharacter = (char)randomNumberSetup;
					randname.insert(i,randomCharacter);
				}
				value = randname.toString();
			}

			// CATEGORY(string)
			if (funcname.matches("CATEGORY")) {
				String vals[] = contents.split(":");
				// Each listed category has an equal chance; for example three values give an index
				// of 0, 1 or 2.
				int rn = (int)(vals.length * Math.random());
				value = vals[rn];
			}

			// ROWNUM
			if (funcname.matches("ROWNUM")) {
				int offset = 0;
				if (contents.length() > 0) {
					offset = Integer.parseInt(contents);
				}
				// ROWNUM(1) turns row indexes 0, 1, 2 into 1, 2, 3.
				int rowNum = loop + offset;
				value = Integer.toString(rowNum);
			}

			// VALUE
			if (funcname.matches("VALUE")) {
				// this is a fixed value, so set for each
				value = contents;
			}

			//SEQUENCE(value:step)
			if (funcname.matches("SEQUENCE")) {
				String vals[] = contents.split(":");
				int start = Integer.parseInt(vals[0]);
				int step = Integer.parseInt(vals[1]);
				// SEQUENCE(5:2) gives 5, 7, 9 for row indexes 0, 1, 2; both parts are required.
				int seqValue = start + step * loop;
				value = Integer.toString(seqValue);
			}

			//RANGE(MIN:MAX:FREQ:PREC)
			if (funcname.matches("RANGE")) {
				String vals[] = contents.split(":");
				double minValue = Double.parseDouble(vals[0]);
				double maxValue = Double.parseDouble(vals[1]);
				// Two decimal places unless a fourth, non-empty part sets them; String.format uses
				// the default locale, so the decimal separator follows it.
				int prec = 2;
				if (vals.length > 2) {
					double freq = Double.parseDouble(vals[2]);
					if (vals.length > 3 && vals[3] != null && vals[3].length() > 0) {
						prec = Integer.parseInt(vals[3]);
					}
					String fmt = "%." + prec + "f";
					// With FREQ given, a share FREQ of the cells holds a uniform value in [MIN, MAX);
					// the others hold MIN.
					if (Math.random() < freq) {
						double len = maxValue - minValue;
						double randValue = minValue + Math.random() * len;
						value = String.format(fmt, randValue);
					} else {
						value = String.format(fmt, minValue);
					}
				} else {
					// Without FREQ every cell is uniform in [MIN, MAX).
					double len = maxValue - minValue;
					double randValue = minValue + Math.random() * len;
					String fmt = "%." + prec + "f";
					value = String.format(fmt, randValue);
				}
			}


			//DATE(YEAR:incr(M,Q,Y))
			if (funcname.matches("DATE")) {
				String vals[] = contents.split(":");

				int sy = 2006;  // start year
				// An empty year part keeps the default start year set above.
				if (vals[0].length() != 0) {
					sy = Integer.parseInt(vals[0]);
				}

				int minterval = 1; // increment number of months
				// Letters other than M, Q and Y keep the monthly step.
				if (vals.length > 1 && vals[1].length() != 0) {
					if (vals[1].equals("M")) minterval = 1;
					if (vals[1].equals("Q")) minterval = 3;
					if (vals[1].equals("Y")) minterval = 12;
				}

				int ye = sy;	
				// Months past 12 are folded into later years below; for example step Q at row
				// index 5 gives month 16, which becomes month 4 of the next year, and the day is
				// always the first.
				int mo = 1 + (loop * minterval);
				int dy = 1;					
				for (;mo>12;) {
					mo = mo - 12;
					ye = ye + 1;
				}

				value = String.format("%04d-%02d-%02d",
						new Integer(ye), new Integer(mo), new Integer(dy));
			}

			//TIME(START,END)
			if (funcname.matches("TIME")) {
				String vals[] = contents.split(",");
				String s[] = new String[3];	// starttime
				String e[] = new String[3];	// endtime
				// With both bounds the time falls between start and end, inclusive; else hours are
				// 0 to 11, and minutes and seconds 0 to 59.
				int st = 0;
				int et = 12 * 3600 - 1;
				if (vals.length > 0) {
					s = vals[0].split(":");
				}
				if (vals.length > 1) {
					e = vals[1].split(":");
					// Both bounds are converted only when two are given; a lone bound is split but
					// not used.
					st = seconds(s);
					et = seconds(e);
				}
				// The +1 makes the end inclusive; for example TIME(12:00:00,18:00:00) gives t from
				// 43200 to 64800, and t = 45296 prints as 12:34:56.
				int t = st + (int)((et - st + 1) * Math.random());
				Integer hh = new Integer(t / 3600);
				Integer mm = new Integer(t / 60 % 60);
				Integer ss = new Integer(t % 60);

				value = String.format("%02d:%02d:%02d", hh, mm, ss);
			}

			//FUNC(name:val1:val2:...)
			if (funcname.matches("FUNC")) {
				String vals[] = contents.split(":");

				int prec = 10;
				double amp = 1.0;
				double period = 2.0 * Math.PI;
				// A second part requires a third; they are read as amplitude and period here, and
				// again as slope and intercept by LINE.
				if (vals.length > 1) {
					amp = Double.parseDouble(vals[1]);
					period = Double.parseDouble(vals[2]);
				}
				if (vals.length > 3) {
					if (vals[3] != null && vals[3].length() > 0) {
						prec = Integer.parseInt(vals[3]);
					}
				}
				String fmt = "%." + prec + "f";
				String fname = contents;
				if (vals.length > 0) {
					fname = vals[0];
				}

				if (fname.equals("SIN")) {
					// The angle is loop/period radians, so one full cycle spans 2π·period rows,
					// about 39.5 rows for a period of 6.28.
					double funcValue = amp * Math.sin(loop / period);
					value = String.format(fmt, funcValue);
				}
				if (fname.equals("COS")) {
					double funcValue = amp * Math.cos(loop / period);
					value = String.format(fmt, funcValue);
				}
				if (fname.equals("TAN")) {
					double funcValue = amp * Math.tan(loop / period);
					value = String.format(fmt, funcValue);
				}
				if (fname.equals("LINE")) {
					double slope = Double.parseDouble(vals[1]);
					double intercept = Double.parseDouble(vals[2]);

					// FUNC(LINE:2.0:-6.0) gives -6, -4, -2 for row indexes 0, 1, 2, with ten
					// decimals by default; names other than SIN, COS, TAN and LINE leave the value
					// empty.
					double funcValue = intercept + slope * loop;
					value = String.format(fmt, funcValue);
				}
			}
			if (loglevel > 1) {
				debug("func: '" + funcname + "'");
				debug("gen value: '" + value + "'");
			}
		} else {
			value = "INVALID COLUMN VALUE SPECIFIER";
		}
		return value;
	}



	private String[] getColumns(String csvString) {
		// Commas inside parentheses, as in TIME(start,end), stay in their specifier.
		String cols[] = csvString.split(",(?![^(]*\\))");
		return cols;
	}

	// "hh:mm:ss" as seconds since midnight.
	private int seconds(String hms[]) {
		return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
	}

	private String paramName(String parm, int nth) {
		// For example rowCount with nth 2 reads the key "DataGenerator.rowCount2".
		return moduleName + "." + parm + nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}
}
