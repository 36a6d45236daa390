/*
 * Builds the PERC inventory page for sessions whose UserRights value is 7. With no cts parameter,
 * it gathers driver and firmware inventory from Ludb and a fixed list of controller categories
 * from nluda. Otherwise it asks nluda for the one named category. Every non-empty reply ends with
 * an ADMIN element.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PERCUpdateWebPlugin extends OMADataAreaWebPlugin {
  File file;
  FileWriter fw;
  PrintWriter pw;
  public int getRequiredUserRights() {
    return 7;
  }
  

  public String getXMLStringFromWebPlugin(HttpServletRequest req) {
    String xml ="";
    
    OMACSUtil oCSUtil = new OMACSUtil();
  	String path =  oCSUtil.getOMAInstallPath();
  	try
    {
      // The log is reopened on every request and truncated, so it holds only the latest request.
      // On failure pw stays null, and debugPrint writes nothing.
      file = new File(path+"/../oma/log/PERCUpdateWebPlugin.log");
      fw = new FileWriter(file);
      pw = new PrintWriter(fw,true);
    }catch(Exception e){}

    HttpSession session = req.getSession(false);
    // With no existing session nothing is queried, and the result is empty.
    if (session != null) {
      String programName = (String) session.getValue("CurrentProgram");
      if (programName == null) programName = "OMSA";
      Integer rights = (Integer) session.getValue("UserRights");
      String admin;
      // Any other rights value returns empty XML at once, so admin is always true when the ADMIN
      // element is written.
      if (rights.intValue() == 7) {
        admin = "true";
      }else{
        admin = "false";
        return "";//Send empty xml
      }
        String ctsLocal = req.getParameter("cts");
        debugPrint("Into PERCUpdateWebPlugin CTS="+ctsLocal);
        if(ctsLocal==null){
          
          debugPrint("Into PERC inventory"+ctsLocal);
        String cmd = "inventory";
        String category = "dr_perc";
        String[] postParams = {"omacmd="+cmd, "category="+category};
        xml += "<DriverInfo>";
        xml += sendCmdToDA("Ludb", postParams);
        xml += "</DriverInfo>";

        //All FW comps get added into /PERCAdaptersInfo tag
        xml += "<PERCAdaptersInfo>";
        // The same array is reused for each call by overwriting both elements.
        postParams[0] = "omacmd=inventory";
        postParams[1] = "category=fw_perc";
        xml += sendCmdToDA("Ludb", postParams);
        xml += "</PERCAdaptersInfo>";
        
        
        //-----------------------------------------------------------------------
        //Calling nluda for inventory

	        debugPrint("Calling nluda inventory for PERC4IM");

	        postParams[0] = "omacmd=inventory";
	        postParams[1] = "category=PERC4IM,PERC3DI,PERC4DI,CERC,CERCSATA,CERCSATA2,PERC4E";
	        // The nluda reply is appended after PERCAdaptersInfo without a wrapping element of its
	        // own.
	        xml += sendCmdToDA("nluda", postParams);
	        
	        debugPrint("XML after all PERC inv calls to nluda:--"+xml);
        
        //Calling nluda for inventory
        //-----------------------------------------------------------------------
      }else{
      	debugPrint("Into Selected inventory"+ctsLocal);
      	xml +=getInventoryForSelectedComponent(ctsLocal);
      }
        xml += "<ADMIN>";
        xml += admin;
        xml += "</ADMIN>";
        debugPrint("Final XML="+xml);
        // return the xml
        return xml;
      
    }
    return "";
  }
  
  public String getXSLPath() {
    return getXSLDocPath("lu", "web", "PERCInfo.xsl");
  }
  
  /**
   * Sends one nluda inventory call with the cts value as its category and returns the reply
   * unwrapped.
   */
  public String getInventoryForSelectedComponent(String ctsLocal){
    String xml = "";
    String postCmdStr = "nluda";
    String[] postParams = new String[2];
    postParams[0] = "omacmd=inventory";
    postParams[1] = "category="+ctsLocal;
    debugPrint("Calling nluda for selective inventory");
    xml += sendCmdToDA(postCmdStr, postParams);
    debugPrint("After nluda xml="+xml);

    debugPrint("Returned XML from selected Inventory \n"+xml);
    return xml;

  }
  public void debugPrint(String str){
    if(pw!=null)
    pw.println(str);
  }
}
