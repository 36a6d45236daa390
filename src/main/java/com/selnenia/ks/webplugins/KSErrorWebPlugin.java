package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Data-area page that shows an error message and a back target, both taken from request
 * parameters.
 */
public class KSErrorWebPlugin extends OMADataAreaWebPlugin {
    
    // Public tracker for constructor
    public KSErrorWebPlugin() {
	super();
    }
    
    /** Gets the required user rights to execute the plug-in.
     * @return int
     */
    
    public int getRequiredUserRights() {return 1;}
    
    // XSL/XML Interface
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
	StringBuffer xsDoc = new StringBuffer();
	KSEngine.getInstance();
	String onBack = null;
	String errmsg = null;
	
	// get parameters and check if default URL only
        onBack = request.getParameter("onback");
        System.out.println("Onback Attribute"+onBack);
        
	// get the error message...
	errmsg = request.getParameter("errmsg");
        System.out.println("ERR MSG : "+errmsg);
	
	// Return error desc.
       xsDoc.append(""); 
       // Request values are escaped before insertion. A missing parameter still produces an
       // element, because concatenating null gives the text "null", as in "<ERRMSG>null</ERRMSG>".
       xsDoc.append("<ERRMSG>" +escapeXml(errmsg) +"</ERRMSG>");
       xsDoc.append("<ONBACK>" +escapeXml(onBack) +"</ONBACK>");
	
	return xsDoc.toString();
    }

    // Escapes XML markup characters in request values; null stays null
    private static String escapeXml(String value) {
	// Each character is examined once, so nothing is escaped twice: "a<b&c" becomes
	// "a&lt;b&amp;c".
	if (value == null)
	    return null;
	StringBuffer out = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    switch (c) {
	    case '&': out.append("&amp;"); break;
	    case '<': out.append("&lt;"); break;
	    case '>': out.append("&gt;"); break;
	    case '"': out.append("&quot;"); break;
	    case '\'': out.append("&apos;"); break;
	    default: out.append(c);
	    }
	}
	return out.toString();
    }

    public String getXSLPath() {
	return getXSLDocPath("ks", "web", "ErrScr.xsl");
    }   
}
