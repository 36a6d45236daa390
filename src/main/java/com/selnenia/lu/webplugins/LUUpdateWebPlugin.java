/*
 * Applies one update package per request. The cts parameter is mapped to a package category, and
 * Ludb is asked for the package's local and package versions. A silent update is then sent to
 * Ludb, the outcome is recorded in the command log, and shutdown properties from hipda are
 * appended. The reply is one XML string that grows through these steps, starting with escaped CTS
 * and Device elements, and pairs with LURslt.xsl. Debug lines go to a log file that the
 * constructor opens.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LUUpdateWebPlugin extends OMADataAreaWebPlugin {

  File file;
  FileWriter fw;
  PrintWriter pw;

  public LUUpdateWebPlugin(){
    OMACSUtil oCSUtil = new OMACSUtil();
    String path = oCSUtil.getOMAInstallPath();
    try{
      // The log file sits under the install path. FileWriter(File) replaces any earlier contents,
      // and the autoflushing PrintWriter writes out each println at once. Any failure leaves pw
      // null, and debugPrint then writes nothing.
      file = new File(path+"/../oma/log/LUUpdateWebPlugin.log");
      fw = new FileWriter(file);
      pw = new PrintWriter(fw,true);
    }catch(Exception e){
    }
  }

  public int getRequiredUserRights() {
    return 7;
  }

  public String getXSLPath() {
    return getXSLDocPath("lu", "web",  "LURslt.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest req) {
    debugPrint("In getXMLStringFromWebPlugin of LUUpdate");
    String category = "";//package category
    String type = "";//component type

    String cts = req.getParameter("cts").trim();
    String device = req.getParameter("Device").trim();

    // Only BIOS, PERCFW and PERCDR (in any case) get a category. Any other value sends an empty
    // category= to the agent.
    if (cts.equalsIgnoreCase("BIOS")){
      category = "bios";
    }
    if (cts.equalsIgnoreCase("PERCFW")){
      category = "FW_PERC";
    }
    if (cts.equalsIgnoreCase("PERCDR")){
      category = "DR_PERC";
    }
    String xml = "";
    xml = xml + "<CTS>"+escapeXml(cts) +"</CTS>"
                      +"<Device>"+escapeXml(device) +"</Device>";
    debugPrint("Initial XML="+xml);
//Get package info for the chosen package.
    String oid = req.getParameter("oid");
    int slashPos = oid.lastIndexOf("/");
    int backslashPos = oid.lastIndexOf("\\");
    String pkgName = "";
    // Keeps the text after the last separator of either kind, so C:\pkgs/x/BIOS.exe gives
    // BIOS.exe. With no separator both positions are -1, and the whole oid is kept.
    if (slashPos > backslashPos){
      pkgName = oid.substring(slashPos+1);
    }else{
       pkgName = oid.substring(backslashPos+1);
    }
    
    // Passing false avoids creating a session. Without one, or if reading the attribute throws,
    // the credentials stay null for the log call.
    HttpSession session = req.getSession(false);
    String hUsrCredentials = null;
    if (session != null) {
      try {
        hUsrCredentials = (String) session.getValue("UserInfo");
      }
      catch (Exception e){
      }
    }
    
    
    
    String[] postParams = new String[4];
    postParams[0] = "omacmd=getpkginfo";
    postParams[1] = "path="+oid;
    postParams[2] = "category="+category;
    postParams[3] = "device="+device;
    String sPkgInfo = sendCmdToDA("Ludb", postParams);
    String locVerTail = sPkgInfo.substring(sPkgInfo.indexOf("localversion")+"localversion=\"".length());
    // Reads the text between the quotes after the attribute name, so localversion="A05" gives A05.
    // An absent attribute yields an empty string.
    String sLocVer = (sPkgInfo.indexOf("localversion") < 0) ? "" : locVerTail.substring(0,locVerTail.indexOf("\""));

    String pkgVerTail = sPkgInfo.substring(sPkgInfo.indexOf("pkgversion")+"pkgversion=\"".length());
    String sPkgVer = (sPkgInfo.indexOf("pkgversion") < 0) ? "" : pkgVerTail.substring(0,pkgVerTail.indexOf("\""));

    debugPrint("PkgInfo= "+sPkgInfo+"\n\n\n");
    debugPrint("pkgVer= "+sPkgVer);
//Get package info ends
    String[] updatePostParams = new String[5];
    updatePostParams[0] = "omacmd=update";
    updatePostParams[1] = "path="+oid;
    updatePostParams[2] = "silent=yes";
    updatePostParams[3] = "category="+category;
    updatePostParams[4] = "device="+device;

    xml = xml + sendCmdToDA("Ludb", updatePostParams);

    debugPrint("XML after update call "+xml);

//logging to Cmdlog.xml.
    
    int indx = xml.indexOf("</SMStatus>");
    // The update is logged only when its reply contains a closing SMStatus tag.
    if (indx > 0){
      OMACSUtil omacs = new OMACSUtil();
      // Takes the character just before the closing tag. <SMStatus>0</SMStatus> gives '0' and
      // counts as success, while -1 gives '1' and counts as failure.
      char smStatus = xml.charAt(indx-1);
      if (smStatus != '0'){
        String msg = escapeXml(cts) + " update failed.";
        msg +="<SMStatus>-1</SMStatus>";
        msg +="<Parameter name=\"priviliges\" value=\"admin\"/>";
        msg +="<Parameter name=\"ipaddr\" value=\""+req.getRemoteHost()+"\"/>";
        msg +="<Parameter name=\"locver\" value=\""+sLocVer+"\"/>";
        msg +="<Parameter name=\"pkgver\" value=\""+sPkgVer+"\"/>";
        msg +="<Parameter name=\"category\" value=\""+escapeXml(cts)+"\"/>";
        msg +="<Parameter name=\"pkgname\" value=\""+escapeXml(pkgName)+"\"/>";
        omacs.appendToCmdLog(5605, hUsrCredentials, "LUDA", msg,1);
    
      }else{
        String msg = escapeXml(cts) + " update succeeded.";
        msg +="<SMStatus>0</SMStatus>";
        msg +="<Parameter name=\"priviliges\" value=\"admin\"/>";
        msg +="<Parameter name=\"ipaddr\" value=\""+req.getRemoteHost()+"\"/>";
        msg +="<Parameter name=\"locver\" value=\""+sLocVer+"\"/>";
        msg +="<Parameter name=\"pkgver\" value=\""+sPkgVer+"\"/>";
        msg +="<Parameter name=\"category\" value=\""+escapeXml(cts)+"\"/>";
        msg +="<Parameter name=\"pkgname\" value=\""+escapeXml(pkgName)+"\"/>";
        // Success uses code 5602 only for an exact, case-sensitive BIOS and 5603 otherwise. The
        // failure branch uses 5605 with a final argument of 1 instead of 0.
        if (cts.equals("BIOS")){
          omacs.appendToCmdLog(5602, hUsrCredentials, "LUDA", msg,0);
        }else{
          omacs.appendToCmdLog(5603, hUsrCredentials, "LUDA", msg,0);
        }
      }
    }
    // Only element 0 changes, so path, silent, category and device also go to hipda.
    updatePostParams[0] = "omacmd=getshutdownprops";
    xml = xml + sendCmdToDA("hipda", updatePostParams);
    debugPrint("After hipda's getshutdownprops "+xml);
    return xml;
  }//End of getXMLStringFromWebPlugin

public void debugPrint(String str){
  if(pw!=null)
  pw.println(str);
}

/**
 * Replaces the five XML special characters with entities, so a<b&c becomes a&lt;b&amp;c. Null
 * becomes an empty string.
 */
private static String escapeXml(String s){
  if (s == null) return "";
  StringBuffer sb = new StringBuffer(s.length());
  for (int i = 0; i < s.length(); i++){
    char c = s.charAt(i);
    switch (c){
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&apos;"); break;
      default: sb.append(c);
    }
  }
  return sb.toString();
}

}
