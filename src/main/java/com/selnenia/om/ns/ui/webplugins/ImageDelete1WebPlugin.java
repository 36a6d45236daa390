/*
 * Supplies the repository image list from the NetStart API as the data area for imageDelete1.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * A list of images in the repository to be deleted.<br><br>
 *
 */
public class ImageDelete1WebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "imageDelete1.xsl"); } 

    /**
     * Calls the list of images API and returns them as an XML tagged string to be used 
     * to populate the ImageDelete1WebPage xsl.<br><br>
     *
     * @param httpRequest the NS Http request
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {

        // This is the single-argument listImage call that ImageExportWebPlugin also makes, without
        // the sort and order arguments ImageListWebPlugin passes; the response goes out unchanged.
        return NetStartInterface.listImage(NSUtil.getUserTicket(httpRequest));
    }


}
