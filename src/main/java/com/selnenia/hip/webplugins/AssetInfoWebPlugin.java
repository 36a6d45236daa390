/*
 * Renders asset information by sending the single command "omacmd=getassetinfo" to the "hipda"
 * data area and styling the returned XML with AssetInfo.xsl from the hip common documents.
 */
package com.selnenia.hip.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/*
 * Web plugin to show the asset information, with the forms that SetAssetInfoWebPlugin saves
 */
public class AssetInfoWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return (getXSLDocPath("hip", "common", "AssetInfo.xsl"));
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		String[] assetInfoCmd = new String[1];
		assetInfoCmd[0] = "omacmd=getassetinfo";
		return sendCmdToDA("hipda", assetInfoCmd);
	}
}
