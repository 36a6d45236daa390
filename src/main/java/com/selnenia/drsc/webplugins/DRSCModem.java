/*
 * Web plugin for the modem information page. It sends the parameterless getrscdialupnetworkingobj
 * command to drsda and returns its XML for d3modem.xsl; DRSCDialInUsers appends this same reply to
 * its list.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Modem Info Web Plugin
 */
public class DRSCModem extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3modem.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String cmd[] = {"omacmd=getrscdialupnetworkingobj"};

		String entireXML = sendCmdToDA("drsda", cmd);
	
		return entireXML;
	}
}
