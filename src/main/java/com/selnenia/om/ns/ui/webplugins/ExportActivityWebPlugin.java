/*
 * Exports a time-filtered activity log as a downloadable file. setDataFromForm first runs
 * formatReport, which queries the NetStart report API with the form's filter values or defaults,
 * transforms the result through formatActivity.xsl into a new temp file, and stores that file in
 * the session under tempfile. setDataFromForm then reads the same attribute back to build either a
 * DownloadServlet link or an error-page redirect. The two methods share state only through that
 * session attribute, so formatReport must run first.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartErrorEnum;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.common.OMATempFile;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Exports the activity log to a file.<br><br>
 *
 */
public class ExportActivityWebPlugin extends OMASubmitWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() { return 1; }

    /**
     * Take the parameters posted by the form as filter criteria and hit the API with
     * the exact values in the filter criteria. That is get a filtered activity log.
     * This is stored in a temp file and a link is made to point to this file.
     * The link is used by the client to download this file.<br><br>
     * 
     * @param httpRequest the httpservlet request from the ExportActivityWebPage.
     * @return URL to temp file.
     *
     */
    public String setDataFromForm(HttpServletRequest httpRequest) {

        //form the export file.
        formatReport(httpRequest);
        //return a URL link to the TMP file, or the error page when the export failed.
        OMATempFile tempFile = (OMATempFile)httpRequest.getSession(false).getValue("tempfile");
        // formatReport either stores the attribute on success or removes it on failure, so null
        // here means this export failed; the internal-error message is URL-encoded as UTF-8 for
        // the error plugin.
        if (tempFile == null)
            return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + URLEncoder.encode(NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR), StandardCharsets.UTF_8);
        // This is the same getTempName value that formatReport opened its writer on, passed to
        // DownloadServlet as the file parameter.
        String fileNameNoPath = tempFile.getTempName();
        OMALogging.getInstance().write(9, "Downloading file : " + fileNameNoPath);
        return "/servlet/DownloadServlet?file=" + fileNameNoPath;
    }

    /**
     * Return null since this is a submit web plugin.<br><br>
     * 
     * @param httpRequest NS Http request
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        return null;
    }
    
    /**
     * Generate the export file.
     * 
     * @param httpRequest the httpServlet request from the ExportActivityWebPage.
     * 
     */
    private void formatReport(HttpServletRequest httpRequest) {
        String endTime = httpRequest.getParameter("to");
        String startTime = httpRequest.getParameter("from");
        String lines = httpRequest.getParameter("record");
        String content = httpRequest.getParameter("loglevel");
        // Default times are epoch milliseconds as strings: with now = 1,000,000,000,000 and no
        // from or to, the window runs from 999,913,600,000 to 1,000,000,000,000, and each default
        // reads the clock separately.
        if(lines == null) {
            lines = "25";		// default to 25 records
        }
        if(endTime == null) {
            // Default to now
            endTime = "" + System.currentTimeMillis();
        }
        if(startTime == null) {
            // Default to back 24 hours
            startTime = "" + (System.currentTimeMillis() - 86400000L);
        }
        if(content == null) {
            content = "basic";		// default to an initial content
        }
        // Only adv, in any letter case, selects the advanced report; every other loglevel value,
        // including an unknown one, gives the basic report.
        int contentType = NetStartDefines.Report_Basic; /* basic log */
        if(content.equalsIgnoreCase("adv"))
            contentType = NetStartDefines.Report_Advance; /* advanced log */
        // The API result is wrapped in an OMA element so the stylesheet receives a single root
        // element around whatever the report call returns.
        String activityStr = 
            "<OMA>"+NetStartInterface.listReportByTime(NSUtil.getUserTicket(httpRequest),
                       startTime, endTime, "Time", lines, contentType)+"</OMA>";
        try
        {
            // Every export creates a fresh log temp file, and the writer is opened on that file's
            // getTempName path.
            OMATempFile tempFile = new OMATempFile("log");
            OutputStreamWriter fOut = new FileWriter(tempFile.getTempName());
            OMAStylesheetLoader stylesheetLoader = new OMAStylesheetLoader(
                getXSLDocPath("ns", "web", "formatActivity.xsl"));

            // The transform writes straight into the file writer, which is flushed and closed
            // before the file is put in the session, so the download only ever sees completed
            // output.
            stylesheetLoader.process(new StringReader(activityStr), fOut);
            HttpSession httpSession = httpRequest.getSession(false);
            fOut.flush();
            fOut.close();
            // Storing the attribute only after the write finishes is what lets setDataFromForm
            // tell success from failure.
            httpSession.putValue("tempfile", tempFile);
        }
        catch(Exception e)
        {
            // Any failure while creating, transforming or writing is logged at level 9, and
            // removing the attribute keeps setDataFromForm on its error branch.
            OMALogging.getInstance().write(9, e.toString());
            httpRequest.getSession(false).removeAttribute("tempfile");	// no earlier export's file
        }
    }
}
