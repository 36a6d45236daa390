package com.selnenia.openmanage.localupdate.main;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.openmanage.localupdate.api.CategoryInfo;
import com.selnenia.openmanage.localupdate.api.ComparisonInfo;
import com.selnenia.openmanage.localupdate.api.ComparisonStruct;
import com.selnenia.openmanage.localupdate.api.PCIIDStruct;
import com.selnenia.openmanage.localupdate.api.PciIdInfo;
import com.selnenia.openmanage.localupdate.api.PreRequisitInfo;
import com.selnenia.openmanage.localupdate.api.ReqRecord;
import com.selnenia.openmanage.localupdate.api.SystemInfo;
import com.selnenia.openmanage.localupdate.api.SystemStruct;
import com.selnenia.openmanage.localupdate.exceptions.CategoryNotFoundException;
import com.selnenia.openmanage.localupdate.exceptions.GetMachineIDException;
import com.selnenia.openmanage.localupdate.exceptions.GetOSInfoException;
import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;
import com.selnenia.openmanage.localupdate.exceptions.ValidationCriticalException;
import com.selnenia.openmanage.localupdate.exceptions.ValidationWarningException;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Validates whether the package represented by a validation.xml is appropriate for this server
 * and determines whether the update is newer than the existing version
 * 
 */
public class Package
{
  private ValidationParser   valParser;          // validation parser instance for this package

  private HAPI               hapi;              // access to local hapi methods
  private StringBuffer       namesVersions;     // names|versions from local system and the

  // package

  private SystemInfo         sysInfo;

  private ComparisonInfo     compInfo;

  private CategoryInfo       catInfo;

  private PreRequisitInfo    prereqInfo;

  private PciIdInfo          pciInfo;

  FileWriter                 fw;

  PrintWriter                pw;

  File                       file;

  /**
   * Validates the package from a resource file
   *
   * @param fileName
   *          the full path and file name of the package's validation.xml
   * @param updateType
   *          the update category; used for validation by comparing it to the category in the
   *          validation.xml
   * @throws ValidationWarningException
   * @throws ValidationCriticalException
   * @throws ResourceFileException
   * @throws CategoryNotFoundException
   */
  public void validate(String fileName, String updateType) throws ValidationWarningException,
      ValidationCriticalException, ResourceFileException, CategoryNotFoundException
  {
    StringBuffer validationWarning = new StringBuffer(500);

    // The parser must be built before any of the is* checks, since they all read from it.
    try
    {
      valParser = new ValidationParser(fileName);
    }

    catch (ResourceFileException e)
    {
      // Only the original exception's text is carried over into the new exception.
      throw new ResourceFileException(e.toString());
    }

    hapi = HAPI.getInstance();

    // Critical checks stop at the first failure in this order: Update Service version, category,
    // server model, operating system. Only if all pass are warnings collected.
    if (!isValidLuVersion())
    {
      Debug.out("Package", "Validate", "machine ids not ==");
      throw new ValidationCriticalException("The update requires Update Service version "
          + valParser.getLuVersionRequired() + " or later.");
    }
    if (!isValidCategory(updateType))
    {
      Debug.out("Package", "Validate", "updateType not ==");
      throw new ValidationCriticalException("The update is not intended for this category.");
    }
    if (!isValidSystem())
    {
      Debug.out("Package", "Validate", "machine ids not ==");
      throw new ValidationCriticalException("The update is not intended for this server model.");
    }
    if (!isValidOS())
    {
      throw new ValidationCriticalException("The update is not intended for this operating system.");
    }
    // Must run before namesVersions is read below, because it rebuilds that table on every call.
    if (!isNewerVersion())
    {
      validationWarning
          .append("The software update is not a newer version than the currently installed version.\n\n");
      validationWarning.append(namesVersions.toString());
    }
    if (valParser.arePreReqs())
    {
      validationWarning.append(new String("This update has Pre-requisites:\n"));
      validationWarning.append(new String("Version\t\tTitle\t\tDescription\n"));
      Vector preReqs = valParser.getPreReqs();

      Debug.out("Package", "Validate", "Has Pre-reqs");
      for (int i = 0; i < preReqs.size(); i++)
      {
        ReqRecord thisRecord = (ReqRecord) preReqs.elementAt(i);
        validationWarning.append(thisRecord.getVersion());
        validationWarning.append("\t\t");
        validationWarning.append(thisRecord.getTitle());
        validationWarning.append("\t\t");
        validationWarning.append(thisRecord.getDescription());
        validationWarning.append("\n");
      }
      Debug.out("Package", "Validate", "Warning=" + validationWarning.toString());
    }
    if (valParser.arePostReqs())
    {
      validationWarning.append(new String("This update has Post-requisites:\n"));
      validationWarning.append(new String("Version\t\tTitle\t\tDescription\n"));
      Vector postReqs = valParser.getPostReqs();
      for (int i = 0; i < postReqs.size(); i++)
      {
        ReqRecord thisRecord = (ReqRecord) postReqs.elementAt(i);
        validationWarning.append(thisRecord.getVersion());
        validationWarning.append("\t\t");
        validationWarning.append(thisRecord.getTitle());
        validationWarning.append("\t\t");
        validationWarning.append(thisRecord.getDescription());
        validationWarning.append("\n");
      }
      Debug.out("Package", "Validate", "Warning=" + validationWarning.toString());
    }
    // Not-newer, pre-requisite and post-requisite notices are gathered and thrown together as one
    // warning. No warning means validation passed.
    if (validationWarning.length() > 0)
    {
      throw new ValidationWarningException(validationWarning.toString());
    }
  }

