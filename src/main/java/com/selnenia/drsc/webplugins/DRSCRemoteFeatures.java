/*
 * Rights-level-1 web plugin that requests the remote host object from the "drsda" data area and
 * renders it with d3remote.xsl. The request argument is not read.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DRSCRemoteFeatures extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("drsc4", "common", "d3remote.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getrscremotehostobj";
    return sendCmdToDA("drsda", cmd);
  }
}
