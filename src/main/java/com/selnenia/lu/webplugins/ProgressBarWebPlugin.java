/*
 * Builds the XML for a progress-bar page that follows one update run. A request carrying startpage
 * while no run is marked loaded builds the bar layout, constructs Data with the request details
 * and sets the static isDataLoaded flag. Later requests are dispatched on the transition
 * parameter: poll Data.getData, abort, or produce the final result. The result step reads what
 * RunData left in its public static fields, writes a command-log entry and clears the flag; the
 * flag and the last session id are static and shared by every request.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ProgressBarWebPlugin extends OMADataAreaWebPlugin {

    File file;
    FileWriter fw;
    PrintWriter pw;

    /**
     * Static, so shared by all requests: isDataLoaded marks that a layout was sent and no result
     * has followed yet, and preSessionId holds the session id of the previous request.
     */
    static boolean isDataLoaded = false;
    static String preSessionId = "";

    public int getRequiredUserRights () {
        return 7;
    }

    public String getXSLPath () {
        return getXSLDocPath("lu", "web", "pgrbar.xsl");
    }

    public String getXMLStringFromWebPlugin (HttpServletRequest request
                                            ) {

        OMACSUtil csutil;
        csutil = new OMACSUtil();
        String dirFolder = csutil.getOMAInstallPath ();

        try {
            // FileWriter is opened without append, so each request truncates the log; any failure
            // leaves pw null and debug output is dropped.
            file = new File(dirFolder + "/../oma/log/ProgressBarWebPlugin.log");
            fw = new FileWriter(file);
            pw = new PrintWriter(fw, true);
        }
        catch (Exception e) {}

        String xml = "";
        int barCount;
        String key = "startpage";

        // getSession(false) never creates a session; without one the attributes keep their
        // defaults and the session id compares as the empty string.
        HttpSession session = request.getSession(false);
        String UserInfo = null;
        String ComponentType = "";
        String HelpTag = "";
        if (session != null) {
            try {
                ComponentType = (String) session.getValue ("ComponentType");
                UserInfo = (String) session.getValue ("UserInfo");
                HelpTag = (String) session.getValue ("HelpTag");
            }
            catch (Exception e) {}
        }

        String sessionId = (session != null) ? session.getId() : "";
        debugPrint("Alex: preSessionId = "+preSessionId +" Session Id= "+sessionId);
        // a new session starts a fresh progress bar
        if (!preSessionId.equals(sessionId)) {
            isDataLoaded = false;
        }
        // Stored after the comparison so the next request, from any session, is checked against
        // this one.
        preSessionId = sessionId;

        String value = request.getParameter(key);
        String fpath = request.getParameter("fpath");
        String transition = request.getParameter("transition");
        String cts = request.getParameter("cts");

        String Device = request.getParameter("Device");
        // Device must be present, since a null parameter makes trim throw.
        Device = Device.trim();

        debugPrint("cts=" + cts + "  Device=" + Device +" fpath="+fpath+"ComponentType="+ComponentType+"HelpTag="+HelpTag);
        // With no startpage, or once a layout has been sent, the request is a follow-up and
        // transition must be present; any value other than update, abort or result returns an
        // empty string.
        if (value == null || isDataLoaded) {
            if (transition.compareTo("update") == 0) {
                xml = Data.getData();
            } else
            if (transition.compareTo("abort") == 0) {
                // nothing to do
            } else
            if (transition.compareTo("result") == 0) {
                isDataLoaded = false;
                xml = "<UpdateResult>";
                xml += "<CTS>" + CharConverter.toEscapeString(1, cts) + "</CTS>";
                // RunData.sXMLResult is appended unparsed, so its SMStatus element is what the
                // check below inspects.
                xml += RunData.sXMLResult;
                int ResultPos = xml.indexOf("</SMStatus>");
                if (ResultPos > 0) {
                    OMACSUtil objCSUtil = new OMACSUtil();
                    // Both branches build the same parameters from the remote host, RunData's
                    // versions and package name, and the escaped category; they differ only in
                    // message text, message id and the last appendToCmdLog argument (1 on failure,
                    // 0 on success).
                    String auditStr = "";
                    String RetStr = "";
                    String event = "";

                    // The status is the single character before </SMStatus>:
                    // <SMStatus>0</SMStatus> gives '0' and the success entry,
                    // <SMStatus>-1</SMStatus> gives '1' and the failure entry.
                    char smscode = xml.charAt(ResultPos - 1);
                    if (smscode != '0') {
                        event = "LUDA";
                        RetStr = CharConverter.toEscapeString(1, cts) + " update failed.";
                        auditStr = RetStr + "<SMStatus>0</SMStatus>";
                        auditStr += "<Parameter name=\"priviliges\" value=\"admin\"/>";
                        auditStr += "<Parameter name=\"ipaddr\" value=\"" + request.getRemoteHost() + "\"/>";
                        auditStr += "<Parameter name=\"locver\" value=\"" + RunData.locVer + "\"/>";
                        auditStr += "<Parameter name=\"pkgver\" value=\"" + RunData.pkgVer + "\"/>";
                        auditStr += "<Parameter name=\"category\" value=\"" + CharConverter.toEscapeString(1, cts) + "\"/>";
                        auditStr += "<Parameter name=\"pkgname\" value=\"" + CharConverter.toEscapeString(1, RunData.pkgName) + "\"/>";
                        // write to the command log, message id 5605
                        objCSUtil.appendToCmdLog(5605, UserInfo, event, auditStr, 1);
                    } else {
                        event = "LUDA";
                        RetStr = CharConverter.toEscapeString(1, cts) + " update succeeded.";
                        auditStr = RetStr + "<SMStatus>0</SMStatus>";
                        auditStr += "<Parameter name=\"priviliges\" value=\"admin\"/>";
                        auditStr += "<Parameter name=\"ipaddr\" value=\"" + request.getRemoteHost() + "\"/>";
                        auditStr += "<Parameter name=\"locver\" value=\"" + RunData.locVer + "\"/>";
                        auditStr += "<Parameter name=\"pkgver\" value=\"" + RunData.pkgVer + "\"/>";
                        auditStr += "<Parameter name=\"category\" value=\"" + CharConverter.toEscapeString(1, cts) + "\"/>";
                        auditStr += "<Parameter name=\"pkgname\" value=\"" + CharConverter.toEscapeString(1, RunData.pkgName) + "\"/>";
                        // write to the command log, message id 5603
                        objCSUtil.appendToCmdLog(5603, UserInfo, event, auditStr, 0);
                    }
                }
                xml += "</UpdateResult>";
            }
        } else {
            // Set first, so a repeated startpage request is treated as a follow-up instead of
            // starting a second run.
            isDataLoaded = true;

            String language = locale.getLanguage();
            String country = locale.getCountry();

            // startpage must be a decimal integer: startpage=3 yields bars pgrbar0, pgrbar1 and
            // pgrbar2, and a non-numeric value throws NumberFormatException.
            barCount = new Integer(value).intValue();

            // The new Data object is not kept; update requests reach the run only through the
            // static Data.getData.
            new Data(barCount, fpath, cts, Device, language, country, UserInfo, ComponentType);

            xml = "<ProgressBar";
            xml += " uidata=\"true\"";
            xml += " frequency=\"" + 3000 + "\"";

            xml += ">";

            xml += "<UIData>";

            String Title = cts + " update, please wait...";
            xml += "<Title>" + CharConverter.toEscapeString(1, Title) + "</Title>";

            xml += "<CTS>" + CharConverter.toEscapeString(1, cts) + "</CTS>";

            xml += "<Device>" + CharConverter.toEscapeString(1, Device) + "</Device>";

            // For FW, BIOS, RACFW, DRAC2FW, PERCFW and PERCDR the session's ComponentType and
            // HelpTag are cleared and no such elements are emitted; other categories echo the
            // session values, and a null ComponentType or missing session gives empty elements.
            if (ComponentType != null && session != null) {
                if (cts.compareToIgnoreCase("FW") == 0 || cts.compareToIgnoreCase("BIOS") == 0 || cts.compareToIgnoreCase("RACFW") == 0 ||cts.compareToIgnoreCase("DRAC2FW") == 0 ||cts.compareToIgnoreCase("PERCFW") == 0 ||cts.compareToIgnoreCase("PERCDR") == 0) {
                    ComponentType="";
                    session.putValue("ComponentType",ComponentType);
                    HelpTag="";
                    session.putValue("HelpTag",HelpTag);
                }
                else {
                    xml += "<ComponentType>" + ComponentType + "</ComponentType>";
                    xml += "<HelpTag>" + HelpTag + "</HelpTag>";
                }
            } else {
                xml += "<ComponentType></ComponentType>";
                xml += "<HelpTag></HelpTag>";
            }

            // cts and Device are URL-encoded in UTF-8 and the separators written as &amp; because
            // the links sit inside XML attributes; both links return here with transition set to
            // update or result.
            xml += "<Update href=\"/servlet/DataArea?plugin=com.selnenia.lu.webplugins.ProgressBarWebPlugin&amp;cts=" + URLEncoder.encode(cts, StandardCharsets.UTF_8) + "&amp;Device="+URLEncoder.encode(Device, StandardCharsets.UTF_8)+"&amp;transition=update\"/>";
            xml += "<Result href=\"/servlet/DataArea?plugin=com.selnenia.lu.webplugins.ProgressBarWebPlugin&amp;cts=" + URLEncoder.encode(cts, StandardCharsets.UTF_8) + "&amp;Device="+URLEncoder.encode(Device, StandardCharsets.UTF_8)+"&amp;transition=result\" display=\"View Results\"/>";
            for (int i = 0; i < barCount; i++) {
                xml += "<UIBar name=\"pgrbar" + i + "\"/>";
            }

            xml += "</UIData>";
            xml += "</ProgressBar>";
        }

        debugPrint("XML :"+xml);
        return xml;
    }

    public static void main (String [] args) {
        ProgressBarWebPlugin pbwp = new ProgressBarWebPlugin ();
        pbwp.setWebPlugin ();
    }

    /**
     * Writes one line to the per-request log, skipping silently when opening it failed.
     */
    public void debugPrint (String Line) {
        if(pw != null)
            pw.println (Line);
    }
}
