/*
 * Builds the XML reply for a page that checks an uploaded update package. The reply is built from
 * the request's cts, Device and ufile parameters and from device values kept in the HTTP session.
 * It first makes sure the file lies inside the upload folder, then sends either a validate or a
 * getpkginfo command through sendCmdToDA. It scans the returned text with plain string searches
 * for the status, issupported, iscompatible and prerequisite attributes, and deletes the uploaded
 * file when a check fails. Debug lines go to a log file whose writer getXMLStringFromWebPlugin
 * reopens on every call, so debugPrint writes nothing until that method has run once.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The fields f, pw and afw are instance state shared by all calls, so each request replaces the
 * log writer left by the one before it.
 */
public class LUVerifyWebPlugin extends OMADataAreaWebPlugin {
    File f;
    /**
     * Autoflushing writer used by debugPrint; it stays null until the log file has been opened,
     * and stays null if opening fails.
     */
    PrintWriter pw;
    FileWriter afw;

    public String getXSLPath() {
        // Resolves the LUVrfy.xsl stylesheet through getXSLDocPath under the lu and web names.
        return getXSLDocPath("lu", "web", "LUVrfy.xsl");
    }

    public String replace(String orgStr, String searchStr, String replaceStr) {
        // Replaces every non-overlapping match from left to right; callers here always pass a
        // non-empty searchStr.
        int startIndex = 0;
        int prevIndex = 0;
        StringBuffer result = new StringBuffer();
        while ((startIndex = orgStr.indexOf(searchStr, prevIndex)) >= 0) {
            result.append(orgStr.substring(prevIndex, startIndex));
            result.append(replaceStr);
            // Resuming after the whole match keeps replaced text from being searched again, e.g.
            // "aaa" with "aa" matches once at 0 and keeps the final "a".
            prevIndex = startIndex + searchStr.length();
        }
        // Appends the tail after the last match, or the whole string when nothing matched.
        result.append(orgStr.substring(prevIndex));
        return result.toString();
    }

