/*
 * Loads a validation resource file through DUIniLoader into Properties, and does all of its work
 * inside the constructor. From those properties it builds the update's category, command line,
 * supported systems, supported operating systems, device and vendor-version tables, and optional
 * prerequisite and postrequisite lists. Almost every key is read and trimmed without a null check,
 * so a missing key raises NullPointerException. That exception, a bad number or a too-short device
 * name is caught at the end and rethrown as ResourceFileException, alongside the explicit
 * emptiness checks. The getters only return the fields the constructor filled, and debugPrint
 * writes to a Validation.log file that the constructor opens and closes.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.openmanage.localupdate.api.PCIIDStruct;
import com.selnenia.openmanage.localupdate.api.ReqRecord;
import com.selnenia.openmanage.localupdate.api.SystemStruct;
import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * ValidationParser Parses a Validation file and executes validations
 *
 */
public class ValidationParser {


    /**
     * These are the debug log handles; pw is what debugPrint writes to, and it is closed in the
     * constructor's finally block.
     */
    File file;
    FileWriter fw;
    PrintWriter pw;
    /* Keys and openning character of all informative properties */
    private static final String       CATEGORY_KEY  = "Category";
    private static final String       COMMAND_LINE_INSTALL= "CommandLineInstall";
    private static final String       SUPPORTED_SYSTEM_KEY     = "SupportedSystem";
    private static final String       MODEL_KEY     = "Model";
    private static final String       BRAND_KEY     = "Brand";
    private static final String       SUPPORTED_OS_NAME_KEY    = "SupportedOSName";
    private static final String       SUPPORTED_OS_VER_KEY = "SupportedOSVersion";
    private static final String       SUPPORTED_OS_CODE_KEY = "SupportedOSCode";
    private static final String       SUPPORTED_OS_SP_KEY = "SupportedOSServicePack";

    private static final String       VENDOR_VERSION_KEY = "VendorVersion";
    private static final String       PLUGIN_NAME_KEY = "PluginName";
    private static final String       NUM_SYSTEMS = "NumSystems";

    private static final String       LU_VERSION  = "LUVersion";

    /**
     * Holds PCIIDStruct entries in file order: one placeholder in name mode, or one per accepted
     * device in universal mode.
     */
    public Vector supportedPCIIDs;
    private Vector        supportedSystems;
    private Vector        supportedOS;
    private String        dellVersion;
    private String        pluginName;
    /**
     * Both tables use the same keys: the trimmed Name.i values in name mode, or the zero-padded
     * subsystem id in universal mode. The first table maps a key to its vendor version, the second
     * to its PCIIDStruct, and a repeated key overwrites the earlier entry.
     */
    private Hashtable     nameAndVendorVersion;
    private Hashtable     nameAndDeviceId;
    private String        pathToValidationFile;
    private String        commandLineInstall;
    /**
     * These lists stay null unless the matching count is above zero, and the flags below turn true
     * only when at least one record was actually added.
     */
    private Vector        preReqs;
    private Vector        postReqs;
    private boolean        bePreReqs = false;
    private boolean        bePostReqs = false;
    private String        category;
    private String        LuVersion;
    

