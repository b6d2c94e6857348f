package com.aldelin.processmodules.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NSWebToolKit;

/**
 * Stacks the rows of several named data sets, optionally including the incoming data, into one
 * table.
 */
@SuppressWarnings("unchecked")
public class NDSUnion implements NDSPostProcessorInterface {

	public static String moduleName = "NDSUnion";
	public static String P_PROJECTNAME = "projectName";
	public static String P_UNIONNDS = "unionNDS"; 
	public static String P_VARNAMES = "variables"; 
	public static String P_VARVALUES = "defaultvalues"; 
	public static String P_SKIPHEADERS = "skipHeaders"; 
	public static String P_LOGLEVEL = "loglevel"; 
	public static String P_ENABLE = "enable";
	/**
	 * Kept as an instance field and overwritten on every call. Levels above 0 log progress, above
	 * 1 log each added set, and above 3 dump all parameters.
	 */
	int loglevel = 0;
	
	public	Object[][] processNDS(Object[][] indata, Hashtable params, int nth ) {
		
//		params: this module must be able to accept the "disabled" parameter
//				passed in by the main container.  Nth will be the number 
//				appended to the property name, and that number will index
//				a "trueness" value to determine if this callback if relevant
//				or not.  The value is true if the value is NOT "false", thus
//				you should only false to shut it off.
	  	String enabled = ((String)params.get(paramName(P_ENABLE,nth)));
	  	// Only the exact word "false", in any case, disables the module. A missing value leaves it
	  	// on.
	  	if (enabled!=null && enabled.equalsIgnoreCase("false")) { return indata; }

		String loglevelstr = ((String)params.get(paramName(P_LOGLEVEL,nth)));
		// The level must be present and numeric. It is parsed outside the try below, so a parse
		// failure is not caught there and leaves this method.
		loglevel = Integer.parseInt(loglevelstr);
				
		if (loglevel>0) debug("--- run ---");
		if (loglevel>3) printHT(params);
				
		try 
		{

			// get parameters that come in from the request
			
			String projectName = ((String)params.get(paramName(P_PROJECTNAME,nth)));
			String ndsName = ((String)params.get(paramName(P_UNIONNDS,nth)));
			String ndsVariables = ((String)params.get(paramName(P_VARNAMES,nth)));
			String ndsDefaults = ((String)params.get(paramName(P_VARVALUES,nth)));
			
			// variable names and defaults are taken from the unindexed parameters
			
			ndsVariables  = (String)params.get(P_VARNAMES);
			ndsDefaults = (String)params.get(P_VARVALUES);
			if (loglevel>0) debug("variables: "+ndsVariables);
			if (loglevel>0) debug("defaults: "+ndsDefaults);
			Hashtable ht = new Hashtable();
			if (ndsVariables!=null && ndsVariables.length()>0) {
				String[] vars = ndsVariables.split(",");
				// Defaults line up with the variable names by position; a missing one is "".
				String[] defs = (ndsDefaults==null ? "" : ndsDefaults).split(",");
				for (int k=0; k<vars.length; k++) {
					// Blank entries and the literal text "null" are skipped.
					if (vars[k]==null || vars[k].length()<=0 || vars[k].equals("null")) continue;
					if (loglevel>0) debug("var: "+vars[k]);
					Object val = params.get(vars[k]);
					if (loglevel>0) debug("val: "+val);
					// The request value wins, and the default at the same position is used only
					// when the request has none.
					if (val==null) val = (k<defs.length) ? defs[k] : "";
					if (loglevel>0) debug("saving to HT k: "+vars[k]+" v: "+val);
					ht.put(vars[k],val);
				}
			}			
			
			// skipH: 0 keeps every header row, 1 skips them all,
			// 2 keeps only the header of the "this" data set; any other value keeps them all
			String skipHeaders = ((String)params.get(paramName(P_SKIPHEADERS,nth)));
			int skipH=0;
			if (skipHeaders!=null && skipHeaders.length()>0) {
				if (skipHeaders.equals("false")) skipH=0;
				if (skipHeaders.equals("true")) skipH=1;
				if (skipHeaders.equals("this")) skipH=2;
			}
			
			// split on comma, and union the datasets.
			
			String[] ndss = ndsName.split(",");

			if (loglevel>0) debug("ndsName: "+ndsName);
			if (loglevel>0) debug("using "+ndss.length+" ndx's.");
			for (int i=0; i<ndss.length; i++) {
				if (loglevel>0) debug("ndx: "+ndss[i]);
			}
			
			// instantiate the toolkit
						
			NSWebToolKit tk = new NSWebToolKit(projectName);
			
			Object[][] d;
			Object[][] dataunion;
			
			// accumulate and capture union of all data
			
			Vector v = new Vector();
			
			int thiselem = -1;
			
			for (int i=0; i<ndss.length; i++) {
				// A "this" entry, in any case, places the incoming data at that position. If it
				// appears more than once, thiselem records the last one.
				if (ndss[i].equalsIgnoreCase("this")) {
					v.add(indata);
					thiselem = i;
				} else {
					d = tk.getNDSData(ndss[i],ht);
					v.add(d);
				}
				if (loglevel>1) debug("adding '"+ndss[i]+"' data to NDX union.");
			}
			
			// determine the size of the union for final space allocation
			
			int rows = (skipH==2) ? 1 : 0;
			int cols = 0;
			
			int skk;
			int i,j;

			// Sizing pass. Rows are each set's length minus its skipped header rows, plus row 0 for
			// the incoming header with skipHeaders "this", and the width is the widest set. For
			// example, with skipHeaders "this", a 3-row incoming set and a 4-row other set give
			// 1 + 2 + 3 = 6 rows.
			for (i=0; i<ndss.length; i++) {
				skk=-1;
				if (i==thiselem) {
					if (skipH==0) skk=0;
					if (skipH==1) skk=1;
					if (skipH==2) skk=1;
				} else {
					if (skipH==0) skk=0;
					if (skipH==1) skk=1;
					if (skipH==2) skk=1;				
				}
				d = (Object[][])v.elementAt(i);
				rows += d.length-skk;
				cols = Math.max(cols, d[0].length);
			}
			
			// Cells past a narrower set's width stay null.
			dataunion = new Object[rows][cols];
			
			
			
			if (skipH==0 || skipH==2) {
				int k=0;
				if (skipH==2) k=thiselem;
				// with "this" not listed, k is -1 and the header is still the incoming one
				d = (k<0) ? indata : (Object[][])v.elementAt(k);
				int c2 = d[0].length;
				for (j=0; j<c2; j++) dataunion[0][j] = d[0][j];
			}
			
			// copy data from each NDS to destination
			
			int k,ii;
			int r1 = (skipH==2) ? 1 : 0;
			int r2 = 0;
			int c1 = cols;
			int c2 = c1;
			ii=0;
			for (k=0; k<ndss.length; k++) {
				d = (Object[][])v.elementAt(k);
				skk=-1;
				if (k==thiselem) {
					if (skipH==0) skk=0;
					if (skipH==1) skk=1;
					if (skipH==2) skk=1;
				} else {
					if (skipH==0) skk=0;
					if (skipH==1) skk=1;
					if (skipH==2) skk=1;				
				}
				// r2 is the exclusive end row in the output. ii starts at skk, so a skipped header
				// row is never copied.
				r2 = r1 + d.length - skk;
				c2 = d[0].length;
				ii=skk;
				for (i=r1; i<r2; i++) {
					for (j=0; j<c2; j++) {
						dataunion[i][j] = d[ii][j];
					}
					ii++;
				}
				r1 += d.length-skk;
				if (loglevel>0) debug("appended '"+ndss[k]+"' data.");
			}
			
			if (loglevel>0) debug("done.");
			
			return dataunion;
		}
		
		catch (Exception ex)
		{
			System.err.println("Error: NDSUnion: " + ex.getMessage());
			ex.printStackTrace();
		}
	
		// Any exception inside the try is printed, and the input comes back unchanged.
		return indata;
	}
	
	private Object[][] append2DArray(Object[][] indata, Object[][] merge) {
		int r1 = indata.length;
		int c1 = indata[0].length;
		int r2 = merge.length;
		int c2 = merge[0].length;
		Object[][] outdata = new Object[r1+r2][c1];
		int i,j;
		for (i=0; i<r1; i++) {
			for (j=0; j<c1; j++) {
				outdata[i][j] = indata[i][j];
			}
		}
		int ii=0;
		for (i=r1; i<r2; i++) {
			for (j=0; j<c2; j++) {
				outdata[i][j] = merge[ii][j];
			}
			ii++;
		}
		return outdata;
	}

	private void printHT(Hashtable map) { 
		   Iterator i = map.keySet().iterator();
		   System.out.println("Hashtable");
		   while (i.hasNext()) {
		     Object key = i.next();
		     System.out.println(key + " = " + map.get(key));
		   }
		}
	
	/**
	 * Appends the instance number to the key; for example, paramName("enable", 2) gives
	 * "NDSUnion.enable2".
	 */
	private String paramName(String parm, int nth) {
		return NDSUnion.moduleName+"."+parm+nth;
	}
	
	public void debug(String msg) {
		System.out.println(moduleName + " : "+msg);
	}
	
}
