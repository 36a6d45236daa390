/*
 * Deletes the update package whose id DeletePackage2WebPlugin left in the session under packageid.
 * On a nonzero status it sends the user to the error page with the response document, otherwise to
 * the package list.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Delete the chosen update package.
 */
public class DeletePackageSubmitWebPlugin extends OMASubmitWebPlugin {

	/**
	 * Determines access rights for this webplugin
	 */
	@Override
	public int getRequiredUserRights() {
		return 1;
	}

	@Override
	public String setDataFromForm(HttpServletRequest request) {
		// The id comes from the session, not the request, so this step depends on the detail page
		// having run first in the same session; renaming the key on either side breaks the link.
		String packageId = (String)NSUtil.getFromSession(request, "packageid");
		String ticket = NSUtil.getUserTicket(request);
		String outputDoc = NetStartInterface.deleteUpdatePackage(ticket, packageId);
	
		String nextPageURL = null;
		if (NSUtil.getStatus(outputDoc) != 0) {
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + URLEncoder.encode(outputDoc, StandardCharsets.UTF_8);
		} else {
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.PackageListWebPlugin";
		}
		return nextPageURL;
	}

	@Override
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}
}