    /**
     *
     * ValidationParser constructor
     *
     * @param validationFile - the filename of the Validation file
     */
    public ValidationParser (String validationFile) throws ResourceFileException {
        String OMA_INSTALL;
        
        // The log location is resolved relative to this install path.
        OMACSUtil util = new OMACSUtil();
        OMA_INSTALL = util.getOMAInstallPath();

        // Failure to open the log is ignored on purpose. pw then stays null and debugPrint writes
        // nothing. FileWriter truncates Validation.log on every construction, and the log is
        // closed when the constructor ends.
        try {
            // open file for debug messages
            file = new File( OMA_INSTALL+"/../oma/log/Validation.log");
            fw= new FileWriter(file);
            pw= new PrintWriter(fw,true);
        }
        catch (Exception e) {

        }

        try
        {
            DUIniLoader iniloader = new DUIniLoader();
            // Initialize must run before getProps, so that the returned Properties hold the parsed
            // file.
            iniloader.Initialize(validationFile);

            Properties m_Props = iniloader.getProps();

            LuVersion = m_Props.getProperty(LU_VERSION);
            Debug.out("ValidationParser", "ValidationParser", "Resource File LuVersion:  "+LuVersion);

            //Format the command line which will be executed in the target
            commandLineInstall = m_Props.getProperty(COMMAND_LINE_INSTALL);
            // A missing key makes trim throw NullPointerException, which the catch at the end
            // reports as ResourceFileException.
            commandLineInstall = commandLineInstall.trim();
            Debug.out("ValidationParser", "ValidationParser", "Resource File CommandLineInstall:  "+commandLineInstall);

            // get category
            category = m_Props.getProperty(CATEGORY_KEY);
            category = category.trim();

            // FW_ESM3 and FW_ESM4 are folded into FW_ESM2, and DR_GDRV into DR_PERC, whatever
            // their case in the file; for example, fw_esm4 ends up as FW_ESM2.
            if (category.equalsIgnoreCase("FW_ESM3") || category.equalsIgnoreCase("FW_ESM4")) {
                category = "FW_ESM2";
            }

            if (category.equalsIgnoreCase("DR_GDRV")) {
                category = "DR_PERC";
            }
            
            // This key is read every time but only used when the category is FW_RAC, because the
            // && stops early otherwise. In that case a missing PCIDeviceID.1 throws
            // NullPointerException.
            String rac1PciId = m_Props.getProperty("PCIDeviceID.1");
            //if this is a RAC 2  firmware, reset the category
            if (category.equalsIgnoreCase("FW_RAC") && rac1PciId.equalsIgnoreCase("9063")) {
                category = "FW_DRAC2";
            }

            // This check runs after the remapping, which leaves an empty category unchanged
            // because none of the comparisons match it.
            if (category.length() <= 0)
                throw new ResourceFileException("Empty Value:  " + CATEGORY_KEY);

            supportedSystems = new Vector();

            String numSystemsString = m_Props.getProperty(NUM_SYSTEMS);
            // Only the exact string 0 selects the placeholder branch. Integer.decode also accepts
            // hex and octal forms, so 0x0A gives 10 systems and 010 gives 8. The string 00 decodes
            // to 0, runs the loop zero times and leads to the empty-list exception below.
            if(!numSystemsString.equalsIgnoreCase("0")) {
                int numSystems = Integer.decode(numSystemsString).intValue();

                for (int i = 1; i <= numSystems; i++) {
                    String systemKey = "";
                    String system = m_Props.getProperty(SUPPORTED_SYSTEM_KEY+"."+i);
                    system= system.trim();
                    // Model and brand are trimmed before the empty-name test, so both keys must
                    // exist even for a system that is then skipped.
                    String model  = m_Props.getProperty(MODEL_KEY+"."+i);
                    model = model.trim();
                    String brand  = m_Props.getProperty(BRAND_KEY+"."+i);
                    brand = brand.trim();
                    // skip systems with an empty name
                    if(system.length()<=0)
					continue;
					SystemStruct tempstruct = new SystemStruct(system,model,brand);
                    supportedSystems.addElement(tempstruct);
                }
            } else {
                // When NumSystems is 0, a single placeholder system named 0, with model and brand
                // NA, is stored, so the list is never empty on this path.
                String system = "0";
                String model  = "NA";
                String brand  = "NA";
                if(system.length()>0) {
                    SystemStruct tempstruct = new SystemStruct(system,model,brand);
                    supportedSystems.addElement(tempstruct);
                }
            }
            Debug.out("ValidationParser", "ValidationParser", "Resource File SupportedSystem  :  "+supportedSystems);

            // This is reached when every listed system had a blank name, or when the count decoded
            // to zero or less.
            if (supportedSystems.isEmpty()) {
                throw new ResourceFileException("Empty Value:  " + SUPPORTED_SYSTEM_KEY);
            }

            supportedOS = new Vector();

            String numOses = m_Props.getProperty("NumOses");
            // NumOses is required. A missing key makes Integer.decode throw NullPointerException
            // and a malformed one throws NumberFormatException; both are rethrown as
            // ResourceFileException.
            int numOsEntries = Integer.decode(numOses).intValue();
            for (int i = 1; i <= numOsEntries; i++) {
                 String tempName="";
                 String osVersion = "";
                 String service_pack = "";
                 String unencodedName = m_Props.getProperty(SUPPORTED_OS_NAME_KEY+"."+i);
                 // SupportedOSCode takes priority over SupportedOSVersion. The fallback happens
                 // only when the code key is absent, not when it is present but blank.
                 String tempVersion = m_Props.getProperty(SUPPORTED_OS_CODE_KEY+"."+i);
								if(tempVersion == null)
								{
                                    tempVersion = m_Props.getProperty(SUPPORTED_OS_VER_KEY+"."+i);
								}
								// The name, version and service-pack keys are all trimmed before
								// the blank-name test, so all three must exist for every index up
								// to NumOses.
								String  tempService_pack = m_Props.getProperty(SUPPORTED_OS_SP_KEY+"."+i);
								tempName = unencodedName.trim();
								osVersion = tempVersion.trim();
								service_pack = tempService_pack.trim();
								// skip operating systems with an empty name
								if(tempName.length()<=0)
								continue;
								Debug.out("ValidationParser", "ValidationParser", "Add a new OSRecord");
								supportedOS.addElement(new OSRecord(tempName,osVersion,service_pack));
            }

            Debug.out("ValidationParser", "ValidationParser", "Resource File number of SupportedOSName: "+supportedOS.size());
            if (supportedOS.isEmpty()) {
                throw new ResourceFileException("Empty Value:  Supported OS");
            }

            //create a hashtable of all the registry key summaries and vendor versions
            nameAndVendorVersion = new Hashtable();
            nameAndDeviceId = new Hashtable();
            supportedPCIIDs = new Vector();
            //Vectorily store all the hardware supported by this update
            String name = "";
            String vendorVersion = "";
            String deviceName = "";
					String tdeviceName = "";
					String deviceID = "";
					String vendorID = "";
					String subsystemID = "";
					String subsystemVendorID = "";
					// An absent or 0 NumSupportedDevices selects validation by name. Any other
					// value is decoded as the device count for validation by PCI id.
					String numUniversalID = m_Props.getProperty("NumSupportedDevices");
					if((numUniversalID == null)||(numUniversalID.equalsIgnoreCase("0")))
					{
                        //No supported device list, so validate by name
                        PCIIDStruct tempstruct = new PCIIDStruct("null","null","null","null","null");
                        supportedPCIIDs.addElement(tempstruct);

                        String numNames = m_Props.getProperty("NumNames");
                        int nNames = Integer.decode(numNames).intValue();
                        for (int i = 1; i <= nNames; i++) {
                           name = "";
                           vendorVersion = "";
                           name  = m_Props.getProperty("Name."+i);
                           name = name.trim();
                           vendorVersion  = m_Props.getProperty(VENDOR_VERSION_KEY+"."+i);
                           vendorVersion = vendorVersion.trim();
                           // skip entries with an empty name or version
                           if ((name.length()<=0) || (vendorVersion.length() <= 0))
                                continue;

                             // If a name appears twice, only the later version is kept, because
                             // Hashtable.put replaces the value.
                             nameAndVendorVersion.put(name, vendorVersion);
                             nameAndDeviceId.put(name, tempstruct);

                            }
					}
					else //else, perform universal validation
					{
							int numIDs = Integer.decode(numUniversalID).intValue();

							for(int i=1;i<=numIDs;i++)
							{
									deviceName = (m_Props.getProperty("SupportedDevice."+i)).trim();
                            // The trailing space keeps delete(4, …) and charAt(4) in range for
                            // names of three or more characters. Example: "PERC4" becomes "PERC4
                            // ", then "PERC 4 ". A shorter name throws
                            // StringIndexOutOfBoundsException, reported as ResourceFileException.
                            deviceName = deviceName+" ";
                            StringBuffer buff = new StringBuffer(deviceName);
                            // Deleting from index 4 to the end leaves the first four characters as
                            // the candidate prefix. The prefix test ignores case and keeps the
                            // file's casing, so perc4 becomes perc 4 followed by the trailing
                            // space.
                            buff.delete(4,deviceName.length());
                            String prefix = new String(buff.toString());
                            if (prefix.equalsIgnoreCase("PERC") && (deviceName.charAt(4) != ' '))
                                deviceName = prefix+" "+deviceName.substring(4);
									// Every PCIDeviceID.i, PCIVendorID.i, PCISubsystemID.i and
									// PCISubsystemVendorID.i key must exist up to the count, or
									// trim throws.
									deviceID = (m_Props.getProperty("PCIDeviceID."+i)).trim();
									vendorID = (m_Props.getProperty("PCIVendorID."+i)).trim();
									subsystemID = (m_Props.getProperty("PCISubsystemID."+i)).trim();
									subsystemVendorID = (m_Props.getProperty("PCISubsystemVendorID."+i)).trim();

									// Name.1 and VendorVersion.1 are read for every device, so all
									// devices share the first entry's version and both keys must
									// exist.
									tdeviceName = (m_Props.getProperty("Name."+1)).trim();
									vendorVersion = (m_Props.getProperty("VendorVersion."+1)).trim();
									//These device ids are used as the subsystem id
									if(((deviceID.equalsIgnoreCase("000C")) || (deviceID.equalsIgnoreCase("0007")) || (deviceID.equalsIgnoreCase("9063"))))
									{
										subsystemID = deviceID;
									}

                                    // Left-pads the subsystem id with zeros to four characters.
                                    // For example, 471 gives diff 1 and becomes 0471, and 7
                                    // becomes 0007; ids of four or more characters are unchanged.
                                    for (int diff = 4-subsystemID.length() ; diff > 0 ; diff--)
                                       subsystemID = '0'+subsystemID;

									// deviceName still carries the appended space, so its length
									// is at least one and the test in effect depends only on
									// vendorVersion.
									if((deviceName.length()>0)&&(vendorVersion.length()>0))
									{
											PCIIDStruct tempstruct = new PCIIDStruct(deviceName,deviceID,vendorID,subsystemID,subsystemVendorID);
											supportedPCIIDs.addElement(tempstruct);
											// Devices with the same padded subsystem id overwrite
											// each other in both tables, while supportedPCIIDs
											// keeps every accepted struct.
											nameAndVendorVersion.put(subsystemID,vendorVersion);
											nameAndDeviceId.put(subsystemID,tempstruct);
									}
									else //That is, if any one of these fields are blank,
									{
											continue;
											//the entire line is not valid, skip to the next one.
                                    }

                            }
                        }//else, if universal ID list not present or 0


			Debug.out("ValidationParser", "ValidationParser", "Resource File number of nameAndVendorVersion: "+nameAndVendorVersion.size());
            // Both tables are written to the debug log. Hashtable enumeration order is
            // unspecified, so the log lines need not follow file order.
            Enumeration versionKeys=nameAndVendorVersion.keys();
            Enumeration deviceKeys=nameAndDeviceId.keys();
			while (versionKeys.hasMoreElements())
            {
							String entryKey = (String)versionKeys.nextElement();
							String entryValue = (String)nameAndVendorVersion.get(entryKey);
							debugPrint("EntryKey="+entryKey+" Version="+entryValue);
							Debug.out("ValidationParser", "ValidationParser", "entryKey: "+entryKey+" version: "+entryValue);
			}

            debugPrint("Printing device id list");
            PCIIDStruct pciStruct;
            while (deviceKeys.hasMoreElements())
            {
                String entryKey = (String)deviceKeys.nextElement();
                pciStruct = (PCIIDStruct)nameAndDeviceId.get(entryKey);
                if(pciStruct==null)
                {
                    debugPrint("pciStruct null for Entry key"+entryKey);
                    continue;
                }
                debugPrint("EntryKey="+entryKey+" DeviceId="+pciStruct.getDeviceID());
            }

            // These exceptions fire when every name or device entry was skipped for being blank.
            if (nameAndVendorVersion.isEmpty())
                throw new ResourceFileException("Empty Value:  "+VENDOR_VERSION_KEY+" or Name");
            if (nameAndDeviceId.isEmpty())
                throw new ResourceFileException("Empty Value:  DeviceId or Name");

            //Add prerequisite code
            int numPreReqs = Integer.decode(m_Props.getProperty("NumPreRequisites"));
            if (numPreReqs > 0)
            {
                preReqs = new Vector();
                for(int i=1;i<=numPreReqs;i++)
                {
                    String prerequisiteVersion = "";
                    String prerequisiteTitle = "";
                    String prerequiseDescription = "";

                    // PreReqVersion.i is required for every index, even when the record is later
                    // skipped.
                    prerequisiteVersion = m_Props.getProperty("PreReqVersion."+i).trim();
                    String title = m_Props.getProperty("PreReqTitle."+i);
                    // When PreReqTitle.i is present, the title and PreReqDesc.i are used as
                    // written. Otherwise the title is built from PreReqDevice.i and
                    // PreReqTypeCode.i, and the type code also serves as the description.
                    if(title!=null)
                    {
                        prerequisiteTitle = title.trim();
                        prerequiseDescription = m_Props.getProperty("PreReqDesc."+i).trim();
                        Debug.out("ValidationParser", "ValidationParser", "pre-req:  "+prerequisiteVersion+" "+prerequisiteTitle+" "+prerequiseDescription);
                    }
                    else
                    {
                        // Build the prereq title from the device name and type code.
                        String devicename = m_Props.getProperty("PreReqDevice" + "." + i).trim();
                        String preReqProp = "PreReqTypeCode"+"."+i;
                        String prereqType = m_Props.getProperty(preReqProp).trim();
                        prerequiseDescription = prereqType;

                        // No padding space is added here. The device name needs at least four
                        // characters and must not be exactly "PERC", or delete/charAt throws
                        // StringIndexOutOfBoundsException, reported as ResourceFileException.
                        StringBuffer buff = new StringBuffer(devicename);
                        buff.delete(4,devicename.length());
                        String prefix = new String(buff.toString());
                        // For example, PERC4/Di gives prefix PERC and character 4, so it becomes
                        // PERC 4/Di. With type code DRVR, the title is then PERC 4/Di Driver.
                        if (prefix.equalsIgnoreCase("PERC") && (devicename.charAt(4) != ' '))
                            devicename = prefix+" "+devicename.substring(4);

                        if (prereqType.equalsIgnoreCase("DRVR")) {
                            prerequisiteTitle = (devicename + " " + "Driver");
                            //  Driver prereq for these PERC firmware updates depends on the OS version
                            String cat = m_Props.getProperty("Category");
                            // PCISubsystemID.1 must exist whenever a DRVR prerequisite is built
                            // this way. The list below is compared with case-sensitive equals, so
                            // the ids must match exactly as listed, including the lowercase
                            // letter.
                            String spid = m_Props.getProperty("PCISubsystemID.1");
                            boolean isperc4di = false;
                            if ((spid.equals("0493") ||
                                spid.equals("0471") ||
                                spid.equals("0475") ||
                                spid.equals("1364") ||
                                spid.equals("1365") ||
                                spid.equals("090a") ||
                                spid.equals("1111") ||
                                spid.equals("0467") ||
                                spid.equals("0518") ||
                                spid.equals("0520") ||
                                spid.equals("0533") ||
                                spid.equals("0680") ||
                                spid.equals("1010")
                                )
                                &&
                                cat.equalsIgnoreCase("FW_PERC")
                                ) {
                                isperc4di = true;
                            }

                            if (isperc4di) {
                                // Uses the os.version system property of the running JVM. A value
                                // of 4.0 replaces the prerequisite version with 4.17.2, and 5.2
                                // drops this prerequisite entirely through continue. Any other
                                // value keeps the version from the file.
                                String os_id = System.getProperty("os.version");
                                if (os_id.equals("4.0")) {
                                    prerequisiteVersion = "4.17.2";
                                }
                                if (os_id.equals("5.0")) {
                                }
                                if (os_id.equals("5.2")) {
                                    continue;
                                }
                            }
                        } else {
                            prerequisiteTitle = (devicename + " " + "Firmware");
                        }
                    }

                    // skip prerequisites with an empty version
                    if (prerequisiteVersion.length() <= 0)
						continue;
                    else
                        preReqs.addElement(new ReqRecord(prerequisiteVersion,prerequisiteTitle,prerequiseDescription));
                }
                // bePreReqs becomes true only when at least one prerequisite survived the skips;
                // otherwise preReqs stays an empty vector rather than null.
                if (!preReqs.isEmpty())
                    bePreReqs = true;
            }

            //end prequisite code

            //begin postRequisite code
            int numPostReqs = Integer.decode(m_Props.getProperty("NumPostRequisites"));
            if (numPostReqs > 0)
            {
                postReqs = new Vector();
                for(int i=1;i<=numPostReqs;i++)
                {
                    String postRequisiteVersion = "";
                    String postRequisiteTitle = "";
                    String postRequisiteDescription = "";

                    // All three postrequisite keys are required for each index; unlike
                    // prerequisites, there is no fallback that builds a title.
                    postRequisiteVersion = m_Props.getProperty("PostReqVersion."+i).trim();
                    postRequisiteTitle = m_Props.getProperty("PostReqTitle."+i).trim();
                    postRequisiteDescription = m_Props.getProperty("PostReqDesc."+i).trim();
                    Debug.out("ValidationParser", "ValidationParser", "post-req:  "+postRequisiteVersion+" "+postRequisiteTitle+" "+postRequisiteDescription);

                    // skip postrequisites with an empty version
                    if (postRequisiteVersion.length() <= 0)
					continue;
                    else
                        postReqs.addElement(new ReqRecord(postRequisiteVersion,postRequisiteTitle,postRequisiteDescription));
                }
                if (!postReqs.isEmpty())
                    bePostReqs = true;
            }//end postRequisite code
        }
        catch (NullPointerException e) {
            Debug.out("ValidationParser", "ValidationParser", e.toString());
            throw new ResourceFileException("Empty Value:  "+e.getMessage());
        }
        catch (NumberFormatException e) {
            Debug.out("ValidationParser", "ValidationParser", e.toString());
            throw new ResourceFileException("Invalid Numeric Value:  "+e.getMessage());
        }
        catch (StringIndexOutOfBoundsException e) {
            Debug.out("ValidationParser", "ValidationParser", e.toString());
            throw new ResourceFileException("Invalid Device Name:  "+e.getMessage());
        }
        finally {
            // This runs whether parsing succeeds or throws, so the log is closed before the
            // constructor returns or passes on its exception.
            if (pw != null)
                pw.close();
        }
    }

