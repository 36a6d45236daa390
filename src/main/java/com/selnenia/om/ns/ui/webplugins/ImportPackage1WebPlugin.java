/*
 * Supplies the allocated image-repository storage from the NetStart API as the data area for
 * importPackage1.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Display the allocated image repository storage on the server.<br><br>
 *
 */
public class ImportPackage1WebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "importPackage1.xsl"); } 

    /**
     * Get the allocated storage on the server and display that 
     * to the user.<br><br>
     * 
     * @param httpRequest NS Http request
     * 
     * @return a data area reflecting the allocated storage
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        // This is the same listAllocateStorage call as ImageImportWebPlugin, with the session
        // user's ticket and the response passed through unchanged. Unlike ImportPackage2WebPlugin,
        // it reads no parameters and writes nothing to the session.
        return NetStartInterface.listAllocateStorage(NSUtil.getUserTicket(httpRequest));
    }
}
