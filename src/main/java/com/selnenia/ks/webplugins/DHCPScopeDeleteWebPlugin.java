/*
 * Data-area page for deleting DHCP scopes. It renders the DHCPDeleteScope stylesheet over the XML
 * for every scope, and it never reads the request.
 */
package com.selnenia.ks.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import ddhcp.DHCPServer;

import javax.servlet.http.HttpServletRequest;

public class DHCPScopeDeleteWebPlugin extends OMADataAreaWebPlugin
{
	public DHCPScopeDeleteWebPlugin()
	{
	}

	public int getRequiredUserRights()
	{
		return 1;
	}

	public String getXSLPath()
	{
		return getXSLDocPath("ks","web","DHCPDeleteScope.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		DHCPServer dhcp = DHCPServer.getInstance();
		
		return dhcp.getAllScopes();
	}


}
