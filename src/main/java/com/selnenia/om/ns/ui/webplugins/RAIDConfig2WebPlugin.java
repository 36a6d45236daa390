/*
 * Supplies the RAIDConfig2.xsl path and an empty XML string, reading nothing from the request or
 * session.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDConfig2WebPlugin extends OMADataAreaWebPlugin
{
    public String getXSLPath()
    {
      return getXSLDocPath("ns", "web",
                           "RAIDConfig2.xsl");
    }

	public int getRequiredUserRights()
	{
		return(1); // user rights required to use this web plugin
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request){
		return "";
	}
}
