/*
 * Bundles the physical disk grid with its Arrays and LogicalDisks sets.
 */
package com.selnenia.om.ns.api;

class RaidSetting
{
    PhysicalDisks myPhysicalDisks;
    Arrays        myArrays;
    LogicalDisks  myLogicalDisks;
}
