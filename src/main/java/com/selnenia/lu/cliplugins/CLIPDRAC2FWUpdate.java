package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;

/**
 *
 *  This class provides the implementation of the DRAC II Firmware Update 
 *  command.
 *
 */

/*  *************************** Class Definition ***************************** */
public class CLIPDRAC2FWUpdate  extends AOMACLIPlugin {


	public static final int LUCLIP_DRAC2FWUPDATE_HELP_MSGID = 9;   

	//below code will override the function available in its parent and get called from the Dispatcher.	
	public CLIPCmdResponse sendRequest(String[] args) throws InvalidRequestException {

		// Set only when an argument named "path" (any case) appears with an "=", so "path=" with
		// an empty value still counts as present.
		boolean pathflag=false;

		CLIPCmdResponse response = new CLIPCmdResponse();
		String userInfo = this.getUserInfo(args);  
		String path = this.getParamValueByName(args, "path");  

		// Check whether usage help is requested and, if so, return the usage help
		// messages.
		if (this.isUsageHelp(args))
		{
			// Help returns before anything is sent to the data agent and before the path is
			// checked.
			return this.setRespObjUsageXML(args, 
					LUCLIP_DRAC2FWUPDATE_HELP_MSGID, 
					"More Help", "luclp.xsl"); 
		}



		/* If there is any Data to be sent back to the caller it should 
		 *     be stored in pDataBuf and the type of data contained in 
		 *     dataBufType.
		 */
		response.dataBufType = 21;  // Start with an empty string and set dataBufType to XMLMessage type (21);
		response.pDataBuf="";

		//Checking whether the "path" parameter is present.

		for (int i = 0; i < args.length;i++)
		{
			// Arguments without "=" are skipped. The loop stops at the first "path" match, so a
			// later argument cannot clear the flag.
			int eqIndex = args[i].indexOf("=");
			if(eqIndex != -1)
			{
				String parm = args[i].substring(0, eqIndex);
				if (parm.equalsIgnoreCase("path"))
				{
					pathflag = true;
					break;
				}
				else
					pathflag = false;
			}
		}

		if (pathflag)
		{
			path = this.getParamValueByName(args, "path");
			if ( (path != null) && (!path.equals("")) )
			{

				String inventoryCommand = "omacmd=inventory"; // Static String to indicate that Inventory operation is to be carried out		
				String filterStr = "category=fw_drac2";

				String[] inventoryArgs = {inventoryCommand,filterStr};
				String invInfo = this.sendCmdToDA("Ludb", inventoryArgs);

				// Points just past the opening quote of the vendorVersion value. For
				// vendorVersion="0", the character at this index is '0'. Without a vendorVersion
				// it is only the length of the marker.
				int vendorVersionPos = invInfo.indexOf("vendorVersion=\"") + "vendorVersion=\"".length();

				// Checking whether valid version is retrieved and a valid input file

				String getpkgInfoCommand = "omacmd=getpkginfo";
				String pathVal = "path=" +path; //for Update commad, the path has to  be preceded with 'path='

				String filterString = "category=FW_DRAC2";				
				String[] getpkgInfoCmdArgs = {getpkgInfoCommand, pathVal, filterString};
				String getResultInfo = this.sendCmdToDA("Ludb", getpkgInfoCmdArgs);

				// The character just before this tag is the last character of the package-info
				// status. Only '0' lets the update go ahead.
				int statusPos = getResultInfo.indexOf("</SMStatus>");

				// Skips past the opening quote, then cuts at the closing one, so
				// localversion="1.2" gives 1.2. These versions are read before any status check
				// and are used only in the log entry.
				String localVersion = getResultInfo.substring(getResultInfo.indexOf("localversion")+
						"localversion=\"".length());
				int localVersionIndex= localVersion.indexOf("\""); 
				localVersion = (getResultInfo.indexOf("localversion") < 0) ? "" : localVersion.substring(0,localVersionIndex);

				String packageVersion = getResultInfo.substring(getResultInfo.indexOf("pkgversion")+
						"pkgversion=\"".length());
				int packageVersionIndex= packageVersion.indexOf("\""); 
				packageVersion = (getResultInfo.indexOf("pkgversion") < 0) ? "" : packageVersion.substring(0,packageVersionIndex);

				if (vendorVersionPos >= "vendorVersion=\"".length())
				{
					// A value starting with '0' is taken to mean no DRAC II is installed, and
					// nothing is updated.
					if (invInfo.charAt(vendorVersionPos) == '0') 
					{

						response.pDataBuf += "<Result>";
						response.pDataBuf +=  "<SMStatus>-2</SMStatus>";  
						response.pDataBuf += "<Message>There is no DRAC II installed on this system.</Message>";
						response.pDataBuf += "</Result>";
					}
					else if (getResultInfo.charAt(statusPos-1) != '0')
					{
						response.pDataBuf += "<Result>";

						response.pDataBuf += "<SMStatus>-10</SMStatus>";  
						response.pDataBuf += "<Message>Invalid update file.</Message>";
						response.pDataBuf += "</Result>";						
					}
					else
					{



						// Takes the text after whichever separator comes last, so C:\pkgs\fw.exe
						// gives fw.exe. With no separator, both are -1 and the whole path is kept.
						int slashPos = path.lastIndexOf("/");  //to store the last occurence of slash in path.
						int backslashPos = path.lastIndexOf("\\");//to store the last occurence of backslash in path.
						String fileNameFromPath = ""; //To hold the FileName extracted from path.
						if(slashPos>backslashPos)
							fileNameFromPath = path.substring(slashPos+1); //slashPos+1 is to exclude slash in final result. 
						else
							fileNameFromPath = path.substring(backslashPos+1);	 //backslashPos+1 is to exclude slash in final result.				



						String updateCommand = "omacmd=update";
						String pathArg= "path=" + path;//for Update commad, the path has to  be preceded with 'path='
						String categoryFW_DRAC2="category=FW_DRAC2";
						String silentCommand="silent=yes";


						String[] updateCmdArgs = {updateCommand,pathArg,categoryFW_DRAC2,silentCommand};



						// Printed straight to standard output before the blocking update call,
						// because no other output appears until it returns.
						System.out.println("DRAC II firmware update is in progress.  This may take a few minutes.  Please wait...");
						// pDataBuf is still empty here, so the status lookup below sees only the
						// update's own output.
						response.pDataBuf += this.sendCmdToDA("Ludb", updateCmdArgs);
						statusPos = response.pDataBuf.indexOf("</SMStatus>");

						// If the update output has no status tag, nothing is logged.
						if(statusPos > 0)
						{
							OMACSUtil omacsUtil = new OMACSUtil();

							// Any last status character other than '0' is logged as a failure.
							// Both entries carry the same version and file name parameters.
							if (response.pDataBuf.charAt(statusPos-1) != '0')
							{

								String logMessage = "<SMStatus>-1</SMStatus>";

								logMessage += "<Parameter name=\"locver\" value=\"";
								logMessage += localVersion;
								logMessage += "\"/>";
								logMessage += "<Parameter name=\"pkgver\" value=\"";
								logMessage += packageVersion;
								logMessage += "\"/>";

								logMessage += "<Parameter name=\"pkgname\" value=\"";
								logMessage += fileNameFromPath;  //logMessage is to log the pkgname
								logMessage += "\"/>";								


								omacsUtil.appendToCmdLog(5605, userInfo, "LUDA", logMessage, 1);

							}
							else
							{

								String logMessage = "<SMStatus>0</SMStatus>";

								logMessage += "<Parameter name=\"locver\" value=\"";
								logMessage += localVersion;
								logMessage += "\"/>";
								logMessage += "<Parameter name=\"pkgver\" value=\"";
								logMessage += packageVersion;
								logMessage += "\"/>";								

								logMessage += "<Parameter name=\"pkgname\" value=\"";
								logMessage += fileNameFromPath;  //logMessage is to log the pkgname
								logMessage += "\"/>";

								omacsUtil.appendToCmdLog(5603, userInfo, "LUDA", logMessage, 0);

							}

						}
					}
				}
			}//End Null Path 
			else 
			{
				response.pDataBuf += "<Result>";
				response.pDataBuf +=  "<SMStatus>-5</SMStatus>";  
				response.pDataBuf += "<Message>absolute path of the Update Package file expected.</Message>";
				response.pDataBuf += "</Result>";
			}
		} //End if for "Path" parameter
		else//Else for "path" param absence.
		{
			response.pDataBuf += "<Result>";
			response.pDataBuf +=  "<SMStatus>-6</SMStatus>";  
			response.pDataBuf += "<Message>Required parameter missing: path = absolute path of the Update Package file.</Message>";
			response.pDataBuf += "</Result>";
		}



		// Every branch, including the error results, is wrapped in a single <OMA> root.
		response.pDataBuf = "<OMA>"+ response.pDataBuf + "</OMA>"; 

		/* If there is any XSLT style information that is needed to be sent out 
		 *  to the caller it should be stored in pStyleBuf and the type of data 
		 *  set in styleBufType.
		 */
		response.styleBufType = 32;
		response.pStyleBuf = this.getXSLDocPath("lu", "cli", "DRAC2FWRslt.xsl");

		/* The returned data is XML and hence
		 *  we pass in dataType as 41
		 */
		response.dataType = 41;

		/* If there was any error/warning while executing the command or the corresponding Event has
		 *  to be NOTIFIED to the client change the retCode to appropriate value.
		 */
		response.retCode = 0;
		return response;
	}

	//Called by the dispatcher
	public void destroyCLIP() {

	}

	/**
	 * The same fixed rights value is returned whatever the arguments are.
	 */
	public int getRequiredUserRights(String[]   args){
		return 7;
	}

}
