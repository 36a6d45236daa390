package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Data-area page that shows the engine's composite XML for one service tag.
 */
public class KSViewTconfigWebPlugin extends OMADataAreaWebPlugin{
    
    // Public constructor
    public KSViewTconfigWebPlugin() {
	super();
    }
	
    /** Gets the required user rights to execute the plug-in.
     * @return int
     */
    
    public int getRequiredUserRights()
    {
	return 1;
    }
	
    // XSL/XML Interface
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
	KSEngine ksengine = KSEngine.getInstance();
			String servTag = null;
	
			// get parameters...
			// The servtag parameter goes to the engine as given, including null when absent. The
			// engine's result is returned without wrapping or escaping.
			servTag = request.getParameter("servtag");
	
			// Should return a composite XML structure if ready
			return ksengine.GetTConfigXML(0,servTag);
    }

    public String getXSLPath() {
	return getXSLDocPath("ks", "web", "tview.xsl");
    }    
}
