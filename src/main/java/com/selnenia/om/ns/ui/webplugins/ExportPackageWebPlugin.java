/*
 * Supplies the data area for the export-package page: the package list from the NetStart API,
 * rendered through exportPackage.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists the packages available for export in the Image repository.<br>
 * These packages can be exported from the Image repository to a destination 
 * provided by the user.<br><br> 
 * 
 */
public class ExportPackageWebPlugin extends OMADataAreaWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() {return 1;}
 
    /**
     * Implement Getter for XSL path.<br><br>
     *
     * @return path to xsl file
     *
     */
    public String getXSLPath() {return getXSLDocPath("ns", "web", "exportPackage.xsl");} 

    /**
     * Generate a dataarea for the plugin which lists
     * the packages available in the Image repository.<br><br>
     * 
     * @param httpRequest the httpServlet Request
     * 
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {

        // The API response is returned unchanged, fetched with the session user's ticket; no
        // request parameters are read, so the first=true flag added by
        // ExportPackageSubmitWebPlugin does not change the result.
        return NetStartInterface.listUpdatePackage(NSUtil.getUserTicket(httpRequest));
    }
}
