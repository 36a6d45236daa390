/*
 * Lists repository images with optional sorting. The sort and order parameters become the API's
 * sort key and a True/False order flag, and the NetStart list is fetched with them. The chosen
 * order and sort type are then appended as escaped elements so imageList.xsl can show the current
 * sort.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 *  Lists images available in the repository <br><br>
 *
 */
public class ImageListWebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() { return getXSLDocPath("ns", "web", "imageList.xsl"); } 

    /**
     * Get the list of images in the repository and also
     * when a call is made with a sort order the images are
     * returned in a sorted order (ascending/descending).
     * Each image is a link, clicking on it shows you the
     * details of the image.<br><br>
     *
     * @param httpRequest the servlet Request
     * @return a data area for the plugin
     *
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        String sortType = httpRequest.getParameter("sort");
        String sortOrder = httpRequest.getParameter("order");
        String orderValue = new String();
        String xmlResponse = new String();

        // With no sort key the sort type is empty, and with no order the list defaults to
        // ascending.
        if ( sortType == null ) {sortType = "";}
        if ( sortOrder == null ) {sortOrder =  "ascending";}
        // Ascending maps to True and descending to False, ignoring case. Any other value leaves
        // orderValue empty: order=up sends an empty flag, yet up is still echoed back as
        // sortOrder.
        if ( sortOrder.equalsIgnoreCase("ascending") ) {
            orderValue = "True";
        } else if ( sortOrder.equalsIgnoreCase("descending") ) {
            orderValue = "False";
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,"ImageListWP: sort: " + sortType);
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,"ImageListWP: order: " + sortOrder);

        //List the images in the requested order.
        xmlResponse = NetStartInterface.listImage(NSUtil.getUserTicket(httpRequest),sortType,orderValue);

        //Append order criteria
        xmlResponse += "<sortOrder>" + CharConverter.toEscapeString(1, sortOrder, "UTF8") + "</sortOrder>";

        //Append sort type
        xmlResponse += "<sortType>" + CharConverter.toEscapeString(1, sortType, "UTF8") + "</sortType>";

        // The data area is the API list followed by sortOrder and sortType, both passed through
        // CharConverter escaping because they come straight from request parameters.
        return xmlResponse;
    }
}
