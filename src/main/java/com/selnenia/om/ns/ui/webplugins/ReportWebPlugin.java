package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The ReportWebPlugin class.
 *
 * <p>Calls into the API to get a list of the events to be shown in the log.
 *
 * <hr>
 */
public class ReportWebPlugin extends OMADataAreaWebPlugin
{

   /**
    * Returns the path for XSL document associated with this <TT>WebPlugin</TT>.
    *
    * @return	The XSL path.
    *
    */
   public String getXSLPath()
   {
      return getXSLDocPath("ns", "web", "report.xsl");
   }

   /**
     * Builds the report XML from the request parameters (with defaults for the
     * last 24 hours, 25 records, sorted ascending by time) followed by the
     * report entries returned by the API.
     *
     * @param request HttpServletRequest	Used to retrieve parameters from
     *
     * @return The report XML.
     *
     */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
	  String strXML = null;

      // Get all the parameters

      String to = request.getParameter("to");
      String from = request.getParameter("from");
      String records = request.getParameter("record");
      String loglevel = request.getParameter("loglevel");
      String sortType = request.getParameter("sort");
      String sortOrder =  request.getParameter("order");
      // The API only takes True or False as the sort order value.
      String sortOrderValue = new String();
      String locale = new String();
      // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. It is used as the default span
      // between "from" and "to".
      long   msOffset = 24 * 60 * 60 * 1000;

      locale = NSUtil.getNSLocaleStr(request);
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "ReportWP: Browser Locale: " + locale);


      int     llevel = NetStartDefines.Report_Basic;

      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "ReportWP: request param llevel :"+loglevel);
      // Only "adv", in any case, selects level 1. Null or any other value gives level 0.
      if(loglevel == null)
      {
          llevel = NetStartDefines.Report_Basic;
      }
      else if(loglevel.equalsIgnoreCase("adv"))
      {
          llevel = NetStartDefines.Report_Advance;
      }
      else
      {
          llevel = NetStartDefines.Report_Basic;
      }

      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "ReportWP: LogLevel: " + llevel);

      if (records == null)
      {
         // Defaults apply only to missing parameters. An empty value from the form is kept as it
         // is.
         records = "25";
      }

      if (to == null)
      {
         // The default window ends now, and "from" defaults to 86,400,000 ms earlier. The two
         // clock reads are separate, so the span can exceed a day by a few milliseconds.
         to = ""+System.currentTimeMillis();
      }

      if (from == null)
      {
         from = ""+(System.currentTimeMillis()-msOffset);
      }

      if (sortType == null)
      {
         sortType    = "ReportSortTypeTime";
      }

      if (sortOrder == null)
      {
         sortOrder  = "ascending";
      }
      // Only "ascending" and "descending" are mapped, in any case. Any other order leaves
      // sortOrderValue as the string it was created as, and that is passed to the API.
      if(sortOrder.equalsIgnoreCase("ascending"))
      {
	sortOrderValue = "True";
      }
      else if(sortOrder.equalsIgnoreCase("descending"))
      {
	sortOrderValue = "False";
      }

      // Now send the params as XML.
      StringBuffer sBuffer = new StringBuffer();
      sBuffer.append("<To>");
      // Values from the request are escaped before going into the XML. llevel is an int, so it
      // needs no escaping.
      sBuffer.append(escapeXml(to));
      sBuffer.append("</To>");
      sBuffer.append("<From>");
      sBuffer.append(escapeXml(from));
      sBuffer.append("</From>");
      sBuffer.append("<Records>");
      sBuffer.append(escapeXml(records));
      sBuffer.append("</Records>");
      sBuffer.append("<SortType>");
      sBuffer.append(escapeXml(sortType));
      sBuffer.append("</SortType>");

      sBuffer.append("<LogLevel>");
      sBuffer.append(llevel);
      sBuffer.append("</LogLevel>");

      sBuffer.append("<sortOrder>");
      // The XML carries the order word the user chose, not the True/False value sent to the API.
      sBuffer.append(escapeXml(sortOrder));
      sBuffer.append("</sortOrder>");

      sBuffer.append("<Locale>");
      sBuffer.append(escapeXml(locale));
      sBuffer.append("</Locale>");

      strXML = sBuffer.toString();

      // Now we can actually request the data...
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "from :" + from + "to:" + to + "record" + records + "sortType" + sortType + "record" + records
			+ "loglevel" + llevel);

      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,"Sort Order :" + sortOrderValue +":: "+sortOrder);

      // The API result is appended unescaped to the same buffer, after the parameter elements.
      sBuffer.append(NetStartInterface.listReportByTime( 
                   NSUtil.getUserTicket( request ), 
                   from, to, sortType, sortOrderValue, records, llevel));

      strXML = sBuffer.toString();

      // Only the presence of these parameters counts. Any value, even an empty one, adds the flag
      // element after the report entries.
      if (request.getParameter("export") != null)
      {
	 strXML += "<Export>true</Export>";
      }
      if (request.getParameter("delete") != null)
      {
         strXML += "<Delete>true</Delete>";
      }

      return strXML;
   }

   // Escapes the characters that have a meaning in XML text
   private static String escapeXml(String value)
   {
      // Null is passed through, so StringBuffer appends it as the text "null".
      if (value == null)
      {
         return null;
      }
      // The capacity is the input length; entities make the buffer grow beyond it.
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
