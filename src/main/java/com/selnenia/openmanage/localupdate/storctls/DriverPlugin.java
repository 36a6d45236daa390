/*
 * Inventories and updates PERC storage controller drivers through the storCtrlsJni singleton.
 * inventory turns each DriverItem from the native controller list into a DriverComponent. update
 * validates the package's ini file and may stop the storage service. It then runs ntupdate.exe or
 * drupdate.exe commands for the requested controller type, restarts the service before throwing on
 * a failed check or command and again on success, and returns a reboot or no-reboot message from
 * the last command's status. isValidPERCDrvUpdateSupported must run before update for the service
 * to be stopped and restarted at all, since only it sets isAMInstalled.
 */
package com.selnenia.openmanage.localupdate.storctls;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.main.DUIniLoader;
import com.selnenia.openmanage.localupdate.main.LUPluginInterface;
import com.selnenia.openmanage.localupdate.main.ServerComponent;
import com.selnenia.openmanage.localupdate.main.ServerComponentCtr;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

public class DriverPlugin implements LUPluginInterface
{
	/**
	 * Only DR_PERC is listed; isCategorySupported matches it ignoring case.
	 */
	String[] SupportedCategory = {
		"DR_PERC"
    };
	private storCtrlsJni stor;
	private storPlugin1Message pluginMsg;
	private String OSVersion = null;
	private boolean isUpdated = false;
	/**
	 * Set only by isValidPERCDrvUpdateSupported and never cleared; update stops and restarts the
	 * storage service only while it is true.
	 */
	private boolean isAMInstalled = false;
	/**
	 * Status codes compared against results of storCtrlsJni calls; update returns the reboot
	 * message only for SM_STATUS_SUCCESS_REBOOT.
	 */
	public static final int SM_STATUS_UNSUCCESSFUL = -1;
	public static final int SM_STATUS_SUCCESS_NO_REBOOT = 0;
	public static final int SM_STATUS_SUCCESS_REBOOT = 1;
	public static final int SM_STATUS_PENDING = 6;
	public static final int SM_STATUS_NO_SUCH_DEVICE = 7;

	FileWriter fw;
	PrintWriter pw;
	File file;

	//
	// Driver info map keys
	//
	private static final String DEVICEID_KEY = "PCIDeviceID";
	private static final String VENDORID_KEY = "PCIVendorID";
	private static final String SUBSYSTEMID_KEY = "PCISubsystemID";
	private static final String SUBSYSTEMVENDORID_KEY = "PCISubsystemVendorID";

    /**
     * The default consturctor
     *
     */
	public DriverPlugin()
	{
		pluginMsg = new storPlugin1Message();
		// os.version selects the update path in update. On 4.0, ntupdate.exe runs once per driver
		// file. On 5.0 and 5.2, drupdate.exe runs once per matching controller. On any other
		// version no command runs, and update fails.
		OSVersion = System.getProperty("os.version");

		OMACSUtil util = new OMACSUtil();
		String omaInstallPath = util.getOMAInstallPath();
		// If the log file cannot be opened, the exception is dropped and pw stays null, so
		// debugPrint then writes nothing.
		try{
			file = new File(omaInstallPath + "/../oma/log/DriverPlugin.log");
			fw = new FileWriter(file);
			pw = new PrintWriter(fw, true);
		}
		catch(Exception e){
		}

	}

