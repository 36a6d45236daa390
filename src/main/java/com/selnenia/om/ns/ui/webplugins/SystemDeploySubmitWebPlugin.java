/*
 * Deploys the image named in the session onto the systems selected in the session, using the
 * user's ticket. It then redirects to the error page with the URL-encoded result when that
 * result's status is non-zero, and otherwise to the system list sorted by service tag.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Apply of the deployment confirmation: deploys the image held in the session onto the
 * selected systems held in the session
 * 
 */
public class SystemDeploySubmitWebPlugin extends OMASubmitWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request) {
		String[] servTags = NSUtil.getSelectedSystemFromSession(request);
		String image = (String) NSUtil.getFromSession(request, "image");
		String result = NetStartInterface.deploySystems(NSUtil.getUserTicket(request), servTags, image);
		// The whole result string goes into the error URL, so the error page shows exactly what
		// the deployment returned.
		if (NSUtil.getStatus(result) != 0)
			return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + URLEncoder.encode(result, StandardCharsets.UTF_8);
		return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&sort=SortTypeServiceTag";
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}
}
