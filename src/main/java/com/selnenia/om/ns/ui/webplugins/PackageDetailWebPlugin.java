/*
 * Shows the details of one update package, selected by the "packageID" parameter, rendered with
 * packageDetail.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class PackageDetailWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "packageDetail.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String packageId = request.getParameter("packageID");
    // The ID is traced at DEBUG_LOGIC_HELP level before the lookup.
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "PackageDetailWebPlugin: PackageID: "+ packageId);
    // The parameter is passed as given, null included.
    return NetStartInterface.listUpdatePackageDetail(NSUtil.getUserTicket(request), packageId);
  }
}
