/*
 * Stores the posted storage location in the session under storageDestination and returns an empty
 * data area, so importPackage3.xsl renders from its own content.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Get the storage location provided by the user.<br>
 * Take that location and append it to the stored attributes in the current HTTP 
 * session.<br><br>
 * 
 */
public class ImportPackage3WebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "importPackage3.xsl"); } 

    /**
     * Take the posted storage location and 
     * append it to the stored attributes in the current HTTP session.<br><br>
     * 
     * @param httpRequest the servlet request
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        String storage = httpRequest.getParameter("storage");
        // The session key storageDestination differs from the storage field name, so any reader
        // must use this key; it sits alongside packagetype, which ImportPackage2WebPlugin saves.
        NSUtil.addToSession(httpRequest, "storageDestination", storage);
        return "";
    }
}
