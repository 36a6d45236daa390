package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDConfig3WebPlugin extends OMADataAreaWebPlugin
{
    public String getXSLPath()
    {
      return getXSLDocPath("ns", "web",
                           "RAIDConfig3.xsl");
    }

	public int getRequiredUserRights()
	{
		return(1);
	}

  /**
   * Emits two sibling elements, System and Platform, taken from session values set on earlier
   * pages. No single root element wraps them.
   */
  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    StringBuffer xmlBuffer = new StringBuffer();

    // add the selected system from session to xml buffer
    try
    {
      xmlBuffer.append("<System>");
      xmlBuffer.append(xmlText(NSUtil.getSelectedSystemFromSession(request)[0]));
      xmlBuffer.append("</System>");

      //add the platform name from session to xml buffer
      xmlBuffer.append("<Platform>");
      xmlBuffer.append(xmlText(NSUtil.getFromSession(request,
          "platform")));
      xmlBuffer.append("</Platform>");

    }
    catch (Exception exc)
    {
      // If an exception occurs, whatever was already appended is still returned.
      NetStartUtil.traceException(NetStartDefines.DEBUG_LOGIC_HELP, exc);
    }

    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
        "RAIDConfig3WebPlugin end...");
    return xmlBuffer.toString();
  }

  /**
   * Escapes the five XML special characters so session text stays text. For example, a&b becomes
   * a&amp;b, and null becomes "null".
   */
  private static String xmlText(Object value)
  {
    String s = String.valueOf(value);
    StringBuffer out = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&apos;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
}
