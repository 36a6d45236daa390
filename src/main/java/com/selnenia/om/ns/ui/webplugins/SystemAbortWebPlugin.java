package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The SystemAbortWebPlugin class.
 *
 * <p>Allows one to abort any current tasks on the selected system.
 *
 */
public class SystemAbortWebPlugin extends OMADataAreaWebPlugin
{
   /**
    * Returns the path for XSL document associated with this <TT>WebPlugin</TT>.
    *
    * @return The XSL path.
    *
    */
   public String getXSLPath()
   {
      return getXSLDocPath("ns", "web", "systemAbort.xsl");
   }

   /**
     * Returns the required user rights.
     *
     * NetStart requires administrator.
     *
     * @return The right <TT>1</TT>.
     *
     */
   public int getRequiredUserRights()
   {
      return 1;
   }

   /**
     * Stores the selected system in the session and returns it as XML.
     *
     * @param request HttpServletRequest	Used to retrieve parameters from
     *
     * @return The selected system wrapped in a <TT>System</TT> element.
     *
     */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // A one-element array keeps "selectsystem" in the same array form that
      // SystemAbortSubmitWebPlugin reads from the session and indexes at 0.
      String   system[] = new String[1];

	  // Get stuff from parameters then set them up to the user
      system[0] = request.getParameter("selectsystem");

      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "SystemAbortWP: System: " + system[0]);

      // The selection is stored when the page is displayed, so the later abort acts on this
      // system. A missing parameter stores a null entry.
      NSUtil.addToSession(request, "selectsystem", system);

      StringBuffer sBuffer = new StringBuffer();
      sBuffer.append("<System>");
      // The system name comes from the request and is escaped. A null name is appended as the text
      // "null".
      sBuffer.append(escapeXml(system[0]));
      sBuffer.append("</System>");

      return sBuffer.toString();
   }

   // Escapes the characters that have a meaning in XML text
   private static String escapeXml(String value)
   {
      // Null is passed through, so each caller decides what a missing value turns into.
      if (value == null)
      {
         return null;
      }
      // The capacity is only the input length. Entities make the output longer, for example "a&b"
      // (3 chars) becomes "a&amp;b" (7 chars).
      StringBuffer out = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch (c)
         {
            case '&':  out.append("&amp;");  break;
            case '<':  out.append("&lt;");   break;
            case '>':  out.append("&gt;");   break;
            case '"':  out.append("&quot;"); break;
            case '\'': out.append("&apos;"); break;
            default:   out.append(c);
         }
      }
      return out.toString();
   }
}