  /**
   * Opens the Package.log debug log below the OMA install path.
   */
  public Package()
  {
    String logLocation = new OMACSUtil().getOMAInstallPath();

    try
    {
      // The log sits one directory above the OMA install path.
      file = new File(logLocation + "/../oma/log/" + "Package.log");
      // FileWriter truncates any existing Package.log, so each Package instance starts a fresh
      // log.
      fw = new FileWriter(file);
      // Auto-flush writes each println out at once.
      pw = new PrintWriter(fw, true);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * makes sure the update type matches the category of the package
   */
  private boolean isValidCategory(String updateType)
  {
    debugPrint("Category in isValidCategory updateType=" + updateType + "valParser.getCategory"
        + valParser.getCategory());
    // updateType must not be null. Categories are compared ignoring case.
    return updateType.equalsIgnoreCase(valParser.getCategory());

  }

  /**
   * Checks if the machine IDs in the resource file are valid against the local machine ID
   * 
   * @return true if a resource file system entry has machine ID 0 with model and brand NA, or if a
   *         machine ID read from the resource file is equal to the local machine ID
   */
  private boolean isValidSystem()
  {
    Vector systems = valParser.getSupportedSystems();

    String category = valParser.getCategory();

    try
    {
      Integer localMachineID;

      // BIOS packages are matched against the reseller machine ID when it is non-zero, otherwise
      // against the server ID. All other categories use the server ID.
      if (category.equalsIgnoreCase("BIOS"))
      {
        if (hapi.resellerMachineID() == 0)
        { // not a reseller system
          localMachineID = new Integer(hapi.serverMachineID());
        }
        else
        { // a reseller system
          localMachineID = new Integer(hapi.resellerMachineID());
        }
      }
      else
      // not BIOS category
      {
        localMachineID = new Integer(hapi.serverMachineID());
      }

      Debug.out("Package", "isValidSystem", "local machine id: " + localMachineID
          + " resource file  machine id: " + systems);
      // Entries are checked in order. The first wildcard entry (ID "0", model and brand "NA") or
      // the first matching ID returns true. A "null" ID returns false at once, even if a later
      // entry would match.
      for (int i = 0; i < systems.size(); i++)
      {
        SystemStruct compareThis = (SystemStruct) systems.elementAt(i);

        // check if this component need to check the system
        // if the machine id, model and brand are all NA, 0, then return true for setIsSupportedSystem
        String resourceMachineIDStr = compareThis.getMachineID();
        String resourceModel = compareThis.getModel();
        String resourceBrand = compareThis.getBrand();

        if (resourceMachineIDStr.equalsIgnoreCase("0") && resourceModel.equalsIgnoreCase("NA")
            && resourceBrand.equalsIgnoreCase("NA"))
        {

          // this component does't need to check the system.
          // return true for setIsSupportedSystem;
          Debug.out("Package", "isValidSystem",
              "The component does not need to check system. Return true.");
          return true;
        }

        // check if the resource file machine id is null
        if (resourceMachineIDStr.equalsIgnoreCase("null"))
        {
          Debug.out("Package", "isValidSystem", "Error! resource file machine id is entered null.");
          return false;
        }

        if (resourceMachineIDStr.length() > 0)
        {
          // Resource IDs are hexadecimal, so "1F" matches local ID 31. A non-hex value throws
          // NumberFormatException, which is not caught here. Empty IDs are skipped.
          Integer resourceMachineID = Integer.valueOf(resourceMachineIDStr, 16);

          Debug.out("Package", "isValidSystem", "resource file  machine id as a int: "
              + resourceMachineID);
          if (resourceMachineID.intValue() == localMachineID.intValue())
          {
            return true;
          }
        }
      }
      return false;
    }
    catch (GetMachineIDException e)
    {
      Debug.out("Package", "isValidSystem", e.getMessage());
      return false;
    }
  }

  /**
   * @return true if the version required by the package is equal to or less than the LU version
   *         running on this system; false if there is no LUVersionRequired tag
   */
  private boolean isValidLuVersion()
  {
    String pkgLuVersionRequired = valParser.getLuVersionRequired();

    // A package without an Update Service version requirement is rejected. An equal version
    // passes, because isGreater returns false on equality.
    if (pkgLuVersionRequired == null)
    {
      return false;
    }
    if (isGreater(pkgLuVersionRequired, Version.getLUVersion()) == true)
    {
      return false;
    }
    return true;
  }

  /**
   * Checks the local operating system against the operating systems supported by the package.
   *
   * @return true if the package is not bound to an OS, or if the local OS name matches a supported
   *         OS and the local service pack is at least the required one
   */
  private boolean isValidOS()
  {
    valParser.getSupportedOSes();
    ServerComponentCtr scc = new ServerComponentCtr();

    try
    {
      hapi.serverOSInfo(scc);
      // Only the first inventoried OS component is used.
      ServerComponent localOS = scc.getComponentAt(0);
      String localOSName = localOS.getName();
      String localOSVersion = localOS.getVersion();
      String localOSSP = localOS.getDescription();

      // Lets a local "Windows NT" match a package record named "Windows NT 4.0".
      if (localOSName.equalsIgnoreCase("Windows NT"))
      {
        localOSName = localOSName + " 4.0";
      }

      Debug.out("Package", "isValidOS", "local os name: " + localOSName);
      Debug.out("Package", "isValidOS", "local os version: " + localOSVersion);
      Debug.out("Package", "isValidOS", "local os sp: " + localOSSP);

      Vector oses = valParser.getSupportedOSes();

      float localSP;
      // An empty service pack counts as 0. A non-numeric one throws NumberFormatException, which
      // the GetOSInfoException handler does not catch.
      if (localOSSP.length() > 0)
      {
        localSP = Float.parseFloat(localOSSP);
      }
      else
      {
        localSP = Float.parseFloat("0.0");
      }
      // the local version must be numeric
      Float.parseFloat(localOSVersion);

      for (int i = 0; i < oses.size(); i++)
      {
        OSRecord osRecord = (OSRecord) oses.elementAt(i);
        String osName = osRecord.getName();

        // A record named "Bios" or "NA" means the package is not bound to an OS, so any local OS
        // passes.
        if (osName.equalsIgnoreCase("Bios"))
        {
          return true;
        }
        if (osName.equalsIgnoreCase("NA"))
        {
          return true;
        }

        String osVersion = osRecord.getVersion();
        String osSP = osRecord.getServicePack();

        if (osVersion.equalsIgnoreCase("WNT51"))
        {
          osVersion = "5.0";
        }
        else if (osVersion.equalsIgnoreCase("WNT40"))
        {
          osVersion = "4.0";
        }

        float requiredSP;
        if (osSP.length() > 0)
        {
          requiredSP = Float.parseFloat(osSP);
        }
        else
        {
          requiredSP = Float.parseFloat("0.0");
        }

        boolean nameMatches = localOSName.equalsIgnoreCase(osName);
        // The service pack must be at least the required one. For example, local "2" passes a
        // requirement of "1.5".
        boolean spSufficient = localSP >= requiredSP;

        Debug.out("Package", "isValidOS", "validation os: " + osName);
        Debug.out("Package", "isValidOS", "validation os ver: " + osVersion);
        Debug.out("Package", "isValidOS", "validation os sp: " + osSP);

        if (nameMatches && spSufficient)
        {
          return true;
        }
      }
      return false;
    }
    catch (GetOSInfoException e)
    {
    }
    return false;
  }

  /**
   * Initializes the PCI, system, category and prerequisite information of the package.
   *
   * @throws ResourceFileException
   * @throws ValidationCriticalException
   * @throws CategoryNotFoundException
   */
  public void initPkgInfo(String resourceDir) throws ResourceFileException, ValidationCriticalException,
      CategoryNotFoundException
  {
    StringBuffer validationCritical = new StringBuffer(500);
    catInfo = new CategoryInfo();

    try
    {
      valParser = new ValidationParser(resourceDir);
    }
    catch (ResourceFileException e)
    {

      throw new ResourceFileException(e.toString());
    }

    hapi = HAPI.getInstance();

    if (hapi == null)
    {
    }

    /*
     * Start BCM check for RAC
     */
    pciInfo = new PciIdInfo();
    // Starts as supported; only the RAC checks below can clear the flag.
    pciInfo.setIsSupportedPCI(true);

    Vector pci = valParser.supportedPCIIDs;
    // The PCI scan stops at the first decisive entry. For RAC type 3 that is a "000C" entry; for
    // type 4 it is a "0007" or "000C" entry. Any other RAC type leaves the package marked
    // supported.
    int racType = hapi.serverRACType();
    for (int i = 0; i < pci.size(); i++)
    {
      PCIIDStruct compareThis = (PCIIDStruct) pci.elementAt(i);
      String DeviceID = compareThis.getDeviceID();

      if (racType == 3)
      {
        if (DeviceID.equalsIgnoreCase("000C"))
        {
          pciInfo.setIsSupportedPCI(false);
          break;
        }
      }
      else
        if (racType == 4)
        {

          if (DeviceID.equalsIgnoreCase("0007"))
          {
            pciInfo.setIsSupportedPCI(false);
            break;
          }
          if (DeviceID.equalsIgnoreCase("000C"))
          {
            // The reseller machine ID takes precedence over the server one. If either lookup
            // throws, machineId stays 0, matches neither list below, and the PCI flag stays true.
            int machineId = 0;
            try
            {
              machineId = hapi.resellerMachineID();
              if (machineId == 0)
              {
                machineId = hapi.serverMachineID();
              }
            }
            catch (GetMachineIDException e)
            {
              Debug.out("Package", "initPkgInfo", e.getMessage());
            }

            if ((machineId == 282) || (machineId == 315) || (machineId == 289) || (machineId == 309)
                || (machineId == 321))
            {
              // these systems need a bm1 file in the resource directory
              String[] files;
              String filename;
              File folder = new File(resourceDir);

              files = folder.list();
              boolean foundBM1 = false;
              for (int j = 0; (j < files.length); j++)
              {
                filename = files[j];
                // The match is case-insensitive and can fall anywhere in the file name, not only
                // at the end.
                if (filename.toLowerCase().indexOf(".bm1") != -1)
                {
                  foundBM1 = true;
                  break;
                }
              }
              if (!foundBM1)
              {
                pciInfo.setIsSupportedPCI(false);
              }
            } // end of bm1 check

            if ((machineId == 291) || (machineId == 330) || (machineId == 283))
            {
              // these systems need an rm1 file in the resource directory
              String[] files;
              String filename;
              File folder = new File(resourceDir);

              files = folder.list();
              boolean foundRM1 = false;
              for (int j = 0; (j < files.length); j++)
              {
                filename = files[j];
                if (filename.toLowerCase().indexOf(".rm1") != -1)
                {
                  foundRM1 = true;
                  break;
                }
              }
              if (!foundRM1)
              {
                pciInfo.setIsSupportedPCI(false);
              }
            } // end of rm1 check

            // After a "000C" entry for RAC type 4 no further PCI entries are examined, whatever
            // the file checks found.
            break;
          }
        }
    }

    pciInfo.setSupportedPCIIDs(pci);

    sysInfo = new SystemInfo();
    Vector systems = valParser.getSupportedSystems();

    try
    {
      // Unlike isValidSystem, this always uses the server machine ID, even for BIOS packages.
      Integer localMachineID = new Integer(hapi.serverMachineID());

      // Every entry is scanned. A wildcard or matching entry sets the flag to true, and nothing in
      // the loop sets it back to false.
      for (int i = 0; i < systems.size(); i++)
      {
        SystemStruct compareThis = (SystemStruct) systems.elementAt(i);
        String resourceMachineIDStr = compareThis.getMachineID();
        String resourceModel = compareThis.getModel();
        String resourceBrand = compareThis.getBrand();

        // A "null" machine ID aborts initialisation with ResourceFileException, even when an
        // earlier entry already matched.
        if (resourceMachineIDStr.equalsIgnoreCase("null"))
        {
          Debug.out("Package", "initPkgInfo", "Error: resource file  machine id is null.");
          throw new ResourceFileException("null system ID in resource file.");
        }

        // machine id 0 with model and brand NA means the system need not be checked
        if (resourceMachineIDStr.equalsIgnoreCase("0") && resourceModel.equalsIgnoreCase("NA")
            && resourceBrand.equalsIgnoreCase("NA"))
        {
          Debug.out("Package", "initPkgInfo",
              "The component does need check system. Return true for setIsSupportedSystem");
          sysInfo.setIsSupportedSystem(true);
        }
        else if (resourceMachineIDStr.length() > 0)
        {
          Integer resourceMachineID = Integer.valueOf(resourceMachineIDStr, 16);

          Debug.out("Package", "initPkgInfo", "resource file  machine id as a int: "
              + resourceMachineID);
          if (resourceMachineID.intValue() == localMachineID.intValue())
          {
            sysInfo.setIsSupportedSystem(true);
          }
        }
      }
      sysInfo.setSupportedSystems(systems);
    }
    catch (GetMachineIDException e)
    {
      Debug.out("Package", "initPkgInfo", e.getMessage());
      sysInfo.setIsSupportedSystem(false);
    }

    if (!isValidOS())
    {
      throw new ValidationCriticalException("The update is not intended for this operating system.");

    }

    // Called only for its side effect of filling compInfo and namesVersions. Its result is ignored
    // here, and it can still throw CategoryNotFoundException or ResourceFileException.
    isNewerVersion();

    debugPrint("setting pkgCategory catInfo");
    catInfo.setPkgCategory(valParser.getCategory());
    debugPrint("Done setting pkgCategory catInfo" + valParser.getCategory());

    prereqInfo = new PreRequisitInfo();
    // if 'info file' has pre-reqs listed
    if (valParser.arePreReqs())
    {
      prereqInfo.setIsPreReqs(true);
      // get a vector of ReqRecord object, each containing info about one prereq
      Vector preReqs = valParser.getPreReqs();
      prereqInfo.setPreRequisites(preReqs);
    }
    else
    {
      prereqInfo.setIsPreReqs(false);
    }
  }

  // -------------------------------------------------
  /**
   * @return true if for any local component with a matching entry in the validation.xml
   *         NamesAndVendorVersions list the package version is greater than the local version
   * @throws ResourceFileException
   * @throws CategoryNotFoundException
   */
  private boolean isNewerVersion() throws ResourceFileException, CategoryNotFoundException
  {
    ServerComponentCtr scc = new ServerComponentCtr();
    compInfo = new ComparisonInfo();

    // The inventory plugin is chosen by the package category. No plugin means
    // CategoryNotFoundException; a failed inventory is reported as ResourceFileException.
    LUPluginInterface plugin = PluginFactory.getInstance(valParser.getCategory());
    if (plugin == null)
    {
      debugPrint("Category not found (in legacy code) exception thrown");
      throw new CategoryNotFoundException("Category not Found in Legacy Code !");
    }
    else
    {
      try
      {
        plugin.inventory(scc);
      }
      catch (com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException ife)
      {
        debugPrint("InventoryFailedException");
        Debug.out("Package", "isNewerVersion", "InventoryFailedException");
        throw new ResourceFileException("InventoryFailedException");
      }
    }

    int ssize = scc.size();
    debugPrint("ssize=" + ssize);

    ServerComponent component;

    Hashtable namesAndVendorVersions = valParser.getNamesAndVendorVersions(); // resource
// version for dup
// name
    Hashtable namesAndDeviceId = valParser.getNamesAndDeviceId(); // resource pci id for dup
// name

    Enumeration names = namesAndVendorVersions.keys();

    // Only logs the package's name/version table.
    while (names.hasMoreElements())
    {
      String name = (String) names.nextElement();
      String vendorVersion = (String) namesAndVendorVersions.get(name);
      debugPrint("Name=" + name + "Package Version=" + vendorVersion);
    }

    String localVersion, localName, pkgVersion, subDeviceID, deviceID;

    boolean pkgVersionGreater = false;
    boolean result = false;

    int i;
    // Reset on every call so the not-newer warning shows only the latest comparison.
    namesVersions = new StringBuffer();
    namesVersions.append("\nName\t\t\t\t\t\tSystem\t\tPackage\n");

    String hack = "";
    if (valParser.getCategory().equalsIgnoreCase("DR_PERC"))
    {
      hack = "RAID Controller Driver";
    }
    else if (valParser.getCategory().equalsIgnoreCase("FW_PERC"))
    {
      hack = "Firmware";
    }
    else if (valParser.getCategory().equalsIgnoreCase("FW_RAC"))
    {
      hack = "Remote Access Controller";
    }

    for (i = 0; i < ssize; i++)
    {
      debugPrint("In for loop");
      component = null;
      localVersion = "";
      pkgVersion = "";
      localName = "";
      subDeviceID = "";
      deviceID = "";

      hapi.serverRACType();
      component = scc.getComponentAt(i);
      localVersion = component.getVersion();
      localName = component.getName();
      subDeviceID = component.getSubDeviceID();
      deviceID = component.getDeviceID();

      debugPrint("Local Name=" + localName);
      debugPrint("Local Subsystem ID=" + subDeviceID);

      int index = localName.indexOf("LSI");
      debugPrint("index=" + index);

      if ((subDeviceID != null) && (subDeviceID.equalsIgnoreCase("0123")) && (index != -1))
      {
        debugPrint("LSI found ");
      }

      ComparisonStruct compStruct = new ComparisonStruct(); // structure that
// stores the
// data of
// the controller

      compStruct.setName(localName);

      // Components without a sub-device ID are looked up by name; all others by sub-device ID
      // only.
      if (subDeviceID == null)
      {
        pkgVersion = (String) namesAndVendorVersions.get(localName);
        debugPrint("Trying to get pkgVersion based on local Name");
      }
      else
      {
        pkgVersion = (String) namesAndVendorVersions.get(subDeviceID);

        debugPrint("Trying to get pkgVersion based on local Subsystem ID");

        // For sub-device "0123" the component counts only if the package lists a device ID for it
        // that equals the local device ID. Otherwise the component is skipped entirely and adds no
        // comparison row.
        if (subDeviceID.equalsIgnoreCase("0123"))
        {
          debugPrint("subDeviceID= 0123");
          PCIIDStruct pciStruct = (PCIIDStruct) namesAndDeviceId.get(subDeviceID);

          if (pciStruct != null)
          {
            debugPrint("DeviceId=" + deviceID + "PCIDevId=" + pciStruct.getDeviceID());
          }
          else
          {
            debugPrint("pciStructDebug is null here");
            compStruct = null;
            continue;
          }

          if (pciStruct.getDeviceID().equalsIgnoreCase(deviceID))
          {
            debugPrint("This device is supported by DUPlugin.ini, Retain compStruct");
          }
          else
          {
            debugPrint("This device is NOT supported by DUPlugin.ini, Delete compStruct and continue For loop");
            compStruct = null;
            continue;
          }

        }
      }

      // When no entry matches, the first version found under "9063", "0007" or "000C", in that
      // order, is used. So a package with one of those keys gives every unmatched component a
      // comparison.
      if (pkgVersion == null)
      {
        debugPrint("pkgVersion is NULL, do the necessary hardcoding for 9063, 0007 and 000C");
        if ((pkgVersion = (String) namesAndVendorVersions.get("9063")) != null)
        {
          debugPrint("9063 found");
        }
        else if ((pkgVersion = (String) namesAndVendorVersions.get("0007")) != null)
        {
          debugPrint("0007 found");
        }
        else if ((pkgVersion = (String) namesAndVendorVersions.get("000C")) != null)
        {
          debugPrint("000C found");
        }
        else
        {
          debugPrint("After all the hardcoding also pkgVersion is NULL");
        }

      }

      if (pkgVersion != null)
      {
        compStruct.setPkgVersion(pkgVersion);
        compStruct.setLocalVersion(localVersion);
        debugPrint("Adding to compInfo, pkgVersion non-NULL");
        compInfo.appendComparisonStruct(compStruct);

        namesVersions.append(localName);
        // Pads names shorter than 40 characters to column 40. A 30-character name gets 10 spaces;
        // names of 40 or more get none.
        if (localName.length() < 40)
        {
          for (int j = localName.length() + 1; j <= 40; j++)
          {
            namesVersions.append(" ");
          }
        }
        namesVersions.append("\t" + localVersion);
        namesVersions.append("\t\t" + pkgVersion + "\n");
        Debug.out("Package", "isNewerVersion", "local name: " + localName + " resource name: "
            + subDeviceID);
        Debug.out("Package", "isNewerVersion", "local version: " + localVersion
            + " resource version: " + pkgVersion);

      }

      // A single component with a newer package version is enough to make the whole result true.
      if (pkgVersion != null)
      {
        pkgVersionGreater = isGreater(pkgVersion, localVersion);

        if (pkgVersionGreater)
        {
          result = true;
        }
      }
    } // end of for loop

    if (result)
    {
      compInfo.setIsGreater(true);
      return true;
    }
    else
    {
      compInfo.setIsGreater(false);
      return false;
    }

  }

  /**
   * returns the command from the validation.xml
   */
  public String getCommand()
  {
    // valParser is set only by validate or initPkgInfo, so call one of them first.
    return valParser.getCommandLine();
  }

  public SystemInfo getSystemInfo()
  {
    // Null until initPkgInfo has run.
    return sysInfo;
  }

  public ComparisonInfo getComparisonInfo()
  {
    // Filled by isNewerVersion, which both validate and initPkgInfo call.
    return compInfo;
  }

  public CategoryInfo getCategoryInfo()
  {
    debugPrint("Getting catInfo");
    return catInfo;

  }

  public PreRequisitInfo getPreRequisitInfo()
  {
    debugPrint("Getting prereqinfo");
    return prereqInfo;

  }

  public PciIdInfo getPCIIDInfo()
  {
    debugPrint("Getting PCIIDInfo");
    return pciInfo;

  }

  /**
   * this function returns true if the package version is greater than the local version
   *
   * else returns false
   */
  private boolean isGreater(String pkgVersion, String localVersion)
  {
    // Returns true only when pkgVersion is strictly greater than localVersion after normalising
    // both, so equal versions give false. A null localVersion always gives false.
    int i;
    boolean result = true;

    if (localVersion == null)
    {
      debugPrint("Returing from isGreater if the localversion is null\n");
      return false;
    }

    String pkgVer = pkgVersion;
    String localVer = localVersion;
    String pkgHead, localHead;

    // drop any parenthesized part
    int ind = localVer.indexOf('(');
    if (ind != -1)
    {
      localHead = localVer.substring(0, ind);
      localVer = localHead + localVer.substring(localVer.lastIndexOf(')') + 1);
    }
    ind = pkgVer.indexOf('(');
    if (ind != -1)
    {
      pkgHead = pkgVer.substring(0, ind);
      pkgVer = pkgHead + pkgVer.substring(pkgVer.lastIndexOf(')') + 1);
    }

    String pkgTrimmed = pkgVer.trim();
    String localTrimmed = localVer.trim();

    Debug.out("Package", "isGreater", "String localVersion" + localTrimmed);

    if (localTrimmed.equalsIgnoreCase("H661"))
    {
      localTrimmed = "6.61";
      Debug.out("Package", "isGreater", "After H661 modification" + localTrimmed);
    }

    String localDigits = "";
    // These are non-numeric values which the strings may start with and
    // hence, need to be ignored while comparing.
    // remove these characters and any spaces from (trimmed) localTrimmed

    for (i = localTrimmed.length() - 1; i >= 0; i--)
    {
      if ((localTrimmed.charAt(i) != ' ') && (localTrimmed != null) && (localTrimmed.charAt(i) != 'A')
          && (localTrimmed.charAt(i) != 'a') && (localTrimmed.charAt(i) != 'X') && (localTrimmed.charAt(i) != 'x')
          && (localTrimmed.charAt(i) != 'T') && (localTrimmed.charAt(i) != 't') && (localTrimmed.charAt(i) != 'P')
          && (localTrimmed.charAt(i) != 'p'))
      {
        localDigits = localTrimmed.charAt(i) + localDigits;
      }
    }

    String pkgDigits = "";
    // A package version starting with A, X, T or P (any case) is compared as a whole number: the
    // digits after its first character against the filtered local version. For example, "A05"
    // against "A04" gives 5 > 4, so true. Both parts must then be plain integers, or the Integer
    // constructor throws NumberFormatException.
    if ((pkgTrimmed.startsWith("A") || pkgTrimmed.startsWith("a") || pkgTrimmed.startsWith("X")
        || pkgTrimmed.startsWith("x") || pkgTrimmed.startsWith("T") || pkgTrimmed.startsWith("t")
        || pkgTrimmed.startsWith("P") || pkgTrimmed.startsWith("p")))
    {
      // package version starts with a letter: compare the numbers behind it
      Integer pkgNumber = new Integer(pkgTrimmed.substring(1, pkgTrimmed.length()));
      Integer localNumber = new Integer(localDigits);

      if (((pkgNumber.intValue()) > (localNumber.intValue())))
      {
        result = true;
      }
      else
      {
        result = false;
      }
    }
    else
    {

      for (i = pkgTrimmed.length() - 1; i >= 0; i--)
      {
        if ((pkgTrimmed.charAt(i) != ' ') && (pkgTrimmed != null) && (pkgTrimmed.charAt(i) != 'A')
            && (pkgTrimmed.charAt(i) != 'a') && (pkgTrimmed.charAt(i) != 'X') && (pkgTrimmed.charAt(i) != 'x')
            && (pkgTrimmed.charAt(i) != 'T') && (pkgTrimmed.charAt(i) != 't') && (pkgTrimmed.charAt(i) != 'P')
            && (pkgTrimmed.charAt(i) != 'p'))
        {
          pkgDigits = pkgTrimmed.charAt(i) + pkgDigits;
        }
      }

      // Otherwise the dot-separated parts are compared in turn, as numbers where both are digits
      // and as text otherwise; a missing part counts as 0. For example, "1.2.10" against "1.2.9"
      // gives 10 > 9, which gives true, and "2.3" against "2.3.0" is equal, which gives false.
      String[] pkgParts = pkgDigits.split("\\.");
      String[] localParts = localDigits.split("\\.");
      int cmp = 0;
      for (i = 0; (cmp == 0) && (i < Math.max(pkgParts.length, localParts.length)); i++)
      {
        String pkgPart = (i < pkgParts.length) ? pkgParts[i] : "0";
        String localPart = (i < localParts.length) ? localParts[i] : "0";
        if (pkgPart.matches("[0-9]+") && localPart.matches("[0-9]+"))
          cmp = new BigInteger(pkgPart).compareTo(new BigInteger(localPart));
        else
          cmp = pkgPart.compareToIgnoreCase(localPart);
      }
      if (cmp > 0)
      {
        result = true;
      }
      else
      {
        result = false;
      }

    }

    return result;

  }

  public void debugPrint(String text)
  {
    // Does nothing when the log file could not be opened.
    if (pw != null)
    {
      pw.println(text);
    }
  }

}
