/*
 * Sends the image-selection submit on to the configuration manager. The type code comes from the
 * request's "code" parameter or, when that is absent, from ksdispatch_typecode. The ksdispatch_*
 * session values are copied to kscfgmgr_* keys, and the index is reset to 0.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSDispatchWebPlugin extends OMASubmitWebPlugin {
    
    // Public constructor
    public KSDispatchWebPlugin() {
	super();
    }

	public int getRequiredUserRights() {return 1;}
    
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
	return null;
    }
    
    // Is the page valid
    public String setDataFromForm(HttpServletRequest request) {
	String nextUrl = null;
	
	KSEngine.getInstance();
	HttpSession session = request.getSession();
	String onBack = null;
	String onCancel = null;
	String[] servTag = null;
	String typeCode = null;
	
	// get parameters
	typeCode = request.getParameter("code");

	System.out.println("Req object provided typecode: " +typeCode);

	// With no "code" in the request, the type code falls back to the value the image-selection
	// page left in the session.
	if (typeCode==null) {
            // If session has details, get them
            typeCode = (String)session.getAttribute("ksdispatch_typecode");
        } else {
	 session.setAttribute("kscfgmgr_typecode", typeCode);
	}
	onBack = (String)session.getAttribute("ksdispatch_onback");
	onCancel = (String)session.getAttribute("ksdispatch_oncancel");
	servTag = (String[])session.getAttribute("ksdispatch_servtag");

	// Set up for config manager at index = 0
        session.setAttribute("kscfgmgr_onback", onBack);
        session.setAttribute("kscfgmgr_oncancel", onCancel);
        session.setAttribute("kscfgmgr_servtag", servTag);
        session.setAttribute("kscfgmgr_typecode", typeCode);
        session.setAttribute("kscfgmgr_index", new Integer(0));
        // The config array has one slot per service tag; if ksdispatch_servtag is missing, taking
        // its length throws NullPointerException.
        session.setAttribute("kscfgmgr_config", new String[servTag.length]);
        nextUrl = "/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";

	return nextUrl;
    }
    
}
