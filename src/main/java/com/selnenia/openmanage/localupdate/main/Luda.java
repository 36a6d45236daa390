/*
 * Turns local update requests into XML result strings: inventory, version queries, a capability
 * list for the menu, inspection of an update package, and applying an update. Each request that
 * needs logging or resources first calls initialize, which sets the shared resource folder, starts
 * Debug there and applies the requested log level. Package requests unzip the update file into a
 * random work folder from DirUtil, unpack the first .dou archive found there, work on the result
 * and delete the folder before returning. All results pass through formXML, which puts an SMStatus
 * code in a Result element, and trace lines go to the log opened by the constructor.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.openmanage.localupdate.api.CategoryInfo;
import com.selnenia.openmanage.localupdate.api.ComparisonInfo;
import com.selnenia.openmanage.localupdate.api.PCIIDStruct;
import com.selnenia.openmanage.localupdate.api.PciIdInfo;
import com.selnenia.openmanage.localupdate.api.PreRequisitInfo;
import com.selnenia.openmanage.localupdate.api.SystemInfo;
import com.selnenia.openmanage.localupdate.exceptions.AuthenticationException;
import com.selnenia.openmanage.localupdate.exceptions.CategoryNotFoundException;
import com.selnenia.openmanage.localupdate.exceptions.CreateWorkSpaceException;
import com.selnenia.openmanage.localupdate.exceptions.DebugInitException;
import com.selnenia.openmanage.localupdate.exceptions.GetMachineIDException;
import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;
import com.selnenia.openmanage.localupdate.exceptions.UnzipFileException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.exceptions.ValidationCriticalException;
import com.selnenia.openmanage.localupdate.exceptions.ValidationWarningException;
import com.selnenia.openmanage.localupdate.firmware.FirmJni;
import com.selnenia.openmanage.localupdate.storctls.DriverPlugin;
import com.selnenia.openmanage.localupdate.storctls.storPlugin;
import com.selnenia.openmanage.localupdate.utils.Debug;
import com.selnenia.openmanage.localupdate.utils.DirUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

/** 
 * <p>This class provides an interface to local update.It also serves the same purpose as the cli of local update module.
 * </p>
 * 
 */
public class Luda {
    /**
     * The log file opened by the constructor, placed in the "oma/log" folder beside the OMA
     * install folder.
     */
    File file;

    FileWriter fw;

    /**
     * Flushes on every println. It stays null when the log could not be opened, and debugPrint
     * then writes nothing.
     */
    PrintWriter pw;

    /**
     * Static and reset by every initialize call, so all instances share the value from the latest
     * call. DirUtil in getpkginfo and update is rooted here.
     */
    private static String resourceFilePath;

    private String updatePath;

    /**
     * Set by update from its mode argument and read by doUpdate. When it is true, a validation
     * warning does not stop the update.
     */
    private boolean silent;

    /**
     * Set by the constructor and used by getResourcePath and doUpdate. A Luda instance must be
     * constructed before those run.
     */
    private static String separator;

    private static String newline;

    /**
     * Severity codes passed to Debug.msg. Each is one more than the previous, so SUCCESS is 0,
     * WARNING is 1 and EXCEPTION is 2.
     */
    private static final short SUCCESS = 0;

    private static final short WARNING = SUCCESS + 1;

    private static final short EXCEPTION = WARNING + 1;

    /**
     *      Constructor.
     */
    public Luda() {

        // Get the OMA install path
        String OMAInstallPath = new OMACSUtil().getOMAInstallPath();
        // Initialize the Separator to be used
        separator = System.getProperty("file.separator");
        // Get the newline char corresponding to OS. Can be
        // "\n" or "\r\n"
        newline = System.getProperty("line.separator");
        // Instatiate the severs
        new storPlugin();
        // Any failure while opening the log is swallowed, so construction always succeeds and only
        // tracing is lost.
        try {
            // The path climbs one level above the OMA install path and then enters oma/log.
            file = new File(OMAInstallPath + "/../oma/log/Luda.log");
            // FileWriter without the append flag truncates an existing Luda.log, so each new
            // instance starts an empty log.
            fw = new FileWriter(file);
            pw = new PrintWriter(fw, true);
        } catch (Exception e) {
        }
    }

    /*****************************************************************************************************
     * Function : inventory Description : returns an xml string containing inventory information of devices
     * under the category inputed PreCondition : None Input parameters : category - the inventory category
     * Ouput : None Return : SMStatus = 0 indicates success Exceptions : None
     * ****************************************************************************************************
     */
    /**
     *      inventory
     *  
     *  @param  category
     *  @param  dbgLevel
     *  @return String
     */
    public String inventory(String category, String dbgLevel) {
        // Initialize all of the key objects to a valid state
        if (! initialize(dbgLevel))
            return formXML("-1", Debug.getMsg("CLI_MSG_INITIALIZE_ERROR")); 
        // The value is replaced by doInventory's result, which is already wrapped by formXML, so
        // it is returned unchanged.
        String result = new String();

        // Invoke the requested plugin
        result = doInventory(category);

        // And return whatever the plugin gave back
        return result;
    }

    /*****************************************************************************************************
     * Function : getluversion Description : returns the build version currently installed. PreCondition : None
     * Input parameters : None Ouput : None Return : version followed by the build number
     * Exceptions : None
     * ****************************************************************************************************
     */
    /**
     *      getluversion  
     *  
     *  @return String
     */
    public String getluversion() {
        String version = Version.getLUVersion();

        // For example, version "7.1" with build number 42 yields "7.1 (BLD_42)". No initialize
        // call is made, so this works before any logging is set up.
        return version + " (BLD_" + Version.getLUBuildNum() + ")";
    }

