/*
 * Plain holder for a driver name with its family local version and family package version, each
 * filled in through its setter after the no-argument constructor.
 */
package com.selnenia.openmanage.localupdate.api;

public class DeviceInfoCompStruct {
	
	private String driverName;
	private String familyLocalVersion;
	private String familyPkgVersion;
	
	/**
	 * The constructor sets nothing, so each getter returns null until its matching setter has run.
	 */
	public DeviceInfoCompStruct()
	{
	  
	  
	}
	
	public void setDriverName(String driverName)
	{
	  this.driverName = driverName;
	}

	public void setFamilyLocalVersion(String familyLocalVersion)
	{
	  this.familyLocalVersion = familyLocalVersion;
	}
	
	
	public void setFamilyPkgVersion(String familyPkgVersion)
	{
	  this.familyPkgVersion = familyPkgVersion;
	}

	public String getDriverName()
	{
	  return (this.driverName);
	}

	public String getFamilyLocalVersion()
	{
	  return (this.familyLocalVersion);
	}
	
	
	public String getFamilyPkgVersion()
	{
	  return (this.familyPkgVersion);
	}

	
	
}
