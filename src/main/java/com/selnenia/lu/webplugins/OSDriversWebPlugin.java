/*
 * Returns the PERC driver inventory from Ludb, wrapped in a DriverInfo element. This happens only
 * when the session's UserRights value is 7. With no session or other rights, it returns an empty
 * string.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class OSDriversWebPlugin extends OMADataAreaWebPlugin {
  
  public int getRequiredUserRights() {
    return 7;
  }
  

  public String getXMLStringFromWebPlugin(HttpServletRequest req) {
    String xml ="";
    // Passing false means a missing session is not created, and the request yields empty XML.
    HttpSession session = req.getSession(false);
    if (session != null) {
      String programName = (String) session.getValue("CurrentProgram");
      if (programName == null) programName = "OMSA";
      Integer rights = (Integer) session.getValue("UserRights");
      if (rights.intValue() == 7) {
        
        String cmd = "inventory";
        String category = "dr_perc";
        String[] postParams = {"omacmd="+cmd, "category="+category};
        xml += "<DriverInfo>";
        xml += sendCmdToDA("Ludb", postParams);
        xml += "</DriverInfo>";
        
        // return the xml
        return xml;
      }
    }
    return "";
  }
  
  public String getXSLPath() {
    return getXSLDocPath("lu", "web", "PERCInfo.xsl");
  }
}