    /**
     * Gets the inventory for the Storage Controllers device
     *
     * @param     ctr    reference to the ServerComponentCtr
     * @throws  InventoryFailedException
     *
     */
	public void inventory (ServerComponentCtr ctr) throws InventoryFailedException
	{
		stor = storCtrlsJni.getInstance();
		Vector ctrlsVector = stor.getCtrlsVector();
		// Each vector element must be a DriverItem; each becomes one component of type 1 described
		// as "PERC Driver", with its name, version, PCI IDs and updatable flag copied over.
		for(int i=0;i<ctrlsVector.size();i++) {
			DriverItem oItem = (DriverItem)ctrlsVector.elementAt(i);
			ServerComponent sc = new DriverComponent();
			sc.setDescription("PERC Driver");
			sc.setType ((short)1);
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
     * Updates the storage controller driver for the given controller type.
     *
     * @param driverImagePath path of the driver package
     * @param controller    the controller type
     * @return the result message
     */
	public String update(String driverImagePath, String controller)
			throws UpdateFailedException
	{
		// An empty controller type is refused before any service or package work; a null one
		// throws NullPointerException here.
		if(controller.equalsIgnoreCase(""))
		{
			throw new UpdateFailedException("Controller type needed!");
		}

		if(isUpdated)
		{
			throw new UpdateFailedException("The driver update service has run once.");
		}

		stor = storCtrlsJni.getInstance();
 		Vector ctrlsVector = stor.getCtrlsVector();
		int updateStatus = SM_STATUS_UNSUCCESSFUL;

		// A missing service or an unreadable status aborts, and a pending service is left running
		// as is. Any other status is stopped, and a failed stop aborts without a restart.
		if(isAMInstalled)
		{
			updateStatus = stor.getAMServiceStatus();
			if(updateStatus == SM_STATUS_NO_SUCH_DEVICE)
			{
				Debug.out("DriverPlugin", "update", "Storage application is missing.");
				throw new UpdateFailedException("Storage application is not installed.");
			}
			else if(updateStatus == SM_STATUS_UNSUCCESSFUL)
			{
				Debug.out("DriverPlugin", "update", "Failed to get Storage service's status.");
				throw new UpdateFailedException("Get Storage service status failed.");
			}
			else if(updateStatus != SM_STATUS_PENDING
				&& stor.stopAMService() == SM_STATUS_UNSUCCESSFUL)
			{
				Debug.out("DriverPlugin", "update", "Failed to stop Storage service.");
				throw new UpdateFailedException("Stopping Storage service failed.");
			}
		}
		// Stays unsuccessful until a driver command has run.
		updateStatus = SM_STATUS_UNSUCCESSFUL;

		/*
		* The following changes are needed to handle the DUP path
		*/

		Debug.out("DriverPlugin", "update", "path="+driverImagePath);
		// Forward slashes become backslashes, since the commands below join this path with
		// Windows-style parts.
		driverImagePath = driverImagePath.replace('/','\\');


		try
		{
	 		DUIniLoader DUIni = new DUIniLoader();
			try
			{
				// Ini loading errors are rethrown as UpdateFailedException so that the catch below
				// restarts the service before passing them on.
				DUIni.Initialize(driverImagePath);
			}
			catch(ResourceFileException e)
			{
				throw new UpdateFailedException("Empty Value:  " + e.getMessage());
			}
			catch(NumberFormatException e)
			{
				throw new UpdateFailedException("Invalid Numeric Value:  " + e.getMessage());
			}
			String numDevString = DUIni.getProps().getProperty("NumSupportedDevices");
			// Integer.decode also accepts hex and octal forms, e.g. "0x2" gives 2. A missing
			// property makes it throw NullPointerException and a malformed one
			// NumberFormatException, and both reach the RuntimeException catch below. A count
			// below 1 rejects the package.
			Integer numDev = Integer.decode(numDevString);
			if(numDev.intValue() < 1)
			{
				throw new UpdateFailedException("Invalid number of supprted devices");
			}
		}
		catch(UpdateFailedException | RuntimeException e)
		{
			// A package refused here starts the storage service stopped above again.
			if(isAMInstalled)
			{
				stor.startAMService();
			}
			throw e;
		}

		if(OSVersion.equals("4.0"))
		{

			String winNTPath = "";
			String updateCmd = "";
			String driverName = "";
			// Only SCSI, PERC2, ROMB and PERC3 run commands here; any other controller leaves
			// updateStatus unsuccessful, so update fails after restarting the service.
			if(controller.equalsIgnoreCase("SCSI"))
			{
				driverName = "symmpi";
				// SCSI takes its driver from the WinNT subfolder, e.g. "C:\pkg" gives ntupdate.exe
				// symmpi "C:\pkg\WinNT\symmpi.sys".
				winNTPath = new String(driverImagePath + "\\WinNT\\");
				updateCmd = new String("ntupdate.exe " + driverName + " " + "\"" + winNTPath + driverName + ".sys" + "\"" );
				Debug.out("DriverPlugin", "update", "updateCmd= "+ updateCmd);
				updateStatus = stor.executeUpdateDriverCommand(updateCmd);
				if(updateStatus == SM_STATUS_UNSUCCESSFUL)
				{
					if(isAMInstalled)
					{
						stor.startAMService();
					}
					throw new UpdateFailedException("Driver update failed.");
				}
			}
			else if(controller.equalsIgnoreCase("PERC2")
				|| controller.equalsIgnoreCase("ROMB"))
			{
				String[] driverNames = {"afascsi", "afacomm", "afadisk", "afaport"};
				for(int k = 0; k < 4; ++k)
				{
					driverName = driverNames[k];
					// The driver name is appended to driverImagePath with no separator added, so
					// "C:\pkg\" gives "C:\pkg\afascsi.sys". The first of the four drivers that
					// fails aborts the update, and the remaining ones are not run.
					updateCmd = new String("ntupdate.exe " + driverName + " " + "\"" + driverImagePath +driverName + ".sys"  + "\"" );
					Debug.out("DriverPlugin", "update", "updateCmd= "+ updateCmd);
					updateStatus = stor.executeUpdateDriverCommand(updateCmd);
					if(updateStatus == SM_STATUS_UNSUCCESSFUL)
					{
						if(isAMInstalled)
						{
							stor.startAMService();
						}
						throw new UpdateFailedException("Driver update failed.");
					}
				}
			}
			else if(controller.equalsIgnoreCase("PERC3"))
			{
				driverName = "pedge3";
				updateCmd = new String("ntupdate.exe " + driverName + " " + "\"" + driverImagePath +driverName + ".sys" + "\"" );
				Debug.out("DriverPlugin", "update", "updateCmd= "+ updateCmd);
				updateStatus = stor.executeUpdateDriverCommand(updateCmd);
				if(updateStatus == SM_STATUS_UNSUCCESSFUL)
				{
					if(isAMInstalled)
					{
						stor.startAMService();
					}
					throw new UpdateFailedException("Driver update failed.");
				}
			}
		}
		else if(OSVersion.equals("5.0")
				|| OSVersion.equals("5.2"))
		{
			String path = "";
			String updateCmd = "";
			String subPath = "";
			String infFileName = "";
			String controllerType = "";
			int i;
			// Every controller in the native list is classified by substrings of its device name.
			// Only those whose type equals the requested controller run drupdate.exe, and
			// updateStatus keeps the status of the last command run.
			for(i=0; i<ctrlsVector.size(); i++)
			{
				DriverItem oItem = (DriverItem)ctrlsVector.get(i);
				subPath = "OEMSETUP.INF\" ";

				controllerType = "";
				// indexOf > 0 needs the substring after the first character, so a name that starts
				// with it does not match; the checks are case-sensitive and the first matching
				// branch wins.
				if((oItem.getDeviceName().indexOf("3/DC")) > 0
					|| (oItem.getDeviceName().indexOf("3/SC")) > 0
					|| (oItem.getDeviceName().indexOf("3/QC")) > 0)
				{
					if(controller.equalsIgnoreCase("PERC3"))
					{
						// path is declared outside the loop and keeps its value across
						// controllers, so the controllerType check before running the command is
						// what stops controllers of other types from running.
						path = "\"" + oItem.getHwID().toUpperCase() + "\"";
					}

					controllerType = "PERC3";
				}
				else if((oItem.getDeviceName().indexOf("4/SC")) > 0
					||(oItem.getDeviceName().indexOf("4/DC")) > 0)
				{
					if(controller.equalsIgnoreCase("PERC4"))
					{
						path = "\"" + oItem.getHwID().toUpperCase() + "\"";
					}

					controllerType = "PERC4";
				}
				else if((oItem.getDeviceName().indexOf("Si")) > 0
					|| (oItem.getDeviceName().indexOf("Di")) > 0)
				{
					if(controller.equalsIgnoreCase("ROMB"))
					{
						path = "\"" + oItem.getHwID().toUpperCase() + "\"";
					}

					subPath = "PERC2.INF\" ";

					controllerType = "ROMB";
				}
				else if((oItem.getDeviceName().indexOf("LSI")) > 0)
				{
					if(controller.equalsIgnoreCase("SCSI"))
					{
						path = "\"" + oItem.getHwID().toUpperCase() + "\"";
						subPath = "Win2000\\SYMMPI.INF\" ";
					}

					controllerType = "SCSI";
				}
				else if((oItem.getDeviceName().indexOf("PERC 2 ")) > 0)
				{
					// Here and in the next branch controllerType is set only for a PERC2 request,
					// so any other request leaves it empty and runs nothing for this controller.
					if(controller.equalsIgnoreCase("PERC2"))
					{
						path = "\"" + oItem.getHwID().toUpperCase() + "\"";
						subPath = "PERC2.INF\" ";
						controllerType = "PERC2";
						infFileName = "PERC2.INF";
					}
				}
				else if((oItem.getDeviceName().indexOf("2/SC")) > 0
					|| (oItem.getDeviceName().indexOf("2/DC")) > 0)
				{
					if(controller.equalsIgnoreCase("PERC2"))
					{
						path = "\"" + oItem.getHwID().toUpperCase() + "\"";
						controllerType = "PERC2";
						infFileName = "OEMSETUP.INF";
					}
				}
				else
				{
					continue;
				}

				boolean infFileExist = true;

				if(!path.equalsIgnoreCase(""))
				{
					// Only PERC2 requests check for the INF file. The loop ends true on the first
					// entry matching infFileName ignoring case and false if none match; an empty
					// or unlisted directory leaves it true.
					if(controller.equalsIgnoreCase("PERC2"))
					{

						String infFilePath = new String(driverImagePath);
						String [] files;
						int p;

						File oFile = new File(infFilePath);
						files = oFile.list();

						if( files != null )
						{
							for(p=0; p < files.length; p++)
							{
								if(files[p].equalsIgnoreCase(infFileName))
								{

									debugPrint("File found\n");
									infFileExist = true;
									break;
								}
								else
								{
									debugPrint("File was not found\n");
									infFileExist = false;
								}
							}
						}
						else
						{
							debugPrint("Directory does not exist\n");
						}
					}
					if(infFileExist)
					{

						// driverImagePath and subPath are joined with no separator added, e.g.
						// "C:\pkg\" and hardware ID "ABC" give drupdate.exe "C:\pkg\OEMSETUP.INF"
						// "ABC".
						updateCmd = new String("drupdate.exe \"" + driverImagePath + subPath + path);
						debugPrint("updateCmd: " + updateCmd + "\n");
						driverImagePath= driverImagePath.replace('/','\\');

						Debug.out("DriverPlugin", "update", "updateCmd= "+ updateCmd);
						synchronized(this) {
							if(controllerType.equalsIgnoreCase(controller))
							{
								updateStatus = stor.executeUpdateDriverCommand(updateCmd);
							}
						}

						// The first failing command restarts the service and aborts, so
						// controllers after it are not tried.
						if(updateStatus == SM_STATUS_UNSUCCESSFUL)
						{
							if(isAMInstalled)
							{
								stor.startAMService();
							}
							throw new UpdateFailedException("Driver update failed.");
						}
					}
				}
			}
		}


		if(isAMInstalled)
		{
			// Restarts the storage service stopped above once no command has failed.
			stor.startAMService();
		}

		Debug.out("DriverPlugin", "update", "status="+ updateStatus);
		// Still unsuccessful here means no command ran, e.g. no controller of the requested type
		// was listed or the OS version matched neither branch.
		if(updateStatus == SM_STATUS_UNSUCCESSFUL)
		{
			throw new UpdateFailedException("No driver was updated for " + controller + ".");
		}
		// Only status 1 gives the reboot message; 0 or any other value the last command returned
		// gives the no-reboot message.
		if(updateStatus==SM_STATUS_SUCCESS_REBOOT)
			return(pluginMsg.getString("UPDATE_DRV_SUCCESS_REBOOT"));
		else
			return(pluginMsg.getString("UPDATE_DRV_SUCCESS_NO_REBOOT"));
	}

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

	/**
	 * Reports whether the native list holds any controller. It also sets isAMInstalled for any
	 * service status other than SM_STATUS_NO_SUCH_DEVICE, including SM_STATUS_UNSUCCESSFUL, and
	 * never clears it.
	 */
	public boolean isValidPERCDrvUpdateSupported()
	{
        	stor = storCtrlsJni.getInstance();
	        int serviceStatus = stor.getAMServiceStatus();
       	 	if(serviceStatus != SM_STATUS_NO_SUCH_DEVICE)
		{
            		isAMInstalled = true;
        	}

		Vector ctrlsVector = stor.getCtrlsVector();
		if(ctrlsVector.size() > 0)
		{
			return true;
		}

        	return false;
	}

	public void debugPrint(String msg)
	{
		// Writes only when the constructor managed to open the log file.
		if (pw != null)
		{
			pw.println (msg);
		}
	}
}
