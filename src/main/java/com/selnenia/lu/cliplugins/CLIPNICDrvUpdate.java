/*
 * Handles a command-line request to install a network-interface driver update package through the
 * "Ludb" data agent. It first checks for a path argument. It then asks the agent for the menu
 * components and for the package's info. Only when a network driver is reported installed, the
 * package status ends in '0' and the isvalidos value starts with 't' does it send a silent update
 * command to the same agent. Every outcome, error or agent reply, is wrapped in <OMA> and paired
 * with the NICRslt.xsl style sheet.
 */
package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;

//
// This class is used to update the NIC Driver used by the server
// if this is supported on this platform.
//
public class CLIPNICDrvUpdate extends AOMACLIPlugin
{
   /**
     * message ID of the usage help text
   */   
   public static final int LUCLIP_NICDRVUPDATE_HELP_MSGID = 8;

   /**
    * Memory clean up
    */
   public void destroyCLIP()
   {			
	}
	
   /*
    * Return required user rights
    */
   public int getRequiredUserRights(String aStrArgs[])
   {
   	// The value 7 is returned for any arguments; the argument array is not inspected.
   	return 7;
   }
	
   /*
    * This is where the communication between the CLP and the DA happens
    */
   public CLIPCmdResponse sendRequest(String[] aStrArgs) throws InvalidRequestException
   {
      CLIPCmdResponse objCLIPCmdResp = new CLIPCmdResponse();
      String strFullRslt = "";
      String strUpdatePkgFullPath = null;
      getUserInfo(aStrArgs);
      // This first read happens before the help check; the value is read again at the later lookup
      // once the name scan has confirmed a path argument exists.
      strUpdatePkgFullPath = getParamValueByName(aStrArgs, "path");
   
      // A help request returns at once with message ID 8, before any data agent call is made.
      if(isUsageHelp(aStrArgs))
      {
         return setRespObjUsageXML(aStrArgs,
                              LUCLIP_NICDRVUPDATE_HELP_MSGID,
                              "More Help",
                              "luclp.xsl");
      }
                              
      objCLIPCmdResp.dataBufType = 21;
      objCLIPCmdResp.pDataBuf = "";
   
      boolean bPathParamFound = false;
      // An argument counts as the path parameter when its text before the first '=' equals "path",
      // ignoring case, so "PATH=x" matches but a bare "path" without '=' is skipped. The loop
      // stops at the first match.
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
   				bPathParamFound = true;
   				break;
   			}
   			// Not a match for path parameter, continue to the next parameter
   			else
   			{
   				bPathParamFound = false;
   			}
   		}
   	}
   
      if(true == bPathParamFound)
      {
         strUpdatePkgFullPath = getParamValueByName(aStrArgs, "path");
      
         // Validate the Update Package file provided as parameter path
         if(null != strUpdatePkgFullPath && ! strUpdatePkgFullPath.equals(""))
         {
         	// Get the Catagory components for Network
            String strOutput = "";
            String [] sArg = new String[1];
            sArg [0] = "omacmd=getmenucomps";
            strOutput = sendCmdToDA("Ludb", sArg);
            // The character just before the closing Update and Network tags is tested below; -1 or
            // 0 here skips all further checks.
            int flagStart = strOutput.indexOf("</Update>\n</Network>");    
         
            // Get the package information of the Update Package
            String[] strsargs = new String[3];
            strsargs[0] = "omacmd=getpkginfo";
            strsargs[1] = new StringBuffer().append("path=").append(strUpdatePkgFullPath).toString();
            strsargs[2] = "category=DR_NIC";
            String strPkgInfo = sendCmdToDA("Ludb", strsargs);   
            // The character just before "</SMStatus>" is the last character of the status value;
            // for "<SMStatus>0</SMStatus>" it is '0', which lets the update proceed.
            int statusPos = strPkgInfo.indexOf("</SMStatus>");     
            // This is the index of the first character inside the quoted isvalidos value; for
            // isvalidos="true" it points at 't'.
            int validOsPos = strPkgInfo.indexOf("isvalidos=") + "isvalidos=\"".length();   
         
            // When the closing tags are not found, nothing is appended and the response body is
            // just <OMA></OMA>.
            if ( flagStart > 0)
            {               
               // A '0' before the closing Network tags means no Network Driver is installed
               if (strOutput.charAt(flagStart-1) == '0')
               {
                  objCLIPCmdResp.pDataBuf += "<Result>";
                  objCLIPCmdResp.pDataBuf += "<SMStatus>-2</SMStatus>";
                  objCLIPCmdResp.pDataBuf += "<Message>There is no Network Driver installed on this system.</Message>";
                  objCLIPCmdResp.pDataBuf += "</Result>";
               }
               else
               {
                  if (strPkgInfo.charAt(statusPos-1) != '0')
      	         {
      		         objCLIPCmdResp.pDataBuf += "<Result>";
      		         objCLIPCmdResp.pDataBuf += "<SMStatus>-10</SMStatus>";           
      		         objCLIPCmdResp.pDataBuf += "<Message>Invalid update file.</Message>";            
      		         objCLIPCmdResp.pDataBuf += "</Result>";      	         	
      	         }	
		         else
		         {
		         	// Any value not starting with 't' only prints a console message, and the
		         	// result buffer stays empty.
		         	if (strPkgInfo.charAt(validOsPos) != 't')
		         	{
		         		System.out.println("Error! This file is not intended for this operating system");
		         	}
		         	else
		         	{	
		               String[] nsargs = new String[4];
		               nsargs[0] = "omacmd=update";
		               nsargs[1] = new StringBuffer().append("path=").append(strUpdatePkgFullPath).toString();
		               nsargs[2] = "category=DR_NIC";
		               nsargs[3] = "silent=yes";		                    
		               System.out.println("Network driver update is in progress.  This may take a few minutes.  Please wait...");
		               // The agent's reply is appended unchanged, so its XML becomes the body
		               // placed inside <OMA>.
		               objCLIPCmdResp.pDataBuf = objCLIPCmdResp.pDataBuf + sendCmdToDA("Ludb", nsargs);
		            }  	
		         }   
               }
            }
         }
         else
         {
      	   objCLIPCmdResp.pDataBuf += "<Result>";
      	   objCLIPCmdResp.pDataBuf += "<SMStatus>-5</SMStatus>";
      	   objCLIPCmdResp.pDataBuf += "<Message>absolute path of the Update Package file expected.</Message>";
	         objCLIPCmdResp.pDataBuf += "</Result>";   
         } 
      }		
      else
      {		
      	objCLIPCmdResp.pDataBuf += "<Result>";
      	objCLIPCmdResp.pDataBuf += "<SMStatus>-6</SMStatus>";
      	objCLIPCmdResp.pDataBuf += "<Message>" + "Required parameter missing: " + "path" + " = absolute path of the Update Package file.</Message>"; 
	      objCLIPCmdResp.pDataBuf += "</Result>"; 
      }	 
   
      // Every branch reaches this point, so the help shortcut is the only path that skips the
      // <OMA> wrapper and NICRslt.xsl.
      objCLIPCmdResp.pDataBuf =	"<OMA>" + objCLIPCmdResp.pDataBuf + "</OMA>";
      objCLIPCmdResp.styleBufType = 32;
      objCLIPCmdResp.pStyleBuf = getXSLDocPath("lu", "cli", "NICRslt.xsl");
      objCLIPCmdResp.dataType = 41; 
      // The return code is 0 on every path, including error results; failures are reported only
      // through the SMStatus value inside the XML.
      objCLIPCmdResp.retCode = 0;
      return objCLIPCmdResp;
   }  
}