    /*****************************************************************************************************
     * Function : getluversionxml Description : returns the build version xmlstring of local update. PreCondition :
     * None Input parameters : None Ouput : None Return : version xml string
     * Exceptions : None
     * ****************************************************************************************************
     */

    /**
     * 
     *  @return String
     */
    public String getluversionxml() {

        // Delegates entirely to Version and needs no initialization.
        return Version.getVersionXML();
    }

    /*****************************************************************************************************
     * Function : getmenucomps Description : returns an xml string containg the id's of the menu components.
     * Based on this result the action of menu components are initialized. PreCondition : None Input parameters :
     * None Ouput : None Return : SMStatus = 0 indicates success Exceptions : None
     * ****************************************************************************************************
     */
    /**
     * 
     *  @param  dbgLevel
     *  @return String
     */
    public String getmenucomps(String dbgLevel) {
        // Initialization comes first so that the Debug calls below log at the requested level.
        if (! initialize(dbgLevel))
            return formXML("-1", Debug.getMsg("CLI_MSG_INITIALIZE_ERROR")); 
        String result = "";
        HAPI hapi = null;
        try {
            // If the HAPI singleton cannot be obtained, the exception message is returned as an
            // SMStatus -1 Message.
            hapi = HAPI.getInstance();
        } catch (Exception e) {
            return formXML("-1", e.getMessage());
        }

        String BIOS = "";
        String RAC = "";
        String FW = "";
        String FW_PERC = "";
        int systemID = 0;
        int machineID = 0;
        try {
            // The reseller ID is preferred. A value of 0 means none, and the server ID is read
            // instead.
            machineID = hapi.resellerMachineID(); // Get the id of machine
            if (machineID == 0) {
                machineID = hapi.serverMachineID(); // Get the id of machine
            }
        } catch (GetMachineIDException ex) {
            // On failure machineID stays 0, so none of the platform exclusions below match and the
            // HAPI support flags are used unchanged.
            Debug.out("Luda", "getmenucomps", ex.getMessage());

        }

        // BIOS
        boolean BIOSSupport = hapi.serverBiosUpdateSupport();
        // The BIOS section is always visible. Only its Update flag follows
        // serverBiosUpdateSupport.
        BIOS = "";
        if (BIOSSupport) {
            BIOS = "<BIOS>\n";
            BIOS += "<View>1</View>\n";
            BIOS += "<Update>1</Update>\n";
            BIOS += "</BIOS>\n";
        }

        else {
            BIOS = "<BIOS>\n";

            BIOS += "<View>1</View>\n";
            BIOS += "<Update>0</Update>\n";
            BIOS += "</BIOS>\n";
        }

        // Firmware
        boolean firmwSupport = hapi.serverFirmwareUpdateSupport();

        // Firmware update is not offered on this platform
        if (machineID == 140) {
            // Firmware is forced off for this machine ID whatever HAPI reports, and so are both
            // its View and Update flags below.
            firmwSupport = false;
        }
        // Firmware update is not offered on these platforms
        if (machineID == 364 || machineID == 365 || machineID == 366 || machineID == 367 || machineID == 365 || machineID == 368
                || machineID == 387) {
            // The same override applies to each machine ID listed in the condition.
            firmwSupport = false;
        }

        FW = "";
        if (firmwSupport) {
            // Each section string starts from the previous one, so FW holds BIOS plus Firmware,
            // RAC holds FW plus RAC, and the final DR_PERC string carries every section in order.
            FW = BIOS;
            FW += "<Firmware>\n";
            FW += "<View>1</View>\n";
            FW += "<Update>1</Update>\n";
            FW += "</Firmware>\n";
        }

        else {
            FW = BIOS;
            FW += "<Firmware>\n";

            FW += "<View>0</View>\n";
            FW += "<Update>0</Update>\n";
            FW += "</Firmware>\n";
        }

        // RAC
        boolean RACSupport = hapi.serverRACSupport();
        FirmJni firmJni = new FirmJni();
        // RAC is offered only when this service status call returns 0 and HAPI also reports RAC
        // support.
        int status = firmJni.serverGetServiceStatus("racsrvc", "Remote Access Controller (RAC) Service", false);
        RAC = "";

        if ((status == 0) && RACSupport) {

            systemID = 0;
            try {
                // The server machine ID is read again rather than reusing machineID, which may be
                // the reseller ID.
                systemID = hapi.serverMachineID();
            } catch (GetMachineIDException gmex) {
            }

            // The listed system IDs get IsERA 1. Every other system with RAC available gets IsERA
            // 0 but the same View and Update flags.
            if (systemID == 289 || systemID == 282 || systemID == 304 || systemID == 309 || systemID == 321 ||
                    systemID == 357 || systemID == 359) {

                RAC = FW;
                RAC += "<RAC>\n";
                RAC += "<View>1</View>\n";
                RAC += "<IsERA>1</IsERA>\n";
                RAC += "<Update>1</Update>\n";
                RAC += "</RAC>\n";
            }

            else {
                RAC = FW;
                RAC += "<RAC>\n";
                RAC += "<View>1</View>\n";
                RAC += "<IsERA>0</IsERA>\n";
                RAC += "<Update>1</Update>\n";
                RAC += "</RAC>\n";
            }
        }

        else {
            // When the service status is nonzero or RAC is unsupported, the section is still
            // emitted with every flag set to 0.
            RAC = FW;
            RAC += "<RAC>\n";
            RAC += "<View>0</View>\n";
            RAC += "<IsERA>0</IsERA>\n";
            RAC += "<Update>0</Update>\n";
            RAC += "</RAC>\n";
        }

        // Get system ID
        try {
            // SystemID is appended right after the RAC section with no trailing newline. If the ID
            // cannot be read, the element is left out and the rest of the result is still built.
            RAC = RAC + "<SystemID>" + hapi.serverMachineID() + "</SystemID>";
        } catch (GetMachineIDException gmex) {
            Debug.out("Luda", "getmenucomps", "Can't get the local systemID");
        }

        // PERC Firmware
        storPlugin sPlugIn = new storPlugin();
        // A fresh storPlugin decides the PERC firmware flags. Both branches append to RAC, so
        // SystemID stays ahead of FW_PERC.
        if (sPlugIn.isPERCFWUpdateSupported()) {
            FW_PERC = RAC + "\n<FW_PERC>\n";
            FW_PERC += "<View>1</View>\n";
            FW_PERC += "<Update>1</Update>\n";
            FW_PERC += "</FW_PERC>\n";
        } else {
            FW_PERC = RAC + "<FW_PERC>\n";
            FW_PERC += "<View>0</View>\n";
            FW_PERC += "<Update>0</Update>\n";
            FW_PERC += "</FW_PERC>\n";
        }

        // PERC Drivers
        String DR_PERC;
        DriverPlugin drPlugIn = new DriverPlugin();
        // DriverPlugin decides the PERC driver flags in the same way, appending to FW_PERC.
        if (drPlugIn.isValidPERCDrvUpdateSupported()) {
            DR_PERC = FW_PERC + "<DR_PERC>\n";
            DR_PERC += "<View>1</View>\n";
            DR_PERC += "<Update>1</Update>\n";
            DR_PERC += "</DR_PERC>\n";
        } else {
            DR_PERC = FW_PERC + "<DR_PERC>\n";
            DR_PERC += "<View>0</View>\n";
            DR_PERC += "<Update>0</Update>\n";
            DR_PERC += "</DR_PERC>\n";
        }

        // Status "0" makes formXML append the section text as it is. Because result starts empty,
        // the method returns exactly that one Result element.
        result += formXML("0", DR_PERC);

        return result;
    }

