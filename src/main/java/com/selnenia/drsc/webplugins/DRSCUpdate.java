/*
 * Rights-level-1 web plugin that sends getsummary to the "drsda" data area and renders the same
 * summary reply under the d3update.xsl stylesheet.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DRSCUpdate extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("drsc4", "common", "d3update.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getsummary";
    return sendCmdToDA("drsda", cmd);
  }
}
