/*
 * Shows the fixed list of two deployment images and hands its session state on to the dispatch
 * step. It reads the ksimgselect_* values written by the status check and republishes them under
 * ksdispatch_* keys. The emitted XML names KSDispatchWebPlugin, posted through SubmitForm, as the
 * submit target, and ImgSelect.xsl renders it.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSImgSelectWebPlugin extends OMADataAreaWebPlugin{

    // Public constructor
    public KSImgSelectWebPlugin() {
	super();
    }

	public int getRequiredUserRights() {return 1;}

    // XSL/XML Interface
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
	StringBuffer xsDoc = new StringBuffer();
	KSEngine.getInstance();
	HttpSession session = request.getSession();
	
	String onBack = null;
	String onCancel = null;
	String[] servTag = null;
	String typeCode = null;
	
	// If session has details, get them
	onBack = (String)session.getAttribute("ksimgselect_onback");
	onCancel = (String)session.getAttribute("ksimgselect_oncancel");
	servTag = (String[])session.getAttribute("ksimgselect_servtag");
	typeCode = (String)session.getAttribute("ksimgselect_typecode");
	
	// Set up for easy access by dispatch wizzard...
	session.setAttribute("ksdispatch_onback", "com.selnenia.ks.webplugins.KSImgSelectWebPlugin");
	session.setAttribute("ksdispatch_oncancel", onCancel);
	session.setAttribute("ksdispatch_servtag", servTag);
	session.setAttribute("ksdispatch_typecode", typeCode);

	// Send list of valid deployment images
	xsDoc.append(" ");
	xsDoc.append("<ImgList>");
	// The image codes and labels are fixed in the markup and not asked from the engine.
	xsDoc.append("<Img code=\"w2k\">Windows Operating System</Img>");
	xsDoc.append("<Img code=\"lnx\">RedHat Linux Operating System</Img>");
	// escapeXml returns null for a missing value, and string concatenation then writes the text
	// "null" into the element.
	xsDoc.append("<onback>" +escapeXml(onBack) +"</onback>");
	xsDoc.append("<oncancel>" +escapeXml(onCancel) +"</oncancel>");
	xsDoc.append("<onsubmit>");
	xsDoc.append("<param name=\"plugin\" value=\"com.selnenia.ks.webplugins.KSDispatchWebPlugin\"></param>");
	xsDoc.append("<url>/servlet/SubmitForm</url>");
	xsDoc.append("</onsubmit>");
	xsDoc.append("</ImgList>");

	String xml = xsDoc.toString();
	System.out.println("XML :" +xml);

	return xml;
    }

    // Escapes XML markup characters in session values; null stays null
    private static String escapeXml(String value) {
	if (value == null)
	    return null;
	StringBuffer out = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
	    // Each character is examined once, so an ampersand an earlier step produced is never
	    // escaped again; "a<b" becomes "a&lt;b".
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
	return getXSLDocPath("ks", "web", "ImgSelect.xsl");
    }    
}
