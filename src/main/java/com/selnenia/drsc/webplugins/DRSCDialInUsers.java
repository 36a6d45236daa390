/*
 * Web plugin for the dial-in users page. It joins two drsda replies into one XML string for
 * d3dialin.xsl: first the user list for poid=2, then the dial-up networking object.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Dial-in users web plugin.
 */
public class DRSCDialInUsers extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3dialin.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String cmd[] = {"omacmd=getrscdialinuserlist", "poid=2"};
		String entireXML = sendCmdToDA("drsda", cmd);
		// append the dial-up networking object
		String dialUpCmd[] = {"omacmd=getrscdialupnetworkingobj"};
	
		// The replies are simply concatenated, so the user list comes first and the networking
		// object second; DRSCModem sends the same command on its own.
		entireXML = entireXML + sendCmdToDA("drsda", dialUpCmd);

		return entireXML;
	}
}
