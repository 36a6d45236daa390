/*
 * Shows the delete-subnet page from deletesubnet.xsl, loading the file subnet_<select>.xml through
 * NSUtil.loadFile. A select value containing a slash or backslash yields an empty document
 * instead.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DeleteSubnetWebPlugin extends OMADataAreaWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return this.getXSLDocPath("ns","web","deletesubnet.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String select = request.getParameter("select");
		if (select != null && (select.indexOf('/') >= 0 || select.indexOf('\\') >= 0)) {
			return "";
		}
		// For select=lan1 the file name is subnet_lan1.xml.
		String fileName = "subnet_"+select+".xml";
		return NSUtil.loadFile(fileName);
	}	
}
