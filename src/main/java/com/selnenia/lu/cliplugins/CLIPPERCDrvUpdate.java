/*
 * Handles a command that updates a PERC driver from an update package and returns an XML result
 * styled by PERCRslt.xsl. sendRequest opens a per-call debug log, then requires non-empty path and
 * device parameters. Devices other than PERC2, PERC3, PERC4, ROMB and SCSI are handed to
 * CLIPNewDevicesUpdate. For those five, it checks the Ludb inventory for a matching controller,
 * gets menu components from Ludb and nluda, and gets package info from Ludb. A fixed chain of
 * checks then decides whether a Result element is written or the update is sent to Ludb and its
 * outcome appended to the command log. debugPrint and destroyCLIP use the PrintWriter that
 * sendRequest opens.
 */
package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * This class represents the CLI plug-in. Update Driver for PERC
 * 
 */
public class CLIPPERCDrvUpdate extends AOMACLIPlugin {

    /**
     * Debug log state opened in sendRequest; debugPrint and destroyCLIP test pw for null because
     * it is only set once the log has been opened.
     */
    FileWriter fw;
    PrintWriter pw;
    File file;

    public static final int LUCLIP_PERC_DR_UPDATE_HELP_MSGID = 7;

    @Override
    public int getRequiredUserRights(String[] pCommand) {
        // The same rights value is returned whatever the command holds.
        return 7;
    }

