/*
 * Lists every update package from the backend with packageList.xsl, passing the XML through
 * unchanged.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class PackageListWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "packageList.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    // Only the user ticket is needed, and no request parameters are read.
    return NetStartInterface.listUpdatePackage(NSUtil.getUserTicket(request));
  }
}
