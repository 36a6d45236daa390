/*
 * Renders HandleError.xsl over an empty Error element. Every detail shown comes from the request
 * parameters in the error URL, not from a data area.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/*
 * Web plugin to show the error a storage command returned; the view reads the ErrorCode, Command,
 * NextPlugin and controller parameters that CheckForError and the create plugins pass
 */
public class HandleErrorWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return (getXSLDocPath("sm", "common", "HandleError.xsl"));
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		return "<Error/>";
	}
}
