/*
 * Handles the export-package form: it checks that a package ID and an export location were posted,
 * asks the NetStart API to export that package there, and turns the outcome into a redirect URL. A
 * nonzero status sends the raw response XML to ErrorWebPlugin, while success returns to the
 * package list with first=true.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartErrorEnum;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Exports a package from the Image repository.<br><br>
 * 
 */
public class ExportPackageSubmitWebPlugin extends OMASubmitWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() {return 1;}
 
    /**
     * Exports a package from the Image repository by calling the API with the selected 
     * packageID from the list and the file name set on the ExportPackageWebPage. Errors
     * are displayed inside an error webPlugin.<br><br>
     * 
     * @param httpRequest the httpServlet request from the ExportPackageWebPage.
     * 
     * @return URL redirect string on success, an error plugin string on error
     * 
     */
    public String setDataFromForm(HttpServletRequest httpRequest) {
        String packageID = httpRequest.getParameter("packageid");
        String exportLocation = httpRequest.getParameter("exportlocation");

        // Both fields must be present and non-empty; otherwise no API call is made and the
        // input-field-blank message is shown.
        if (packageID != null && packageID.length() != 0 &&
            exportLocation != null && exportLocation.length() != 0) {

            String xmlResponse = 
                NetStartInterface.exportUpdatePackage(NSUtil.getUserTicket(httpRequest), packageID, exportLocation);

            // Status 0 means success; any other value from NSUtil.getStatus routes the whole
            // response to the error page, URL-encoded as UTF-8 so it travels as one query
            // parameter.
            if(NSUtil.getStatus(xmlResponse) != 0) {
                return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(xmlResponse, StandardCharsets.UTF_8);
            }
            // On success the user goes back to the package list built by ExportPackageWebPlugin.
            return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ExportPackageWebPlugin&first=true";

        }
        return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INPUT_FIELD_BLANK), StandardCharsets.UTF_8);
    }
    
    /**
     * Return null since this is a submit web plugin.<br><br>
     * 
     * @return null 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        return null;
    }
}
