/*
 * Runs a command-line firmware update for the RAC from the package named by the "path" parameter
 * and returns the result as XML with a stylesheet. sendRequest opens a per-request debug log,
 * answers help requests, then checks for a path and asks Ludb whether a RAC update section exists.
 * It then gets package details from Ludb and a system-ID check from nluda, merging the two
 * replies. It runs the compatibility checks in order and, only if all pass, sends the silent
 * update and writes a success or failure entry to the command log. The file, fw and pw fields hold
 * the debug log that debugPrint writes to and destroyCLIP closes, so destroyCLIP must run after
 * sendRequest.
 */
package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CLIPRACFWUpdate extends AOMACLIPlugin
{	
  File file;
  FileWriter fw;
  PrintWriter pw;
  
  public static final int LUCLIP_RACFWUPDATE_HELP_MSGID = 5;

  /**
   * Controls the client authentication model used
   * by this command extension.
   *
   * @param params  Parameter array corresponding
   * to parameters specified by the user when firing
   * this command extension.
   *
   * @return  The rights that the user must possess
   * on the CS server in order to invoke this command
   * extension. Note that this value dictates the client
   * authentication model and client authentication
   * screens displayed to the user in order to execute this
   * command extension.
   */
   public int getRequiredUserRights(String[] params)
  {
    return 7;
  } 
 
  public CLIPCmdResponse sendRequest(String[] params) throws InvalidRequestException {
    String abInstallPath = new OMACSUtil().getOMAInstallPath();
    try{    
    // The log sits one level above the install path, under oma/log, and FileWriter(file) truncates
    // it, so each request's log replaces the last one.
    file= new File (abInstallPath + "/../oma/log/CLIPRACFWUpdate.log");
    fw= new FileWriter(file);
    // Autoflush is on, so every debugPrint line reaches the file at once. If any step here throws,
    // pw stays null and debugPrint does nothing.
    pw=new PrintWriter(fw,true);
    }  catch(Exception e){}
    CLIPCmdResponse status = new CLIPCmdResponse();
    String usrInfo = getUserInfo(params);
    String pkgPath = getParamValueByName(params, "path");
    String logMsg = "";
    int usrRightsMask = getUserRightsMask(params);
   
    if (isUsageHelp(params))
    {
      status = setRespObjUsageXML(
                                  params,
                                  LUCLIP_RACFWUPDATE_HELP_MSGID,
                                  "More Help",
                                  "luclp.xsl"
                                 );
      return status;
    }
  
    status.dataBufType = 21;

    status.pDataBuf = "";

   // check for required parameters
    
    boolean requiredParams = false;
    // Only arguments of the form name=value count. The name before the first '=' is compared
    // without regard to case, so "PATH=/tmp/fw.bin" also sets the flag. Arguments without '=' are
    // skipped.
    for (int i = 0; i < params.length; i++)
    {
      int index = params[i].indexOf("=");

      if(index != -1)
      {
        if(params[i].substring(0, index).equalsIgnoreCase("path")){
          requiredParams = true;
          break;
        }
        else
          requiredParams = false;
      }
    }

    if(requiredParams)
    {
      String path = getParamValueByName(params, "path");
      
      // A path key with no value gives status -5, which is separate from the -6 reply for a
      // missing key.
      if(path == null || path.equals("")){
          status.pDataBuf = status.pDataBuf + "<Result>";              
          status.pDataBuf = status.pDataBuf + "<SMStatus>-5</SMStatus>";
          status.pDataBuf = status.pDataBuf + "<Message>absolute path of the Update Package file expected.</Message>";
          status.pDataBuf = status.pDataBuf + "</Result>"; 
      } 
      else {
          
          String sInput="omacmd=getmenucomps";
  		String response = sendCmdToDA("Ludb" ,new String[]{sInput});
  		// The first offset of the closing Update tag, followed by a newline and the closing RAC
  		// tag. At 173 the character just before it is read as the RAC presence flag.
  		int racFlagPos = response.indexOf("</Update>\n" +"</RAC>");
  		
  		//sending a request to LUDB to get Package information
          
          String[] inputCmd = new String[3];
          inputCmd[0] = "omacmd=getpkginfo";
          inputCmd[1] = "path=" + pkgPath;
          inputCmd[2] = "category=FW_RAC";
  
          String xmlStr2Parse = "";
          String errmsgToReport = "";
          // The reply must contain localversion, pkgversion, SMStatus, iscompatible and the
          // issupported attributes, because the code below reads them by position.
          xmlStr2Parse = sendCmdToDA("Ludb", inputCmd);
          
          //Calling the validate function with system id and device tag into account
          //pkgPath is required here as an input.
          String xmlStr = "";
          String[] inputCmd1 = new String[4];
          inputCmd1[0] = "omacmd="+"systemIdValidate";
      	  inputCmd1[1] = "pkgPath="+pkgPath;
          inputCmd1[2] = "omausrmask=" + usrRightsMask;
          inputCmd1[3] = "omausrinfo=" + usrInfo;
          xmlStr = sendCmdToDA("nluda", inputCmd1);
          debugPrint("Trace:Xml from nluda "+xmlStr);
          // The Ludb reply is changed only when nluda returns something other than "InternalError"
          // or "ValidPackageForSystem". In those two cases it is kept as is.
          if(!xmlStr.equalsIgnoreCase("InternalError")){
              // Valid Pkg check for System ID
                  if(!xmlStr.equalsIgnoreCase("ValidPackageForSystem")){
                  	
              	// Strip the SystemInfo block returned by Ludb
              	int start = xmlStr2Parse.indexOf("<SystemInfo");
                if(start != -1){
                  	String siXMLString1 = xmlStr2Parse.substring(0,start);
                  	int siEndTag = xmlStr2Parse.indexOf("</SystemInfo");
                  	if(siEndTag != -1)
                  	{
                      	// Keeps the text before the opening tag and after the closing tag. For
                      	// "<R><SystemInfo x/>..</SystemInfo><Y/>" the result is "<R><Y/>".
                      	String siXMLString2 = xmlStr2Parse.substring(siEndTag+"</SystemInfo>".length());
                      	xmlStr2Parse = siXMLString1 + siXMLString2;
                  		debugPrint("Trace: pkgchk "+xmlStr2Parse);
                  	}
                } else
                	debugPrint("Trace: SystemInfo block is not found from Ludb call\n");
                 
  
              	// Insert the nluda result before the closing Result tag for lowest level pkgchk
              	int resTagStart = xmlStr2Parse.indexOf("</Result>");
                if(resTagStart != -1){
                	String resXMLString1 = 	xmlStr2Parse.substring(0,resTagStart);
                	String resXMLString2 = 	xmlStr2Parse.substring(resTagStart);
                  	// nluda's XML goes just before the first closing Result tag, so the
                  	// issupported lookups below find nluda's SystemInfo block instead of Ludb's.
                  	xmlStr2Parse = resXMLString1 + xmlStr + resXMLString2;
                  	debugPrint("Trace: pkgchk after appending SysInfo block "+xmlStr2Parse);
                }
                  }
          }
  
          String verTagStartStr = "localversion=\"";
          int verStartIndex1 = xmlStr2Parse.indexOf("localversion");
          // Skips the 14 characters of localversion=". For localversion="2.10" the quote found
          // next is at offset 4, so localVer is "2.10". When the attribute is absent, an empty
          // string is used.
          int verStartIndex = verStartIndex1 + verTagStartStr.length();
          String verCheck = xmlStr2Parse.substring(verStartIndex);
          int verEndIndex = verCheck.indexOf("\"");
          String localVer = (verStartIndex1 < 0) ? "" : verCheck.substring(0,verEndIndex);
          
          verTagStartStr = "pkgversion=\"";
          verStartIndex1 = xmlStr2Parse.indexOf("pkgversion");
          verStartIndex = verStartIndex1 + verTagStartStr.length();
          verCheck = xmlStr2Parse.substring(verStartIndex);
          verEndIndex = verCheck.indexOf("\"");
          String packVer = (verStartIndex1 < 0) ? "" : verCheck.substring(0,verEndIndex);
          int smStatusIndex = xmlStr2Parse.indexOf("</SMStatus>");
          // Adding the length of the attribute text and its opening quote points at the value's
          // first character, which the checks compare to 't' as in "true".
          int SysInfoSupportedIndex = xmlStr2Parse.indexOf("SystemInfo issupported=") + "SystemInfo issupported=\"".length();
          int PCIInfoSupportedIndex = xmlStr2Parse.indexOf("PCIIDInfo issupported=") + "PCIIDInfo issupported=\"".length();
          int isCompatibleIndex = xmlStr2Parse.indexOf("iscompatible=") + "iscompatible=\"".length();
          // With no RAC update section, no check or update runs, pDataBuf stays empty and the
          // reply is just an empty OMA element.
          if(racFlagPos > 0){
        	 // check for RAC presence, package compatibility and system support
        	 if(response.charAt(racFlagPos-1) == '0'){
        		status.pDataBuf = status.pDataBuf + "<Result>";
				status.pDataBuf = status.pDataBuf + "<SMStatus>-2</SMStatus>";
              status.pDataBuf = status.pDataBuf + "<Message>There is no RAC installed on this system.</Message>";
              status.pDataBuf = status.pDataBuf + "</Result>";	
             } else if(xmlStr2Parse.charAt(smStatusIndex-1) != '0') {
                    status.pDataBuf = status.pDataBuf + "<Result>";
					status.pDataBuf = status.pDataBuf + "<SMStatus>-10</SMStatus>";
					status.pDataBuf = status.pDataBuf + "<Message>Invalid update file.</Message>";
					status.pDataBuf = status.pDataBuf + "</Result>";
			  } else if(xmlStr2Parse.charAt(isCompatibleIndex) != 't'){
				    			status.pDataBuf = status.pDataBuf + "<Result>";
									status.pDataBuf = status.pDataBuf + "<SMStatus>-9</SMStatus>";
									status.pDataBuf = status.pDataBuf + "<Message>Package not appropriate for this device.</Message>";
									status.pDataBuf = status.pDataBuf + "</Result>";
			  } else if(xmlStr2Parse.charAt(SysInfoSupportedIndex) != 't'){
				    			status.pDataBuf = status.pDataBuf + "<Result>";
									status.pDataBuf = status.pDataBuf + "<SMStatus>-12</SMStatus>";
									status.pDataBuf = status.pDataBuf + "<Message>Error! This Update Package is not supported by this system.</Message>";
									status.pDataBuf = status.pDataBuf + "</Result>";
			  } else if(xmlStr2Parse.charAt(PCIInfoSupportedIndex) != 't'){
				    			status.pDataBuf = status.pDataBuf + "<Result>";
									status.pDataBuf = status.pDataBuf + "<SMStatus>-11</SMStatus>";
									status.pDataBuf = status.pDataBuf + "<Message>Invalid update file for this system.</Message>";
									status.pDataBuf = status.pDataBuf + "</Result>";
            } else { 
              int slashPos=pkgPath.lastIndexOf("/");
              int backslashPos=pkgPath.lastIndexOf("\\");
              String pkgName="";
              // Whichever separator comes last decides the file name. "C:\pkgs\fw.exe" gives
              // "fw.exe", and a path with neither separator is kept whole, since substring(0)
              // returns it unchanged.
              if(slashPos>backslashPos){
                pkgName= pkgPath.substring(slashPos+1);
              }else{
                pkgName= pkgPath.substring(backslashPos+1);
              }
          
              String[] inputCmd2 = new String[4];
              inputCmd2[0] = "omacmd=update";
              inputCmd2[1] = "path=" + pkgPath;
              inputCmd2[2] = "category=FW_RAC";
              inputCmd2[3] = "silent=yes";
                
                // sending a cmd to Ludb to update the Package.
                
                System.out.println("RAC firmware update is in progress.  This may take a few minutes.  Please wait...");
              // pDataBuf is still empty here, so the SMStatus found below belongs to the update
              // reply.
              status.pDataBuf = status.pDataBuf + sendCmdToDA("Ludb" ,inputCmd2);
              smStatusIndex = status.pDataBuf.indexOf("</SMStatus>");
              // If the update reply has no SMStatus, nothing is written to the command log.
              if(smStatusIndex > 0){
                OMACSUtil cmdLogUtil = new OMACSUtil();
                // A nonzero status is logged under 5605 with a final argument of 1. Success is
                // logged under 5603 with 0. Both entries carry the local version, package version
                // and package name.
                if(status.pDataBuf.charAt(smStatusIndex-1) != '0'){
                  logMsg = "<SMStatus>-1</SMStatus>";
                  logMsg = logMsg +"<Parameter name=\"locver\" value=\""+localVer+"\"/>";
                  logMsg = logMsg +"<Parameter name=\"pkgver\" value=\""+packVer+"\"/>";
                  logMsg = logMsg +"<Parameter name=\"pkgname\" value=\""+pkgName+"\"/>";
                  cmdLogUtil.appendToCmdLog(5605 , usrInfo, "LUDA",logMsg, 1);                  
                }else{
                  logMsg = "<SMStatus>0</SMStatus>";
                  logMsg = logMsg +"<Parameter name=\"locver\" value=\""+localVer+"\"/>";
                  logMsg = logMsg +"<Parameter name=\"pkgver\" value=\""+packVer+"\"/>";
                  logMsg = logMsg +"<Parameter name=\"pkgname\" value=\""+pkgName+"\"/>";
                  cmdLogUtil.appendToCmdLog(5603 , usrInfo, "LUDA",logMsg, 0);
                }
              }
            }   // end else for system support info
          }     // end if RAC update section found
      }
    }   
    else{
            
      status.pDataBuf = status.pDataBuf + "<Result>";              
      status.pDataBuf = status.pDataBuf + "<SMStatus>-6</SMStatus>";
      status.pDataBuf = status.pDataBuf + "<Message>Required parameter missing: path = absolute path of the Update Package file.</Message>";
      status.pDataBuf = status.pDataBuf + "</Result>"; 
    }
	// Every branch except the help reply is wrapped here, including the error results and the
	// empty result.
	status.pDataBuf = "<OMA>" + status.pDataBuf + "</OMA>";
  
    status.styleBufType = 32;
    status.pStyleBuf = getXSLDocPath("lu", "cli", "RACFWRslt.xsl");
    status.dataType = 41;

    // The return code is 0 even when the XML reports an error. Failures show up only in the
    // SMStatus value.
    status.retCode = 0;
 
    return status;
  }

  public void destroyCLIP()
  {
    // Closing the PrintWriter also closes the FileWriter under it. If the log never opened, pw is
    // null and nothing happens.
    if(pw!=null)
      pw.close();
  }
 public void debugPrint(String toPrint){
 	if(pw!=null)
 		pw.println(toPrint);
 }  
}
