/*
 * Shows the add-subnet page, rendered entirely from addsubnet.xsl; no request data or service call
 * feeds it, as the XML string is empty.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class AddSubnetWebPlugin extends OMADataAreaWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return this.getXSLDocPath("ns","web","addsubnet.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return "";
	}	
}
