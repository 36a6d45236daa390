/*
 * Handles a command-line request that installs an update package on a device category through the
 * "nluda" data agent. Each call opens a debug log file under the install path. debugPrint writes
 * to that log through the shared writer, and destroyCLIP closes it. Help requests are forwarded to
 * nluda and styled with NewDeviceClpHelp.xsl. Otherwise the request needs a non-empty path and a
 * device argument. The plugin sends an update command, pulls the locVer and pkgVer strings out of
 * the reply, and records the outcome in the command log. The reply is wrapped in <OMA> for
 * NewDeviceRslt.xsl.
 */
package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

//
// This class is used to update a device with an Update Package
// through the nluda plug-in.
//
public class CLIPNewDevicesUpdate extends AOMACLIPlugin
{
   /**
    * These fields form the debug-log writer chain; each sendRequest sets them anew, and debugPrint
    * and destroyCLIP both rely on them.
    */
   File file;
   FileWriter fw;
   PrintWriter pw;
   /**
     * message ID of the usage help text
   */   
   public static final int LUCLIP_NEWDEVICESUPDATE_HELP_MSGID = 10;

   /**
    * Memory clean up
    */
   public void destroyCLIP()
   {			
      // pw is null when sendRequest never ran or the log file could not be opened, so closing is
      // skipped.
      if(pw != null)
         pw.close();
	}
	
   /*
    * Return required minimum UserRights
    */
   public int getRequiredUserRights(String aStrArgs[])
   {
   	// Returns rights value 7 regardless of the arguments.
   	return 7;
   }
	
