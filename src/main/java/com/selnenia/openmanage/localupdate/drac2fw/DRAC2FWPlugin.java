package com.selnenia.openmanage.localupdate.drac2fw;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.firmware.FirmJni;
import com.selnenia.openmanage.localupdate.main.LUPluginInterface;
import com.selnenia.openmanage.localupdate.main.ServerComponent;
import com.selnenia.openmanage.localupdate.main.ServerComponentCtr;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.MissingResourceException;

/**
 ****************************************************************************************
 * Implements generic service that gives control access to real implementation
 * <p>
 * This class is to support DRAC2 FW.
 * It implements the LUPluginInterface interface.
 */

public class DRAC2FWPlugin implements LUPluginInterface {

    /**
     * Category names this plugin handles. isCategorySupported matches them ignoring case, so
     * "fw_drac2" is accepted too.
     */
    String[] SupportedCategory = { "FW_DRAC2" };
    private FirmJni fw;
    private DRAC2FWPlugin1Message pluginMsg;
    /**
     * Static, so every instance shares it. update and inventory both recompute it before use.
     */
    private static String resourceFilePath;
    private static String separator;
    
    /**
     * DRAC2FWPlugin constructor
     * @exception MissingResourceException
     *         This exception will be thrown when Resource loading fails
     */
    public DRAC2FWPlugin() throws MissingResourceException {
		// Appended after the lu/bin folder in getResourcePath, so file names can be concatenated
		// directly.
		separator = System.getProperty("file.separator");
        pluginMsg = new DRAC2FWPlugin1Message();
    }

    /**
     *******************************************************************************************************************
     * update
     *  To perform the update on the DRAC 2 Firmware for the given file.
     * <p>
     * @param path the path to the DRAC 2 Firmware.
     * @param option not used
     * @return the localized success message.
     * @exception UpdateFailedException
     *             This exception will be thrown when Update fails
     *******************************************************************************************************************
     */

    public String update(String path, String option) throws UpdateFailedException {
    	fw = new FirmJni();
    	resourceFilePath = getResourcePath();
    	
    	// Reads drac2.txt, the racconf output that inventory writes into the resource folder.
    	String type = fw.serverDRAC2FirmwareType(resourceFilePath + "drac2.txt");
    	// The path is joined to the image name with nothing between, so it must end with a
    	// separator. For example, "C:/fw/" gives racconf.exe /q "C:/fw/d25e0201.ima". The quotes
    	// keep paths with spaces as one argument.
    	String racconf ="racconf.exe /q " + "\"" + path;
    	String command;
    	// A type of "2" (any case) selects the d25e0201 image. Any other value selects d25_0201.
    	if (type.equalsIgnoreCase("2"))
    			command = racconf + "d25e0201.ima" + "\"";
    	else
    			command = racconf + "d25_0201.ima" + "\"";
    	
    	Debug.out("DRAC2FWPlugin", "update", "The update command for this drac2 card is " + command);
		int updateStatus = -1;
        updateStatus = fw.serverExecuteSilentCommand(command);	
        // Exit codes 0 to 5 inclusive count as success. Negative codes and codes above 5 fail.
        if (updateStatus >= 0 && updateStatus <= 5) {
			return pluginMsg.getString("UPDATE_DRAC2FW_SUCCESS");
		}else{
			// Logs the localized failure text at level 2. The exception carries the raw exit code.
			Debug.msg("PLUGIN_MSG", pluginMsg.getString("UPDATE_DRAC2FW_FAILED"), Debug.MSG_LEVEL_LOG_ONLY);
		    throw new UpdateFailedException("Failed for drac2 firmware update with error code " + updateStatus);
        }  
    }


    /**
     * Method: inventory
     * Retrieves the DRAC 2 firmware information and adds it to the given container.
     *
     * @param ctr container that receives the DRAC 2 firmware component
     * @exception InventoryFailedException
     *             this exception will be thrown when Inventory fails.
     */

    public void inventory(ServerComponentCtr ctr) 
        throws InventoryFailedException {
    	resourceFilePath = getResourcePath();

    	String batName = "drac2Inv.bat";
    	fw = new FirmJni();
    	
     	// The writer below opens in append mode, so an older batch file is removed first to keep
     	// only one command line.
     	new File(resourceFilePath + batName).delete();     	
    	try{
    		PrintWriter out = new PrintWriter(new FileWriter(resourceFilePath + batName, true));
    		// Redirects racconf output into drac2.txt. The version is then parsed from that file.
    		out.write("racconf.exe" + " >" + "\"" + resourceFilePath + "drac2.txt" + "\"");
    		out.flush();
    		out.close();
    	} 	
    	catch (IOException e) {
    		throw new InventoryFailedException("Inventory failed, unable to write " + batName + ".");
    	}
    	
    	fw.serverExecuteSilentCommand(batName);
    	short type 			= 0;
    	String name 		= "Dell Remote Access Controller II Firmware";
    	String description 	= "DRAC2 Firmware";     
    	String version 		= fw.serverDRAC2Firmware(resourceFilePath + "drac2.txt");    
    	
        //-- remove batfile
    	new File(resourceFilePath + batName).delete();
        
        //-- fill in the info
        if ("".equals(version)) {
            // An empty version means the output gave nothing usable. No component is added to the
            // container.
            throw new InventoryFailedException("Inventory failed, unable to inventory the DRAC2 firmware.");            
        } else {
            // Added only when a version was found. The type is always 0.
            ServerComponent newComp = new DRAC2FWComponent();
            newComp.setType(type);
            newComp.setName(name);
            newComp.setVersion(version);
            newComp.setDescription(description);
            ctr.addComponent(newComp);
        }

    }

    /**
	 * Method getResourcePath:
	 * To get the lu/bin folder next to the OMA install folder.
	 * 
	 * @return String
	 */ 		    
	private String getResourcePath() {
		// Following logic constructs the presumed resource folder name
		// OMA Install path is of the form <OMA INSTALL FOLDER>/bin.
		// The resource folder is <OMA INSTALL FOLDER>/lu/bin/ .
		// These two basic facts are used to construct the resource file name.
		
		OMACSUtil omacsObj = new OMACSUtil();
		// Backslashes become '/' so lastIndexOf finds the last folder. For example,
		// "C:\Tools\OMA\bin" becomes "C:/Tools/OMA/bin".
		String path = omacsObj.getOMAInstallPath().replace
							('\\', '/');
		// Drops the final segment: "C:/Tools/OMA/bin" gives "C:/Tools/OMA", and the method returns
		// "C:/Tools/OMA/lu/bin" plus the separator. With no '/', lastIndexOf gives -1 and
		// substring throws StringIndexOutOfBoundsException.
		String rootPath = path.substring
						  (0,path.lastIndexOf('/'));
		
		//Construct Resource File Name
		path = rootPath + "/lu/bin";
		return path + separator;
	}
	
	
    /**
     * @param category: category of the Component (such as BIOS, drivers, etc.) 
     * @return boolean, which indicates whether a speific component is supported. 
     */

    public boolean isCategorySupported( String category ) {
        // A null category throws NullPointerException at equalsIgnoreCase.
        for( int i=0; i<SupportedCategory.length; i++) {
            if(category.equalsIgnoreCase(SupportedCategory[i])) {
                return true;
            }
        }
        return false;
    }
}
