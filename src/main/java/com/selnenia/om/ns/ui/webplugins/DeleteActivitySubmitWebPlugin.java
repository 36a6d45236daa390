/*
 * Submits the delete-activity form. The uptodate field goes with the session ticket to
 * NetStartWorks.getJXMLResponse, and the result status picks either the error page or the activity
 * report.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Submit the arguments and sends the user to a report, which explains what happened.
 *
 */
public class DeleteActivitySubmitWebPlugin extends OMASubmitWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request){
		String nextPageURL = null;
		String ticket = NSUtil.getUserTicket(request);
		String uptodate = request.getParameter("uptodate");
		// The function takes its arguments as an array, which here holds only the uptodate value;
		// that value is null if the field is absent.
		String[] params = new String[] {uptodate};
		// 94 is the delete-activity function id
		String outputDoc = NetStartWorks.getJXMLResponse(94, ticket, params);
		if (NSUtil.getStatus(outputDoc) != 0) {
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(outputDoc, StandardCharsets.UTF_8);;
		} else {
			// The report opens sorted by time, newest first, with export set to true.
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportWebPlugin&sort=ReportSortTypeTime&order=descending&export=true";
		}
		return nextPageURL;
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}
}
