/*
 * Lays out a tree for drawing: processNDS reads one input row per node, with its parent, child and
 * label columns chosen by index through parameters suffixed with the instance number nth, and
 * returns one row per node with computed x and y. Rows are grouped into a parent-to-children map,
 * and the head node named by UParent gets level 0. computeLevels then walks the map depth-first,
 * giving each node a level and a 1-based place at that level through newChildAtLevel. Finally
 * calculateHeight and calculateWidth size the canvas and positionNode places each node, reading
 * the padding, step and scale fields.
 */
package com.aldelin.processmodules.misc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;

public class TreeLayout implements NDSPostProcessorInterface {
	public static String moduleName 	= "TreeLayout";
	public static String P_COLUMNNAMES 	= "includeColumnNames";
	public static String P_UPARENT 	= "UParent";
	public static String P_PARENTCOL 		= "ParentColumn";
	public static String P_CHILDCOL 		= "ChildColumn";
	public static String P_LABELCOL 		= "LabelColumn";
	public static String P_LAYOUTPARAMS 		= "LayoutParams";
	public static String P_LOGLEVEL 		= "loglevel";
	public static String P_ENABLE 		= "enable";
	
	int loglevel = 0;
	/**
	 * These layout defaults are overwritten by LayoutParams and stay on the instance, so a later
	 * call without LayoutParams reuses the values from the previous call.
	 */
	public int padX = 25;
	public int padY = 25;
	public int deltaX = 25;
	public int deltaY = 25;
	public double scaleX = 1.0;
	public double scaleY = 1.0;
	

