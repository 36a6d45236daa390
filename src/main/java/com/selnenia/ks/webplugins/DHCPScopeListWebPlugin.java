/*
 * Data-area page listing all DHCP scopes. It fetches the scope XML from the DHCP server, undoes
 * one level of ampersand escaping on character references, and passes the result to the
 * DHCPScopeList stylesheet.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import ddhcp.DHCPServer;

import javax.servlet.http.HttpServletRequest;

public class DHCPScopeListWebPlugin extends OMADataAreaWebPlugin
{
	public DHCPScopeListWebPlugin()
	{		
	}

	public int getRequiredUserRights()
	{
		return 1;
	}

	public String getXSLPath()
	{
		return getXSLDocPath("ks","web","DHCPScopeList.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		DHCPServer dhcp = DHCPServer.getInstance();
	
		String strXML = dhcp.getAllScopes();
		
		KSEngine.getInstance().debugMsg("KHCPScopeListWebPlugin.java, getXmLStringFromWebPlugin(): DHCP Scope List XML is: " + strXML);
		// Turns every &amp;# into &#. For example, a doubly escaped reference such as &amp;#233;
		// becomes &#233;, so it renders as a character rather than as literal text.
		String escaped_xml = NetStartUtil.replace(strXML,"&amp;#","&#");
		
		KSEngine.getInstance().debugMsg("KHCPScopeListWebPlugin.java, getXmLStringFromWebPlugin(): after decode XML is: " + escaped_xml);
		return(escaped_xml);

	}

}
