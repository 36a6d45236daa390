/*
 * Supplies the repository image list as the data area for imageExport.xsl, the page for exporting
 * an image.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * List the images available in the repository.
 * This is required for the exporting an image.<br><br>
 *
 */
public class ImageExportWebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "imageExport.xsl"); } 

    /**
     * Call the NetStart API and get a list of images in the repository.
     * This is required for the Export image.<br><br>
     *
     * @param httpRequest servlet Request
     *
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {

        // Uses the single-argument listImage call with the session user's ticket and no sort or
        // order arguments, and returns the response unchanged.
        return NetStartInterface.listImage(NSUtil.getUserTicket(httpRequest));
    }
}
