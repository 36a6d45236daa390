/*
 * Shows the details of one library storage, rendered with LibraryDetail.xsl. It writes a
 * StorageLocation element holding the escaped "storageLoc" parameter, then appends the XML
 * returned by listLibraryDetail for the given storage ID and location. The combined XML is traced
 * at DEBUG_LOGIC_HELP level before it is returned.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class LibraryDetailWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "LibraryDetail.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String storageId = request.getParameter("storageID");
    String storageLoc = request.getParameter("storageLoc");
    // Missing parameters show up in the trace as "null". A missing storageLoc also becomes the
    // text "null" inside StorageLocation, because string concatenation is used rather than append.
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP," LibraryDetailWP: Storage ID :" + storageId +"StorageLoc :" +storageLoc);
    // The storage location is sent ahead of the library details.
    String libLoc="<StorageLocation>" + escapeXml(storageLoc) +"</StorageLocation>";
    
   
    StringBuffer strbuffer = new StringBuffer();
    strbuffer.append(libLoc);
       
    // The backend XML is appended without escaping, so it must already be well-formed markup.
    strbuffer.append(NetStartInterface.listLibraryDetail(NSUtil.getUserTicket(request),storageId,storageLoc));
    
    // Print for debugging
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,"LibraryDetailWP: XML " + strbuffer.toString());
       
    // The StorageLocation element always comes first, followed by the backend result.
    return strbuffer.toString();
  }

  /**
   * Escapes all five XML special characters, e.g. ' becomes &apos; and " becomes &quot;. Null in
   * gives null out.
   */
  private static String escapeXml(String s)
  {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