    /**
     *  
     *  @param  updtFile
     *  @param  category
     *  @param  dbgLevel
     *  @param  machineID
     *  @return String
     */
    public String getpkginfo(String updtFile, String category, String dbgLevel, String machineID) {
        // Written before initialize runs, so this line goes only to Luda.log through the writer
        // opened by the constructor.
        debugPrint("PluginPath= " + updtFile + "\nCategory= " + category + "\n" + "deviceType= " + machineID);

        DirUtil dUtil = null;
        Package pkge = null;
        String workDirPath = "";
        String result = "";

        ComparisonInfo compInfo = null;

        HAPI hapi = null;
        try {
            hapi = HAPI.getInstance();
        } catch (Exception e) {
            // HAPI is fetched before any other work, and failing to get it returns -1 immediately.
            return formXML("-1", e.getMessage());
        }

        // machineID and category is required to get the pci id of RAID
        // controller so that we can
        // compare it with the supported id of the component
        if ((category.equalsIgnoreCase("DR_PERC")) || (category.equalsIgnoreCase("FW_PERC"))) {
            // PERC categories need a device type to choose which subsystem IDs to match below. A
            // null or empty value is rejected before any folder is created.
            if ((machineID == null) || (machineID.equalsIgnoreCase(""))) {
                Debug.out("Luda", "getpkginfo", "!!! *** Missing device type");
                return formXML("-1", Debug.getMsg("CLI_MSG_INITIALIZE_ERROR"));
            }
        }
        debugPrint("Step 1");
        // Initialization runs only after the argument checks and must come before DirUtil is
        // built, because it sets resourceFilePath.
        if (! initialize(dbgLevel))
            return formXML("-1", Debug.getMsg("CLI_MSG_INITIALIZE_ERROR")); 
        debugPrint("Step 2");
        File tempFile = new File(updtFile);
        // A path that is missing or names a directory is rejected with the invalid-update-file
        // message.
        if (! tempFile.isFile()) {
            debugPrint("Not a valid file rejected at this stage :-((((((((((((");
            return formXML("-1", Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE"));
        }
        debugPrint("Step 3");
        try {
            //initialize the global variables
            String pkgDescr = "";
            // DirUtil is rooted at the resource folder set by initialize, and createRandomDir
            // makes the folder that every later step works in.
            dUtil = new DirUtil(resourceFilePath);

            //Create a folder/dir where do all the work.
            workDirPath = dUtil.createRandomDir();

            //Unzip the contents of the update file to the newly created dir
            Extractor.unzipLUComponents(updtFile, workDirPath);

            //extract the .dou archive in the work folder
            String files[] = (new File(workDirPath)).list();
            // Only the first entry whose name contains ".dou" is unpacked, and it is unpacked into
            // the same work folder.
            for (int i = 0; i < files.length; i++) {
                if (files[i].indexOf(".dou") != - 1) {
                    Extractor.unzipLUComponents(workDirPath + "/" + files[i], workDirPath);
                    break;
                }
            }
            debugPrint("Step 4");
            String pkgDescrFileName = null;
            // The files array was listed before the .dou was unpacked, so this search sees only
            // entries from the outer archive. The first name containing ".xml" is taken.
            for (int i = 0; i < files.length; i++) {
                if (files[i].indexOf(".xml") != - 1) {
                    pkgDescrFileName = workDirPath + "/" + files[i];
                    break;
                }
            }

            // Any failure to open or read the descriptor, including when no .xml entry was found,
            // is only logged and leaves pkgDescr empty.
            int bytesRead = 0;
            byte buffer[];

            FileInputStream fileInput = null;
            try {
                fileInput = new FileInputStream(pkgDescrFileName);

                while (bytesRead != - 1) // read until end of file
                {
                    // The whole 1024-byte buffer is turned into a string with the platform charset
                    // even when fewer bytes were read. The trim before appending removes the
                    // zero-filled tail, because trim strips characters at or below space.
                    buffer = new byte[1024];
                    bytesRead = fileInput.read(buffer);
                    if (bytesRead > 0) {
                        pkgDescr += new String(buffer);
                    }
                }

                fileInput.close();
            } catch (Exception e) {
                Debug.out("Luda", "getpkginfo", "Can't find and read in the package.xml");
            }

            // Backslashes become forward slashes so that Package and the later path joins see a
            // single separator style.
            workDirPath = workDirPath.replace('\\', '/');

            // create a pkg object from contents in the workingdir
            debugPrint("Step 5");
            pkge = new Package();
            // Package parses the unpacked work folder. Every get...Info call below reads what this
            // call loaded.
            pkge.initPkgInfo(workDirPath);
            debugPrint("Afer initPkgInfo .....");
            // Get the components INFO from the pkg object
            SystemInfo sysInfo = pkge.getSystemInfo();

            compInfo = pkge.getComparisonInfo();
            CategoryInfo catInfo = pkge.getCategoryInfo();
            if (catInfo != null) {
                debugPrint("catInfo not null");
            } else {
                debugPrint("catInfo null BEWARE");
            }
            // The requested category is stored on the category info so that its XML reflects the
            // category being asked about.
            catInfo.setUpdateCategory(category);
            debugPrint("Step 6");
            PreRequisitInfo preInfo = pkge.getPreRequisitInfo();
            PciIdInfo pciInfo = pkge.getPCIIDInfo();

            // Reject the package when no comparison entry matched a device
            if (compInfo != null) {
                if (compInfo.getComparisonEntries() == null) {
                    debugPrint("ComparisonEntries is null here\n");
                    throw new ValidationCriticalException("No match with any device on the System");
                }
            } else {
                debugPrint("compInfo is null here\n");
            }

            // Each section's XML is fetched here only for tracing. The result below calls getXML
            // again.
            String xmlSys = "";
            if (sysInfo != null) {
                xmlSys = sysInfo.getXML();
                debugPrint("System Info=" + xmlSys + "\n");
            } else
                debugPrint("sInfo null");

            String xmlComp = "";
            if (compInfo != null) {
                xmlComp = compInfo.getXML();
                debugPrint("CompInfo=" + xmlComp + "\n");
            } else
                debugPrint("compInfo null");

            String xmlCategory = "";
            if (catInfo != null) {
                xmlCategory = catInfo.getXML();
                debugPrint("CatInfo=" + xmlCategory + "\n");
            } else
                debugPrint("catInfo null");

            String xmlPreReq = "";
            if (preInfo != null) {
                xmlPreReq = preInfo.getXML();
                debugPrint("PrereqInfo=" + xmlPreReq + "\n");
            } else
                debugPrint("prereqInfo null");

            String xmlPCIInfo = "";

            if (pciInfo != null) {
                xmlPCIInfo = pciInfo.getXML();
                debugPrint("PCIInfo=" + xmlPCIInfo + "\n");
            } else
                debugPrint("pciInfo null");
            debugPrint("Step 7");
            // For PERC categories the package must list a subsystem ID matching the device type
            // given, or the package is reported as not supporting the component.
            if ((category.equalsIgnoreCase("DR_PERC")) || (category.equalsIgnoreCase("FW_PERC"))) {
                //now do the pci lookup and see if the update package supports
                // this device to be updated.
                boolean foundDevice = false;
                int pciIndex = 0;
                PCIIDStruct pciRec;

                Vector supportedIDs = pciInfo.getSupportedPCIIDs();
                // There are eight slots, and unused ones stay null. String.equalsIgnoreCase
                // returns false for null, so empty slots never match.
                String percPCIIds[] = new String[8];
                String osVersion = System.getProperty("os.version");

                // Device type "none" uses the same ID set as PERC3.
                if (machineID.equalsIgnoreCase("PERC3") || machineID.equalsIgnoreCase("none")) {
                    percPCIIds[0] = "0493";
                    percPCIIds[1] = "0471";
                    percPCIIds[2] = "0475";

                    // The extra ID is added only when os.version is exactly "4.0" and the category
                    // is DR_PERC.
                    if ((osVersion.equalsIgnoreCase("4.0")) && (category.equalsIgnoreCase("DR_PERC"))) {
                        percPCIIds[3] = "0511";
                    }
                } else if (machineID.equalsIgnoreCase("PERC4")) {
                    percPCIIds[0] = "0520";
                    percPCIIds[1] = "0518";

                } else if (machineID.equalsIgnoreCase("SCSI")) {
                    percPCIIds[0] = "0123"; //SCSI

                } else if (machineID.equalsIgnoreCase("PERC2")) {
                    percPCIIds[0] = "1364";
                    percPCIIds[1] = "1365";
                    percPCIIds[2] = "09a0";
                    percPCIIds[3] = "1111";
                    percPCIIds[4] = "0467";
                } else if (machineID.equalsIgnoreCase("ROMB")) {
                    // ROMB fills slots 0 and 2. Slot 1 is filled only under the same os.version
                    // and DR_PERC condition.
                    percPCIIds[0] = "0001";
                    percPCIIds[2] = "0003";
                    if ((osVersion.equalsIgnoreCase("4.0")) && (category.equalsIgnoreCase("DR_PERC"))) {
                        percPCIIds[1] = "1364";
                    }
                }
                // Scans the package's supported IDs in order and stops at the first whose
                // subsystem ID matches any slot. For example, with device type PERC4 and supported
                // subsystem IDs "0518" then "0520", the first entry matches and the loop ends with
                // pciIndex at 1.
                while ((pciIndex < supportedIDs.size()) && (foundDevice == false)) {
                    pciRec = (PCIIDStruct) supportedIDs.elementAt(pciIndex);
                    for (int percIndex = 0; percIndex < percPCIIds.length; percIndex++) {
                        if (pciRec.getSubsystemID().equalsIgnoreCase(percPCIIds[percIndex])) {
                            debugPrint("foundDevice TRUE");
                            foundDevice = true;
                            break;
                        }
                    }
                    pciIndex++;
                }

                if (foundDevice == false) {
                    //set resultStruct as -3
                    debugPrint("Device was not found, setting package does not support this component");
                    // With no match the result is -3. The work folder is deleted here and deleted
                    // again by the finally block.
                    result = formXML("-3", "The package does not support this component");
                    dUtil.EnumerateAndDeleteDir(workDirPath);
                    return result;
                }

            }
            // The five sections are joined with newlines inside one SMStatus 0 Result element.
            // This line needs every section object to be present.
            result = formXML("0", sysInfo.getXML() + "\n" + compInfo.getXML() + "\n" + catInfo.getXML() + "\n"
                    + preInfo.getXML() + "\n" + pciInfo.getXML() + "\n");
            pkgDescr = pkgDescr.trim();
            // The raw package descriptor is appended after the closing Result tag rather than
            // inside it.
            result += pkgDescr;
        } catch (CategoryNotFoundException cnex) {
            debugPrint("CategoryNotFoundException :" + cnex.toString());
            Debug.out("Luda", "getpkginfo", "Loadpackage failed. Pluginpath: " + workDirPath + "CategoryNotFoundException: " +
                    cnex.toString());
            Debug.msg("The package does not support this component", EXCEPTION);
            // A package without the requested category is reported as -3, the same code as an
            // unmatched PERC device.
            result = formXML("-3", "The package does not support this component");
        } catch (ResourceFileException ex) {
            debugPrint("ResourceFileException :" + ex.toString());
            Debug.out("Luda", "getpkginfo", "Loadpackage failed. Pluginpath: " + workDirPath + "ResourcefileException: " +
                    ex.toString());
            Debug.msg("CLI_MSG_INVALID_UPDATE_FILE", EXCEPTION);
            // Resource, unzip and workspace failures all map to -1 with the same
            // invalid-update-file message. Only their log lines differ.
            result = formXML("-1", Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE"));
        } catch (UnzipFileException unze) {
            debugPrint("UnzipFileException :" + unze.toString());
            Debug.out("Luda", "getpkginfo", "Loadpackage failed. Pluginpath: " + updtFile + "UnzipFileException: " +
                    unze.toString());
            Debug.msg("CLI_MSG_INVALID_UPDATE_FILE", EXCEPTION);
            result = formXML("-1", Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE"));
        } catch (CreateWorkSpaceException cwspcex) {
            debugPrint("CreateWorkSpaceException :" + cwspcex.toString());
            Debug.out("Luda", "getpkginfo", "Loadpackage failed. Pluginpath: " + updtFile + "CreateWorkSpaceException: " +
                    cwspcex.toString());
            Debug.msg("CLI_MSG_INVALID_UPDATE_FILE", EXCEPTION);
            result = formXML("-1", Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE"));
        } catch (ValidationCriticalException vcex) {
            debugPrint("ValidationCriticalException :" + vcex.toString());
            // The same comparison check as above tells the two causes apart: no comparison entries
            // yields -4, and anything else yields -2.
            if (compInfo != null) {
                if (compInfo.getComparisonEntries() == null) {
                    result = formXML("-4", "The device is not present on the system OR Invalid update file.");

                } else {
                    result = formXML("-2", "compinfoNotNull:This package is not intented for this OS");
                    Debug
                            .out("Luda", "getpkginfo", "This package is not intented for this OS");
                }
            } else {
                result = formXML("-2", "compinfoIsNull:This package is not intented for this OS");
                Debug.out("Luda", "getpkginfo", "This package is not intented for this OS");
            }

        } catch (RuntimeException rex) {
            // Any other runtime failure becomes -1 with the invalid-update-file message.
            result = formXML("-1", Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE"));
        } finally {
            // Always clean up the work folder and hand back the current result
            dUtil.EnumerateAndDeleteDir(workDirPath);
            // Returning from finally makes this the method's result on every path. It holds
            // whatever result contained when the try ended or the matching catch ran.
            return result;
        }
    }

    /*****************************************************************************************************
     * Function : update Description : Updates the machine with the update components in the update file.
     * PreCondition : None Input parameters : pluginPath - The location of the plugins to updage with.
     * Ouput : None Return : SMStatus = 0 indicates success Exceptions : None
     * ****************************************************************************************************
     */
    /**
     * 
     *  @param  updtFile
     *  @param  category
     *  @param  mode
     *  @param  dbgLevel
     *  @param  machineID
     *  @return String
     */
    public String update(String updtFile, String category, String mode, String dbgLevel, String machineID) {
        // Unlike getpkginfo, this method initializes before validating its arguments.
        debugPrint("In update. Category=" + category + "deviceType=" + machineID);
        String workDirPath = "";
        // Replaced by the doUpdate result once the package is unpacked.
        ResultStruct res = new ResultStruct();
        DirUtil dUtil = null;
        String result = null;
        if (! initialize(dbgLevel))
            return formXML("-1", Debug.getMsg("CLI_MSG_INITIALIZE_ERROR"));
        // machineID and category is required to get the pci id of RAID
        // controller so that we can
        // compare it with the supported id of the component
        if ((category.equalsIgnoreCase("DR_PERC")) || (category.equalsIgnoreCase("FW_PERC"))) {
            // PERC categories need a device type, because doUpdate passes machineID on to the
            // plugin.
            if ((machineID == null) || (machineID.equalsIgnoreCase(""))) {
                Debug.out("Luda", "getpkginfo", "!!! *** Missing device type");
                return formXML("-1", Debug.getMsg("CLI_MSG_INITIALIZE_ERROR"));
            }
        }
        /*
         * Create the new update path and unzip the zip file
         */
        File f = new File(updtFile);
        // A missing path, or one naming a directory, is rejected before any work folder is
        // created.
        if (! f.isFile()) {
            Debug.out("Luda", "update", "Update file is invalid");
            return formXML("-1", Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE"));
        }

        try {
            debugPrint("Proceeding with update");
            debugPrint("ResourceFilePath=" + resourceFilePath);
            dUtil = new DirUtil(resourceFilePath);

            // The random work folder under the resource path receives both archive layers.
            workDirPath = dUtil.createRandomDir();

            Extractor.unzipLUComponents(updtFile, workDirPath);

            //extract the .dou archive in the work folder
            String files[] = (new File(workDirPath)).list();
            // As in getpkginfo, only the first name containing ".dou" is unpacked, into the same
            // folder.
            for (int i = 0; i < files.length; i++) {
                if (files[i].indexOf(".dou") != - 1) {
                    Extractor.unzipLUComponents(workDirPath + "/" + files[i], workDirPath);

                    break;
                }
            }

            // Only "yes", in any letter case, turns silent mode on. Any other value turns it off.
            // The field keeps the value until the next update call.
            silent = mode.equalsIgnoreCase("yes");
            if (silent) {
                Debug.out("Luda", "update", "SILENT MODE ON");
            }

            debugPrint("Calling doUpdate");
            workDirPath = workDirPath.replace('\\', '/');
            // The work folder serves as both the plugin path and the update path, so validation
            // and the plugin command resolve against the same unpacked files.
            res = doUpdate(workDirPath, workDirPath, category, machineID);

            // formXML puts codes "0" and "1" in as raw text and wraps only -1 to -4 in a Message
            // element. doUpdate therefore wraps its own success text, while its warning text goes
            // in unwrapped.
            result = formXML(res.code, res.msg);
            debugPrint("Done with update");

        } catch (ResourceFileException rfex) {
            debugPrint("ResourceFileException");
            Debug.out("Luda", "update", "ResourceFileException thrown: " + rfex.getMessage());
            // Here the exception message itself is returned, rather than a text looked up through
            // Debug.getMsg.
            result = formXML("-1", rfex.getMessage());

        } catch (CreateWorkSpaceException cwsex) {
            debugPrint("CreateWorkSpaceException");
            Debug.out("Luda", "update", "CreateWorkSpaceException thrown during random directory creation");
            result = formXML("-1", Debug.getMsg("CLI_MSG_DIR_INFO_ERROR"));
        } catch (UnzipFileException ufe) {
            debugPrint("UnzipFileException");
            Debug.out("Luda", "update", "Error unzipping file - UnzipFileException" + ufe.getMessage());
            result = formXML("-1", Debug.getMsg("CLI_MSG_ZIP_ERROR"));
        } catch (SecurityException se) {
            debugPrint("SecurityException");
            Debug.out("Luda", "update", "Error unzipping file - UnzipFileException" + se.getMessage());
            // A SecurityException raised while the folder is prepared or unpacked is reported as a
            // zip error, like UnzipFileException.
            result = formXML("-1", Debug.getMsg("CLI_MSG_ZIP_ERROR"));
        } catch (RuntimeException rex) {
            result = formXML("-1", Debug.getMsg("CLI_MSG_UPDATE_FAILED"));
        } finally {
            // Always clean up the work folder and hand back the current result
            dUtil.EnumerateAndDeleteDir(workDirPath);
            // As in getpkginfo, the finally block deletes the work folder and its return value
            // becomes the result on every path.
            return result;
        }
    }

    /*****************************************************************************************************
     * Function : initialize Description : Initialize of the debug and all key objects to valid state.
     * PreCondition : None Input parameters : None Ouput : None Return : false indicates - unable to initialize
     * debug(cannot write to log "LUDA.log" true - operation succeded Exceptions : None
     * ****************************************************************************************************
     */
    private boolean initialize(String dbgStr) {

        // The level is reset to no logging first, so a numeric value outside 0 to 4 leaves logging
        // off. For example, " 3 " sets level 3 after trimming, while "7" leaves no logging.
        try {
            resourceFilePath = getResourcePath();
            Debug.init(resourceFilePath);
            Debug.setLevel(Debug.LOG_LEVEL_NO_LOG);
            setDebugLevel(dbgStr);

        } catch (DebugInitException die) {
            // A non-numeric level or a Debug.init failure makes the caller return an
            // initialization-error result.
            Debug.out("Luda", "Initialize", "Initialize Error  " + die.toString());
            return false;
        }

        return true;
    }

    /*****************************************************************************************************
     * Function : getResourcePath Description : Returns the resource path, the "lu/bin" folder next to the
     * OMA install folder. PreCondition : None Input
     * parameters : None Ouput : None Return : resource path ending with the file separator.
     * Exceptions : None
     * ****************************************************************************************************
     */
    private String getResourcePath() {
        String resourcePath = null;

        // Get the OMA install path
        String OMAInstallPath = new OMACSUtil().getOMAInstallPath();

        //Convert backslashes to forward slashes
        OMAInstallPath = OMAInstallPath.replace('\\', '/');

        // Strip the last path element
        OMAInstallPath = OMAInstallPath.substring(0, OMAInstallPath.lastIndexOf('/'));

        // For example, an install path of C:\x\oma becomes C:/x/oma, then C:/x after the last
        // element is removed, and finally C:/x/lu/bin.
        resourcePath = OMAInstallPath + "/lu/bin";

        // The platform separator is appended, so on Windows the path ends in a backslash after
        // forward slashes. It depends on separator having been set by the constructor.
        return resourcePath + separator;

    }

    /*****************************************************************************************************
     * Function : setDebugLevel Description : Calls the Debug set level method to set the debug level
     * precondition : None Input Parameters : dbgLevel - debug level from 0 to 4; other numbers are ignored
     * Ouput : None Return : None Exception : DebugInitException thrown when the level
     * is not a number
     * ****************************************************************************************************
     */
    private void setDebugLevel(String dbgLevel) throws DebugInitException {
        try {
            // The string is trimmed before parsing, and a non-numeric value becomes a
            // DebugInitException.
            Integer level = new Integer(dbgLevel.trim());
            // Values outside 0 to 4 are ignored without error, leaving the level set earlier.
            if ((level.intValue() >= 0) && (level.intValue() <= 4)) {
                Debug.setLevel(level.shortValue());
            }
        } catch (NumberFormatException nfe) {
            throw new DebugInitException("Could not initialize Dell Update - please reinstall.");
        }

    }

    /*****************************************************************************************************
     * Function : formXML Description : Formats the input string to output xml data PreCondition : None Input
     * parameters : None Ouput : None Return : the data wrapped in a Result element; error codes get the data
     * as a Message element Exceptions : None
     * ****************************************************************************************************
     */
    private String formXML(String returnCode, String data) {
        String xmlString;

        // Each formatted result is traced to Luda.log, both before and after the status element is
        // built.
        debugPrint("SMStatus=" + returnCode + "Content=" + data);
        xmlString = "<Result>\n";
        xmlString += "<SMStatus>" + returnCode + "</SMStatus>\n";

        debugPrint("xmlString in formXML=" + xmlString);
        // Only the exact codes "-1", "-2", "-3" and "-4" wrap data in a Message element. Any other
        // code, such as "0" or "1", appends data as raw XML. For example, formXML("-3", "x") gives
        // a Result holding SMStatus -3 and a Message element with text x.
        if (!returnCode.equals("-1") && !returnCode.equals("-2") && !returnCode.equals("-3") && !returnCode.equals("-4"))
            xmlString += data;

        else {
            xmlString += "<Message type=\"ustring\">" + data + "</Message>" + "\n";
        }
        xmlString += "</Result>\n";

        return xmlString;
    }

    /*****************************************************************************************************
     * Function : doInventory Description : returns the xml string containing entries of each key objects
     * PreCondition : None Input parameters : category - the inventory category
     * Ouput : None Return : SMStatus = 0 indicates success Exceptions : None
     * ****************************************************************************************************
     */
    private String doInventory(String category) {
        String xmlString = new String();
        ServerComponent serverCmp = null;
        String name;
        int numEntries = 0;
        // The factory picks the plugin from the category, and an unknown category gives -1 with no
        // inventory.
        LUPluginInterface pluginObj = PluginFactory.getInstance(category);
        if (pluginObj == null) {
            Debug.out("CLI", "Inventory", "Inventory Failed: Type not supported ");
            return formXML("-1", Debug.getMsg("CLI_MSG_INVENTORY_FAILED"));
        }

        // The plugin fills this container, and the loop below reads it back by index.
        ServerComponentCtr cmpCtr = new ServerComponentCtr();
        try {
            pluginObj.inventory(cmpCtr);
            // Entries are written only when the plugin accepts the category. Otherwise the method
            // still returns SMStatus 0 with an Inventory element whose numEntries is 0.
            if (pluginObj.isCategorySupported(category)) {
                int size = cmpCtr.size();

                for (int i = 0; i < size; i++) {
                    serverCmp = cmpCtr.getComponentAt(i);
                    name = serverCmp.getName();
                    // Components with a null name are skipped and not counted, so numEntries can
                    // be less than the container size.
                    if (name != null) {
                        numEntries++;

                        // Attribute values are written as the plain strings the component returns,
                        // and the category is trimmed.
                        xmlString += "<Entry name=\"" + name;
                        xmlString += "\" vendorVersion=\"" + serverCmp.getVersion();
                        xmlString += "\" invType=\"" + category.trim();
                        xmlString += "\" VendorID=\"" + serverCmp.getVendorID();
                        xmlString += "\" DeviceID=\"" + serverCmp.getDeviceID();
                        xmlString += "\" SubVendorID=\"" + serverCmp.getSubVendorID();
                        xmlString += "\" SubDeviceID=\"" + serverCmp.getSubDeviceID();

                        xmlString += "\" Updateable=\"" + serverCmp.getUpdatable();

                        xmlString += "\"/>\n";
                    }
                }
            }

            // The count is placed on the wrapper after the loop, so it matches the Entry elements
            // written.
            xmlString = "<Inventory numEntries=\"" + numEntries + "\">" + xmlString + "</Inventory>\n";

        } catch (InventoryFailedException ife) {
            Debug.out("Luda", "doInventory", "Inventory Failed: " + ife);
            // The failed category is also written to standard output, in addition to the log.
            System.out.print("\n" + category);
            return formXML("-1", Debug.getMsg("CLI_MSG_INVENTORY_FAILED"));
        }

        return formXML("0", xmlString);
    }

    /*****************************************************************************************************
     * Function : authenticate Description : Use the NT security class to confirm administrative access
     * PreCondition : None Input parameters : None Ouput : None Return : None Exceptions : AuthenticationException
     * - thrown whenever a user either does not have administrative access or an error occurs while checking
     * ****************************************************************************************************
     */
    private void authenticate() throws AuthenticationException {

        try {
            // A user without administrator rights raises the not-admin message, and the catch
            // below replaces it with the generic authentication-error message.
            if (! new NTSecurity().isAdministrator()) {
                throw new AuthenticationException(Debug.getMsg("CLI_MSG_USER_NOT_ADMIN"));
            }
        } catch (AuthenticationException auex) {
            Debug.out("Luda", "Authenticate", "Authenticatoin exception" + auex.getMessage());
            throw new AuthenticationException(Debug.getMsg("CLI_MSG_AUTHENTICATION_ERROR"));
        }

    }

    /*****************************************************************************************************
     * Function : doUpdate Description : Updates the components associated with the plugins corresponding to the
     * categories input. Preconditions : None Input parameters : pluginPath - The location of the plugins to
     * updage with. Ouput : None Return : resultStruct with exitCode and associated messages for the invoking
     * method to use. Exceptions : None
     * ****************************************************************************************************
     */
    private ResultStruct doUpdate(String pluginPath, String updatePath, String category, String machineID) {
        Debug.out("Luda", "doUpdate", "Entering update method");
        ResultStruct result = new ResultStruct();
        String plugBuffer = "";
        // This Package instance is validated below and later supplies the command the plugin runs,
        // so validation must come first.
        Package pack = new Package();

        try {
            // Verify the package contents are ok to be imported.

            pack.validate(updatePath, category);
            debugPrint("Validation done");
        } catch (ValidationCriticalException vcex) {
            Debug.out("Luda", "doUpdate", "ValidationCriticalException " + vcex.getMessage());
            // A critical validation error stops the update with -1, and the exception text is
            // appended to the invalid-file message.
            Debug.msg("CLI_MSG_INVALID_UPDATE_FILE", "\n" + vcex.getMessage(), EXCEPTION);
            result.code = "-1";
            result.msg = Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE") + ":  " + vcex.getMessage();
            return result;

        } catch (ValidationWarningException vwex) {
            Debug.out("Luda", "doUpdate", "ValidationWarningException " + vwex.getMessage());
            // A warning stops the update with code "1" unless silent mode is on. In silent mode
            // the method carries on to the plugin call.
            if (! silent) {
                result.code = "1";
                result.msg = Debug.getMsg("CLI_MSG_WARNING") + ":  " + vwex.getMessage();
                return result;
            }
        }

        catch (ResourceFileException rfex1) {
            Debug.out("Luda", "doUpdate", "Resource File exception " + rfex1.getMessage());
            Debug.msg("CLI_MSG_INVALID_UPDATE_FILE", EXCEPTION);
            result.code = "-1";
            result.msg = Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE");
            return result;

        } catch (CategoryNotFoundException cnex) {
            Debug.out("Luda", "doUpdate", "Resource File exception " + cnex.getMessage());
            Debug.msg("CLI_MSG_INVALID_UPDATE_FILE", EXCEPTION);
            // A missing category is reported as -3 with the invalid-file message.
            result.code = "-3";
            result.msg = Debug.getMsg("CLI_MSG_INVALID_UPDATE_FILE");
            return result;

        }

        // The plugin is chosen by category only after validation passes, and an unsupported
        // category fails with -1.
        LUPluginInterface pluginObj = PluginFactory.getInstance(category);
        if (pluginObj == null) {
            Debug.out("Luda", "Update", "Type not supported");
            Debug.msg("CLI_MSG_UPDATE_FALED", EXCEPTION);
            result.code = "-1";
            result.msg = Debug.getMsg("CLI_MSG_UPDATE_FAILED");
            return result;
        }

        try {
            // call the update method on the plugin with the package command
            Debug.out("Luda", "doUpdate", "Calling update method of the plugin "+pluginPath + separator + pack.getCommand());
            
            // The command path joins the plugin path, the platform separator and the command found
            // in the package. For example, "/tmp/ab12" with command "setup" on Unix becomes
            // "/tmp/ab12/setup".
            plugBuffer = pluginObj.update(pluginPath + separator + pack.getCommand(), machineID);
        } catch (UpdateFailedException ufex) {
            Debug.out("Luda", "doUpdate", "Update failed " + ufex.getMessage());
            Debug.msg("CLI_MSG_UPDATE_FAILED", EXCEPTION);
            result.code = "-1";
            // The plugin's failure text is returned as the message. update then wraps it in a
            // Message element under -1.
            result.msg = ufex.getMessage();
            return result;
        }

        result.code = "0";
        // The plugin output is wrapped here because formXML appends SMStatus 0 data as raw XML.
        result.msg = "<Message type=\"ustring\">" + plugBuffer + "</Message>";

        return result;
    }

    /**
     *  
     *  @param  s
     */
    public void debugPrint(String s) {
        // Does nothing when the constructor could not open the log.
        if (pw != null)
            pw.println(s);
    }

    /**
     * Carries a status code string and message from doUpdate to update, which passes them straight
     * to formXML.
     */
    class ResultStruct {
        /**
         * Holds one of "0", "1", "-1" or "-3" as set by doUpdate, and so decides whether formXML
         * wraps msg.
         */
        public String code;

        public String msg;

    };
}
