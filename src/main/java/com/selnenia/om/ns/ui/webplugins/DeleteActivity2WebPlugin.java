/*
 * Shows the second delete-activity page from deleteActivity2.xsl. It gives the page a Date element
 * and an UptoDate element, both holding the current time in epoch milliseconds, and traces the
 * built XML at DEBUG_LOGIC_FLOW.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DeleteActivity2WebPlugin extends OMADataAreaWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}
	
	public String getXSLPath() {
		return this.getXSLDocPath("ns","web","deleteActivity2.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		StringBuffer dateXml = new StringBuffer();
		dateXml.append("<Date>").append(System.currentTimeMillis());
		dateXml.append("</Date>");
		StringBuffer xml = new StringBuffer();
		// currentTimeMillis is read a second time here, so UptoDate can exceed Date by the time
		// between the two calls, as in <Date>1000</Date><UptoDate>1001</UptoDate>.
		xml.append(dateXml).append("<UptoDate>").append(System.currentTimeMillis());
		xml.append("</UptoDate>");
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "DeleteActivity2 XML : "+xml.toString());
		return xml.toString();
	}
}
