package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Data-area page that builds the config editor XML through KSHelper for the add, edit or clone
 * operation.
 */
public class KSConfigWebPlugin extends OMADataAreaWebPlugin{
    
    // Public constructor
    public KSConfigWebPlugin() {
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
	    final String ENCODING = "UTF8";
	    // These initial values are replaced by the session lookups below, which yield null for a
	    // missing attribute.
	    String cfgName = new String();
	    String onCancel = new String();
	    String servTag = new String();
	    String typeCode = new String();

	    HttpSession session = request.getSession();
		try {
			onCancel = (String)session.getAttribute("ksconfig_oncancel");
			servTag = (String)session.getAttribute("ksconfig_servtag");
			typeCode = (String)session.getAttribute("ksconfig_typecode");
		}
		catch(Exception exc){
			exc.printStackTrace();
		}
		
		cfgName = request.getParameter("cfgname");
		// A missing cfgname parameter is treated as an empty name.
		if(null == cfgName){
			cfgName = "";
		}
		
		ksengine.debugMsg("KSConfigWebPlugin.java, getXMLStringFromWebPlugin(): get config name from http: " + cfgName);
		ksengine.debugMsg("html format: " + CharConverter.toEscapeString(
				1, cfgName));
		// The name is escaped using the UTF8 encoding before it goes into the XML.
		cfgName = CharConverter.toEscapeString(1, 
				cfgName,
				ENCODING);	
		ksengine.debugMsg("KSConfigWebPlugin.java, getXMLStringFromWebPlugin(): after encoding config name: " + cfgName);

		String operation = request.getParameter("operation");
		// This gets the operation 	
		int intOp = 0;
		
		// The operation parameter must be present. Matching ignores case: add is 0, edit 1, clone
		// 2; any other value only logs and leaves 0, the add case.
		if(operation.equalsIgnoreCase("add")){
		  intOp = 0;
		}else if(operation.equalsIgnoreCase("edit")){
			intOp = 1;
		}else if(operation.equalsIgnoreCase("clone")) {
			intOp = 2;
		}else {
			System.out.println("Invalid Operation");
		}
		
		//Session needs info regarding current operation being performed
		try{
			session.setAttribute("KSHelper_operation",new Integer(intOp));
		}	
		catch(Exception exc) {
			System.out.println("Exception in Setting Session: operation"+exc);
		}
		
		// Edit and clone need a config name
		if( cfgName.length() == 0	&&	(intOp == 1 || intOp == 2) ){
			System.out.println("KSConfigWebPlugin.java: Config Name Null not permitted for this operation");
			return "";
		}
		// Example of the restore below: "&amp;#233;" in the helper output is returned as "&#233;",
		// while other "&amp;" sequences stay escaped.
		KSHelper helper = new KSHelper();
		
		// Turns escaped numeric character references back into references
		return (NetStartUtil.replace(helper.getXML(servTag, typeCode, cfgName, onCancel, intOp), "&amp;#", "&#"));
    }

    public String getXSLPath() {
	return getXSLDocPath("ks", "web", "ksconfig.xsl");
    }    
}
