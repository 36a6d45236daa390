/*
 * Renders the first deletion screen with deletePackage.xsl over the update-package list that
 * NetStartInterface.listUpdatePackage returns for the user's ticket.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Ask the user to confirm the deletion.
 */
public class DeletePackageWebPlugin extends OMADataAreaWebPlugin {

	/**
	 * Determines access rights for this webplugin
	 */
	@Override
	public int getRequiredUserRights() {
		return 1;
	}

	@Override
	public String getXSLPath() {
		return this.getXSLDocPath("ns", "web", "deletePackage.xsl");
	}

	@Override
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String ticket = NSUtil.getUserTicket(request);
		// The list is passed through unchanged, so any error document from the call reaches the
		// XSL as is.
		return NetStartInterface.listUpdatePackage(ticket);
	}
}
