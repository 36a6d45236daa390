/*
 * Holds a flag for whether a PCI device is supported plus a Vector of PCIIDStruct records, and
 * getXML turns them into a PCIIDInfo element with one PackagePCIID child per record. Callers set
 * the flag and the Vector through the setters first, and getXML only reads them.
 */
package com.selnenia.openmanage.localupdate.api;

import java.util.Vector;

public class PciIdInfo {
	
	private boolean isSupportedPCI;
	/**
	 * Must hold only PCIIDStruct objects, because getXML casts each element to that type.
	 */
	private Vector supportedPCIIDs;
	
	public PciIdInfo() {
	}
	
	public void setIsSupportedPCI( boolean isSupportedPCI )
	{
		this.isSupportedPCI = isSupportedPCI; 
	}
	
	public void setSupportedPCIIDs( Vector supportedPCIIDs)
	{
		this.supportedPCIIDs = supportedPCIIDs; 
	}
	
	public boolean getIsSupportedPCI( )
	{
		return( this.isSupportedPCI );
	}
	
	public Vector getSupportedPCIIDs( )
	{
		return( this.supportedPCIIDs );
	}
	
	
	public String getXML()
	{
		String xml = "";
		String deviceName = "";
		String deviceID = "";
		String vendorID = "";
		String subsystemID = "";
		String subsystemvendorID = "";
		
				
		xml = xml + "<PCIIDInfo issupported=\"" + this.isSupportedPCI + "\">\n";
		
		for (int i=0; i < this.supportedPCIIDs.size(); i++)
		{
			deviceName = ((PCIIDStruct)(supportedPCIIDs.elementAt(i))).getDeviceName();
			deviceID = ((PCIIDStruct)(supportedPCIIDs.elementAt(i))).getDeviceID();
			vendorID = ((PCIIDStruct)(supportedPCIIDs.elementAt(i))).getVendorID();
			subsystemID = ((PCIIDStruct)(supportedPCIIDs.elementAt(i))).getSubsystemID();
			subsystemvendorID = ((PCIIDStruct)(supportedPCIIDs.elementAt(i))).getSubsystemvendorID();
			
			  // These attribute names keep their mixed case, for example deviceID and
			  // subsystemvendorID, unlike the lower-case attributes the other Info classes write.
			  xml = xml + "<PackagePCIID" + 
			             " deviceName=\"" + deviceName +  "\"" +
			             " deviceID=\"" + deviceID +  "\"" +
			             " vendorID=\"" + vendorID +  "\"" +
			             " subsystemID=\"" + subsystemID +  "\"" +
			             " subsystemvendorID=\"" + subsystemvendorID +  "\"" +
			             "/>\n";
		}
		
		xml = xml + "</PCIIDInfo>";
		
		return xml;
	}
	
	
}
