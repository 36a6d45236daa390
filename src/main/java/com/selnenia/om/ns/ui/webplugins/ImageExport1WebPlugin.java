/*
 * Renders the page that ImageExportSubmitWebPlugin redirects to once the export API reports status
 * 0; its content comes only from ImageExport1.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Page shown after an image export has been submitted.<br><br>
 *
 */
public class ImageExport1WebPlugin extends OMADataAreaWebPlugin {

    /**
     * Implement Getter for XSL path.<br><br>
     *
     * @return path to xsl file
     *
     */
    public String getXSLPath() {return getXSLDocPath("ns", "web", "ImageExport1.xsl");}

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() {return 1;}

    /**
     * The ImageExport1 page needs no data, so an empty string is returned.<br><br>
     * 
     * @param httpRequest servlet Request
     * 
     * @return an empty data area.
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
    
        // An empty data area is returned, not the null that the submit plugins return, because the
        // page takes no values from the request or the API.
        return "";
    }
}
