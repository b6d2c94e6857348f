/*
 * Runs RowReverse through NDSHost on a three-row table with headers on. It checks that the header
 * row stays first while the two data rows swap places. The parameter keys end in 1, the suffix
 * that RowReverse's paramName appends for the first module.
 */
package com.aldelin.processmodules.datamodification;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import host.NDSHost;

class RowReverseTestCase {



  @Test
  void test001() throws Exception {
	  
	  Object[][] data = new Object[3][4];
	  
	  data[0][0] = "n";
	  data[0][1] = "name";
	  data[0][2] = "one";
	  data[0][3] = "two";
	  
	  data[1][0] = "0";
	  data[1][1] = "a";
	  data[1][2] = "1";
	  data[1][3] = "1";
	  
	  data[2][0] = "1";
	  data[2][1] = "b";
	  data[2][2] = "2";
	  data[2][3] = "2";
	  
	  
	  
	  Hashtable ht = new Hashtable();
	  
	  // With firstRowHeaders true, row 0 stays fixed; set to false, the header row would move to
	  // the bottom.
	  ht.put("RowReverse.firstRowHeaders1", "true");
	  ht.put("RowReverse.enable1", "true");
	  ht.put("RowReverse.loglevel1", "1");
	  
	  
	  // The host runs RowReverse as the first module, so nth is 1.
	  Object[][] newdata = NDSHost.run(data, new String[] { RowReverse.class.getName() }, ht);

	  assertEquals("n", newdata[0][0]);
	  assertEquals("name", newdata[0][1]);
	  assertEquals("one", newdata[0][2]);
	  assertEquals("two", newdata[0][3]);

	  
	  // The former row 2 now sits at index 1, and the former row 1 moves to index 2 below.
	  assertEquals("1", newdata[1][0]);
	  assertEquals("b", newdata[1][1]);
	  assertEquals("2", newdata[1][2]);
	  assertEquals("2", newdata[1][3]);


	  assertEquals("0", newdata[2][0]);
	  assertEquals("a", newdata[2][1]);
	  assertEquals("1", newdata[2][2]);
	  assertEquals("1", newdata[2][3]);

  } // test001

}
