/*
 * Deletes the image whose ID an earlier ImageDelete2WebPlugin request stored in the session, then
 * redirects according to the result. A nonzero status goes to ErrorWebPlugin with the URL-encoded
 * response, and success goes to the refreshed ImageListWebPlugin.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Submit the form for deleting an image in the repository.<br><br>
 *
 */
public class ImageDeleteSubmitWebPlugin extends OMASubmitWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() {return 1;}
 
    /**
     * Take the imageID stored in the session and make a NetStart delete image API call.<br>
     * On success return the URL of the list of images in the repository
     * which will be post deletion and on error return the URL of an error
     * web plugin.<br><br>
     * 
     * @param httpRequest the servlet Request
     * 
     * @return URL on success/error web plugin on error
     * 
     */
    public String setDataFromForm(HttpServletRequest httpRequest) {

        // The ID comes only from the session attribute imageid, so this must follow a detail view
        // in the same session; a later detail view replaces the ID that will be deleted.
        String imageid = (String)NSUtil.getFromSession(httpRequest,"imageid"); 
        String xmlResponse = NetStartInterface.deleteImage(NSUtil.getUserTicket(httpRequest), imageid);
        // Status 0 is success; otherwise the whole response XML is passed on as the error text.
        if(NSUtil.getStatus(xmlResponse) != 0)
            return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(xmlResponse, StandardCharsets.UTF_8);
        else
            return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageListWebPlugin";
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