	public Object[][] processNDS(Object[][] indata, Hashtable/* <String,Object> */params, int nth) {

		// Null or empty input is returned as is, before any parameter is read.
		if(indata == null || indata.length < 1) return indata;
		
			
		// This key takes no nth suffix, unlike every other key read here, which goes through
		// paramName.
		String includeColumnNames = (String)params.get( P_COLUMNNAMES);
		boolean hasColumnNames = (includeColumnNames != null) &&
			(includeColumnNames.equalsIgnoreCase( "true"));
		
		String enabled = (String)params.get( paramName(P_ENABLE, nth ));
		
		// Only the exact text "false", in any case, disables the module; a missing flag leaves it
		// enabled.
		if(enabled!=null && enabled.equalsIgnoreCase("false")){
			return indata;
		}
		
		String loglevelstr = (String)params.get( paramName(P_LOGLEVEL, nth ));
		loglevel = Integer.parseInt(loglevelstr);

		if(loglevel > 0) {debug("--- run ---") ;}
		
		Object[][] outdata = indata;

		try{
			String uparent = (String)params.get( paramName(P_UPARENT, nth ));
			String pColStr = (String)params.get( paramName(P_PARENTCOL, nth ));
			String cColStr = (String)params.get( paramName(P_CHILDCOL, nth ));
			String lColStr = (String)params.get( paramName(P_LABELCOL, nth ));
			String layoutPrms = (String)params.get( paramName(P_LAYOUTPARAMS, nth ));
			
			// Expects six comma-separated values in the order padX, padY, deltaX, deltaY, scaleX,
			// scaleY; for example "25,25,25,25,1.0,1.0" keeps the defaults.
			if(layoutPrms != null){
				String[] layoutValues = layoutPrms.split(",");
				padX = Integer.parseInt(layoutValues[0]);
				padY = Integer.parseInt(layoutValues[1]);
				deltaX = Integer.parseInt(layoutValues[2]);
				deltaY = Integer.parseInt(layoutValues[3]);
				scaleX = Double.parseDouble(layoutValues[4]);
				scaleY = Double.parseDouble(layoutValues[5]);
				
			}

			String err = null;
			if(uparent == null) err = "UParent[n]";
			if(pColStr == null) err = "ParentColumn[n]";
			if(cColStr == null) err = "ChildColumn[n]";
			if(lColStr == null) err = "LabelColumn[n]";
			if(err != null){
				debug(err + ": parameter not defined.");
				return indata;
			}
			
			
			// The column indexes are zero-based positions into each input row.
			int pCol = Integer.parseInt(pColStr);
			int cCol = Integer.parseInt(cColStr);
			int lCol = Integer.parseInt(lColStr);
			
			
			
			int row = 0;
			
			// Maps each parent name to a Hashtable of its children keyed by child name, while
			// allNodes keeps every created node in input-row order for output.
			Hashtable parents = new Hashtable();
			Vector allNodes = new Vector();
			// Row 0 holds the column names when the server sends them.
			for (row = hasColumnNames ? 1 : 0; row < indata.length; row++) {
					String parent = (String)indata[row][pCol];
					String child = (String)indata[row][cCol];
					String label = (String)indata[row][lCol];
					
					if(loglevel > 1) debug("assigning node: row: "+row+" p:"+parent+" c: "+child+" l: "+label);
				
					Hashtable/* <String, ChildNode> */childMap = (Hashtable)parents.get(parent);
					if(childMap == null) childMap = new Hashtable();
					
					ChildNode cn = new ChildNode();
					cn.name = child;
					cn.label = label;
					cn.parent = parent;
					
					cn.level = -1;
					cn.nthAtLevel = -1;
					
					allNodes.add(cn);
					
					childMap.put(child, cn);
					parents.put(parent, childMap);
				
			}
			
			if(loglevel > 1) debug("done assigning nodes.");
			
			//now position the nodes
			//first compute the level of each node
			Vector levelCount = new Vector();
			// The head node must appear as a row whose parent and child are both UParent, so it is
			// stored in its own child map.
			Hashtable/* <String, ChildNode> */children = (Hashtable)parents.get(uparent);
			if(children == null ) {
				debug("could not find head node name: "+uparent);
				debug("exiting.");
				return indata;
			}
			
				
				ChildNode cn  = (ChildNode)children.get(uparent);
				cn.level = 0;
				
				
				cn.nthAtLevel = newChildAtLevel(levelCount,0);
				// Removing the head from its own child map keeps computeLevels from visiting it
				// again as its own child.
				children.remove(uparent);
				
				computeLevels(parents, uparent, 0, levelCount);
			
			
			
				//now compute positions
			//create an array of base y positions by level & compute overall height
			Vector levelYPos = new Vector();
			// Must run after computeLevels, because both sizing methods read the final per-level
			// counts in levelCount.
			int height = calculateHeight(levelCount, levelYPos);
			int width = calculateWidth(levelCount);
			
			for (int i = 0; i < allNodes.size(); i++) {
				if(loglevel > 1) debug("positioning node: "+i);
				 cn  =  (ChildNode)allNodes.elementAt(i);
				 positionNode(width, levelYPos, levelCount, cn);
			}
			if(loglevel > 1) debug("done positioning nodes.");
			
			
			// Each output row holds name, label, x, y, parent and the name again; columns 6 and 7
			// are set only on row 0, so on other rows they remain null.
			outdata = new Object[allNodes.size()][8];
			
			for (int i = 0; i < allNodes.size(); i++) {
				cn  =  (ChildNode)allNodes.elementAt(i);
				outdata[i][0] = cn.name;
				outdata[i][1] = cn.label;
				outdata[i][2] = new Integer(cn.x);
				outdata[i][3] = new Integer(cn.y);
				outdata[i][4] = cn.parent;
				outdata[i][5] = cn.name;
			}
			
			if(loglevel >= 1) debug("done.");
			// Row 0 carries the overall canvas width and height for the whole layout.
			outdata[0][6] = new Integer(width);
			outdata[0][7] = new Integer(height);

			return outdata;
		
	
		}
		catch(Exception ex){
			// On any failure, the exception text replaces the first cell of the input, which is
			// then returned in place of a layout.
			indata[0][0] = ex.toString();
			ex.printStackTrace();
			return indata;
			
		}
}


