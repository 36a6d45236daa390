/*
 * Inventories and updates the RAC firmware through HAPI and RSCFWUpdate. inventory reads the
 * firmware version from HAPI and adds one RACFWComponent to the container, failing when the
 * version is empty. update takes the folder of the given image path and picks the racadm mode from
 * the RAC type and version. It then runs RSCFWUpdate.doUpdate, which blocks until the command
 * ends, and turns a non-zero result into UpdateFailedException.
 */
package com.selnenia.openmanage.localupdate.racfw;

import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.main.HAPI;
import com.selnenia.openmanage.localupdate.main.LUPluginInterface;
import com.selnenia.openmanage.localupdate.main.ServerComponent;
import com.selnenia.openmanage.localupdate.main.ServerComponentCtr;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.util.MissingResourceException;

public class RACFWPlugin implements LUPluginInterface
{
	/**
	 * Categories matched, ignoring case, by isCategorySupported; only FW_RAC is listed.
	 */
	String[] SupportedCategory = {
		"FW_RAC"
    };
	private HAPI hapi;
	private RACFWPlugin1Message pluginMsg = new RACFWPlugin1Message();
	private RSCFWUpdate  rac;

	/**
	 * The default consturctor
	 *
	 */
	public RACFWPlugin() throws MissingResourceException
	{
	}

	public String update (String path, String category) throws UpdateFailedException
	{
		int result = -1;
		rac = new RSCFWUpdate();
		int flag;

		String folder;

		// The path may use either "/" or "\" as separator
    	int slashIndex = path.lastIndexOf("/");
		int backslashIndex = path.lastIndexOf("\\");
		// Cuts at whichever separator comes last, e.g. "C:\pkg\firmimg.bin" gives "C:\pkg"; a path
		// with neither separator leaves both indexes at -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		if(slashIndex > backslashIndex) {
        	folder = new String(path.substring(0, slashIndex));
		} else {
			folder = new String(path.substring(0, backslashIndex));
		}

		hapi = HAPI.getInstance ();
		String ver = hapi.RACFWVersion ();
		int type = hapi.serverRACType ();

		// flag 0 runs the update with "-f firmimg.bin", flag 1 with "-d"
		if( type == 3 ){
			// Only a type 3 RAC whose version string equals one of these three, ignoring case,
			// gets flag 0; any other type or version, including an empty one, gets flag 1.
			if (ver.equalsIgnoreCase("Firmware Version 1.1") ||
			    ver.equalsIgnoreCase("Firmware Version 1.20") ||
			    ver.equalsIgnoreCase("Firmware Version 1.30")) {
              			flag = 0;
			} else {
                       		flag = 1;
			}

		} else {
			flag = 1;
		}

        	// Blocks until the racadm command has finished; RSCFWThread turns exit codes 0 to 5
        	// into 0, so any other value means the update failed.
        	result = rac.doUpdate (folder, flag);

		if (result != 0) {

			Debug.msg("PLUGIN_MSG", pluginMsg.getString("UPDATE_RACFW_FAILED"), Debug.MSG_LEVEL_LOG_ONLY);
			throw new UpdateFailedException (
				"Failed for rac firmware update with error code "+result);
		}
		return (pluginMsg.getString("UPDATE_RACFW_SUCCESS"));
	}

    /**
     * Gets the inventory for the RAC Firmware
     *
     * @param     ctr    reference to the ServerComponentCtr
     * @throws  InventoryFailedException
     *
     */
    public  void inventory (ServerComponentCtr ctr) throws InventoryFailedException
    {
		short type = 0;
		String description = "RAC Firmware";
		String name = "Remote Access Controller Firmware";
		String version = "";

        hapi = HAPI.getInstance ();

		version = hapi.RACFWVersion ();

		// An empty version from HAPI is the only case that fails the inventory; otherwise exactly
		// one component of type 0 is added.
		if ("".equals(version))
		{
			throw new InventoryFailedException("Inventory failed, unable to inventory the RAC firmware.");
		}

		ServerComponent component = new RACFWComponent();
		component.setType (type);
		component.setName (name);
		component.setVersion (version);
		component.setDescription (description);
		ctr.addComponent (component);
	}


	/**
	 * Main method to handle checking if a category is supported or not
	 *
	 * @param	category	The category in question
	 * @return	bool	True(Support)/False(No Support)
	 */
	public boolean isCategorySupported (String category)
	{
		// A null category throws NullPointerException here.
		for(int i=0; i<SupportedCategory.length; i++)
		{
			if(category.equalsIgnoreCase(SupportedCategory[i]))
				return true;
		}
		return false;
	}
}
