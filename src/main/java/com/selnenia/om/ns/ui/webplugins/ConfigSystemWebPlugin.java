package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Retrieve the newly discovered systems which user can choose to configure
 * 
 */
public class ConfigSystemWebPlugin extends OMADataAreaWebPlugin {

	/**
	 * Get the user rights
	 * 
	 * @return the user rights
	 */
	public int getRequiredUserRights() {
		return 1;
	}

	/**
	 * Get the user path to xsl file
	 * 
	 * @return the path to xsl file
	 */
	public String getXSLPath() {
		return this.getXSLDocPath("ns", "web", "configSystem.xsl");
	}

	/**
	 * Get the available systems for configuration
	 * 
	 * @param request
	 *            servlet request
	 * 
	 * @return the xml that contains the userable configable systems
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		// Clears any "image" value held in the session before the system list is built.
		NSUtil.removeFromSession(request, "image");
		String ticket = NSUtil.getUserTicket(request);
		String outputDoc = NetStartInterface.listAllSystems(ticket);
		// Only systems in the "Wait For Configuration" or "Invalid Configuration" state are kept
		// for configSystem.xsl to offer.
		outputDoc = NetStartWorks.filterSystemStatus(outputDoc,
				new String[] {"Wait For Configuration", "Invalid Configuration"});
		return outputDoc;
	}
}
