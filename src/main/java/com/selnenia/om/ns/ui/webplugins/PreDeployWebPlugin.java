/*
 * Lists the systems that can be pre-deployed, rendered with preDeploy.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class PreDeployWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "preDeploy.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String systems = NetStartInterface.listAllSystems(NSUtil.getUserTicket(request));
    // Keeps only the systems whose status is "Virtual".
    return NetStartWorks.filterSystemStatus(systems, "Virtual");
  }
}
