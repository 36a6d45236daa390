/*
 * Shows the add-RAID-configuration page from addRAIDConfig.xsl with an empty XML string, after
 * writing one trace line at the DEBUG_LOGIC_HELP level each time the page data is requested.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class AddRAIDConfigWebPlugin extends OMADataAreaWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}
	
	public String getXSLPath() {
		return this.getXSLDocPath("ns","web","addRAIDConfig.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "AddRAIDConfigWP: Inside");
		return "";
	}	
}
