/*
 * Fetches the enclosures report with a single report command to "dcsif" and returns it unchanged,
 * for rendering with Summary.xsl.
 */
package com.selnenia.am.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SummaryWebPlugin extends OMADataAreaWebPlugin
{
   public  int    getRequiredUserRights()
   {
      return 1;
   }

   @Override
   public  String getXSLPath()
   {
      return getXSLDocPath("am", "common", "Summary.xsl");
   }

   @Override
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // Only two slots are needed, because this report command carries no objid.
      String[] request_args = new String[2];
      request_args[0] = "omacmd=report";
      request_args[1] = "param1=enclosures";
      return sendCmdToDA("dcsif", request_args);
   } 

// my own unit tester
   public static void unitTest(String[] args)
   {

      // setup the DataAreaWebPlugin
      OMADataAreaWebPlugin dap  = new SummaryWebPlugin();

      // Passes null as the request; this class's getXMLStringFromWebPlugin never reads its request
      // argument.
      System.out.println(dap.getXMLString(null));

   }

}
