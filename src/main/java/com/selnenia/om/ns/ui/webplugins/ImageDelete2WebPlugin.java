/*
 * Shows the details of one image and remembers which one: the posted imageid is stored in the
 * session, where ImageDeleteSubmitWebPlugin later reads it as the image to delete.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Go get the details for a particular image.<br><br>
 *
 */
public class ImageDelete2WebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "imageDelete2.xsl"); } 

    /**
     * Store the selected imageID in the session and return
     * the details of that image.<br><br>
     * 
     * @param httpRequest the Servlet Request
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {

        String imageID = httpRequest.getParameter("imageid");
        // The ID has to be saved here, ahead of the submit, because the delete call takes its
        // image ID only from the session and never from the form.
        NSUtil.addToSession(httpRequest,"imageid", imageID);
        return NetStartInterface.listImageDetail(NSUtil.getUserTicket(httpRequest), imageID);
    }
}
