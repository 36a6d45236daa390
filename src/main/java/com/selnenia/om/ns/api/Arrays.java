/*
 * Holds an array count and a slot table sized by NetStartRaid.MAX_ARRAY.
 */
package com.selnenia.om.ns.api;

class Arrays {
	int totalArray;
	Array[] myArray;
	Arrays(){
		totalArray = 0;
		myArray = new Array[NetStartRaid.MAX_ARRAY];
	}	
}
