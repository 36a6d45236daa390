/*
 * Fixed record of one PCI device: its name, device and vendor IDs, and subsystem and
 * subsystem-vendor IDs, all set by the constructor. PciIdInfo reads each getter to write one
 * PackagePCIID element per record.
 */
package com.selnenia.openmanage.localupdate.api;

public class PCIIDStruct {

	private String deviceName;
	private String deviceID;
	private String vendorID;
	private String subsystemID;
	private String subsystemvendorID;

	/**
	 * Arguments are stored in the order given, so swapping deviceID and vendorID here also swaps
	 * the attributes that PciIdInfo writes.
	 */
	public PCIIDStruct( String deviceName, String deviceID, String vendorID, String subsystemID,
						String subsystemvendorID ) {
		this.deviceName = deviceName;
		this.deviceID = deviceID;
		this.vendorID = vendorID;
		this.subsystemID = subsystemID;
		this.subsystemvendorID = subsystemvendorID;
	}

	public String getDeviceName()
	{
	  return this.deviceName;
	}
	public String getDeviceID()
	{
	  return this.deviceID;
	}
	
	public String getVendorID()
	{
	  return this.vendorID;
	}
	
	public String getSubsystemID()
	{
	  return this.subsystemID;
	}
	
	public String getSubsystemvendorID()
	{
	  return this.subsystemvendorID;
	}
	

	
}
