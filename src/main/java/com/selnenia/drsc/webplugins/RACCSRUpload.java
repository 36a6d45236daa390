/*
 * Web plugin for the CSR upload page. It contacts no data area and returns an empty XML string,
 * leaving d3CSRUpload.xsl to render the page on its own.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * RAC CSR Upload Page Web Plugin.
 */
public class RACCSRUpload extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3CSRUpload.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String entireXML = "";
		
		return entireXML;
	}
}
