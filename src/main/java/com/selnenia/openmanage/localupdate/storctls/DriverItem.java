package com.selnenia.openmanage.localupdate.storctls;

/**
 * One storage controller and its driver, as listed by storCtrlsJni.getCtrlsVector. Fields are set
 * only by the constructor.
 */
public class DriverItem
{

	private String		m_Description;
	private String		m_HwID;
	private String		m_Version;
	private String		m_Date;
	private String		m_vendorID;
	private String		m_deviceID;
	private String		m_subVendorID;
	private String		m_subDeviceID;
	/**
	 * Passed unchanged to ServerComponent.setUpdatable.
	 */
	private short		m_Updateable;

	/**
	 * Constructs DriverItem.
	 *
	 */
	public DriverItem(String description, String hardwareID, String version,
		String date, String vendorID, String deviceID, String subVendorID,
		String subDeviceID, short updateable)
	{

		this.m_Description = description;
		this.m_HwID=hardwareID;
		this.m_Version=version;
		this.m_Date =date;
		this.m_vendorID = vendorID;
		this.m_deviceID = deviceID;
		this.m_subVendorID = subVendorID;
		this.m_subDeviceID = subDeviceID;
		this.m_Updateable = updateable;

	}

	/**
	  * Gets the device name of controller
	  *
	  */
	public String getDeviceName()
	{
		// DriverPlugin picks the controller type by matching substrings of this name, such as 3/DC
		// or LSI.
		return this.m_Description;
	}

	/**
	  * Gets the version of the controller
	  *
	  */
	public String getVerion()
	{
		return this.m_Version;
	}

	/**
	  * Gets the hardware id of the controller
	  *
	  */
	public String getHwID()
	{
		// DriverPlugin upper-cases and quotes this value to form the last drupdate.exe argument.
		return this.m_HwID;
	}

	/**
	  * Gets the date of the driver
	  *
	  */
	public String getDate()
	{
		return this.m_Date;
	}

	/**
	  * Gets the vendor id of the controller
	  *
	  */
	public String getVendorID()
	{
		return this.m_vendorID;
	}

	/**
	  * Gets the device id of the controller
	  *
	  */
	public String getDeviceID()
	{
		return this.m_deviceID;
	}

	/**
	  * Gets the sub vendor id of the controller
	  *
	  */
	public String getSubVendorID()
	{
		return this.m_subVendorID;
	}

	/**
	  * Gets the sub device id of the controller
	  *
	  */
	public String getSubDeviceID()
	{
		return this.m_subDeviceID;
	}

	/**
	  * Gets the updateable status of the controller
	  *
	  */
	public short isUpdateable()
	{
		return this.m_Updateable;
	}
}