   /*
    * This is where the communication between the CLP and the DA happens
    */
   public CLIPCmdResponse sendRequest(String[] aStrArgs) throws InvalidRequestException
   {
      String omapath = new OMACSUtil().getOMAInstallPath();

      // FileWriter(file) truncates any existing file, so the log holds only the trace of the
      // latest request. Any failure is swallowed so the command still runs.
      try
      {
         file = new File(omapath + "/../oma/log/CLIPNewDevicesUpdate.log");
         fw = new FileWriter(file);
         pw = new PrintWriter(fw,true);
      }
      catch(Exception e)
      {  
         // debug logging is optional
      }
      CLIPCmdResponse objCLIPCmdResp = new CLIPCmdResponse();
      String strFullRslt = "";
   	String strUserInfo = getUserInfo(aStrArgs);
	
   	// The rights mask and user info are forwarded to nluda in both the help and the update
   	// commands.
   	int userMask = getUserRightsMask(aStrArgs);
      String cliSubCommand = getParamValueByName(aStrArgs, "clpsubc");
      
      // A help request sends five name=value arguments to nluda and uses the reply as the data
      // buffer unchanged. It sets dataType to 42, not the 41 used for update results, and returns
      // before the argument checks.
      if(isUsageHelp(aStrArgs))
      {
       for(int i=0;i<aStrArgs.length;i++){
          debugPrint("Name :"+aStrArgs[i]);
       }
       objCLIPCmdResp.pDataBuf = "";
         // get parameter
         String showNVPs = getParamValueByName(aStrArgs, "clpshownvps");
         String cliPlugin = "nluda";
         // send the request to the appropriate plug-in for detail help information
         String[] sArgs = new String[5];
         sArgs[0] = new StringBuffer().append("omacmd=").append("getHelp").toString();
         sArgs[1] = new StringBuffer().append("omausrmask=").append(userMask).toString();
         sArgs[2] = new StringBuffer().append("omausrinfo=").append(strUserInfo).toString();
         sArgs[3] = new StringBuffer().append("cliSubCommand=").append(cliSubCommand).toString();
         sArgs[4] = new StringBuffer().append("clpshownvps=").append(showNVPs).toString();
         objCLIPCmdResp.pDataBuf = sendCmdToDA(cliPlugin,sArgs);
         objCLIPCmdResp.dataBufType = 21;
         objCLIPCmdResp.styleBufType = 32;
         String xslFileName = "NewDeviceClpHelp.xsl";
         objCLIPCmdResp.pStyleBuf = getXSLDocPath("lu","cli",xslFileName);
         objCLIPCmdResp.dataType = 42;
         objCLIPCmdResp.retCode = 0;
         debugPrint("Final xml2 in CLIP=" + objCLIPCmdResp.pDataBuf);
         return objCLIPCmdResp;

      }
                              
      objCLIPCmdResp.dataBufType = 21;
      objCLIPCmdResp.pDataBuf = "";
   
      boolean bPathParamFound = false;
      boolean bDevParamFound = false;
      int totalParams = 0;
      // Each argument is split at its first '='. A "path" name counts only when
      // getParamValueByName returns a non-empty value. A "device" name counts even with an empty
      // value, so "device=" still sets the flag. Every matching argument adds one to totalParams.
      for(int iParamIndex=0; iParamIndex<aStrArgs.length; iParamIndex++)
   	{
   		// Check for parameter
   		int iIndexOfEqual = aStrArgs[iParamIndex].indexOf("=");
   		if(iIndexOfEqual != -1)
   		{
   			// Check for parameter name if parameter found
   			String strName = aStrArgs[iParamIndex].substring(0, iIndexOfEqual);
   			if(strName.equalsIgnoreCase("path"))
   			{
   				String path = getParamValueByName(aStrArgs, "path");
   				if( !path.equals("") )
   				{
  					bPathParamFound = true;
  					totalParams++;
  				}
   			}
   		}
   		if(iIndexOfEqual != -1)
   		{
   			// Check for parameter name if parameter found
   			String strName = aStrArgs[iParamIndex].substring(0, iIndexOfEqual);
   			if(strName.equalsIgnoreCase("device"))
   			{
   				totalParams++;
  					bDevParamFound = true;
  			}
   		} 		   		
   	}
   
      // Path is checked first, so a request missing both arguments gets -6, not -7.
      if(false == bPathParamFound)
      {		
      	objCLIPCmdResp.pDataBuf += "<Result>";
      	objCLIPCmdResp.pDataBuf += "<SMStatus>-6</SMStatus>";
      	objCLIPCmdResp.pDataBuf += "<Message>Error! Required parameter missing: " + "path" + " = absolute path of the Update Package file.</Message>"; 
	      objCLIPCmdResp.pDataBuf += "</Result>"; 
	      
      }
	   else if(true == bDevParamFound)
      {
      	String strUpdatePkgFullPath = getParamValueByName(aStrArgs, "path");
      
         // Validate the Update Package file provided as parameter path
         if(null != strUpdatePkgFullPath && ! strUpdatePkgFullPath.equals(""))
         {
            System.out.println("Operation in progress. Please wait...\n");
            String strCategoryName = getParamValueByName(aStrArgs, "device");
         	// Four fixed slots plus the counted ones: path and device give 6, with category at index 5.
         	totalParams += 4;
         	String [] sArgs = new String[totalParams];
         	sArgs[0] = new StringBuffer().append("omacmd=").append("update").toString();
         	sArgs[1] = new StringBuffer().append("omausrmask=").append(userMask).toString();
         	sArgs[2] = new StringBuffer().append("omausrinfo=").append(strUserInfo).toString();
         	sArgs[3] = new StringBuffer().append("cliSubCommand=").append(cliSubCommand).toString();
         	sArgs[4] = new StringBuffer().append("pkgPath=").append(strUpdatePkgFullPath).toString();
         	if(true == bDevParamFound) 
         	{      	
         	 	sArgs[5] = new StringBuffer().append("category=").append(strCategoryName).toString();
         	}	
         	
         	    debugPrint("Calling nluda");
                  objCLIPCmdResp.pDataBuf = sendCmdToDA("nluda", sArgs);
                  debugPrint("Result=" + objCLIPCmdResp.pDataBuf);
         	    String strOutput = objCLIPCmdResp.pDataBuf;
               debugPrint("Result="+strOutput);
                  boolean hasLocVer = true;
                  String locverS="";
                  String pkgverS="";
                  // The package name is the text after whichever of '/' or '\\' occurs later. For
                  // example, "/tmp/x.bin" gives slash 4 and backslash -1, yielding "x.bin". With
                  // neither separator, both indexes are -1 and the whole path is kept.
                  int slashPos = strUpdatePkgFullPath.lastIndexOf('/');
      	
                  int backslashPos = strUpdatePkgFullPath.lastIndexOf('\\');
      	
                  String strName="";
      	
                  String pkgName="";
      	
                  if(slashPos > backslashPos)
                     pkgName = strUpdatePkgFullPath.substring(slashPos+1); 
                  else
                     pkgName = strUpdatePkgFullPath.substring(backslashPos+1);
                  
                  String prodname="";
      	         // Without any "locVer" in the reply, hasLocVer becomes false and no command-log
      	         // entry is written.
      	         int locVerPos = strOutput.indexOf("locVer");
      	      
                  if (locVerPos ==-1)
                     hasLocVer = false;
                  else
      	         { 
                     // After skipping 'locVer="', the kept text is what lies between the next two
                     // double quotes. The result therefore depends on how the agent lays out its
                     // reply.
                     String locTail = strOutput.substring(locVerPos + "locVer=\"".length());
                     int quotePos = locTail.indexOf("\""); 
                     if(locVerPos == -1)
                        hasLocVer = false;
                     else
                     {
                        locTail = locTail.substring(quotePos+1);
                        int locVerEnd = locTail.indexOf("\"");
                        locverS += locTail.substring(0,locVerEnd);
                        // pkgVer is extracted with the same skip-then-take steps, starting from
                        // the first "pkgVer" in the reply.
                        String pkgTail = strOutput.substring(strOutput.indexOf("pkgVer") + "pkgVer=\"".length());
                        quotePos = pkgTail.indexOf("\"");                     
                        pkgTail = pkgTail.substring(quotePos+1);
                        int pkgVerEnd = pkgTail.indexOf("\"");
                        pkgverS += pkgTail.substring(0,pkgVerEnd);
                        debugPrint("Step 6");                    
                     }                  
                  }
                  debugPrint("pkgVer is"+pkgverS);
                  debugPrint("pkgName is"+pkgName);
                  debugPrint("locVer is"+locverS); 
      	
                     if (hasLocVer ==true) // false when the result carries no locVer attribute
                     {
                        int statusPos = strOutput.indexOf("</SMStatus>");  
                        // The log entry is written only when a status closing tag exists past
                        // index 0.
                        if(statusPos > 0)
                        {
                        	OMACSUtil objOMACSUtil = new OMACSUtil();
                           // record the outcome in the command log
                           if(strOutput.charAt(statusPos-1) != '0')
                           {
                              String strLogMsg = "<SMStatus>-1</SMStatus>";
                              strLogMsg += "<Parameter name=\"locver\" value=\"" + locverS + "\"/>";
                              strLogMsg += "<Parameter name=\"pkgver\" value=\"" + pkgverS + "\"/>";
                              strLogMsg += "<Parameter name=\"pkgname\" value=\"" + pkgName  + "\"/>";
                              objOMACSUtil.appendToCmdLog
                              	(5605, strUserInfo, "LUDA", strLogMsg, 1);
                           }
                           else
                           {
                              String strLogMsg = "<SMStatus>0</SMStatus>";
                              strLogMsg += "<Parameter name=\"locver\" value=\"" + locverS + "\"/>";
                              strLogMsg += "<Parameter name=\"pkgver\" value=\"" + pkgverS + "\"/>";
                              strLogMsg += "<Parameter name=\"pkgname\" value=\"" + pkgName  + "\"/>";
                              objOMACSUtil.appendToCmdLog
                              	(5603, strUserInfo, "LUDA", strLogMsg, 0);                    	     		
                           }
                        }
                     }                     
            }
            else
            {
            	objCLIPCmdResp.pDataBuf += "<Result>";
            	objCLIPCmdResp.pDataBuf += "<SMStatus>-5</SMStatus>";
            	objCLIPCmdResp.pDataBuf += "<Message>Error! Absolute path of the Update Package file expected.</Message>";
	      		objCLIPCmdResp.pDataBuf += "</Result>";   
            } 
      }		 
      else
      {		
      	objCLIPCmdResp.pDataBuf += "<Result>";
      	objCLIPCmdResp.pDataBuf += "<SMStatus>-7</SMStatus>";
      	objCLIPCmdResp.pDataBuf += "<Message>Error! " + "Required parameter missing: device=Category name.</Message>"; 
	      objCLIPCmdResp.pDataBuf += "</Result>"; 
      }

      // All non-help branches reach this wrap, and retCode is 0 even for the -5, -6 and -7 error
      // results.
      objCLIPCmdResp.pDataBuf =	"<OMA>" + objCLIPCmdResp.pDataBuf + "</OMA>";
      objCLIPCmdResp.styleBufType = 32;
      objCLIPCmdResp.pStyleBuf = getXSLDocPath("lu", "cli", "NewDeviceRslt.xsl");
      debugPrint("Final xml in CLIP=" + objCLIPCmdResp.pDataBuf);
      objCLIPCmdResp.dataType = 41; 
      objCLIPCmdResp.retCode = 0;
      return objCLIPCmdResp;
   }  
    /**
     * Writes one line to the debug log, or nothing when the log was not opened. The autoflush flag
     * given to PrintWriter pushes each println to the file at once.
     */
    public void debugPrint(String msg)
   {
       if(pw != null){
          pw.println(msg);                    
       }
   } 
}
