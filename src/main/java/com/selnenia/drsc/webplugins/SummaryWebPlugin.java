/*
 * Rights-level-1 web plugin that sends getsummary to the "drsda" data area and renders the reply
 * with d3summ.xsl. Its command array holds only the command name, with no user mask or info
 * parameters.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SummaryWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("drsc4", "common", "d3summ.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] cmd = new String[1];
    cmd[0] = "omacmd=getsummary";
    return sendCmdToDA("drsda", cmd);
  }

  public static void unitTest(String[] args)
  {
    SummaryWebPlugin plugin = new SummaryWebPlugin();
  }
}
