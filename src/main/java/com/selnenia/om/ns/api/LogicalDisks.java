/*
 * Holds a logical disk count and a slot table sized by NetStartRaid.MAX_LOGICAL_DISK.
 */
package com.selnenia.om.ns.api;

class LogicalDisks {
	int totalLogical;
	LogicalDisk[] myLogicalDisks;
	LogicalDisks(){
		totalLogical = 0;
		myLogicalDisks = new LogicalDisk[NetStartRaid.MAX_LOGICAL_DISK];
	}
}
