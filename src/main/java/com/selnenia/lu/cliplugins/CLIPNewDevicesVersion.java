/*
 * Requests a device inventory from the "nluda" data agent and returns the reply wrapped in <OMA2>
 * for NewDeviceVersion.xsl. Each call opens a fresh debug log and records every argument. The
 * plugin passes updateable=true only when the user rights mask is exactly 7, and false otherwise.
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
// This class is used to report the device inventory
// through the nluda plug-in.
//
public class CLIPNewDevicesVersion extends AOMACLIPlugin
{
   File file;
   FileWriter fw;
   PrintWriter pw;
	
   /**
    * Memory clean up
    */
   public void destroyCLIP()
   {			
      if(pw != null)
         pw.close();
	}
	
   /*
    * Return required minimum UserRights
    */
   public int getRequiredUserRights(String aStrArgs[])
   {
   	// Only rights value 1 is required, lower than the 7 returned by the update plugins.
   	return 1;
   }
	
   /*
    * This is where the communication between the CLP and the DA happens
    */
   public CLIPCmdResponse sendRequest(String[] aStrArgs) throws InvalidRequestException
   {
      String omapath = new OMACSUtil().getOMAInstallPath();

      // Opening the log truncates the previous file; a failure is ignored and logging is skipped
      // while pw stays null.
      try
      {
         file = new File(omapath + "/../oma/log/CLIPNewDevicesVersion.log");
         fw = new FileWriter(file);
         pw = new PrintWriter(fw,true);
      }
      catch(Exception e)
      {  
         // debug logging is optional
      }
      CLIPCmdResponse objCLIPCmdResp = new CLIPCmdResponse();
   	String strUserInfo = getUserInfo(aStrArgs);
   	int userMask = getUserRightsMask(aStrArgs);
   		
      objCLIPCmdResp.dataBufType = 21;
      
      objCLIPCmdResp.pDataBuf = "";
      for(int i=0;i<aStrArgs.length;i++){
          debugPrint("Name :"+aStrArgs[i]);
      }
      boolean updatable = false;
      // 07 is an octal literal equal to 7; only an exact match sets the flag, so a mask of 3 or 15
      // yields updateable=false.
      if(userMask == 07 )
      	updatable = true;  
      String[] nsargs = new String[4];
               nsargs[0] = "omacmd=inventory";
               nsargs[1] = new StringBuffer().append("omausrmask=").append(userMask).toString();
               nsargs[2] = new StringBuffer().append("omausrinfo=").append(strUserInfo).toString();
               nsargs[3] = new StringBuffer().append("updateable=").append(updatable).toString();
         	    
               debugPrint("Calling nluda");
         		objCLIPCmdResp.pDataBuf = objCLIPCmdResp.pDataBuf + sendCmdToDA("nluda", nsargs);
  		// The reply is wrapped in <OMA2>, not the <OMA> tag used by the update plugins.
  		objCLIPCmdResp.pDataBuf =	"<OMA2>" + objCLIPCmdResp.pDataBuf + "</OMA2>";
      objCLIPCmdResp.styleBufType = 32;
      objCLIPCmdResp.pStyleBuf = getXSLDocPath("lu", "cli", "NewDeviceVersion.xsl");
      debugPrint("Final xml in CLIP=" + objCLIPCmdResp.pDataBuf);
      objCLIPCmdResp.dataType = 41; 
      // The return code is 0 whatever the agent replied.
      objCLIPCmdResp.retCode = 0;
		return objCLIPCmdResp;
   }  
      public void debugPrint(String msg)
   {
       if(pw != null){
          pw.println(msg);                    
       }
   } 
}
