// Stand-in for the web console's page plugin base class.
package com.selnenia.oma.webplugins;

import javax.servlet.http.HttpServletRequest;

public abstract class OMADataAreaWebPlugin extends OMAWebPlugin
{
  public abstract String getXSLPath();

  public String getXMLString(HttpServletRequest request)
  {
    return getXMLStringFromWebPlugin(request);
  }

  public String getHelpContextName(HttpServletRequest request)
  {
    return "";
  }

  public String getApplicationName()
  {
    return "";
  }
}
