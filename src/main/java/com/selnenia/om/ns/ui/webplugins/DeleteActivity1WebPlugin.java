/*
 * Shows the first delete-activity-history page from deleteActivity1.xsl, giving it the server's
 * current time as a single Date element.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Delete Activity History -page (first page).
 */
public class DeleteActivity1WebPlugin extends OMADataAreaWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return this.getXSLDocPath("ns","web","deleteActivity1.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		StringBuffer buf = new StringBuffer();
		// Date.toString renders the time in the JVM's default time zone in the form dow mon dd
		// hh:mm:ss zzz yyyy, not as raw milliseconds.
		buf.append("<Date>").append(new Date(System.currentTimeMillis()).toString());
		buf.append("</Date>");
		return buf.toString();
	}
}
