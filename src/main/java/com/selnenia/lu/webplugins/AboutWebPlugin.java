/*
 * Data-area page that sends one getluversionxml command to the Ludb data area and renders the
 * reply with About.xsl, needing no user rights.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class AboutWebPlugin extends OMADataAreaWebPlugin
{
	public int getRequiredUserRights()
	{
		return 0;
	}

	public String getXSLPath()
	{
		return getXSLDocPath("lu", "web", "About.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		String args[] = {"omacmd=getluversionxml"};
		return sendCmdToDA("Ludb", args);
	}

    /**
     * Prints both XML forms using a null request, which getXMLStringFromWebPlugin never reads.
     */
    public static void unitTest(String[] args)
    {
        AboutWebPlugin luWP = new AboutWebPlugin();
        HttpServletRequest request = null;
        System.out.println(luWP.getXMLStringFromWebPlugin(request));
        System.out.println(luWP.getXMLString(request));
    }
}
