/*
 * Shows the details of one update package for delete confirmation and stores its id in the session
 * under packageid, where DeletePackageSubmitWebPlugin reads it back.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Second screen for deleting update packages.
 */
public class DeletePackage2WebPlugin extends OMADataAreaWebPlugin {

	/**
	 * Determines access rights for this webplugin
	 */
	@Override
	public int getRequiredUserRights() {
		return 1;
	}

	@Override
	public String getXSLPath() {
		return this.getXSLDocPath("ns", "web", "deletePackage2.xsl");
	}

	@Override
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String packageId = request.getParameter("package");
		// The id is stored before the detail call, so it is in the session even if the lookup
		// fails.
		NSUtil.addToSession(request, "packageid", packageId);
		String ticket = NSUtil.getUserTicket(request);
		return NetStartInterface.getUpdatePackageDetail(ticket, packageId);
	}
}