	/**
	 * Takes y from the node's level and x from its 1-based place among the nodes at that level.
	 * With width 400 and 3 nodes at a level, xstep is 100 and x is 100, 200 and 300.
	 */
	public void positionNode(int width, Vector levelYPos, Vector levelCount, ChildNode cn) {
		Integer baseY = (Integer)levelYPos.elementAt(cn.level);
		Integer lc = (Integer)levelCount.elementAt(cn.level);
		int nchildren = lc.intValue();
		cn.y = baseY.intValue();
		// At levels with more than two nodes, even-numbered places are pushed down by deltaY, so
		// neighbours are staggered; with three nodes the second drops.
		if(nchildren > 2 && cn.nthAtLevel%2 == 0) cn.y = cn.y + deltaY;
			
		// Level positions from calculateHeight are unscaled, so the scale is applied here, after
		// the stagger.
		cn.y = (int)(cn.y * scaleY);
		
		int xstep = width/(nchildren+1);
		// The width from calculateWidth already includes scaleX.
		cn.x = xstep * cn.nthAtLevel;
		
		if(loglevel > 1) printNode(cn);
		
	}



	public void printNode(ChildNode cn){
		debug("node: " 
				+" name: "+cn.name
				+" label: "+cn.label
				+" parent: "+cn.parent
				+ "level: "+cn.level
				+" nthAtLevel:"+cn.nthAtLevel
				+" x: "+cn.x
				+" y:"+cn.y);
		
		
	}




	/**
	 * Gives each level its base y and returns the scaled total height; with padY and deltaY at 25
	 * and counts 1, 3, 2 the bases are 12, 37, 74 and the height 124.
	 */
	public int calculateHeight(Vector levelCount, Vector levelYPos) {
		int offset = padY/2;
		int height = 0;
		for (int i = 0; i < levelCount.size(); i++) {
			height = height + offset;
			levelYPos.add(new Integer(height));
			Integer count = (Integer)levelCount.elementAt(i);
			if(count.intValue() > 2) {
				// A level with more than two nodes staggers its nodes, so the gap below it is
				// widened to 1.5 times deltaY.
				offset = (int)(1.5*deltaY);
			}
			else{
				offset = deltaY;
			}
		}
		height += offset;
		height += padY;
		
		height = (int)(height*scaleY);
		
		return height;
	}




	public int calculateWidth(Vector levelCount) {
		// The width is never based on fewer than four nodes per level, so the unscaled width is at
		// least 400; counts 1, 6, 3 give 600.
		int biggest = 4;
		for (int i = 0; i < levelCount.size(); i++) {
			Integer count = (Integer)levelCount.elementAt(i);
			if(count.intValue() > biggest) biggest = count.intValue();
		}
		int width = biggest*100;
		width = (int)(width*scaleX);
		return width;
	}




	/**
	 * Returns the node's 1-based place at the level and bumps that level's count; counts 2, 1 and
	 * level 1 give 2 and counts 2, 2.
	 */
	public int newChildAtLevel(Vector levelCount, int level) {
		int childNum = 0;
			if(levelCount.size() > level){
				Integer existing = (Integer)levelCount.elementAt(level);
				childNum = existing.intValue();
				childNum++;
				levelCount.setElementAt(new Integer(childNum), level);
			}
			else{
				childNum++;
				levelCount.add(new Integer(childNum));
				
			}
		
		return childNum;
	}




	/**
	 * Visits children in Hashtable key order, which is not input order, so the nthAtLevel places
	 * and the x positions follow that order.
	 */
	public void computeLevels(Hashtable parents, String name, int level, Vector levelCount ) {
		Hashtable children = (Hashtable)parents.get(name);
		if(children == null) return;
		Enumeration keys = children.keys();
		while (keys.hasMoreElements()) {
			String childName = (String) keys.nextElement();
			ChildNode cn = (ChildNode)children.get(childName);
			cn.level = level+1;
			cn.nthAtLevel = newChildAtLevel(levelCount, level+1);
			computeLevels(parents, childName, cn.level,  levelCount);
		}
	}

	/**
	 * Builds keys such as "TreeLayout.ParentColumn0" for nth 0.
	 */
	private  String paramName(String parm, int nth) {
	    return moduleName + "." + parm + nth;
	}

	/**
	 * Writes to standard output with the module name as prefix.
	 */
	public  void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}
}
