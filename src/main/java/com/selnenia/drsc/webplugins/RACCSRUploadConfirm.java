/*
 * Echoes the SMStatus request parameter back as a one-element XML document, which is rendered with
 * the d3CSRUploadConfirm stylesheet; nothing is sent to the data agent.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RACCSRUploadConfirm extends OMADataAreaWebPlugin
{
/*******************************************************************************
 *
 *  public int getRequiredUserRights()
 *
 *     Specifies which users may access this web plugin.
 *
 *******************************************************************************/

    public int getRequiredUserRights()
    {
        return 1;
    }

/*******************************************************************************
 *
 *  public String getXSLPath()
 *
 *     Specifies path to the XSL.
 *
 *******************************************************************************/

    public String getXSLPath()
    {
        return getXSLDocPath("drsc", "common", "d3CSRUploadConfirm.xsl");
    }

/*******************************************************************************
 *
 *  public String getXMLStringFromWebPlugin(HttpServletRequest request)
 *
 *******************************************************************************/

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
	    String smStatus = request.getParameter("SMStatus");

        /*
         *  Escape markup so the request value stays text inside the element.
         */
        if (smStatus != null)
        {
            // The ampersand is replaced first so that the "&" inside the entities added for "<"
            // and ">" is not escaped a second time; for example "a<b&c" becomes "a&lt;b&amp;c".
            smStatus = smStatus.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        // Double quotes need no escaping because the value is element text, not an attribute.
        return "<SMStatus>" + smStatus + "</SMStatus>";
	}
}
