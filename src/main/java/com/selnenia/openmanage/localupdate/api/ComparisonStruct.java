/*
 * Plain holder that pairs an item name with its local and package versions; ComparisonInfo reads
 * all three getters to write each entry element, and each field is null until its setter runs.
 */
package com.selnenia.openmanage.localupdate.api;

public class ComparisonStruct {
	
	private String name;
	private String localVersion;
	private String pkgVersion;
	
	public ComparisonStruct()
	{
	}
	
	public void setName(String name)
	{
	  this.name = name;
	}

	public void setLocalVersion(String localVersion)
	{
	  this.localVersion = localVersion;
	}
	
	
	public void setPkgVersion(String pkgVersion)
	{
	  this.pkgVersion = pkgVersion;
	}

	public String getName()
	{
	  return (this.name);
	}

	public String getLocalVersion()
	{
	  return (this.localVersion);
	}
	
	
	public String getPkgVersion()
	{
	  return (this.pkgVersion);
	}

	
	
}
