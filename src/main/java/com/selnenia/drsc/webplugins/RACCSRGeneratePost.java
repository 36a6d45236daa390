/*
 * Submit plugin that generates an SSL certificate signing request. setDataFromForm copies the form
 * fields into an sslcertgenerate command, logs the command, sends it to drsda, extracts SMStatus
 * from the reply, and returns a redirect to RACCSRGenerateConfirm that carries that status.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * RAC CSR Generate Post Web Plugin
 */
public class RACCSRGeneratePost extends OMASubmitWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request) {
		// get the certificate fields from the form
		String CN = request.getParameter("CN");
		String OU = request.getParameter("OU");
		String O = request.getParameter("O");
		String C = request.getParameter("C");
		String F = request.getParameter("F");
		String L = request.getParameter("L");
		String S = request.getParameter("S");
		String E = request.getParameter("E");
		
		// Each value is sent under the key written beside it, with the command name first; F is
		// placed before C.
		String cmd[] = {"omacmd=sslcertgenerate", "RSCSSLCertCommonName=" + CN, "RSCSSLCertOrganizationUnit=" + OU, "RSCSSLCertOrganizationName=" + O, "RSCSSLCertFilename=" + F, "RSCSSLCertCountryCode=" + C, "RSCSSLCertLocalityName=" + L, "RSCSSLCertStateName=" + S, "RSCSSLCertEmailAddr=" + E};
		String debugCmd ="";
		int i = 0;
		// This loop only builds a space-separated copy of the command for the log; the array
		// itself is what gets sent.
		while (i < cmd.length) {
			debugCmd = debugCmd + cmd[i] + " ";
			i = i + 1;
		}
		OMALogging.getInstance().write(1, "   >$RAC$: CSRGeneratePost: Command = " + debugCmd);

		String xmlResponse = sendCmdToDA("drsda", cmd);
		OMALogging.getInstance().write(1, "   >$RAC$: CSRGeneratePost:     XML = " + xmlResponse);
		
		// This is only a starting value; the try block or its catch always replaces it.
		String SMStatus = "0";

		try {
			// get SMStatus from XML
			int startSMStatus = xmlResponse.indexOf("<SMStatus>");
			// With no closing tag, endSMStatus is -1, so substring throws and the catch sets -1; a
			// null reply ends the same way.
			int endSMStatus = xmlResponse.indexOf("</SMStatus>");
			// For <r><SMStatus>0</SMStatus></r>, start is 3, close is 12 and end is 14, so
			// substring(13, 14) gives 0.
			int closeSMStatus = xmlResponse.indexOf(">", startSMStatus);
			SMStatus = xmlResponse.substring(closeSMStatus+1, endSMStatus);
		} catch (Exception e) {
			// could not parse - treat it as a failure
			SMStatus = "-1";
		}

		String url = "/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.RACCSRGenerateConfirm&help=gencert&SMStatus=" + SMStatus;
		return url;
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String entireXML = "";
		return entireXML;
	}

}
