/*
 * Lists the systems that can receive an update package, as the first step of the install wizard,
 * rendered with installPackage1.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class InstallPackage1WebPlugin extends OMADataAreaWebPlugin
{
  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "installPackage1.xsl");
  }

  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String systems = NetStartInterface.listAllSystems(NSUtil.getUserTicket(request));
    // Only systems whose status matches one of these three strings are kept for the page.
    String statuses[] = new String[] {"Admin", "Wait For Deployment" , "UpdatePackage Failure"};
    // The full system list from the backend is filtered here, so the XML passed to the XSL holds
    // only the eligible systems.
    return NetStartWorks.filterSystemStatus(systems, statuses);
  }
}
