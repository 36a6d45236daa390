/*
 * Second prune page: shows the detail of the storage picked on the previous page, rendered with
 * pruneFree2.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class PruneFree2WebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "pruneFree2.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String select= request.getParameter("select");
  
    // The "select" value is passed as given, and the backend XML is returned unchanged.
    return NetStartInterface.listAllocateStorageDetail(NSUtil.getUserTicket(request), select);
  }
}
