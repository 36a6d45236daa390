/*
 * Runs one update on its own thread and leaves the outcome in static fields that the progress-bar
 * plugin reads. A constructor stores the package path, category name, device and, in the longer
 * form, locale, user and component type in static fields, so the latest construction governs run.
 * run sends the category names it recognises through the Ludb data bridge and all others through
 * NluUpdateWebPlugin. Either way it sets sXMLResult, locVer, pkgVer and pkgName and reports status
 * through data[0].writeData.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.db.DataBridgeBroker;
import com.selnenia.oma.db.IOMADataBridge;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Locale;

public class RunData extends Thread {
    File file;
    FileWriter fw;
    PrintWriter pw;

    /**
     * Static fields: a constructor writes them and run reads them, so every RunData shares them.
     * data needs at least one element, because run always reports through data[0].
     */
    static DataItem [] data;
    static String filepath;
    static String short_name;
    static String device;
    static String display_language;
    static String country;
    /**
     * Public results that ProgressBarWebPlugin reads for its result reply and command-log entry;
     * run sets them.
     */
    public static String sXMLResult;
    public static String locVer;
    public static String pkgVer;
    public static String pkgName;
    static String userInfo;
    static String componentType;

    /**
     * The shorter form writes to RunData.log and leaves language, country, userInfo and
     * componentType as any earlier construction set them.
     */
    public RunData (DataItem [] datain, String pathin, String namein, String devicein) {
        data = datain;
        filepath = pathin;
        short_name = namein;
        device = devicein;

        OMACSUtil csutil;
        csutil = new OMACSUtil();
        String dirFolder = csutil.getOMAInstallPath ();

        try {
            file = new File(dirFolder + "/../oma/log/RunData.log");
            fw = new FileWriter(file);
            pw = new PrintWriter(fw, true);
        } catch (Exception e) {}

    }

    /**
     * The longer form also records locale, user and component type, which the NluUpdateWebPlugin
     * path reads; its log RunDataHttp.log is truncated on each construction.
     */
    public RunData (DataItem [] datain, String pathin, String namein, String devicein, String Language, String Country, String ui, String comp) {
        data = datain;
        filepath = pathin;
        short_name = namein;
        device = devicein;
        userInfo = ui;

        display_language=Language;
        country=Country;
        componentType=comp;

        OMACSUtil csutil;
        csutil = new OMACSUtil();
        String dirFolder = csutil.getOMAInstallPath ();
        try {
            file = new File(dirFolder + "/../oma/log/RunDataHttp.log");
            fw = new FileWriter(file);
            pw = new PrintWriter(fw, true);
            debugPrint("shortName=" + short_name + "device=" + device + "UserInfo=" + userInfo + "Path=" + filepath);

        } catch (Exception e) {}

    }

    public void run () {
        debugPrint("In RunData, run");

        String Cat="";
        // Only these six names map to a bridge category, for example PERCFW becomes FW_PERC; any
        // other name takes the NluUpdateWebPlugin branch and returns from inside it.
        if (short_name.equalsIgnoreCase("RACFW"))
            Cat="FW_RAC";
        else if (short_name.equalsIgnoreCase("DRAC2FW"))
                Cat="FW_DRAC2";
        else if (short_name.equalsIgnoreCase("PERCFW"))
                Cat="FW_PERC";
        else if (short_name.equalsIgnoreCase("PERCDR"))
                Cat="DR_PERC";
        else if (short_name.equalsIgnoreCase("FW"))
                Cat="FW_ESM2";
        else if (short_name.equalsIgnoreCase("BIOS"))
                Cat="BIOS";
        else {
  		debugPrint("We are at the right place for New device");
  		debugPrint("Language :"+display_language);
            debugPrint("Country :"+country);
  		debugPrint("UserInfo="+userInfo);

          NluUpdateWebPlugin nuwp = new NluUpdateWebPlugin ();
          nuwp.setUserRights("7");
                    nuwp.setUserInfo(userInfo);
                    nuwp.setLocale(new Locale(display_language,country));
                    // getNluXMLString is given the raw short name, device, package path and
                    // component type, and its reply becomes sXMLResult.
                    sXMLResult = nuwp.getNluXMLString(short_name,device,filepath,componentType);
                    debugPrint("XML Result is" + sXMLResult);

                    // A null reply becomes a -1 status; that falls through to the check below,
                    // which writes 88, 0 a second time.
                    if (sXMLResult == null) {
                        sXMLResult = "<SMStatus>-1</SMStatus>";
                        data[0].writeData(88, 0);
                    }

                    // The character before </SMStatus> decides: '0' writes 100, 2 to data[0], any
                    // other writes 88, 0, and a reply lacking the tag becomes a -1 status.
                    int nIndex = sXMLResult.indexOf("</SMStatus>");
                    if (nIndex > 1) {
                        char smscode = sXMLResult.charAt(nIndex - 1);
                        if (smscode != '0') {
                            data[0].writeData(88, 0);
                        } else
                        if (smscode == '0') {
                            data[0].writeData(100, 2);
                        }
                    } else {
                        sXMLResult = "<SMStatus>-1</SMStatus>";
                        data[0].writeData(88, 0);
                    }

            locVer = "";
            pkgVer = "";
            String EventLogParameter = "";
            // pkgName is the text after whichever separator, '/' or '\', comes last: C:\pkgs\a.exe
            // gives a.exe, and a path with neither gives the whole path because both positions are
            // -1.
            int slashPos = filepath.lastIndexOf("/");
            int backslashPos = filepath.lastIndexOf("\\");
            pkgName = "";
            if (slashPos > backslashPos) {
                pkgName = filepath.substring(slashPos+1);
            } else {
                pkgName = filepath.substring(backslashPos+1);
            }
            String szKey = "locVer";
            String szDelimiter = "\"";
            // Each version is read by moving the length of locVer=" (or pkgVer=") past the key,
            // then taking the text between the next two double quotes; when the key is absent the
            // ternary leaves the value empty.
            int nPos = sXMLResult.indexOf(szKey);
            szKey = "locVer=\"";
            nPos += szKey.length();
            String localVer_Str = sXMLResult.substring(nPos);
            nPos = localVer_Str.indexOf(szDelimiter);
            localVer_Str = localVer_Str.substring(nPos + 1);
            nPos = localVer_Str.indexOf(szDelimiter);
            locVer += (sXMLResult.indexOf("locVer") < 0) ? "" : localVer_Str.substring(0, nPos);
            szKey = "pkgVer";
            nPos = sXMLResult.indexOf(szKey);
            szKey = "pkgVer=\"";
            nPos += szKey.length();
            String pkgVer_Str = sXMLResult.substring(nPos);
            nPos = pkgVer_Str.indexOf(szDelimiter);
            pkgVer_Str = pkgVer_Str.substring(nPos + 1);
            nPos = pkgVer_Str.indexOf(szDelimiter);
            pkgVer += (sXMLResult.indexOf("pkgVer") < 0) ? "" : pkgVer_Str.substring(0, nPos);
            debugPrint("pkgVer is" + pkgVer);
            debugPrint("pkgName is" + pkgName);
            debugPrint("locVer is" + locVer);
            return;
          }
        try {
            debugPrint("In RunData, in Try part, should not get here for new device");

            // For bridge categories getpkginfo first supplies the local and package versions, then
            // the update command runs silently with the same path, category and device.
            IOMADataBridge iOMADataBridge = DataBridgeBroker.getInstance().getDataBridge("Ludb");
            int slashPos = filepath.lastIndexOf("/");
            int backslashPos = filepath.lastIndexOf("\\");
            pkgName = "";
            if(slashPos > backslashPos)
                pkgName = filepath.substring(slashPos+1);
            else
                pkgName = filepath.substring(backslashPos+1);
            locVer = "";
            pkgVer = "";

            String szKey;
            String szDelimiter = "\"";
            int nPos;
            String cmdArgs[] = {
                "omacmd=getpkginfo",
                  "path=" + filepath,
                  "category=" + Cat,
                  "device=" + device};
            String pkgInfo = iOMADataBridge.sendCmd(cmdArgs);
            debugPrint("pkgInfo for legacy devices********"+pkgInfo);
            // The local version is read after the Embedded System Management Controller entry if
            // present, else the Baseboard Management Controller one, else the first localversion;
            // nPos then moves past the chosen key's opening quote and the value runs to the next
            // quote.
            nPos = pkgInfo.indexOf("Embedded System Management Controller\" localversion");
            if (nPos > 1)
                szKey = "Embedded System Management Controller\" localversion=\"";
            else {
                nPos = pkgInfo.indexOf("Baseboard");
                if (nPos > 1)
                    szKey = "Baseboard Management Controller\" localversion=\"";
                else {
                    nPos = pkgInfo.indexOf("localversion");
                    szKey = "localversion=\"";
                }
            }
            nPos += szKey.length();
            String localVer_Str = pkgInfo.substring(nPos);
            nPos = localVer_Str.indexOf(szDelimiter);
            locVer += (pkgInfo.indexOf("localversion") < 0) ? "" : localVer_Str.substring(0, nPos);
            // the package version follows the local version
            szKey = "pkgversion=\"";
            nPos = localVer_Str.indexOf("pkgversion");
            nPos += szKey.length();
            String pkgVer_Str = localVer_Str.substring(nPos);
            nPos = pkgVer_Str.indexOf(szDelimiter);
            pkgVer += (pkgInfo.indexOf("pkgversion") < 0) ? "" : pkgVer_Str.substring(0, nPos);

            String cmdArgs2[] = {
                "omacmd=update",
                "path=" + filepath,
                "category=" + Cat,
                "silent=yes",
                "device=" + device};
            sXMLResult = iOMADataBridge.sendCmd(cmdArgs2);
            debugPrint("XMLResult for legacy devices@@@@@@@" + sXMLResult);

            if (sXMLResult == null) {
                sXMLResult = "<SMStatus>-1</SMStatus>";
                data[0].writeData(88, 0);
            }

        }
        catch (Exception e) {
            sXMLResult = "<SMStatus>-1</SMStatus>";
        }

        int nIndex = sXMLResult.indexOf("</SMStatus>");
        if (nIndex > 1) {
            char smscode = sXMLResult.charAt(nIndex - 1);
            if (smscode != '0') {
                data[0].writeData(88, 0);
            } else
            if (smscode == '0') {
                data[0].writeData(100, 2);
            }
        } else {
            sXMLResult = "<SMStatus>-1</SMStatus>";
            data[0].writeData(88, 0);
        }
    }

        /**
         * Appends one line to this instance's log and does nothing when the log could not be
         * opened.
         */
        public void debugPrint (String Line) {
            if (pw != null)
                pw.println (Line);
        }
}
