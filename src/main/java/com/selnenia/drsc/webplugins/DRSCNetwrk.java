/*
 * Web plugin for rights level 1 that requests the network configuration from the "drsda" data area
 * and renders the reply with d3netwrk.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DRSCNetwrk extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("drsc4", "common", "d3netwrk.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getrscnetworkconf";
    return sendCmdToDA("drsda", cmd);
  }
}
