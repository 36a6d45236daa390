package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The ReportReset2WebPlugin class.
 * 
 * <p>
 * Wraps the selected log file name into XML that is transformed with XSL for
 * the Web browser.
 * 
 * <hr>
 */

public class ReportReset2WebPlugin extends OMADataAreaWebPlugin
{

   /**
     * Returns the path for XSL document associated with this <TT>WebPlugin</TT>.
     *
     * @return The XSL path.
     *
     */
   public String getXSLPath()
   {
      return getXSLDocPath("ns", "web", "reportReset2.xsl");
   }

    /**
     * The getXMLStringFromWebPlugin() method get the filename from request
     * object and wraps in StringBuffer to send the content in the XML it
     * generates.
     * 
     * @param request HttpServletRequest object that contains the IP, username
     *            and password for authentication.
     * @return the content of the XML document for parsing.
     * @see com.selnenia.oma.webplugins.OMAWebPlugin
     * 
     */

   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {

      // Get the selected log file
      String	   fileName = request.getParameter("logfile");

      StringBuffer sBuffer = new StringBuffer();
      sBuffer.append("<File>");
      // The file name comes from the request and is escaped. A missing "logfile" makes escapeXml
      // return null, which StringBuffer appends as the text "null".
      sBuffer.append(escapeXml(fileName));
      sBuffer.append("</File>");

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
      // (3 chars) becomes "a&amp;b" (7 chars), and StringBuffer grows as needed.
      StringBuffer out = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch (c)
         {
            // Each character is mapped once, so an ampersand produced by another replacement is
            // never escaped again. For example, "<" becomes "&lt;", not "&amp;lt;".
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
}
