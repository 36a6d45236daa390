/*
 * Confirmation page shown after a successful install. It repeats the first selected system and the
 * package name kept in the session as "packagename", using installPackage4.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class InstallPackage4WebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "installPackage4.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    String[] systems = NSUtil.getSelectedSystemFromSession(request);
    // As on step 3, only systems[0] is used. An empty selection would throw here.
    xmlBuffer.append("<ServiceTag>").append(escapeXml(systems[0])).append("</ServiceTag>");
    // This value comes from the session rather than the request, so it is the name saved on step
    // 3.
    String packageName = (String)NSUtil.getFromSession(request, "packagename");
    xmlBuffer.append("<Package>").append(escapeXml(packageName)).append("</Package>");
    return xmlBuffer.toString();
  }

  /**
   * Same escaping as step 3. For example, "x&y" becomes "x&amp;y", and null passes through as
   * null.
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
