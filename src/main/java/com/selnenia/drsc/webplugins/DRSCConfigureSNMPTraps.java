/*
 * Web plugin that builds the SNMP trap list page. It sends the getrscsnmptraplist command with
 * poid=2 to the drsda data area and returns the reply unchanged as XML for d3traps.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Configure SNMP Traps Plugin
 */
public class DRSCConfigureSNMPTraps extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3traps.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String cmd[] = {"omacmd=getrscsnmptraplist", "poid=2"};
		String entireXML = sendCmdToDA("drsda", cmd);
		return entireXML;
	}
}