    public String getXMLStringFromWebPlugin(HttpServletRequest req) {
        // Control passes through: parse the request and session, ask the data area about the
        // package, then run the status, support, prerequisite and compatibility checks. Each
        // failing check closes LUPkginfo and returns early.
        OMACSUtil cs = new OMACSUtil();
        String path = cs.getOMAInstallPath();
        try {
            // The writer from the previous request is closed first; FileWriter opens without the
            // append flag, so the log only ever holds the latest request.
            if (pw != null)
                pw.close();
            f = new File(path + "/../oma/log/LUVerifyWebPlugin.log");
            afw = new FileWriter(f);
            pw = new PrintWriter(afw, true);
        } catch (Exception e) {
            // debug log is optional
        }
        String cat_name = "";
        String ctsValue = req.getParameter("cts").trim();
        // Strips the DRVR and FRMW markers wherever they appear, e.g. "FRMWBIOS" becomes "BIOS"
        // before the category is matched.
        ctsValue = replace(ctsValue, "DRVR", "");
        ctsValue = replace(ctsValue, "FRMW", "");
        String xmlStream = "<LUPkginfo>";
        String deviceValue = req.getParameter("Device").trim();
        // getSession(false) never creates a session; without one the IDs, component type and help
        // tag keep their empty-string defaults.
        HttpSession session = req.getSession(false);
        String dID = "";
        String sdID = "";
        String compType = "";
        String helpTag = "";
        if (session != null) {
            dID = (String) session.getValue("DeviceID");
            sdID = (String) session.getValue("SubDeviceID");
            try {
                compType = (String) session.getValue("ComponentType");
                helpTag = (String) session.getValue("HelpTag");
            } catch (Exception ex) {
            }
        }
        debugPrint("shortname=" + ctsValue + "device=" + deviceValue);
        // Maps known cts values, in any letter case, to data-area category names; any other value
        // leaves cat_name empty, which later selects the validate command.
        if (ctsValue.equalsIgnoreCase("FW"))
            cat_name = "FW_ESM2";
        else if (ctsValue.equalsIgnoreCase("BIOS"))
            cat_name = "bios";
        else if (ctsValue.equalsIgnoreCase("RACFW"))
            cat_name = "FW_RAC";
        else if (ctsValue.equalsIgnoreCase("DRAC2FW"))
            cat_name = "FW_DRAC2";
        else if (ctsValue.equalsIgnoreCase("PERCFW"))
            cat_name = "FW_PERC";

        else if (ctsValue.equalsIgnoreCase("PERCDR"))
            cat_name = "DR_PERC";
        OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: cat_name " + cat_name);
        xmlStream += "<CTS>" + ctsValue + "</CTS>" + "<Device>" + deviceValue + "</Device>";
        // compType becomes null only when a session exists but holds no ComponentType; with no
        // session it stays "" and this branch is taken.
        if (compType != null) {
            // For the six known categories the stored ComponentType and HelpTag are blanked in the
            // session, so a later request does not pick up values left from another device.
            if (ctsValue.compareToIgnoreCase("FW") == 0 || ctsValue.compareToIgnoreCase("BIOS") == 0 || ctsValue.compareToIgnoreCase("RACFW") == 0
                    || ctsValue.compareToIgnoreCase("DRAC2FW") == 0 || ctsValue.compareToIgnoreCase("PERCFW") == 0 || ctsValue.compareToIgnoreCase("PERCDR") == 0) {
                compType = "";
                session.putValue("ComponentType", "");
                helpTag = "";
                session.putValue("HelpTag", "");
            } else {
                xmlStream += "<ComponentType>" + compType + "</ComponentType>";
                xmlStream += "<HelpTag>" + helpTag + "</HelpTag>";
            }
        } else {
            // With no ComponentType in the session the element is sent empty and no HelpTag
            // element is written.
            xmlStream += "<ComponentType></ComponentType>";
        }

        // ufile is read as a path relative to the upload folder and joined to it with "/".
        String sOid = req.getParameter("ufile");
        debugPrint("Oid=" + sOid);
        OMACSUtil csUtil = new OMACSUtil();
        String uploadPath = csUtil.getOMAUploadPath();
        debugPrint("UploadPath=" + uploadPath);
        String fullPathName = uploadPath + "/" + sOid;

        OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: pkgwithpath " + fullPathName);

        // Keeps the text after the last "/", e.g. "dir/pkg.exe" gives "pkg.exe"; with no slash
        // lastIndexOf is -1 and the whole value is kept.
        String fileName = sOid.substring(sOid.lastIndexOf("/") + 1);
        File f = new File(fullPathName);
        // isInsideFolder compares canonical paths, so a ufile with ".." segments that resolve
        // outside the upload folder gives false.
        boolean inUploadPath = isInsideFolder(uploadPath, f);
        debugPrint("pkgpath=" + fullPathName);
        String sXML = null;
        // Only an existing regular file inside the upload folder goes on to the data-area checks.
        if (inUploadPath && f.isFile()) {
            OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: after f.isFile " + xmlStream);
            // An unmapped category goes to nluda as validate, carrying the raw cts value and the
            // session's device, sub-device and component values.
            if (cat_name.equalsIgnoreCase("")) {
                debugPrint("LuVerify for new device");
                String cmdArray[] = new String[6];
                cmdArray[0] = "omacmd=validate";
                cmdArray[1] = "pkgPath=" + fullPathName;
                cmdArray[2] = "category=" + ctsValue;
                cmdArray[3] = "deviceID=" + dID;
                cmdArray[4] = "subDeviceID=" + sdID;
                cmdArray[5] = "componentType=" + compType;
                sXML = xmlStream + sendCmdToDA("nluda", cmdArray);
            } else {
                // A mapped category goes to Ludb as getpkginfo with the mapped name and the Device
                // parameter.
                String[] cmdArray = new String[4];
                cmdArray[0] = "omacmd=getpkginfo";
                cmdArray[1] = "path=" + fullPathName;
                cmdArray[2] = "category=" + cat_name;
                cmdArray[3] = "device=" + deviceValue;
                debugPrint("Should come here for BIOS- Welcome");
                sXML = xmlStream + sendCmdToDA("Ludb", cmdArray);
                String leadingXML = "";
                String sysInfoXML = "";
                int sysInfoStartIndex;
                String remainingXML = "";
                if (ctsValue.equalsIgnoreCase("RACFW")) {
                    // replace the SystemInfo block from Ludb with the one from the system id validation
                    String sysIdCmdArray[] = new String[2];
                    sysIdCmdArray[0] = "omacmd=systemIdValidate";
                    sysIdCmdArray[1] = "pkgPath=" + fullPathName;
                    sysInfoXML = sendCmdToDA("nluda", sysIdCmdArray);
                    debugPrint("Tomas:Xml from nluda " + sysInfoXML + "\n");
                    if (!sysInfoXML.equalsIgnoreCase("InternalError")
                            && !sysInfoXML.equalsIgnoreCase("ValidPackageForSystem")) {
                        // Worked example: "<Result><SystemInfo a></SystemInfo><B/></Result>" loses
                        // its SystemInfo element here and becomes "<Result><B/></Result>".
                        sysInfoStartIndex = sXML.indexOf("<SystemInfo");
                        if (sysInfoStartIndex != -1) {
                            leadingXML = sXML.substring(0, sysInfoStartIndex);
                            int sysInfoEndIndex = sXML.indexOf("</SystemInfo");
                            if (sysInfoEndIndex != -1) {
                                // The end search omits the ">" but the skip adds the full length
                                // of "</SystemInfo>", so the closing tag is removed whole.
                                remainingXML = sXML.substring(sysInfoEndIndex + ("</SystemInfo>").length());
                                sXML = leadingXML + remainingXML;
                                debugPrint("Tomas: sXML " + sXML);
                            }
                        } else
                            debugPrint("Tomas: SystemInfo block is not found from Ludb call\n");

                        // The new block goes just before the first "</Result>", giving
                        // "<Result><B/>" + block + "</Result>"; this also happens when Ludb sent
                        // no SystemInfo block.
                        int indexResult = sXML.indexOf("</Result>");
                        if (indexResult != -1) {
                            leadingXML = sXML.substring(0, indexResult);
                            remainingXML = sXML.substring(indexResult);
                            sXML = leadingXML + sysInfoXML + remainingXML;
                            debugPrint("Tomas: sXML after appending SysInfo block " + sXML);
                        }
                    }
                }
            }
            debugPrint("GetPkgInfo called" + sXML);
            // fullpath and filename follow the reply body; LUPkginfo stays open until one of the
            // returns below closes it.
            sXML = sXML + "<fullpath>" + fullPathName + "</fullpath>";
            sXML = sXML + "<filename>" + fileName + "</filename>";
            debugPrint("XML After adding fullpath and filename" + sXML);
            // The character just before "</SMStatus>" is the status's last digit; anything but
            // '0', e.g. the '1' of "-1", counts as a failure. A missing tag skips this check.
            int smStatusPos = sXML.indexOf("</SMStatus>");
            if (smStatusPos > 0) {
                if (sXML.charAt(smStatusPos - 1) != '0') {
                    f.delete();
                    sXML = sXML + "</LUPkginfo>";
                    OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: SMStatus != 0 " + sXML);
                    debugPrint("Final XML=" + sXML);
                    return sXML;
                }
            }
            OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: XML returns from getpkginfo " + sXML);

            // check for bios supported pkg
            if (ctsValue.equalsIgnoreCase("BIOS") || ctsValue.equalsIgnoreCase("FW")) {
                // Reads the character right after the first issupported=" and treats 't' as true,
                // e.g. issupported="true".
                int indexSup = sXML.indexOf("issupported=") + "issupported=\"".length();
                if (sXML.charAt(indexSup) == 't') {
                    // For supported BIOS and FW packages the prerequisite results are appended
                    // after fullpath and filename.
                    sXML = sXML + getPreReqXML(sXML, ctsValue, dID, sdID);
                    debugPrint("PreReq XML for BIOS is " + sXML);
                } else {
                    // package is not supported on this system
                    f.delete();
                    sXML = sXML + "</LUPkginfo>";
                    OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: issupported != true " + sXML);
                    debugPrint("No supported for this system XML for BIOS is " + sXML);

                    return sXML;
                }

            } else if (ctsValue.equalsIgnoreCase("PERCFW") || ctsValue.equalsIgnoreCase("PERCDR")) {
                //do the prereq check
                sXML = sXML + getPreReqXML(sXML, ctsValue, dID, sdID);
            }

            if (ctsValue.equalsIgnoreCase("RACFW")) {
                // For RACFW this finds the first SystemInfo issupported attribute, which after the
                // splice above is the one from the system-id reply when that reply was used.
                int indexSystemSup = sXML.indexOf("SystemInfo issupported=\"");
                String systemInfoString = "SystemInfo issupported=\"";

                if (indexSystemSup != -1) {
                    debugPrint("indexSystemSup not -1, found string");
                    // Any value not starting with 't' deletes the package and ends the reply; a
                    // missing attribute lets the package through.
                    if (sXML.charAt(indexSystemSup + systemInfoString.length()) != 't') {
                        f.delete();
                        sXML = sXML + "</LUPkginfo>";
                        OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: SystemInfo issupported != true " + sXML);
                        debugPrint("SystemInfo not supported for this system, Deleting package. Final XML=" + sXML);
                        return sXML;
                    }
                } else
                    debugPrint("indexSystemSup is -1, string not found");
            }
            // This check runs for every category; a missing PCIIDInfo attribute passes, and one
            // not starting with 't' deletes the package.
            int indexPCISup = sXML.indexOf("PCIIDInfo issupported=\"");
            String PCIInfoString = "PCIIDInfo issupported=\"";
            debugPrint("Looking for PCIIDInfo issupported indexPCISup=" + indexPCISup);
            if (indexPCISup != -1) {
                debugPrint("indexPCISup not -1, found string");
                if (sXML.charAt(indexPCISup + PCIInfoString.length()) != 't') {
                    f.delete();
                    sXML = sXML + "</LUPkginfo>";
                    OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: PCIIDInfo issupported != true " + sXML);
                    debugPrint("PCIIDInfo not supported for this system, Deleting package. Final XML=" + sXML);
                    return sXML;
                }
            } else
                debugPrint("indexPCISup is -1, string not found");

            // An incompatible package is deleted, but unlike the checks above the method goes on
            // and returns the same full XML.
            int compatiblePos = sXML.indexOf("iscompatible=") + "iscompatible=\"".length();
            if (sXML.charAt(compatiblePos) != 't') {
                OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: before delete file");

                f.delete();

            }
            sXML = sXML + "</LUPkginfo>";
            OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: at the end " + sXML);

            debugPrint("Final XML for BIOS is " + sXML);
            return sXML;
        } else {
            // The file is removed only when it resolves inside the upload folder, so paths outside
            // it are never deleted.
            if (inUploadPath) {
                f.delete();
            }
            // The failure reply has the fixed status -1 and carries neither fullpath nor filename.
            sXML = xmlStream + "<Result>" + "<SMStatus>-1</SMStatus>" + "</Result>" + "</LUPkginfo>";
            OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getXMLStringFromWebPlugin: !f.isFile " + sXML);
            return sXML;
        }
    }