    /**
     * Return supported PCI_IDs
     *
     */
    public Vector getPCIIDs() {
        // Returns the field itself, which is also reachable directly through the public
        // supportedPCIIDs field.
        return supportedPCIIDs;
    }

    /**
     * Return supported systems
     *
     */
    public Vector getSupportedSystems() {
        return supportedSystems;
    }


    /**
     * Return vendor versions
     *
     */
    public Hashtable getNamesAndVendorVersions() {
            return nameAndVendorVersion;
    }

    /**
     * Return Device Id's
     *
     */
    public Hashtable    getNamesAndDeviceId()
    {
        return nameAndDeviceId;
    }

    /**
     * Return supported OSes
     *
     */
    public Vector getSupportedOSes() {
        return supportedOS;
    }

    /**
     * Return dell version
     *
     */
    public String getDellVersion() {
        return dellVersion;
    }

    /**
     * Return command line
     *
     */
    public String getCommandLine() {
        return commandLineInstall;
    }

    /**
     * Are there prerequisite packages for this update.
     *
     */
    public boolean arePreReqs() {
        return bePreReqs;
    }

    /**
     * Are there postrequisite packages for this update.
     *
     */
    public boolean arePostReqs() {
        return bePostReqs;
    }

    /**
     * Return vector of prerequisite packages for this update.
     *
     */
    public Vector getPreReqs() {
        // Returns null when NumPreRequisites was zero or less. arePreReqs is true only when this
        // vector exists and holds at least one record.
        return preReqs;
    }

    /**
     * Return vector of postrequisite packages for this update.
     *
     */
    public Vector getPostReqs() {
        // Returns null when NumPostRequisites was zero or less; check arePostReqs first.
        return postReqs;
    }
   /**
     * Return the category.
     *
     */
    public String getCategory() {
        
        // Returns the category after the constructor's remapping, so FW_ESM3 comes back as
        // FW_ESM2.
        Debug.out("ValidationParser", "getCategory", category); 
        return category;
    }

    /**
     * Get the required version of LU.
     *
     */
    public String getLuVersionRequired() {
        Debug.out("ValidationParser", "getLuVersion", LuVersion); 
        return LuVersion;
    }

    /**
     * Debug messages for class
     *
     */
        public void debugPrint(String message)
        {
            // Writes nothing when the log could not be opened and pw stayed null.
            if(pw!=null)
            {
                pw.println(message);
            }
        }

}
