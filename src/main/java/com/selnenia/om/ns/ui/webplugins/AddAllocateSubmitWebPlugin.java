/*
 * Handles the submitted allocate-storage form. It reads the location, username, password and size
 * fields and passes them with the session ticket to NetStartInterface.addAllocateStorage. The
 * status of the returned document then picks the next page: the error page or the library list.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class AddAllocateSubmitWebPlugin extends OMASubmitWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request){
		String nextPageURL = null;
		String ticket = NSUtil.getUserTicket(request);
		String storageLoc = request.getParameter("location");
        String userName = request.getParameter("username");
        String passwd = request.getParameter("password");
        String size = request.getParameter("size");
        // No field is checked here; getParameter gives null for any field the form did not send,
        // and that null goes to the call as is.
        String outputDoc = NetStartInterface.addAllocateStorage(ticket, storageLoc, userName, passwd, size);
		
		if (NSUtil.getStatus(outputDoc) != 0) {
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(outputDoc, StandardCharsets.UTF_8);
		} else {
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryListWebPlugin";
		}
		return nextPageURL;
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}	
}
