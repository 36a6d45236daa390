/*
 * Supplies the allocated storage list from the NetStart API as the data area for imageImport.xsl,
 * the page where storage is chosen for an image import.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * This queries the server for the allocated storage for the 
 * image to be imported into the repository, on the server.
 * This plugin populates the imageImport.xsl.<br><br>
 *
 */
public class ImageImportWebPlugin extends OMADataAreaWebPlugin {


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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "imageImport.xsl"); } 

    /**
     * Get details of the allocated storage from the server
     * so the user can make his call as to where to save his 
     * image file being imported into the repository.
     * This plugin populates the imageImport.xsl.<br><br>
     * 
     * @param httpRequest the servlet Request
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        // Returns the response unchanged, fetched with the session user's ticket;
        // ImportPackage1WebPlugin makes the same call for its own stylesheet.
        return NetStartInterface.listAllocateStorage(NSUtil.getUserTicket(httpRequest));
    }
}
