/*
 * Web plugin for the CSR generate prompt page. It sends no command and returns an empty XML
 * string, so d3CSRGenerate.xsl renders the prompt from its own content.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * RAC CSR Generate Prompt Page Web Plugin.
 */
public class RACCSRGenerate extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3CSRGenerate.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String entireXML = "";
		
		return entireXML;
	}
}
