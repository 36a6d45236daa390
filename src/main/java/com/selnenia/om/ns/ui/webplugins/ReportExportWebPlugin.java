package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The ReportExportWebPlugin class.
 * 
 * <p>
 * Lists the log files available for export together with the log path.
 * 
 * <hr>
 */

public class ReportExportWebPlugin extends OMADataAreaWebPlugin
{

    /**
     * Returns the path for XSL document associated with this
     * <TT>WebPlugin</TT>.
     * 
     * @return The XSL path.
     * 
     */
    public String getXSLPath()
    {
        return getXSLDocPath("ns", "web", "reportExport.xsl");
    }

    /**
     * The getXMLStringFromWebPlugin() method calls the listAllLogFiles method
     * of NetStartInterface to get the log files. It then calls the
     * getLogFilePath method of NetStartWorks to get the log path and appends
     * it to the XML it generates.
     * 
     * @param request HttpServletRequest object that contains the IP, username
     *            and password for authentication.
     * @return the content of the XML document for parsing.
     * @see com.selnenia.oma.webplugins.OMAWebPlugin
     * @see com.selnenia.om.ns.api.NetStartInterface
     * @see com.selnenia.om.ns.api.NetStartWorks
     * 
     */

    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {
        // The log file listing comes first and a single LogPath element is appended after it. No
        // enclosing element is added here.
        String strResult = NetStartInterface.listAllLogFiles();

        StringBuffer sBuffer = new StringBuffer();

        sBuffer.append(strResult);
        sBuffer.append("<LogPath>");
        // The log path is appended as returned, after the listing and inside the LogPath element.
        sBuffer.append(NetStartWorks.getLogFilePath());
        sBuffer.append("</LogPath>");

        // The result is the API listing followed by the LogPath element, which reportExport.xsl
        // transforms.
        return sBuffer.toString();

    }

    /**
     * Returns the required user rights.
     * 
     * NetStart requires administrator.
     * 
     * @return The right <TT>1</TT>.
     * 
     */
    public int getRequiredUserRights()
    {
        return 1;
    }
}
