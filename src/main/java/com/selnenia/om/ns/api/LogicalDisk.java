package com.selnenia.om.ns.api;

/**
 * A logical Disk consists of one or several arrays, which are bounded/joint together. Different
 * definition of logical disk will have similar meaning to user 
 */

class LogicalDisk {
	int logicalID;
	int myLevel;
	Arrays[] myArrays;
	
	LogicalDisk(){
		// This holds up to NetStartRaid.MAX_SPAN array groups. Slots start null, and myLevel is
		// not set.
		myArrays = new Arrays[NetStartRaid.MAX_SPAN];
	}	
}
