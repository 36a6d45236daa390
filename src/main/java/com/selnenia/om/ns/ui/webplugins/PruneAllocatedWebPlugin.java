/*
 * Lists the allocated storages for the prune page, rendered with pruneAllocated.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class PruneAllocatedWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "pruneAllocated.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    // Same backend call as LibraryListWebPlugin; only the XSL differs.
    return NetStartInterface.listAllocateStorage(NSUtil.getUserTicket(request));
  }
}
