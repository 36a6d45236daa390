/*
 * Web plugin that shows one SNMP trap for editing. It forwards the request's oid parameter in a
 * getrscsnmptrapinfo command to drsda and hands the XML reply to d3updtrp.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Class represents the DRSC get SNMP trap entry WebPlugin.
 */

public class DRSCGetSNMPTrap extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3updtrp.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String oid = request.getParameter("oid");
		
		String cmd[] = {"omacmd=getrscsnmptrapinfo", "oid=" + oid};
		String entireXML = sendCmdToDA("drsda", cmd);
		return entireXML;
	}

}
