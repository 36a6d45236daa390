package com.selnenia.om.ns.ui.webplugins;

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

	/**
	 * Both <Date> and <UptoDate> hold milliseconds since the epoch from two separate calls, so
	 * UptoDate may be slightly later.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		StringBuffer buf1 = new StringBuffer();
		buf1.append("<Date>").append(System.currentTimeMillis());
		buf1.append("</Date>");
		StringBuffer buf2 = new StringBuffer();
		buf2.append(buf1).append("<UptoDate>").append(System.currentTimeMillis());
		buf2.append("</UptoDate>");
		NetStartUtil.trace(4, "DeleteActivity2 XML : "+buf2.toString());
		return buf2.toString();
	}
}
