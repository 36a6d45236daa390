/*
 * Decides where the submit goes next from the state of one system. It reads the kschecksys_*
 * session values and asks the engine for the system's status. When the status is null, "unknown"
 * or "error", it copies the back and cancel targets, the tag and the type code under ksimgselect_*
 * keys and returns the image-selection URL. Otherwise it fills the kscfgmgr_* keys and returns the
 * config-manager URL. Each next page reads the service tag as an array.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSCheckSysWebPlugin extends OMASubmitWebPlugin {
    
    // Public constructor
    public KSCheckSysWebPlugin() {
        super();
    }

	public int getRequiredUserRights() {return 1;}

    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
	return null;
    }

    // Is the page valid
    public String setDataFromForm(HttpServletRequest request) {
	String nextUrl = null;

	KSEngine ksengine = KSEngine.getInstance();
	HttpSession session = request.getSession();

	String onBack = null;
	String onCancel = null;
	String servTag = null;
	String status = null;
	String typeCode = null;

	// If session has details, get them
	onBack = (String)session.getAttribute("kschecksys_onback");
	onCancel = (String)session.getAttribute("kschecksys_oncancel");
	servTag = (String)session.getAttribute("kschecksys_servtag");
	typeCode = (String)session.getAttribute("kschecksys_typecode");

	// Debug msg
	ksengine.debugMsg("KSCheckSysWebPlugin() - servtag:" +servTag +" typecode:" +typeCode);

	// The next pages read the service tag as a String[], so the one tag is wrapped in a
	// one-element array; a null tag still gives an array of length one.
	String servTagarray[] = new String[1];
	servTagarray[0] = servTag;
    
	// Obtain system's current status
	if ((status = ksengine.GetSystemStatus(0,servTag))==null || status.equalsIgnoreCase("unknown") || status.equalsIgnoreCase("error")) {
	    
	    // Uninitialized/error system...
	    // Set up for image wizzard so it can choose what to deploy and return to CfgMgrWebPlugin
	    session.setAttribute("ksimgselect_onback", onBack);
	    session.setAttribute("ksimgselect_oncancel", onCancel);
	    session.setAttribute("ksimgselect_servtag", servTagarray);
	    session.setAttribute("ksimgselect_typecode", typeCode);
	    
	    // The image-selection plugin reads the ksimgselect_* keys set just above.
	    nextUrl = "/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSImgSelectWebPlugin";
	} else {
	    // Initialized system...
	    // Set up for config manager at index = 0
	    session.setAttribute("kscfgmgr_onback", onBack);
	    session.setAttribute("kscfgmgr_oncancel", onCancel);
	    session.setAttribute("kscfgmgr_servtag", servTagarray);
	    // The engine's type is preferred; when it is null or "err" the session type code is used
	    // instead, and if that is also null the comparison below throws.
	    String sysType = ksengine.GetSystemType(0,servTag);
	    if (sysType==null || sysType.equalsIgnoreCase("err")) 
		sysType = typeCode;
	    // The engine code "wwx" is stored as "w2k" and "lnx" stays "lnx"; any other code is stored
	    // unchanged.
	    if (sysType.equalsIgnoreCase("wwx"))
		session.setAttribute("kscfgmgr_typecode", "w2k");
	    else if (sysType.equalsIgnoreCase("lnx"))
		session.setAttribute("kscfgmgr_typecode", "lnx");
	    else
		session.setAttribute("kscfgmgr_typecode", sysType);
	    // The config manager starts at index 0 with one empty config slot per tag, which here is
	    // exactly one.
	    session.setAttribute("kscfgmgr_index", new Integer(0));
	    session.setAttribute("kscfgmgr_config", new String[servTagarray.length]);
	    nextUrl = "/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";
	}
	

	// if page valid return next's URL
	return nextUrl;
    }
    
}
