/*
 * Builds a PERC version report for the command line. Ludb's driver inventory (DR_PERC) and
 * firmware inventory (FW_PERC) are combined with an ADMIN flag, wrapped in OMA2 and styled with
 * driver.xsl. sendRequest opens a per-call debug log that debugPrint writes to and destroyCLIP
 * closes.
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
 * This class represents the CLI plug-in. Get Driver Version of PERC
 * 
 */
public class CLIPPERCDrvVersion extends AOMACLIPlugin {


    FileWriter fw;
    PrintWriter pw;
    File file;

    public void destroyCLIP() {
        if (pw != null)
            pw.close();
    }

    @Override
    public int getRequiredUserRights(String[] pCommand) {
        return 1;
    }
    /**
     * Entry point for command
     */
    public CLIPCmdResponse sendRequest(String[] pCommand) throws InvalidRequestException {
		
		OMACSUtil csUtil=new OMACSUtil();
		String omadir=csUtil.getOMAInstallPath();
    	try 
    	{
    		// FileWriter without append truncates this log on each call. Any failure is ignored,
    		// which leaves pw unset and turns debugPrint into a no-op.
    		file = new File(omadir+"/../oma/log/CLIPPERCDrvVersion.log");
    		fw = new FileWriter(file);
    		pw = new PrintWriter(fw, true);
    	}
    	catch(Exception e)
    	{
    		;
    	}
        CLIPCmdResponse clipResponse = new CLIPCmdResponse();
		clipResponse.dataBufType = 21;
		clipResponse.pDataBuf = "";
        // The returned user info is not kept.
        getUserInfo(pCommand);
		int usermask=getUserRightsMask(pCommand);
	
		boolean adminFlag = false;
		String AdminParam = "";
		// ADMIN is "true" only when the mask equals exactly 7; a mask such as 15 yields "false".
		if(usermask == 7)
		adminFlag =  true;
		if(adminFlag == false)
		AdminParam = "false";
		else
		AdminParam = "true";
		
		String InvResp = "";
		String[] pTempCommand = new String[2];
		pTempCommand[0] = "omacmd=inventory";
		pTempCommand[1] = "category=DR_PERC";
		InvResp = sendCmdToDA("Ludb", pTempCommand);
	    clipResponse.pDataBuf += InvResp;
		// DriverInfo wraps only the driver inventory. Firmware info and ADMIN are appended after
		// it as siblings, giving DriverInfo, PERCFWInfo, ADMIN inside OMA2 in that order.
		clipResponse.pDataBuf = "<DriverInfo>" + clipResponse.pDataBuf + "</DriverInfo>";
		

		String fwInvResp = "";
		String[] pTempCommand1 = new String[2];
		pTempCommand1[0] = "omacmd=inventory";
		pTempCommand1[1] = "category=FW_PERC";
		fwInvResp = sendCmdToDA("Ludb", pTempCommand1);
		clipResponse.pDataBuf += "<PERCFWInfo>" + fwInvResp + "</PERCFWInfo>";

		clipResponse.pDataBuf += "<ADMIN>" + AdminParam + "</ADMIN>";
		clipResponse.pDataBuf = "<OMA2>" + clipResponse.pDataBuf + "</OMA2>";
		debugPrint("Final xml in CLIP="+ clipResponse.pDataBuf);
		clipResponse.styleBufType = 32;
		clipResponse.pStyleBuf = getXSLDocPath("lu", "cli","driver.xsl");
		clipResponse.dataType = 41;
		clipResponse.retCode = 0;
		return clipResponse;
    }

	/**
	 * Helper method for debug print
	 * @param msg
	 */
	public void debugPrint(String msg) {
		if(pw != null)
		{
			pw.println(msg);
		}
	}
}
