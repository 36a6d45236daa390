/*
 * Renders the allocated-library page with addAllocatedLibrary.xsl, feeding it the free-storage
 * list that NetStartInterface.listFreeStorage returns for the caller's ticket, unchanged and
 * re-fetched on every request.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class AddAllocatedLibraryWebPlugin extends OMADataAreaWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return this.getXSLDocPath("ns","web","addAllocatedLibrary.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String ticket = NSUtil.getUserTicket(request);
		return NetStartInterface.listFreeStorage(ticket);
	}	
}
