package com.aldelin.processmodules.datamodification;

import java.util.Hashtable;

public class RowReverseTestCase {



  /**
   * Checks that the header row stays in row 0 and the data rows below it come back in reverse
   * order.
   */
  public void test001() {
	  
	  Object[][] data = new Object[4][3];
	  
	  data[0][0] = "n";
	  data[0][1] = "name";
	  data[0][2] = "one";
	  data[0][3] = "two";
	  
	  data[0][0] = "0";
	  data[0][1] = "a";
	  data[0][2] = "1";
	  data[0][3] = "1";
	  
	  data[0][0] = "1";
	  data[0][1] = "b";
	  data[0][2] = "2";
	  data[0][3] = "2";
	  
	  
	  
	  Hashtable ht = new Hashtable();
	  
	  ht.put("firstRowHeaders", "true");
	  ht.put("enable", "true");
	  ht.put("loglevel", "1");
	  
	  
	  RowReverse m = new RowReverse();
	  
	  // The instance number 1 is passed as nth.
	  Object[][] newdata = m.processNDS(data, ht, 1);

	  assert newdata[0][0].equals("n");
	  assert newdata[0][1].equals("name");
	  assert newdata[0][2].equals("one");
	  assert newdata[0][3].equals("two");

	  
	  assert newdata[1][0].equals("1");
	  assert newdata[1][1].equals("b");
	  assert newdata[1][2].equals("2");
	  assert newdata[1][3].equals("2");


	  assert newdata[2][0].equals("0");
	  assert newdata[1][1].equals("a");
	  assert newdata[1][2].equals("1");
	  assert newdata[1][3].equals("1");

  } // test001

}
