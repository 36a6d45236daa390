/*
 * Web plugin for the demand dial-out list page. It sends getrscdemanddialoutlist with poid=2 to
 * the drsda data area and passes the raw XML reply to d3dialou.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Demand dial-out list web plugin.
 */
public class DRSCDemandDialOutUsers extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3dialou.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String cmd[] = {"omacmd=getrscdemanddialoutlist", "poid=2"};
		String entireXML = sendCmdToDA("drsda", cmd);
		return entireXML;
	}
}
