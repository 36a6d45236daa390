/*
 * Builds the data area for the image detail page from the NetStart details of the image named by
 * imageid, followed by back-page XML from NSUtil, rendered by imageDetail.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists detailed information of an image from the repository
 * the details are displayed in the imageDetail.xsl.<br><br>
 *
 */
public class ImageDetailWebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() {return getXSLDocPath("ns", "web", "imageDetail.xsl"); } 

    /**
     * Gets image details for the selected imageID and appends the backPage URL
     * to the resulting xml tagged string.
     * Populates the ImageDetailWebPage.<br><br>
     * 
     * @param httpRequest the servlet Request
     * 
     * @return a data area for the plugin.
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {

        // Unlike ImageDelete2WebPlugin, this ID is not saved in the session, so viewing details
        // here does not change which image a delete would target.
        String imageID = httpRequest.getParameter("imageid");
        String imageDetailXML =  NetStartInterface.listImageDetail(NSUtil.getUserTicket(httpRequest), imageID);
        // The back-page fragment follows the image details in the same data area.
        return imageDetailXML + NSUtil.getBackPageXML(httpRequest);
    }
}
