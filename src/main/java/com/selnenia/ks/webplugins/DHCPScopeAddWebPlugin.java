/*
 * Data-area page for adding a DHCP scope. It pairs the DHCPAddScope stylesheet with the XML that
 * DHCPServer.getScope returns for a null name, and it ignores the request.
 */
package com.selnenia.ks.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import ddhcp.DHCPServer;

import javax.servlet.http.HttpServletRequest;

public class DHCPScopeAddWebPlugin extends OMADataAreaWebPlugin
{
	public DHCPScopeAddWebPlugin()
	{
	}

	public int getRequiredUserRights()
	{
		return 1;
	}

	public String getXSLPath()
	{
		return getXSLDocPath("ks","web","DHCPAddScope.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		DHCPServer dhcp = DHCPServer.getInstance();
		return dhcp.getScope(null);
	}

}
