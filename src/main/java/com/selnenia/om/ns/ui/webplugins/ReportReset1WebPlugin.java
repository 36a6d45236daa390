package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The ReportReset1WebPlugin class.
 *
 * <p>Calls into the API to list the available log files.
 *
 * <hr>
 */

public class ReportReset1WebPlugin extends OMADataAreaWebPlugin
{
    /**
    * Returns the path for XSL document associated with this
    * <TT>WebPlugin</TT>.
    *
    * @return  The XSL path.
    *
    */
    public String getXSLPath()
    {
        return getXSLDocPath("ns", "web", "reportReset1.xsl");
    }

    /**
     * The getXMLStringFromWebPlugin() method call the listAllLogFiles method of
     * NetStartInterface to get the logs files and send the content in the XML
     * it generates.
     *
     * @param request HttpServletRequest object that contains the IP, username
     * and password for authentication.
     * @return the content of the XML document for parsing.
     * @see com.selnenia.oma.webplugins.OMAWebPlugin
     * @see com.selnenia.om.ns.api.NetStartInterface
     *
    */

    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {
        // No user ticket is passed to this call. The API listing is returned unchanged for
        // reportReset1.xsl.
        String strResult = NetStartInterface.listAllLogFiles();

        // The listing is sent on exactly as the API returned it.
        return strResult;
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
