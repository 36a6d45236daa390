/*
 * Web plugin for the users page. It requests the user list for poid=2 from the drsda data area
 * with getrscuserlist and returns the XML reply unchanged for d3users.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Class represents the D3Users WebPlugin.
 */

public class DRSCUsers extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3users.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String cmd[] = {"omacmd=getrscuserlist", "poid=2"};
		String entireXML = sendCmdToDA("drsda", cmd);
		return entireXML;
	}
}
