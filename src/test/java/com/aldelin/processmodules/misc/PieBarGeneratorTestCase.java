package com.aldelin.processmodules.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import host.NDSHost;

/**
 * Prints a sample table before and after running PieBarGenerator as instance 1, and checks the
 * Jan row's percentages.
 */
class PieBarGeneratorTestCase {

	public PieBarGeneratorTestCase() {
	}
	@Test
	void test001() throws Exception {
		System.out.println("Tester");
		// Row 0 holds the header names. Data values are Strings, so processNDS takes its
		// Double.parseDouble path. With both data columns selected, the Jan row (1 and 5, sum 6)
		// becomes 16.7 and 83.3 percent in the "##.#" format.
		Object sampledata[][] = new Object[9][3];

		sampledata[0][0] = "Project";
		sampledata[0][1] = "DataSet1";
		sampledata[0][2] = "DataSet2";


		sampledata[1][0] = "Jan";
		sampledata[1][1] = "1";
		sampledata[1][2] = "5";

		sampledata[2][0] = "Feb";
		sampledata[2][1] = "2";
		sampledata[2][2] = "10";

		sampledata[3][0] = "Mar";
		sampledata[3][1] = "3";
		sampledata[3][2] = "15";

		sampledata[4][0] = "Apr";
		sampledata[4][1] = "3";
		sampledata[4][2] = "15";

		sampledata[5][0] = "May";
		sampledata[5][1] = "2";
		sampledata[5][2] = "10";

		sampledata[6][0] = "Jun";
		sampledata[6][1] = "1";
		sampledata[6][2] = "10";

		sampledata[7][0] = "Jul";
		sampledata[7][1] = "1";
		sampledata[7][2] = "10";

		sampledata[8][0] = "Aug";
		sampledata[8][1] = "1";
		sampledata[8][2] = "10";

		System.out.println("--IN DATA--");
		for(int row=0;row < sampledata.length;row++) {
			for(int col=0;col < sampledata[row].length;col++) {
				Object val = sampledata[row][col];
				System.out.print(val + "\t");
			}
			System.out.println(" ");
		}

		Hashtable params = new Hashtable();
		params.put("PieBarGenerator.columnFormat1","##.#");
		params.put("PieBarGenerator.enable1","yes");
		params.put("PieBarGenerator.columnNames1","1-2");
		params.put("PieBarGenerator.loglevel1","1");
		Object changedData[][] = NDSHost.run(sampledata, new String[] { PieBarGenerator.class.getName() }, params);

		System.out.println("--OUT DATA--");

		for(int row=0;row < changedData.length ;row++  ) {
			for(int col =0; col < changedData[row].length; col++) {
				Object val = changedData[row][col];
				System.out.print(val + "\t");
			}
			System.out.println(" ");
		}

		assertEquals("16.7", changedData[1][1]);
		assertEquals("83.3", changedData[1][2]);
	}
}
