/*
 * Holds physical disks in a channel-by-position grid sized from NetStartRaid limits, with a
 * running count.
 */
package com.selnenia.om.ns.api;

class PhysicalDisks
{
    int totalPhysical;
    PhysicalDisk [] [] disks;
	
    public PhysicalDisks()
    {
        totalPhysical = 0;
        disks = new PhysicalDisk [NetStartRaid.MAX_CHANNEL] [NetStartRaid.MAX_PHYSICAL_PER_CHANNEL];
    }
}
