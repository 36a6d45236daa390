package com.selnenia.am.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class VDiskWebPlugin extends OMADataAreaWebPlugin
{
   public  int    getRequiredUserRights()
   {
      return 1;
   }

   @Override
   public  String getXSLPath()
   {
      return getXSLDocPath("am", "common", "ADisks.xsl");
   }

   @Override
   public String getHelpContextName(HttpServletRequest request)
   {
       return "ADisks";
   }

   @Override
   public String getApplicationName()
   {
       return "am";
   }


// returns the array disks of the given object followed by its id and name

   @Override
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      String xmlString, xmlTag, disksTag="", idTag="", nameTag="";

      String diskOID = request.getParameter("ID");
      String diskName = request.getParameter("Name");

      idTag = "<ID>" + escapeXml(diskOID) + "</ID>";
      nameTag = "<Name>" + escapeXml(diskName) + "</Name>";

      // The name is escaped for use inside the attribute quotes; a missing Name shows up as
      // disk="null".
      xmlTag = "<Disks"+" disk=\"" + escapeXml(diskName) + "\">";

      String[]        request_args = new String[3];

      request_args[0] = "omacmd=getassoc";
      request_args[1] = "param1=arraydisks";
      request_args[2] = "objid=" + diskOID;
      disksTag = sendCmdToDA("dcsif", request_args);

      xmlString = xmlTag + disksTag + "</Disks>";
      // ID and Name follow the closing Disks tag as siblings, so the result has several top-level
      // elements rather than one root.
      xmlString = xmlString + idTag + nameTag;

      return xmlString;

   }

   // escapes request values before they are placed into the XML
   private static String escapeXml(String value)
   {
      if (value == null)
      {
         return null;
      }
      // & goes first so later replacements are not escaped again: a quote becomes &quot; rather
      // than &amp;quot;.
      return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
   }
}