    ///////////////Function to calculate PreReqXML
    private String getPreReqXML(String preReqXML, String ctsStr, String devStr, String subdevStr) {
        // Returns only PrereqsMeet1/PrereqsMeet2 elements, plus <BMC>1</BMC> when a Baseboard
        // controller stands in for the embedded one. Each value is 0 when the installed version is
        // at least the required one and -1 when it is older.
        String localver = "", bioslocVer = "";
        String localver1 = "", localver2 = "";
        String tmpStr = "";
        String prereqXML = "";
        int preReqsChar = 0;
        int index = 0;
        String prereqTail = "";
        String prereqsVal1 = "", prereqTag1 = "";
        String prereqsVal2 = "", prereqTag2 = "";
        // Only the first isprereq attribute is read; any value not starting with 't' skips every
        // branch and returns an empty string.
        index = preReqXML.indexOf("isprereq=");
        index = index + "isprereq=\"".length();

        preReqsChar = preReqXML.charAt(index);
        if (preReqsChar == 't') {
            // These are case-sensitive equals, unlike the caller's checks, so a lower-case
            // category reaches neither branch and gets an empty result.
            if (ctsStr.equals("BIOS") || ctsStr.equals("ESM") || ctsStr.equals("FW")) {
                if (ctsStr.equals("BIOS")) {
                    //FETCH BIOS Version from XML
                    index = preReqXML.indexOf("localversion=");
                    tmpStr = preReqXML.substring(index + "localversion=\"".length());
                    index = tmpStr.indexOf("\"");
                    bioslocVer = tmpStr.substring(0, index);
                    OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getPreReqXML: bioslocVer" + bioslocVer);

                    //check for local version in inventory for esm
                    index = preReqXML.indexOf("ESM");
                    if (index > 0) {
                        String[] esmInFw = new String[2];
                        esmInFw[0] = "omacmd=inventory";
                        esmInFw[1] = "category=FW_ESM2";
                        String sInvFw = sendCmdToDA("Ludb", esmInFw);
                        index = sInvFw.indexOf("Embedded System");
                        // The Embedded System inventory entry is preferred; if none is found the
                        // Baseboard entry is used and BMC is flagged.
                        if (index <= 0) {
                            index = sInvFw.indexOf("Baseboard");
                            prereqXML = prereqXML + "<BMC>1</BMC>";
                        }
                        sInvFw = sInvFw.substring(index);

                        index = sInvFw.indexOf("vendorVersion=") + "vendorVersion=\"".length();
                        tmpStr = sInvFw.substring(index);
                        index = tmpStr.indexOf("\"");
                        localver = tmpStr.substring(0, index);
                    }

                } else if (ctsStr.equals("FW")) {
                    //FETCH ESM Version from XML
                    index = preReqXML.indexOf("Embedded System Management Controller\" localversion");
                    String strTmp = "Embedded System Management Controller\" localversion=\"";

                    // The Baseboard fallback changes strTmp as well as the index, so the skip
                    // length matches the text that was actually found.
                    if (index <= 0) {
                        index = preReqXML.indexOf("Baseboard");
                        prereqXML = prereqXML + "<BMC>1</BMC>";
                        strTmp = "Baseboard Management Controller\" localversion=\"";
                    }

                    tmpStr = preReqXML.substring(index + strTmp.length());
                    index = tmpStr.indexOf("\"");
                    localver = tmpStr.substring(0, index);

                    //check for bios version in inventory
                    index = preReqXML.indexOf("BIOS");
                    if (index > 0) {
                        String[] biosInFw = new String[2];
                        biosInFw[0] = "omacmd=inventory";
                        biosInFw[1] = "category=BIOS";
                        String sInvBios = sendCmdToDA("Ludb", biosInFw);
                        index = sInvBios.indexOf("vendorVersion=") + "vendorVersion=\"".length();
                        tmpStr = sInvBios.substring(index);
                        index = tmpStr.indexOf("\"");
                        bioslocVer = tmpStr.substring(0, index);
                    }
                }

                // Up to two required versions are read; the second is searched only in the text
                // after the first one's opening quote.
                index = preReqXML.indexOf("prereqversion=") + "prereqversion=\"".length();
                prereqTail = preReqXML.substring(index);
                index = prereqTail.indexOf("\"");
                prereqsVal1 = prereqTail.substring(0, index);

                OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getPreReqXML: prereqsVer1" + prereqsVal1);

                index = prereqTail.indexOf("prereqversion=");
                if (index > 0) {
                    prereqTail = prereqTail.substring(index + "prereqversion=\"".length());
                    index = prereqTail.indexOf("\"");
                    prereqsVal2 = prereqTail.substring(0, index);
                }
                // The prerequisite names are searched from the isprereq attribute onward, so a
                // name earlier in the XML is not used.
                index = preReqXML.indexOf("isprereq=");
                prereqTail = preReqXML.substring(index);

                index = prereqTail.indexOf("name=") + "name=\"".length();
                // A name starting with 'B' is compared with the BIOS version and one starting with
                // 'E' with the ESM version; any other letter adds no element.
                if (prereqTail.charAt(index) == 'B') {
                    OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getPreReqXML: prerequisit is BIOS");
                    // isGreater(required, installed) true means the installed version is older,
                    // e.g. "1.2.0" against "1.10" gives 2 < 10, so 0 is written.
                    if (isGreater(prereqsVal1, bioslocVer)) {//bios
                        prereqXML = prereqXML + "<PrereqsMeet1>-1</PrereqsMeet1>";
                    } else {
                        prereqXML = prereqXML + "<PrereqsMeet1>0</PrereqsMeet1>";
                    }
                }
                if (prereqTail.charAt(index) == 'E') {//esm
                    if (isGreater(prereqsVal1, localver)) {
                        prereqXML = prereqXML + "<PrereqsMeet1>-1</PrereqsMeet1>";
                    } else {
                        prereqXML = prereqXML + "<PrereqsMeet1>0</PrereqsMeet1>";
                    }
                }
                // The second name is searched from the first name's value onward, so it is the
                // next name attribute after the first one.
                prereqTail = prereqTail.substring(index);
                index = prereqTail.indexOf("name=");
                if (index > 0) {
                    index = index + "name=\"".length();
                    if (prereqTail.charAt(index) == 'B') {
                        if (isGreater(prereqsVal2, bioslocVer)) {
                            prereqXML = prereqXML + "<PrereqsMeet2>-1</PrereqsMeet2>";
                        } else {
                            prereqXML = prereqXML + "<PrereqsMeet2>0</PrereqsMeet2>";
                        }
                    }
                    if (prereqTail.charAt(index) == 'E') {
                        if (isGreater(prereqsVal2, localver)) {
                            prereqXML = prereqXML + "<PrereqsMeet2>-1</PrereqsMeet2>";
                        } else {
                            prereqXML = prereqXML + "<PrereqsMeet2>0</PrereqsMeet2>";
                        }
                    }
                }
                return prereqXML;
            } else if ((ctsStr.equals("PERCFW")) || (ctsStr.equals("PERCDR"))) {
                //fetch local device version from inventory
                index = preReqXML.indexOf("prereqversion=") + "prereqversion=\"".length();
                prereqTail = preReqXML.substring(index);

                index = prereqTail.indexOf("\"");
                prereqsVal1 = prereqTail.substring(0, index);

                OMALogging.getInstance().write(9, "LUVerifyWebPlugin.getPreReqXML: prereqsVer1 " + prereqsVal1);

                tmpStr = prereqTail.substring(index);
                // desc is taken from the first desc attribute after the first required version.
                tmpStr = tmpStr.substring(tmpStr.indexOf("desc=\"") + "desc=\"".length());
                index = tmpStr.indexOf("\"");
                String desc = tmpStr.substring(0, index);
                OMALogging.getInstance().write(9, "**LU**str1=" + prereqTail + "des=" + desc);

                String[] cmdArray = new String[2];
                cmdArray[0] = "omacmd=inventory";
                if (desc.equals("DRVR")) {
                    prereqTag1 = "DR_PERC";
                    cmdArray[1] = "category=" + prereqTag1;
                } else if (desc.equals("FRMW")) {
                    prereqTag1 = "FW_PERC";
                    cmdArray[1] = "category=" + prereqTag1;
                } else if (desc.equals("BIOS")) {
                    prereqTag1 = "BIOS";
                    cmdArray[1] = "category=" + prereqTag1;
                }

                String sInv = sendCmdToDA("Ludb", cmdArray);
                int index1 = 0;
                // Every vendorVersion in the inventory is visited; the SubDeviceID after it is
                // compared as hex with subdevStr, and the last match wins. For example "1F" and
                // "001f" both give 31.
                if ((desc.equals("FRMW")) || (desc.equals("DRVR"))) {
                    // take the version of the inventory entry whose SubDeviceID matches
                    while ((index1 = sInv.indexOf("vendorVersion=", index1 + 1)) != -1) {
                        int index2 = sInv.indexOf("SubDeviceID=", index1) + "SubDeviceID=\"".length();
                        String devSubDevID = sInv.substring(index2);
                        index2 = devSubDevID.indexOf("\"");
                        devSubDevID = devSubDevID.substring(0, index2);

                        int iDevSubDevID = Integer.valueOf(devSubDevID, 16).intValue();
                        int iSubDevID = Integer.valueOf(subdevStr, 16).intValue();

                        if (iDevSubDevID == iSubDevID) {
                            index2 = index1 + "vendorVersion=\"".length();
                            localver1 = sInv.substring(index2);
                            index2 = localver1.indexOf("\"");
                            localver1 = localver1.substring(0, index2);
                        }
                    }
                } else if (desc.equals("BIOS")) {
                    // For a BIOS prerequisite the first vendorVersion in the inventory is the
                    // installed version.
                    index1 = sInv.indexOf("vendorVersion=");
                    index1 = index1 + "vendorVersion=\"".length();
                    localver1 = sInv.substring(index1);
                    index1 = localver1.indexOf("\"");
                    localver1 = localver1.substring(0, index1);
                }

                // If no inventory entry matched, localver1 stays "" and the comparison treats the
                // missing version as 0.
                if (isGreater(prereqsVal1, localver1)) {
                    prereqXML = prereqXML + "<PrereqsMeet1>-1</PrereqsMeet1>";
                } else {
                    prereqXML = prereqXML + "<PrereqsMeet1>0</PrereqsMeet1>";
                }
                // The second prerequisite is searched in the text after the first required
                // version's quote, which also holds the first desc.
                index = prereqTail.indexOf("prereqversion=");
                if (index > 0) {
                    tmpStr = prereqTail.substring(index + "prereqversion=\"".length());
                    index = tmpStr.indexOf("\"");
                    prereqsVal2 = tmpStr.substring(0, index);

                    tmpStr = tmpStr.substring(index);
                    tmpStr = tmpStr.substring(tmpStr.indexOf("desc=\"") + "desc=\"".length());
                    index = tmpStr.indexOf("\"");
                    desc = tmpStr.substring(0, index);
                    OMALogging.getInstance().write(9, "**LU**str1=" + prereqTail + "des=" + desc);

                    String[] cmdarray = new String[2];
                    cmdarray[0] = "omacmd=inventory";
                    if (desc.equals("DRVR")) {
                        prereqTag2 = "DR_PERC";
                        cmdarray[1] = "category=" + prereqTag2;
                    } else if (desc.equals("FRMW")) {
                        prereqTag2 = "FW_PERC";
                        cmdarray[1] = "category=" + prereqTag2;
                    } else if (desc.equals("BIOS")) {
                        prereqTag2 = "BIOS";
                        cmdarray[1] = "category=" + prereqTag2;
                    }

                    sInv = sendCmdToDA("Ludb", cmdarray);
                    index1 = 0;
                    // localver2 is reset so a missing match is compared as an empty version rather
                    // than an earlier value.
                    localver2 = "";
                    if ((desc.equals("FRMW")) || (desc.equals("DRVR"))) {
                        while ((index1 = sInv.indexOf("vendorVersion=", index1 + 1)) != -1) {
                            int index2 = sInv.indexOf("SubDeviceID=", index1) + "SubDeviceID=\"".length();
                            String devSubDevID = sInv.substring(index2);
                            index2 = devSubDevID.indexOf("\"");
                            devSubDevID = devSubDevID.substring(0, index2);

                            int iDevSubDevID = Integer.valueOf(devSubDevID, 16).intValue();
                            int iSubDevID = Integer.valueOf(subdevStr, 16).intValue();
                            if (iDevSubDevID == iSubDevID) {
                                index2 = index1 + "vendorVersion=\"".length();
                                localver2 = sInv.substring(index2);
                                index2 = localver2.indexOf("\"");
                                localver2 = localver2.substring(0, index2);
                            }
                        }
                    } else if (desc.equals("BIOS")) {
                        index1 = sInv.indexOf("vendorVersion=");
                        index1 = index1 + "vendorVersion=\"".length();
                        localver2 = sInv.substring(index1);
                        index1 = localver2.indexOf("\"");
                        localver2 = localver2.substring(0, index1);
                    }

                    if (isGreater(prereqsVal2, localver2)) {
                        prereqXML = prereqXML + "<PrereqsMeet2>-1</PrereqsMeet2>";
                    } else {
                        prereqXML = prereqXML + "<PrereqsMeet2>0</PrereqsMeet2>";
                    }
                }
            }
        }
        // Logs both required and installed versions with the produced XML, including when nothing
        // was produced.
        OMALogging.getInstance().write(9, "**LU**\n" + prereqXML + " Prereq1=" + prereqsVal1 + " LocVer1=" + localver1
                + " Prereq2=" + prereqsVal2 + " LocVer2=" + localver2);

        return prereqXML;
    }

