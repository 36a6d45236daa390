/*
 * Rights-level-1 web plugin that sends the same getsummary command as the summary and update
 * plugins, but renders the reply through d3oob.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DRSCOutOfBand extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("drsc4", "common", "d3oob.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getsummary";
    return sendCmdToDA("drsda", cmd);
  }
}
