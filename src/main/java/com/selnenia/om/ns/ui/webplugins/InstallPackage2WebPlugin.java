/*
 * Second install step: it remembers which systems were ticked and then lists the update packages
 * to choose from, using installPackage2.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class InstallPackage2WebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "installPackage2.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String[] systems = request.getParameterValues("system");
    // Every "system" value is stored as an array, which is null if none was ticked.
    NSUtil.addToSession(request, "selectsystem", systems);
    return NetStartInterface.listUpdatePackage(NSUtil.getUserTicket(request));
  }
}
