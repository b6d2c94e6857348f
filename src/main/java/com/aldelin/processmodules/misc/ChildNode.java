/*
 * Plain data holder with package-private fields and no methods or constructor logic.
 */
package com.aldelin.processmodules.misc;

class ChildNode {
	String name;
	String label;
	String parent;
	int level;
	int nthAtLevel;
	int x;
	int y;	
}
