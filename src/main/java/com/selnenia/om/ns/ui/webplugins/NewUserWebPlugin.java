/*
 * Renders the NewUser.xsl page with no XML data.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class NewUserWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "NewUser.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    // Returns an empty XML string because the page needs no backend data.
    return "";
  }
}
