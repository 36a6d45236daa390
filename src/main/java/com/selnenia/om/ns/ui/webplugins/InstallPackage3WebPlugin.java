/*
 * Third install step: it shows the first selected system and the package chosen on step 2, and
 * saves that package name in the session as "packagename" for the later steps.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class InstallPackage3WebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "installPackage3.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    String[] systems = NSUtil.getSelectedSystemFromSession(request);
    // Only the first selected system is shown. An empty array from the session would make
    // systems[0] throw.
    xmlBuffer.append("<ServiceTag>").append(escapeXml(systems[0])).append("</ServiceTag>");
    String packageName = request.getParameter("package");
    // The raw parameter is stored, so step 4 and the install submit read the same unescaped name.
    NSUtil.addToSession(request, "packagename", packageName);
    xmlBuffer.append("<Package>").append(escapeXml(packageName)).append("</Package>");
    return xmlBuffer.toString();
  }

  /**
   * Escapes the five XML special characters, so a<b becomes a&lt;b. Null in gives null out, and
   * append then writes "null".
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
