/*
 * Answers a volume detail request by asking "dcsif" for the disks associated with the volume's ID
 * and wrapping them in a Disks element labelled with the volume name. The request's ID, Name and
 * PID are then appended as sibling elements, and the result is rendered with VolInfo.xsl in the
 * "am" application.
 */
package com.selnenia.am.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class VolumeInfoWebPlugin extends OMADataAreaWebPlugin
{
   public  int    getRequiredUserRights()
   {
      return 1;
   }

   @Override
   public  String getXSLPath()
   {
      return getXSLDocPath("am", "common", "VolInfo.xsl");
   }

   @Override
   public String getHelpContextName(HttpServletRequest request)
   {
       return "VolInfo";
   }

   @Override
   public String getApplicationName()
   {
       return "am";
   }

   @Override
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      String xmlString, xmlTag, diskTag="", idTag="", nameTag="", pidTag="";

      String volOID = request.getParameter("ID");
      String volParentOID = request.getParameter("PID");
      String volName = request.getParameter("Name");

      idTag = "<ID>" + escapeXml(volOID) + "</ID>";
      pidTag = "<PID>" + escapeXml(volParentOID) + "</PID>";
      nameTag = "<Name>" + escapeXml(volName) + "</Name>";

      // The volumename attribute repeats the escaped Name, which is also emitted below as its own
      // Name element.
      xmlTag = "<Disks"+" volumename=\"" + escapeXml(volName) + "\">";

      String[]        request_args = new String[3];

      request_args[0] = "omacmd=getassoc";
      request_args[1] = "param1=disks";
      request_args[2] = "objid=" + volOID;
      diskTag = sendCmdToDA("dcsif", request_args);


      xmlString = xmlTag + diskTag + "</Disks>";
      // These are appended after the closing Disks tag in the order ID, Name, PID, which differs
      // from the order they were built above: ID=5, Name=v1, PID=2 gives <Disks
      // volumename="v1">…</Disks><ID>5</ID><Name>v1</Name><PID>2</PID>.
      xmlString = xmlString + idTag + nameTag + pidTag;

      return xmlString;

   }

   // escapes request values before they are placed into the XML
   private static String escapeXml(String value)
   {
      if (value == null)
      {
         return null;
      }
      // & goes first so the entities added afterwards stay intact: ">" becomes "&gt;", not
      // "&amp;gt;".
      return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
   }
}
