/*
 * Builds the data area for the error page from the request's error parameter followed by the NS
 * locale, for error.xsl to render. Other plugins reach it by redirecting to the DataArea servlet
 * with this class as the plugin and a URL-encoded error value.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The DataAreaWebPlugin for returning the httpServletRequest parameter "error"<br><br>
 *
 */
public class ErrorWebPlugin extends OMADataAreaWebPlugin {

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
    public String getXSLPath() {
        return getXSLDocPath("ns", "web", "error.xsl"); 
    }

    /**
     * Returns the posted error XML followed by the NS locale tag.<br><br>
     *
     * @param httpRequest http request 
     * @return a data area for the plugin
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
        String errorTag = httpRequest.getParameter("error");
        String locale = NSUtil.getNSLocaleStr(httpRequest);
        // The error value is inserted as received, so XML encoded into the URL arrives unchanged;
        // an absent parameter becomes the text null through string concatenation.
        return  errorTag + "<Locale>" + locale + "</Locale>";
    }
}
