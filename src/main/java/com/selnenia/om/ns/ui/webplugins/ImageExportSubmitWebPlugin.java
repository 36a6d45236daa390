/*
 * Starts an image export using the posted image ID and export location, then redirects on the API
 * status. A nonzero status goes to ErrorWebPlugin with the URL-encoded response, and zero goes to
 * the ImageExport1WebPlugin page.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Submit the export image form.<br><br>
 *
 */
public class ImageExportSubmitWebPlugin extends OMASubmitWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() {return 1;}
 
    /**
     * Get all the user data posted by the form, namely the id of the image
     * to be exported and the export location.<br>
     * Calls the NS API to start the export.<br><br>
     * 
     * @param httpRequest the servlet request
     * 
     * @return URL of the plugin
     * 
     */
    public String setDataFromForm(HttpServletRequest httpRequest) {

        String imageID = httpRequest.getParameter("imageid");
        // The protocol argument is always an empty string; no form field supplies it.
        String protocol = "";
        String exportLocation = httpRequest.getParameter("exportlocation");

        // Unlike the import and package submit plugins, this one does not check the fields for
        // null or empty, so missing values go straight to the API and only its status decides the
        // redirect.
        String xmlResponse = NetStartInterface.exportImage(NSUtil.getUserTicket(httpRequest), imageID, protocol, exportLocation);
        if(NSUtil.getStatus(xmlResponse) != 0)
            return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(xmlResponse, StandardCharsets.UTF_8);
        else
            return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageExport1WebPlugin";
    }

    /**
     * Return null since this is a submit web plugin.<br><br>
     * 
     * @param httpRequest the servlet Request
     * @return null 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
    
        return null;
    }
}
