/*
 * Lists the allocated storages with libraryList.xsl, passing the backend XML through unchanged.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class LibraryListWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "libraryList.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    // No request parameters are used; only the user ticket is passed.
    return NetStartInterface.listAllocateStorage(NSUtil.getUserTicket(request));
  }
}
