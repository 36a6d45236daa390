/*
 * Rights-level-1 web plugin whose XML combines two "drsda" replies for d3view.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class DRSCView extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("drsc4", "common", "d3view.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String xml = "";
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getsummary";
    // The summary reply comes first and the remote host reply is appended right after it with no
    // wrapping element, so d3view.xsl receives both fragments in that order.
    xml = sendCmdToDA("drsda", cmd);
    cmd[0] = "omacmd=getrscremotehostobj";
    xml = xml + sendCmdToDA("drsda", cmd);
    return xml;
  }
}
