/*
 * Records the posted package type in the session and returns the server's free-storage list from
 * the NetStart API for importPackage2.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 *  Get a list of the available image repository space on 
 *  the server.<br>
 * This enables the user to choose were he wants to store the image file he will 
 * be uploading to the server.<br><br>
 *
 */
public class ImportPackage2WebPlugin extends OMADataAreaWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() { return 1; }

    /**
     * Implement Getter for XSL path.<br><br>
     *
     * @return path to xsl file
     *
     */
    public String getXSLPath() { return getXSLDocPath("ns", "web", "importPackage2.xsl"); } 

    /**
     * Take the posted package type and append it to 
     * stored attributes in the current HTTP session.<br>
     * Call the NS API to get available free space on the server.<br><br>
     *
     * @param httpRequest NS Http request
     * 
     * @return a data area for the plugin
     *
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        String packageType = httpRequest.getParameter("packagetype");
        // The package type is kept in the session under packagetype so a later request can read
        // it; it is stored before the API call, whatever the storage lookup returns.
        NSUtil.addToSession(httpRequest, "packagetype", packageType);
        
        // This call lists free storage, whereas ImportPackage1WebPlugin shows allocated storage.
        return NetStartInterface.listFreeStorage(NSUtil.getUserTicket(httpRequest));
    }
}
