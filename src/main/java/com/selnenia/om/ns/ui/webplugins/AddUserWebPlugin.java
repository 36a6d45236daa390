/*
 * Submits the new-user form. Eleven fields from the request go with the session ticket to
 * NetStartInterface.addUser, and the status of the returned document chooses the next page.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class AddUserWebPlugin extends OMASubmitWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request){
		String ticket = NSUtil.getUserTicket(request);
		String userId = request.getParameter("userid");
		String fName = request.getParameter("fname");
		String lName = request.getParameter("lname");
		String email = request.getParameter("email");
		String organization = request.getParameter("organization");
		String title = request.getParameter("title");
		String hPhone = request.getParameter("hphone");
		String oPhone = request.getParameter("ophone");
		String cPhone = request.getParameter("cphone");
		String pager = request.getParameter("pager");
		String fax = request.getParameter("fax");
        
		// Arguments follow the ticket in the same order as the fields are read above. getParameter
		// gives null for any field the form omits, and nothing here checks or trims the values.
		String outputDoc = NetStartInterface.addUser(ticket, userId, fName, lName,
				email, organization, title, hPhone, oPhone, cPhone, pager, fax);
		
		String nextPageURL = null;

		 	// A nonzero status shows the error page with the output document (URL-encoded); success leads to
		 	// the NewUserWebPlugin page.
		 	if (NSUtil.getStatus(outputDoc) != 0) {
		 		nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(outputDoc, StandardCharsets.UTF_8);
		 	} else {
		 		nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.NewUserWebPlugin";
		 	}
		    
		 	return nextPageURL;
		
	}

	/**
	 * Submit handling happens in setDataFromForm, so this plugin returns null instead of XML.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}	
}
