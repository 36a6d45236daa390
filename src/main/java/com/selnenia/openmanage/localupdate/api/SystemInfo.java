/*
 * Holds whether the current system is supported together with a Vector of SystemStruct records,
 * and getXML writes a SystemInfo element with one SupportedSystem child per record.
 */
package com.selnenia.openmanage.localupdate.api;

import java.util.Vector;

public class SystemInfo {
	
	private boolean isSupportedSystem;
	/**
	 * Must be set through setSupportedSystems before getXML runs, since getXML casts every element
	 * to SystemStruct.
	 */
	private Vector supportedSystems;
	
	public SystemInfo() {
	}
	
	public void setIsSupportedSystem( boolean isSupportedSystem )
	{
		this.isSupportedSystem = isSupportedSystem; 
	}
	
	public void setSupportedSystems( Vector supportedSystems)
	{
		this.supportedSystems = supportedSystems; 
	}
	
	public boolean getIsSupportedSystem( )
	{
		return( this.isSupportedSystem );
	}
	
	public Vector getSupportedSystems( )
	{
		return( this.supportedSystems );
	}
	
	
	public String getXML()
	{
		String xml = "";
		String machineID = "";
		String model = "";
		String brand = "";
		
				
		xml = xml + "<SystemInfo issupported=\"" + this.isSupportedSystem + "\">\n";
		
		for (int i=0; i < this.supportedSystems.size(); i++)
		{
			machineID = ((SystemStruct)(supportedSystems.elementAt(i))).getMachineID();
			model = ((SystemStruct)(supportedSystems.elementAt(i))).getModel();
			brand = ((SystemStruct)(supportedSystems.elementAt(i))).getBrand();
			
			  // Attributes come out in the order machineid, brand, model, which differs from the
			  // SystemStruct constructor's order of machineID, model, brand.
			  xml = xml + "<SupportedSystem" + 
			             " machineid=\"" + machineID +  "\"" +
			             " brand=\"" + brand +  "\"" +
			             " model=\"" + model +  "\"" +
			             "/>\n";
		}
		
		xml = xml + "</SystemInfo>";
		
		return xml;
	}
	
	
}
