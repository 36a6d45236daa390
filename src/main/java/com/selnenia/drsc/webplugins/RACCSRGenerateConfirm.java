/*
 * Web plugin for the CSR generate confirm page. It reads the SMStatus parameter that
 * RACCSRGeneratePost places in its redirect URL and wraps it in an SMStatus element for
 * d3CSRGenerateConfirm.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * RAC CSR Generate Confirm Page Web Plugin.
 * Shows the status returned by the generate post plugin.
 */
public class RACCSRGenerateConfirm extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3CSRGenerateConfirm.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String SMStatus = request.getParameter("SMStatus");

		// wrap the escaped status code from the request
		String escapedStatus = String.valueOf(SMStatus).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		// String.valueOf turns a missing parameter into the text null. Escaping & first keeps the
		// &lt; and &gt; entities from being escaped again; for example a<b becomes a&lt;b.
		String entireXML = "<SMStatus>" + escapedStatus + "</SMStatus>";

		return entireXML;
	}
}