    /**
     * Entry point for command
     */
    public CLIPCmdResponse sendRequest(String[] pCommand) throws InvalidRequestException {
    	OMACSUtil csUtil=new OMACSUtil();
        String omadir=csUtil.getOMAInstallPath();
    	try 
    	{
    		// The log sits relative to the install path, and FileWriter without the append flag
    		// truncates it on every call. Any failure is caught and ignored, so pw stays unset and
    		// debugPrint writes nothing.
    		file = new File(omadir+"/../oma/log/CLIPPERCDrvUpdate.log");
    		fw = new FileWriter(file);
    		pw = new PrintWriter(fw, true);
    	}
    	catch(Exception e)
    	{
    		;
    	}
        CLIPCmdResponse clipResponse = new CLIPCmdResponse();
        String usrinfo =  getUserInfo(pCommand);
		// This value is reused later for the getpkginfo and update commands and for the logged
		// package file name.
		String packpath=getParamValueByName(pCommand, "path");
		String ubbType = "";
		
		int usrmask  = getUserRightsMask(pCommand);
		boolean pathFound =false;
		boolean devFound= false;
		// A help request returns before any response field below is set.
		if(isUsageHelp(pCommand)) {
		     return setRespObjUsageXML(pCommand, 
		        LUCLIP_PERC_DR_UPDATE_HELP_MSGID,
		        "More Help",
		        "luclp.xsl");
		}
			clipResponse.dataBufType = 21;
			clipResponse.pDataBuf = "";
		// Parameter names match without regard to case. A flag is set only when
		// getParamValueByName returns a non-empty value for that name; arguments without '=' are
		// skipped.
		for(int i=0;i<pCommand.length;i++)
			{
				int eqPos = pCommand[i].indexOf("=");
				if(eqPos == -1)
					continue;
				String paramName = pCommand[i].substring(0, eqPos);
				if(paramName.equalsIgnoreCase("path"))
				{
						String paramValue1 =getParamValueByName(pCommand, "path");
				
					if(!paramValue1.equals(""))
							pathFound =true;
				}
				if(paramName.equalsIgnoreCase("device"))
				{
						String paramValue1 =getParamValueByName(pCommand, "device");
				
					if(!paramValue1.equals(""))
							devFound =true;
				}
				
			}
			// When both are not present, a missing path is reported (-6) before a missing device
			// (-7).
			if((pathFound== true)&&(devFound== true))
			{
		    //you have both path and device.
			
			if(!(packpath == null || packpath.equals("")))
			{
				String devicetype = getParamValueByName(pCommand, "device");
				
				
				// Any other device name, for example "PERC4DI", is delegated. The delegate's
				// response is returned unchanged, and the finally block releases the delegate even
				// if its sendRequest throws.
				if(!((devicetype.compareToIgnoreCase("PERC3")==0)||(devicetype.compareToIgnoreCase("PERC2")==0)
					||(devicetype.compareToIgnoreCase("PERC4")==0)||(devicetype.compareToIgnoreCase("ROMB")==0)||(devicetype.compareToIgnoreCase("SCSI")==0)))
				{
					CLIPNewDevicesUpdate newobj= new CLIPNewDevicesUpdate();
					debugPrint("Going the new way");
					try {
						return newobj.sendRequest(pCommand);
					} finally {
						newobj.destroyCLIP();
					}
				}

				
					
					System.out.println("Operation in progress. Please wait...\n");
					String invResp = "";
					String[] pTempCommand2 = new String[2];
					pTempCommand2[0] = "omacmd=inventory";
					pTempCommand2[1] = "category=dr_perc";
					invResp = sendCmdToDA("Ludb", pTempCommand2);
				
					debugPrint("Coming the old way"+invResp);
					int entryPos=0;
					boolean deviceTypeSupported=false;
					// Starting each search at entryPos+1 moves past the previous match, so each
					// inventory entry is visited once. The quoted DeviceID and SubDeviceID values
					// are read after the entry's vendorVersion. The break in any matching group
					// stops the scan at the first entry that fits the requested device type.
					while( (entryPos=invResp.indexOf("vendorVersion=", entryPos+1))!=-1)
					{
						int deviceIdPos=invResp.indexOf("DeviceID=", entryPos);
						String deviceIdTail=invResp.substring(deviceIdPos+("DeviceID=\"").length());
						String deviceID = deviceIdTail.substring(0,deviceIdTail.indexOf("\""));
						int subDeviceIdPos=invResp.indexOf("SubDeviceID=",entryPos);
						String subDeviceIdTail=invResp.substring(subDeviceIdPos+("SubDeviceID=\"").length());
						String SubDeviceType=subDeviceIdTail.substring(0,subDeviceIdTail.indexOf("\""));
						debugPrint("SubDeviceType="+SubDeviceType);
						// An empty SubDeviceID also counts toward PERC3.
						if((SubDeviceType.compareTo("")==0) || (SubDeviceType.compareTo("0493")==0) ||(SubDeviceType.compareTo("0471")==0) || (SubDeviceType.compareTo("0475")==0))
						{
							//PERC 3 SC or PERC 3 DC
							if(devicetype.equalsIgnoreCase("PERC3"))
							{
							deviceTypeSupported=true;
							break;
							}
						}
						

						if( (SubDeviceType.compareTo("0124")==0) ||  (SubDeviceType.compareTo("011A")==0)|| (SubDeviceType.compareTo("0135")==0) )
						{
							//PERC 2/SC  or PERC 2 SC Bx       
							if(devicetype.equalsIgnoreCase("SCSI"))
							{
							deviceTypeSupported=true;
							break;
							}
						}
						// These two IDs accept PERC4 or SCSI. The continue moves on to the next
						// entry without testing the groups below.
						if( (SubDeviceType.compareTo("0520")==0)  || (SubDeviceType.compareTo("0518")==0))
						{
							//PERC 4/Di, PERC 4/IM , PERC 4/Si, PERC 4/Di Bx
							if(devicetype.equalsIgnoreCase("PERC4"))
							{
							deviceTypeSupported=true;
							break;
							}
							if(devicetype.equalsIgnoreCase("SCSI"))
							{
							deviceTypeSupported=true;
							break;
							}
							continue;
						}
						if( (SubDeviceType.compareTo("0123")==0) || (SubDeviceType.compareTo("014A")==0))
						{
							//PERC 3/DC,64 MB ,PERC 3/DC,128 MB    
							if(devicetype.equalsIgnoreCase("SCSI"))
							{
							deviceTypeSupported=true;
							break;
							}
						}
						if((SubDeviceType.compareTo("1364")==0) || (SubDeviceType.compareTo("1365")==0) || (SubDeviceType.compareTo("09a0")==0) || (SubDeviceType.compareTo("1111")==0) || (SubDeviceType.compareTo("0467")==0) )
						{
							//CERC 2 (SC and SCSI) , CERC SATA 1.5/6ch  , CERC SATA 1.5/2s
							//PERC 2/DC , PERC 2/SC    
							if(devicetype.equalsIgnoreCase("PERC2"))
							{
							deviceTypeSupported=true;
							break;
							}
						}
						if((SubDeviceType.compareTo("0001")==0)  || (SubDeviceType.compareTo("0003")==0))
						{
							//ROMB 2
							if(devicetype.equalsIgnoreCase("ROMB"))
							{
							deviceTypeSupported=true;
							break;
							}
						}
						
						
					}
					if(deviceTypeSupported==true)
					{
						debugPrint("Device Type is Supported");
						
					}
					else
					{
						debugPrint("Device Type is **NOT** Supported");
						
					}
						
					
					// Ludb's menu components are passed to nluda as menuCompXml, together with the
					// caller's rights mask and user info.
					String ludbMenuComps = "";
					String[] pTempCommand1 = new String[1];
					pTempCommand1[0] = "omacmd=getmenucomps";
					ludbMenuComps = sendCmdToDA("Ludb", pTempCommand1);

					debugPrint("Older percchk returned  " + ludbMenuComps +"\n");
					String menuComps = "";
					String[] pTempCommand = new String[4];
					pTempCommand[0] = "omacmd=getMenuComp";
					pTempCommand[1] = "menuCompXml=" + ludbMenuComps;
					pTempCommand[2] = "omausrmask=" + usrmask;
					pTempCommand[3] = "omausrinfo=" + usrinfo;
					menuComps = sendCmdToDA("nluda", pTempCommand);
				    String logMsg = "";
					debugPrint("Final Nluda menu comps is" + menuComps +"\n");
					// The character just before the end of the DR_PERC Update element is read as a
					// flag, and '0' means no PERC is installed (-2). If the marker is missing or
					// at index 0, the first branch below is empty, so no Result is written and the
					// response is just <OMA></OMA>.
					int menuFlagPos = menuComps.indexOf("</Update>\n</DR_PERC>");
					String[] xTempCom = new String[4];
					xTempCom[0] ="omacmd=getpkginfo";
					xTempCom[1] = "path=" +packpath;
					xTempCom[2] = "category=DR_PERC";
					xTempCom[3] = "device=" +devicetype;
				    String pkgInfo = sendCmdToDA("Ludb", xTempCom);
					debugPrint("Package check returned" + pkgInfo);
					// Takes the text between the quotes after localversion, or "" if the key is
					// absent; for example localversion="A01" gives "A01". pkgver is read the same
					// way.
					String tmp = pkgInfo.substring(pkgInfo.indexOf("localversion")+("localversion=\"").length());
					String localver=(pkgInfo.indexOf("localversion") < 0) ? "" : tmp.substring(0,tmp.indexOf("\""));
					tmp = pkgInfo.substring(pkgInfo.indexOf("pkgversion")+("pkgversion=\"").length());
					String pkgver=(pkgInfo.indexOf("pkgversion") < 0) ? "" : tmp.substring(0,tmp.indexOf("\""));
					
					// supportedPos and compatiblePos point at the first character of the issupported
					// and iscompatible values. Only a value starting with 't' passes.
					int supportedPos = pkgInfo.indexOf("issupported=")+("issupported=\"").length();
					int compatiblePos = pkgInfo.indexOf("iscompatible=")+("iscompatible=\"").length();
					// The digit before </SMStatus> in the package info picks the error: '2' gives
					// -13, '3' gives -9, '4' gives -12, and any other non-'0' gives -10. For
					// example, <SMStatus>3</SMStatus> yields -9.
					int statusPos = pkgInfo.indexOf("</SMStatus>");
					// Branch order sets priority: the PERC-present flag, then package status, then
					// inventory support, then issupported and iscompatible. Only the first failing
					// check writes a Result, and the update runs only when none fail.
					if(!(menuFlagPos>0))
					{
					}
					else if(menuComps.charAt(menuFlagPos-1)=='0')
					{
						clipResponse.pDataBuf += "<Result>";
					
						clipResponse.pDataBuf += "<SMStatus>-2</SMStatus>";
						clipResponse.pDataBuf += "<Message>There is no PERC installed on this system.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 1" + clipResponse.pDataBuf);	
					}
					else if(pkgInfo.charAt(statusPos-1)=='2')
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-13</SMStatus>";
						clipResponse.pDataBuf += "<Message>Package not appropriate for this operating system.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 2" + clipResponse.pDataBuf );
					}
					else if(pkgInfo.charAt(statusPos-1)=='3')
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-9</SMStatus>";
						clipResponse.pDataBuf += "<Message>Package not appropriate for this system.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 2" + clipResponse.pDataBuf );
					}	
			        else if(pkgInfo.charAt(statusPos-1)=='4')
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-12</SMStatus>";
						clipResponse.pDataBuf += "<Message>Device is not present on the system OR Invalid update file.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 12" + clipResponse.pDataBuf );
					}	
					else if(pkgInfo.charAt(statusPos-1)!='0')
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-10</SMStatus>";
						clipResponse.pDataBuf += "<Message>Invalid update file.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 3" + clipResponse.pDataBuf);
					}
					else if(!(deviceTypeSupported==true))
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-9</SMStatus>";
						clipResponse.pDataBuf += "<Message>Package not appropriate for this system.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 4" + clipResponse.pDataBuf);
					}
					else if(!(pkgInfo.charAt(supportedPos)=='t'))
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-9</SMStatus>";
						clipResponse.pDataBuf += "<Message>The Update Package is not for this system.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 5" + clipResponse.pDataBuf);
					}
					else if(!(pkgInfo.charAt(compatiblePos)=='t'))
					{
						clipResponse.pDataBuf += "<Result>";
						clipResponse.pDataBuf += "<SMStatus>-10</SMStatus>";
						clipResponse.pDataBuf += "<Message>Invalid update file.</Message>";
						clipResponse.pDataBuf += "</Result>";
						debugPrint("DataBuf contains 6" + clipResponse.pDataBuf);
					}
					else
					{
						// The file name is the text after the later of the last '/' or '\'. For
						// example, "/tmp/pkg.bin" gives "pkg.bin", and a path with neither
						// separator gives the whole string, since both positions are -1.
						String fileName = "";
						int slashPos = packpath.lastIndexOf("/");
						int backslashPos = packpath.lastIndexOf("\\");
						if (slashPos > backslashPos)
						fileName = packpath.substring(slashPos+1);
						else
						fileName = packpath.substring(backslashPos+1);
						String updateArgs[] = new String[5];
						updateArgs[0] = "omacmd=update";
						updateArgs[1] = "path=" + packpath;
						updateArgs[2] = "category=DR_PERC";
						updateArgs[3] = "silent=yes";
						updateArgs[4] = "device=" + devicetype;
						// The update runs silently, and Ludb's reply is appended to the response
						// as is.
						String updateResp = sendCmdToDA("Ludb", updateArgs);
						clipResponse.pDataBuf += updateResp;
						int updateStatusPos=0;
						OMACSUtil cmdLogUtil = new OMACSUtil();
						
					// The buffer was still empty before the reply was appended, so the first
					// </SMStatus> found belongs to the update reply. A '0' before it logs event
					// 5603 with status 0, any other digit logs 5605 with -1, and no tag logs
					// nothing.
					if(!((updateStatusPos=clipResponse.pDataBuf.indexOf("</SMStatus>"))>0))
					{;}
       				else if(!(clipResponse.pDataBuf.charAt(updateStatusPos-1)  == '0'))
					{
						  logMsg += "<SMStatus>-1</SMStatus>";
						logMsg += "<Parameter name=\"locver\" value=\""+localver+"\"/>";
						logMsg += "<Parameter name=\"pkgver\" value=\""+pkgver+"\"/>";
						logMsg += "<Parameter name=\"pkgname\" value=\""+fileName+"\"/>";
						cmdLogUtil.appendToCmdLog(5605, usrinfo, "LUDA", logMsg, 1);
					}
					else
					{
						 logMsg += "<SMStatus>0</SMStatus>";
						logMsg += "<Parameter name=\"locver\" value=\""+localver+"\"/>";
						logMsg += "<Parameter name=\"pkgver\" value=\""+pkgver+"\"/>";
						logMsg += "<Parameter name=\"pkgname\" value=\""+fileName+"\"/>";
						cmdLogUtil.appendToCmdLog(5603, usrinfo, "LUDA", logMsg, 0);
					}				}
				}
				else
				{
					clipResponse.pDataBuf += "<Result>";
					clipResponse.pDataBuf += "<SMStatus>-5</SMStatus>";
					clipResponse.pDataBuf += "<Message>absolute path of the Update Package file expected.</Message>";
					clipResponse.pDataBuf += "</Result>";
				}}
				else if(false == pathFound)
				{
				
					clipResponse.pDataBuf += "<Result>";
					clipResponse.pDataBuf += "<SMStatus>-6</SMStatus>";
					clipResponse.pDataBuf += "<Message>Required parameter missing: path = absolute path of the Update Package file.</Message>";
					clipResponse.pDataBuf += "</Result>";
					debugPrint("DataBuf contains 7" + clipResponse.pDataBuf);
				}	
				else 
				{
					clipResponse.pDataBuf += "<Result>";
					clipResponse.pDataBuf += "<SMStatus>-7</SMStatus>";
					clipResponse.pDataBuf += "<Message>Required parameter missing: device = PERC3 or PERC3DI or CERC or CERCSATA or PERC4 or PERC4DI or PERC4IM or SCSI or PERC2 or ROMB.</Message>";
					clipResponse.pDataBuf += "</Result>";
					debugPrint("DataBuf contains 8" + clipResponse.pDataBuf);
				}
				// Every path that reaches here wraps the results in OMA and returns retCode 0,
				// including error results.
				clipResponse.pDataBuf = "<OMA>"  + clipResponse.pDataBuf + "</OMA>";
				clipResponse.styleBufType = 32;
				clipResponse.pStyleBuf = getXSLDocPath("lu", "cli", "PERCRslt.xsl");
				clipResponse.dataType = 41;
				clipResponse.retCode = 0;
		return clipResponse;
	}

	/**
	 * Helper method for debug print
	 * @param msg
	 */
	public void debugPrint(String msg) {
		// The PrintWriter was built with autoflush, so each message is flushed as it is written.
		if(pw != null)
		{
			pw.println(msg);
		}
	}

	@Override
	public void destroyCLIP() {
		// Closing pw also closes the FileWriter it wraps.
		if(pw != null)
			pw.close();
	}
	
}
