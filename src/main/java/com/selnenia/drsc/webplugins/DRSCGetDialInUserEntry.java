/*
 * Web plugin for the dial-in user edit form. A non-empty oid request parameter fetches that one
 * entry from drsda; otherwise a blank entry is supplied so d3diEntr.xsl renders an empty form.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Dial-in user entry web plugin.
 */
public class DRSCGetDialInUserEntry  extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		// This is a higher value than the 1 returned by every other plugin in this package.
		return 7;
		
	}
	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3diEntr.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String oid = request.getParameter("oid");
		// without an oid, return an empty entry
		if ( (oid == null) || (oid.equals("")) ) {
			String xml = "<DialInUsersObj><DialinUsrPppUserName/></DialInUsersObj>";
			return xml;
		} else {
			String cmd[] = {"omacmd=getrscdialinuserentry", "oid=" + oid};
			String xml = sendCmdToDA("drsda", cmd);
			return xml;
		}
	}

}
