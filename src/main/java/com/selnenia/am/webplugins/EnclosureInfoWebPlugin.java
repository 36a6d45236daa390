/*
 * Answers an enclosure detail request by putting the request parameters into the attributes of an
 * Enclosure element, then filling it with three getassoc results fetched through sendCmdToDA on
 * "dcsif": fans, temperature probes and power supplies, in that order. The returned string is
 * rendered with EncInfo.xsl under the "am" application and the help context "EncInfo".
 */
package com.selnenia.am.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class EnclosureInfoWebPlugin extends OMADataAreaWebPlugin
{
   private static final OMALogging _log = OMALogging.getInstance();

   public  int    getRequiredUserRights()
   {
      return 1;
   }

   @Override
   public  String getXSLPath()
   {
      return getXSLDocPath("am", "common", "EncInfo.xsl");
   }

   @Override
   public String getHelpContextName(HttpServletRequest request)
   {
       return "EncInfo";
   }

   @Override
   public String getApplicationName()
   {
       return "am";
   }


   // builds the enclosure element holding its fans, temperature probes and power supplies
   @Override
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
       String xmlString, xmlTag, fansTag="", psTag="", tempprobeTag="";

       String encID = request.getParameter("ID");
       String controllerID = request.getParameter("ControllerID");
       String controllerName = request.getParameter("ControllerName");
       String encName = request.getParameter("Name");

       // Each attribute value passes through escapeXml. A missing parameter reaches it as null,
       // and string concatenation then writes the text "null", so a request without Name gives
       // name="null".
       xmlTag = "<Enclosure" + " ID=\"" + escapeXml(encID) + "\" name=\"" + escapeXml(encName) + "\"" + " controllerID=\"" + escapeXml(controllerID) + "\"" + " controllerName=\"" + escapeXml(controllerName) + "\"" + " >";

       // One three-slot array serves all three commands, and each call below rewrites every slot
       // before sending, so in effect only param1 changes between them.
       String[]        request_args = new String[3];

      request_args[0] = "omacmd=getassoc";
      request_args[1] = "param1=fans";
      request_args[2] = "objid=" + encID;
      fansTag = sendCmdToDA("dcsif", request_args);

      xmlString = xmlTag + "<fans>" + fansTag + "</fans>";

      request_args[0] = "omacmd=getassoc";
      request_args[1] = "param1=tempprobes";
      request_args[2] = "objid=" + encID;
      tempprobeTag = sendCmdToDA("dcsif", request_args);

      xmlString = xmlString +  "<tempprobes>" + tempprobeTag + "</tempprobes>";

      request_args[0] = "omacmd=getassoc";
      request_args[1] = "param1=psupplies";
      request_args[2] = "objid=" + encID;
      psTag = sendCmdToDA("dcsif", request_args);

      // The closing Enclosure tag is added only here, so the child elements always appear in the
      // order fans, tempprobes, powersupplies.
      xmlString = xmlString +  "<powersupplies>" + psTag + "</powersupplies>" + "</Enclosure>";

       return xmlString;

   }

   // escapes request values before they are placed into the XML
   private static String escapeXml(String value)
   {
      // Null comes back unchanged rather than raising an exception, and the caller's concatenation
      // prints it as "null".
      if (value == null)
      {
         return null;
      }
      // & is replaced first so the ampersands added by the later replacements are not escaped
      // twice: "a<b" becomes "a&lt;b", whereas replacing & last would give "a&amp;lt;b".
      return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
   }
}
