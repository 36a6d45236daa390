/*
 * Returns a fixed XML fragment of product name, version, build, manufacturer and description for
 * the Summary.xsl page; nothing in it depends on the request.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SummaryWebPlugin extends OMADataAreaWebPlugin {

    /**
     * Constants are concatenated into the XML without escaping, so they must contain no XML
     * special characters.
     */
    protected final static String VER_PRODUCTNAME_STR 	= "Acme Update Utility";
    protected final static String VER_PRODUCTVERSION_STR    = "1.0";
    protected final static String VER_PRODUCTBUILD 	= "Bld_2048";
    protected final static String VER_COMPANYNAME_STR 	    = "Acme Systems Inc.";
    protected final static String VER_PRODUCTDESC_STR       = "Update Utility for Acme Servers";

    /**
     * Rights value 1, against 7 for the progress-bar plugin.
     */
    public int getRequiredUserRights () {
        return 1;
    }

    public String getXSLPath () {
        return getXSLDocPath("lu", "web", "Summary.xsl");
    }

    public String getXMLStringFromWebPlugin (HttpServletRequest request
                                            ) {

        // The elements are emitted side by side with no enclosing root element.
        String xml = "";

        xml += "<ProductName>" + VER_PRODUCTNAME_STR + "</ProductName>";
        xml += "<Version>" + VER_PRODUCTVERSION_STR + "</Version>";
        xml += "<Build>" + VER_PRODUCTBUILD + "</Build>";
        xml += "<Manufacturer>" + VER_COMPANYNAME_STR + "</Manufacturer>";
        xml += "<Description>" + VER_PRODUCTDESC_STR + "</Description>";

        return xml;
    }

    /**
     * Prints getXMLString for a null request; the method above never reads its request.
     */
    public static void unitTest (String args[]) {
        SummaryWebPlugin sdwp = new SummaryWebPlugin ();
        System.out.println(sdwp.getXMLString (null));
    }

}
