/*
 * Local update plug-in for storage controller firmware. inventory turns each controller from
 * storCtrlsJni's firmware list into a component for the container, update flashes an image file
 * through the native layer, and isCategorySupported matches only FW_PERC, ignoring case. Messages
 * come from storPlugin1Message, built in the constructor, so a missing bundle makes construction
 * fail. Every method fetches the storCtrlsJni singleton into the stor field again before using it.
 */
package com.selnenia.openmanage.localupdate.storctls;

import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.main.LUPluginInterface;
import com.selnenia.openmanage.localupdate.main.ServerComponent;
import com.selnenia.openmanage.localupdate.main.ServerComponentCtr;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.File;
import java.util.Vector;

/**
 * Plug-in for the firmware of the storage controllers (category FW_PERC).
 */
public class storPlugin implements LUPluginInterface
{
	String[] SupportedCategory = {
		"FW_PERC"
	};
	private storCtrlsJni stor;
	private storPlugin1Message pluginMsg;

	public storPlugin()
	{
		pluginMsg = new storPlugin1Message();
	}

	/**
	 * Each controller becomes one type 0 component with its firmware version.
	 */
	public void inventory (ServerComponentCtr ctr) throws InventoryFailedException
	{
		stor = storCtrlsJni.getInstance();
		Vector ctrlsVector = stor.getFirmwareVector();
		for(int i=0;i<ctrlsVector.size();i++) {
			DriverItem oItem = (DriverItem)ctrlsVector.elementAt(i);
			ServerComponent sc = new DriverComponent();
			// Every controller gets the same description and type 0. Its name is the DriverItem's
			// device name and its version is the firmware version.
			sc.setDescription("PERC Firmware");
			sc.setType ((short)0);
			sc.setName(oItem.getDeviceName());
			sc.setVersion(oItem.getVerion());
			sc.setDeviceID(oItem.getDeviceID());
			sc.setVendorID(oItem.getVendorID());
			sc.setSubDeviceID(oItem.getSubDeviceID());
			sc.setSubVendorID(oItem.getSubVendorID());
			sc.setUpdatable (oItem.isUpdateable());
			ctr.addComponent(sc);
		}
	}

	/**
	 * Flashes the firmware image onto the controllers.
	 */
	public String update(String imagePath, String controller) throws UpdateFailedException
	{
		// The file check happens before any native call, so a missing path or a directory fails
		// with the localised FW_FILE_MISSING message.
		if(!new File(imagePath).isFile())
		{
			throw new UpdateFailedException(pluginMsg.getString("FW_FILE_MISSING"));
		}
		stor = storCtrlsJni.getInstance();
		int status = stor.updateFirmware(imagePath);
		Debug.out("storPlugin", "update", "status="+ status);
		// Any non-zero native status is a failure, and its code goes into the exception text. Only
		// 0 leads to the localised success message.
		if(status != 0)
		{
			throw new UpdateFailedException("Firmware update failed with error code " + status);
		}
		return(pluginMsg.getString("UPDATE_FW_SUCCESS"));
	}

	public boolean isCategorySupported (String category)
	{
		for(int i=0; i<SupportedCategory.length; i++)
		{
			// A null category throws NullPointerException here.
			if(category.equalsIgnoreCase(SupportedCategory[i]))
				return true;
		}
		return false;
	}

	/**
	 * True when the controllers can take a firmware update and at least one is present.
	 */
	public boolean isPERCFWUpdateSupported()
	{
		stor = storCtrlsJni.getInstance();
		// Short-circuit evaluation means the controller list is read only when the native layer
		// reports support.
		return stor.isFWUpdateSupported() && stor.getFirmwareVector().size() > 0;
	}
}
