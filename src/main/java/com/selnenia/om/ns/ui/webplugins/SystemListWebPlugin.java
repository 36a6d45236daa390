/*
 * Lists all systems through the user's ticket and renders them with systemList.xsl. The sort type
 * comes from the request's "sort" parameter and falls back to sorting by service tag.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The list of all systems, sorted by the "sort" parameter (a sort type such as
 * SortTypeServiceTag; by service tag when it is absent).
 */
public class SystemListWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("ns", "web", "systemList.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String sort = request.getParameter("sort");
		if (sort == null)
			sort = NetStartDefines.Sort_Type_ServiceTag;
		// Any sort value, including an empty one, is passed on unchanged; only a missing parameter
		// gets the default.
		return NetStartInterface.listSystem(NSUtil.getUserTicket(request), "", "", sort, "1");
	}
}
