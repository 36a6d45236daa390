/*
 * Fixed record of one system's machine ID, model and brand, set once by the constructor and read
 * by SystemInfo when it writes SupportedSystem elements.
 */
package com.selnenia.openmanage.localupdate.api;

public class SystemStruct {
	
	private String machineID;
	private String model;
	private String brand;
	
	public SystemStruct( String machineID, String model, String brand )
	{
		this.machineID = machineID;
		this.model = model;		
		this.brand = brand;	
		
	}
	
	public String getMachineID()
	{
	  return this.machineID;
	}
	public String getModel()
	{
	  return this.model;
	}
	
	public String getBrand()
	{
	  return this.brand;
	}
	
}
