/*
 * Firmware plugin for the update framework, driving native calls through FirmJni. update turns a
 * package path into a silent command, runs it, and waits 10 seconds. It then checks a named
 * service, starts it if needed, and returns a localized success text. inventory asks FirmJni for
 * the firmware list and adds one FWComponent per FWItem to the caller's container. Each call to
 * update or inventory replaces the firmware field with a new FirmJni instance, and the messages
 * come from the FWPlugin1Message created in the constructor.
 */
package com.selnenia.openmanage.localupdate.firmware;

import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.UnabletoGetFirmwareException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.main.LUPluginInterface;
import com.selnenia.openmanage.localupdate.main.ServerComponent;
import com.selnenia.openmanage.localupdate.main.ServerComponentCtr;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.util.MissingResourceException;
import java.util.Vector;

public class FWPlugin implements LUPluginInterface {
    
    /**
     * Matched case-insensitively by isCategorySupported, so "fw_esm3" is accepted as well.
     */
    String[] SupportedCategory = {"FW_ESM2","FW_ESM3","FW_ESM4"};
    private FirmJni firmware;
    /**
     * Keeps the last item visited by inventory after the loop ends.
     */
    FWItem fwItem;
    FWPlugin1Message pluginMsg;
    /**
     * Status codes compared against the ints returned by the FirmJni native wrappers.
     */
    public static final int SM_STATUS_UNSUCCESSFUL   = -1;
    public static final int SM_STATUS_SUCCESS        =  0;
    public static final int FALSE                    = 0;
    public static final int TRUE                     = 1;
    
    /**
     * Fails with MissingResourceException when no message bundle can be found for the default
     * locale.
     */
    public FWPlugin() throws MissingResourceException{
        pluginMsg = new FWPlugin1Message();
    }
    
    /*
     * Updates the Firmware given a path to the file
     *
     * @Throws UpdateFailedException
     *
     *
     *@param path An unexpanded directive of the path
     */
    public String update(String path, String command) throws UpdateFailedException {
        firmware = new FirmJni();
        int status=0;
        String silentCommand = "";
        int slashindex = 0;
        int backslashindex = 0;
        String lowerPath="";
        // A forward slash after the last backslash means the path may already end in " /q". For
        // "c:\fw\x.exe /q" slashindex is 12, so substring(0, 11) drops " /q" and gives
        // "c:\fw\x.exe /q /s". For "c:\fw\x.exe" slashindex is -1 and the else branch gives
        // "c:\fw\x.exe /q /s".
        slashindex = path.lastIndexOf("/");
        backslashindex = path.lastIndexOf("\\");
        // The whole path is lowercased before the flags are added, so the command runs with the
        // lowercased path.
        lowerPath = path.toLowerCase();
        if ((slashindex) > (backslashindex)){
            if(!lowerPath.endsWith(" /q")){
                silentCommand = new String(lowerPath + " /q /s");
            } else {
                silentCommand = new String(lowerPath.substring(0, (slashindex - 1)) + " /q /s");
            }
        } else {
            silentCommand = new String(lowerPath + " /q /s");
        }
        Debug.out("FWPlugin", "update", "The newfilename is " + silentCommand);
        status = firmware.serverExecuteSilentCommand(silentCommand);
        // Any nonzero result from the native command aborts before the wait and the service check,
        // and the exception text carries the code.
        if (status != SM_STATUS_SUCCESS){
            throw new UpdateFailedException("Firmware update failed with error code " + status);
        }
        
        // A fixed 10-second pause before the service status is queried. An interrupt cuts the
        // pause short without being reported.
        try {
            //------------------------------------------------------------
            // Sleep for 10 seconds to let all services stop
            //------------------------------------------------------------
            Thread.sleep(10000);
            Debug.out("FWPlugin", "update", "We put some time delay here to wait for all services to stop.");
        }catch (InterruptedException e) {
            // do nothing
        }
        //start DISNEY after upgrading firmware
        status = firmware.serverGetServiceStatus("dcstor32", "Dell OpenManage Server Agent", false);
        // Only a status of -1 triggers a start attempt, and any other status is taken as needing
        // nothing. If the start also returns -1, update fails even though the firmware command
        // itself succeeded.
        if (status == SM_STATUS_UNSUCCESSFUL){
            status = firmware.serverStartService("dcstor32", "Dell OpenManage Server Agent", false);
            if (status == SM_STATUS_UNSUCCESSFUL){
                throw new UpdateFailedException("Can't start Disney service");
            }
        }
        Debug.msg("PLUGIN_MSG", pluginMsg.getString("UPDATE_FW_SUCCESS"),Debug.MSG_LEVEL_LOG_ONLY);
        return pluginMsg.getString("UPDATE_FW_SUCCESS");
    }
    
    public void inventory(ServerComponentCtr deviceList) throws InventoryFailedException {
        
        firmware = new FirmJni();
        Vector firmwareList=null;
        
        try{
            firmwareList = firmware.serverGetFirmware();
            int index = 0;
            // Each element is cast to FWItem, so the vector must hold only FWItem objects as added
            // by FirmJni.AddFW.
            while(index < firmwareList.size()) {
                
                fwItem = (FWItem) firmwareList.elementAt(index);
                // Every firmware record gets type 1 and the same fixed description, and only name
                // and version are copied from the item.
                short type = 1;
                String name = fwItem.name;
                String description = "Firmware ServerComponent";
                String version = fwItem.version;
                ServerComponent record = new FWComponent();
                record.setType(type);
                record.setName(name);
                record.setVersion(version);
                record.setDescription(description);
                deviceList.addComponent(record);
                index++;
            }
            
        } catch (UnabletoGetFirmwareException e) {
            Debug.out("FWPlugin","inventory", "UnabletoGetFirmwareException: " + e);
            // The cause is only logged, and callers receive a generic message.
            throw new InventoryFailedException("Failed for firmware inventory.");
        }
        
    }
    
    /*
     * Returns true if the given category string is one handled by this plugin.
     */
    public boolean isCategorySupported(String compString){
        // Returns on the first match; null input throws NullPointerException on the first
        // comparison.
        int i;
        for (i=0;i<SupportedCategory.length;i++){
            if (compString.equalsIgnoreCase(SupportedCategory[i])){
                return true;
            }
        }
        return false;
    }
    
};
