/*
 * Starts an image import from the posted form. It collects the image name, import location,
 * storage and description, takes the saver name from the session user, cleans the description, and
 * calls the NetStart import only when the three required fields are filled. The result is always a
 * redirect: ImageImport1WebPlugin on status 0, ErrorWebPlugin with the encoded response on a
 * nonzero status, or ErrorWebPlugin with the input-field-blank message when a required field is
 * missing.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartErrorEnum;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Submit the import image form.<br><br>
 *
 */
public class ImageImportSubmitWebPlugin extends OMASubmitWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() { return 1; }
 
    /**
     * Get all the user data posted by the form, namely image name,
     * import location, storage and description.<br>
     * Calls the NS API to start the import.<br><br>
     * 
     * @param request  the servlet request
     * 
     * @return URL of the plugin
     *
     */
    public String setDataFromForm(HttpServletRequest request) {
      String imageName = request.getParameter("imagename");
      String importLocation = request.getParameter("importlocation");
      String storage = request.getParameter("storage");
      String imageDesc = request.getParameter("imageDesc");
      // The saved-by value is the logged-in user's name, taken from the session rather than from a
      // form field.
      String imageSavedBy = NSUtil.getUserName(request);
      // The description is traced before and after replaceBadChars, so the debug log shows what
      // was altered; only the cleaned value reaches the API.
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "Before replacing description is: "+imageDesc);
      imageDesc = NetStartUtil.replaceBadChars(imageDesc);
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "After replacing description is: "+imageDesc);

      // Image name, import location and storage must all be present and non-empty; the description
      // is not part of this check, and a failed check means no API call is made.
      if (imageName != null && imageName.length() != 0 && importLocation != null &&
          importLocation.length() != 0 && storage != null && storage.length() != 0) {

        String xmlResponse = NetStartInterface.importImage(NSUtil.getUserTicket(request), imageName,
                                                           importLocation, storage, imageSavedBy, imageDesc);
        if(NSUtil.getStatus(xmlResponse) != 0) {
          return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(xmlResponse, StandardCharsets.UTF_8);
        }
        else
          return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageImport1WebPlugin";
      }
      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+ 
          URLEncoder.encode(NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INPUT_FIELD_BLANK), StandardCharsets.UTF_8);
    }

    /**
     * Return null since this is a submit web plugin.<br><br>
     * 
     * @param httpRequest the servlet Request
     * 
     * @return null 
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) { return null; }
}
