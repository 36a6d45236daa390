/*
 * Web plugin that fetches the card's identification object from the "drsda" data area and renders
 * it with About.xsl, at user rights level 0.
 */
package com.selnenia.drsc.webplugins;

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
    return getXSLDocPath("drsc4", "common", "About.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getrscindentificationobj";
    return sendCmdToDA("drsda", cmd);
  }

  public static void main(String[] args)
  {
    AboutWebPlugin plugin = new AboutWebPlugin();
    // The request argument is never read, so null is enough when run standalone.
    System.out.println(plugin.getXMLStringFromWebPlugin(null));
  }
}
