package com.selnenia.om.ns.api;

/**
 * A plain holder; the int fields start at 0.
 */
class PhysicalDisk
{
    int channelID;
    int physicalID;
    int physicalSize;
    int masterArray; // which array this disk belong to.
}
