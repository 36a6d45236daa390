/*
 * Data-area page for editing one DHCP scope. It reads the ScopeName request parameter and escapes
 * it the same way the submit plugin does before it adds or updates a scope. It then returns that
 * scope's XML for the DHCPEditScope stylesheet.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import ddhcp.DHCPServer;

import javax.servlet.http.HttpServletRequest;

public class DHCPScopeEditWebPlugin extends OMADataAreaWebPlugin
{
	public DHCPScopeEditWebPlugin()
	{
	}

	public int getRequiredUserRights()
	{
		return 1;
	}

	public String getXSLPath()
	{
		return getXSLDocPath("ks","web","DHCPEditScope.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		DHCPServer dhcp = DHCPServer.getInstance();
		
		String sname=request.getParameter("ScopeName");
		KSEngine.getInstance().debugMsg("DHCPScopeEditWebPlugin.java, setDataFromForm(): dhcp scope name from session is: "+sname);
		
		// html-escape the dhcp scope name before looking it up
		String sDhcpScopeNameConverted = CharConverter.toEscapeString(1, sname, "UTF8"); 
		KSEngine.getInstance().debugMsg("DHCPScopeEditWebPlugin.java, setDataFromForm(): dhcp scope  html-escaping name is: "+sDhcpScopeNameConverted);
		
		// The lookup uses the escaped form because scope names reach the DHCP server escaped on
		// add and edit, so a raw name containing special characters would not match.
		return dhcp.getScope(sDhcpScopeNameConverted);
	}
}