   // Versions with a letter prefix (A, X, T, P) are compared as text, others part by part as numbers
   private boolean isGreater(String valFileVersion, String localVersion) {
          // A version counts as prefixed when it starts with A, X, T or P in either case.
          boolean isValFilePrefixed = false;
          boolean isLocalPrefixed = false;

          OMALogging.getInstance().write(9, "LUVerifyWebPlugin.isGreater: at beginning" );
          if ((valFileVersion.startsWith("A") || valFileVersion.startsWith("a"))||(valFileVersion.startsWith("X") || valFileVersion.startsWith("x"))||
              (valFileVersion.startsWith("T") || valFileVersion.startsWith("t"))||(valFileVersion.startsWith("P") || valFileVersion.startsWith("p"))) {
                isValFilePrefixed = true;
          }

          if ((localVersion.startsWith("A") || localVersion.startsWith("a"))||(localVersion.startsWith("X") || localVersion.startsWith("x"))||
              (localVersion.startsWith("T") || localVersion.startsWith("t"))||(localVersion.startsWith("P") || localVersion.startsWith("p"))) {
                isLocalPrefixed = true;
          }

          // One leading letter is stripped from each prefixed side; the result is then compared as
          // text whenever either side was prefixed, e.g. "A05" against "A10" compares "05" with
          // "10" and gives false.
          if (isValFilePrefixed) {
             valFileVersion = valFileVersion.substring(1, valFileVersion.length());
             OMALogging.getInstance().write(9, "LUVerifyWebPlugin.isGreater: valFileVersion 1 " + valFileVersion );
             if (isLocalPrefixed) {
                localVersion = localVersion.substring(1, localVersion.length());
                OMALogging.getInstance().write(9, "LUVerifyWebPlugin.isGreater: localVersion 1" + localVersion );
             }
          } else if (isLocalPrefixed) {
             localVersion = localVersion.substring(1, localVersion.length());
          }

       // Plain versions are compared dot part by dot part as integers, and a missing part counts
       // as 0, e.g. "2.1" against "2.0.5" gives 2 = 2, then 1 > 0, so true.
       if((!isValFilePrefixed && !isLocalPrefixed)) {

          StringTokenizer stValFileVer = new StringTokenizer(valFileVersion, ".");
          StringTokenizer stLocal = new StringTokenizer(localVersion, ".");
          Integer VerPart1;
          Integer VerPart2;
          String LocStToken;

          try {

               while(stValFileVer.hasMoreTokens() || stLocal.hasMoreTokens()) {

                     if(stValFileVer.hasMoreTokens()) {

                         // Integer.decode reads "0x" as hex and a leading 0 as octal, so "010"
                         // gives 8, and "08" throws, which makes the result false.
                         VerPart1 = Integer.decode(stValFileVer.nextToken());

                     }
                     else
                        VerPart1 = Integer.decode("0");

                     if(stLocal.hasMoreTokens()) {
                         LocStToken=stLocal.nextToken();
                         OMALogging.getInstance().write(9, "LOCStToken:"+LocStToken + "xxx");
                         // Any installed part that contains 3073 is treated as exactly 3073, e.g.
                         // "3073a" decodes as 3073 instead of failing.
                         if((LocStToken.indexOf("3073")) >= 0)
                            VerPart2 = Integer.decode("3073");
                         else
                            VerPart2 = Integer.decode(LocStToken);
                     }
                     else
                          VerPart2 = Integer.decode("0");

                     // The first unequal part decides; equal parts move on to the next pair.
                     if(VerPart1.intValue() > VerPart2.intValue())
                          return true;
                      else if(VerPart1.intValue() < VerPart2.intValue())
                          return false;
               }
          } catch(NumberFormatException nfe)  {
               // Any part that is not a number makes the result false, so the required version
               // counts as not newer.
               return false;
          }
      }
      else {

            // Text comparison ignores case, e.g. "B" against "a" gives true because 'b' sorts
            // after 'a'.
            if (valFileVersion.compareToIgnoreCase(localVersion) > 0) {
           return true;
        } else {
           return false;
       }

      }
        // Reached when all parts are equal, e.g. "1.0" against "1", which is not greater.
        return false;
    }

    private boolean isInsideFolder(String basePath, File file) {
        try {
            // The base gets a trailing separator so a sibling such as "/upload2/x" does not match
            // the base "/upload".
            String base = new File(basePath + "/").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Both paths are canonical, so symbolic links and ".." segments are resolved before
            // the prefix test.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    public void debugPrint(String message) {
        // Lines are dropped until getXMLStringFromWebPlugin has opened the log; the writer
        // autoflushes on each println.
        if (pw != null) {
            pw.println(message);
        }
    }

    public int getRequiredUserRights() {
        // Reports the constant 7 as the user rights this plugin requires.
        return 7;
    }

}
