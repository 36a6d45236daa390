package com.selnenia.am.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class VolumeWebPlugin extends OMADataAreaWebPlugin
{
   public  int    getRequiredUserRights()
   {
      return 1;
   }

   @Override
   public  String getXSLPath()
   {
      return getXSLDocPath("am", "common", "Volume.xsl");
   }

   @Override
   public String getHelpContextName(HttpServletRequest request)
   {
       return "Volume";
   }

   @Override
   public String getApplicationName()
   {
       return "am";
   }


// pieces together the health of the given object, the report of all volumes and the id

   @Override
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
     String xmlString, xmlTag, statTag="", volsTag = "", idTag="";

      String ctrlOID = request.getParameter("ID");
      idTag = "<ID>" + escapeXml(ctrlOID) + "</ID>";


// health of the given object

      String[]        request_args = new String[2];
      request_args[0] = "omacmd=gethealth";
      request_args[1] = "param1=" + ctrlOID;
      statTag = sendCmdToDA("dcsif", request_args);

      // The same two-slot array is reused with both slots overwritten; unlike the health call,
      // this request carries no object id.
      request_args[0] = "omacmd=report";
      request_args[1] = "param1=volumes";
      volsTag = sendCmdToDA("dcsif", request_args);
      xmlTag = "<Volumes>" + volsTag + "</Volumes>";

      // Health, then Volumes, then ID are joined with no enclosing element, so the result has
      // several top-level elements.
      xmlString = statTag + xmlTag + idTag;

      return xmlString;

   }

   // escapes request values before they are placed into the XML
   private static String escapeXml(String value)
   {
      if (value == null)
      {
         return null;
      }
      // & is replaced first, so "<" yields &lt; and not &amp;lt;.
      return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
   }
}
