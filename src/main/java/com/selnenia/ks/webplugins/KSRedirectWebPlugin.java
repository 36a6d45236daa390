/*
 * Builds a KSREDIR element from the ksredirect_* session values. When a service tag is set and the
 * engine reports its status as "ready", it adds a LAUNCH element. That element joins a prefix, the
 * system's IP address and a suffix; the prefix and suffix are read from the TOOLS/BROWSER part of
 * the system's XML data. Any exception while gathering these only leaves LAUNCH out, and
 * redirect.xsl renders the result.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSRedirectWebPlugin extends OMADataAreaWebPlugin{
    
    // Public constructor
    public KSRedirectWebPlugin() {
	super();
    }
	
	public int getRequiredUserRights() {return 1;}
	
    // XSL/XML Interface
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
	StringBuffer xsDoc = new StringBuffer();
	KSEngine ksengine = KSEngine.getInstance();
	HttpSession session = request.getSession();
	
	String onBack = null;
	String onCancel = null;
	String servTag = null;
	String typeCode = null;
	String status = null;

	onBack = (String) session.getAttribute("ksredirect_onback");
	onCancel = (String)session.getAttribute("ksredirect_oncancel");
	servTag = (String)session.getAttribute("ksredirect_servtag");
	typeCode = (String)session.getAttribute("ksredirect_typecode");

	// Put tags...
	xsDoc.append("<KSREDIR>\n");
	xsDoc.append("<ONBACK>" +escapeXml(onBack) +"</ONBACK>\n");
	xsDoc.append("<ONCANCEL>" +escapeXml(onCancel) +"</ONCANCEL>\n");
	xsDoc.append("<SERVTAG>" +escapeXml(servTag) +"</SERVTAG>\n");
	// Without a service tag the engine is not queried and only the three plain elements are sent.
	if (servTag!=null) {
	    status = ksengine.GetSystemStatus(0,servTag);
	    // The status is compared case-insensitively; every status other than "ready" leaves out
	    // LAUNCH.
	    if (status!=null && status.equalsIgnoreCase("ready")) {
		// Finally get IP info
		try {
		    String ipprefix = ksengine.GetSystemXMLData(0, servTag, "TOOLS", 0, "BROWSER", 0, "IPPREFIX", 0, null, 0);
		    String ipsuffix = ksengine.GetSystemXMLData(0, servTag, "TOOLS", 0, "BROWSER", 0, "IPSUFFIX", 0, null, 0);
			
		    // The three parts are joined with no separator, so any separator has to be part of the
		    // stored prefix or suffix values.
		    String getip = ksengine.GetSystemIPAddress(0,servTag);
		    // Assume OK
		    xsDoc.append("<LAUNCH>" +ipprefix +getip +ipsuffix +"</LAUNCH>\n");
		} catch (Exception e) {
		    // somehow failed... this one just won't get the iframe info
		}
	    }
	}
	// The closing tag is appended whether or not LAUNCH was added, so the document stays well
	// formed.
	xsDoc.append("</KSREDIR>\n");

	return xsDoc.toString();
    }

    // Escapes XML markup characters in session values; null stays null
    private static String escapeXml(String value) {
	// A missing session value comes back as null, and concatenation then writes the text "null"
	// inside its element.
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
	return getXSLDocPath("ks", "web", "redirect.xsl");
    }    
}
