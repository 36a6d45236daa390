/*
 * Builds the XML for the update page by sending a fixed series of commands to several data areas
 * and joining their replies in order, wrapping some replies in element tags. Access comes from the
 * session: with no session the result is an empty string, and a rights value of 7 marks the
 * inventory as updateable. Debug lines go to a log file that is opened again on each request, and
 * the writer fields keep the latest one.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.registration.OMARegistrationEngine;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UpdateWebPlugin extends OMADataAreaWebPlugin{
	
	FileWriter fw;
	/**
	 * pw is built with autoflush on, so each debugPrint line reaches the log at once.
	 */
	PrintWriter pw;
	File file;

	public int getRequiredUserRights() {
		return 1;
	}
	
	public String getXSLPath(){
		return this.getXSLDocPath("lu", "web", "Update.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest req){
		String sMenuComps = "", sFinal = "", program = ""; 
		String updateable = "false";
		

		   OMACSUtil omacsUtil = new OMACSUtil();
           String omaRootPath = omacsUtil.getOMAInstallPath();

		try {
			// The log sits one level above the install path, under oma/log; FileWriter truncates
			// it, so only the latest request's output remains.
			file	= new File(omaRootPath + "/../oma/log/UpdateWebPlugin.log");
			fw 	= new FileWriter(file);
			pw  = new PrintWriter(fw, true);
		}
		catch (Exception e) {
		}
		
		// One array is reused for every command, and each send passes both of its slots.
		String[] sInput = new String[2];
		/* Retrieve required fields from the session */
		HttpSession httpS = req.getSession(false);
		if (httpS != null) {
			program = (String)httpS.getValue("CurrentProgram");
			// A missing CurrentProgram falls back to OMSA, which then gives the lowercased
			// ProductID for later commands.
			if (program == null) {
				program = "OMSA";
			}
			Integer rights = (Integer)httpS.getValue("UserRights");
			// Only a rights value of exactly 7 sets updateable; that string is passed to nluda and
			// echoed in the ADMIN element.
			if ( rights.intValue() == 7 ) {
				updateable = "true";
			}
		}
		else {
			return "";
		}

		/*Get the BIOS type objects */
		sInput[0] = "omacmd=getsystembios";
		sInput[1] = "poid=2";
		sFinal = sendCmdToDA("hipda", sInput);

		/*Get the firmware type objects */
		sInput[0] = "omacmd=getsystemfirmware";
		sInput[1] = "poid=2";
		sFinal += sendCmdToDA("hipda", sInput);
			
		/*Get SystemInfo*/
		sInput[0] = "omacmd=getsysteminfo";
		sInput[1] = "poid=2";
		sFinal += sendCmdToDA("hipda", sInput);

		/*Get OEMInfo*/
		sInput[0] = "omacmd=getoeminfo";
		sInput[1] = "ProductID=" + program.toLowerCase();
		sFinal += sendCmdToDA("csda", sInput);

		sInput[0] = "omacmd=getaboutinfo";
		sInput[1] = "ProductID=" + program.toLowerCase();
		sFinal += sendCmdToDA("csda", sInput);

		sInput[0] = "omacmd=getmenucomps";
		// Only the first slot is set here, so the ProductID argument from the previous command is
		// sent along.
		sMenuComps = sendCmdToDA("Ludb", sInput);	

		debugPrint("sMenuComps is" + sMenuComps);

		/* pass the menu components to nluda */		
		sInput[0] = "omacmd=getMenuComp";
		sInput[1] = "menuCompXml=" + sMenuComps;
		// The Ludb menu components become an argument to nluda, and nluda's reply replaces them
		// before being appended.
		sMenuComps = sendCmdToDA("nluda", sInput);

		debugPrint("Nluda menu comps is" + sMenuComps);

		sFinal += sMenuComps;

		// DRAC2, driver and PERC adapter inventory are each wrapped in a named element, while the
		// nluda inventory between them is appended bare.
		sFinal += "<DRAC2>";
		sInput[0] = "omacmd=inventory";
		sInput[1] = "category=fw_drac2";
		sFinal += sendCmdToDA("Ludb", sInput);	
		sFinal += "</DRAC2>";

		sFinal += "<DriverInfo>";
		sInput[0] = "omacmd=inventory";
		sInput[1] = "category=dr_perc";
		sFinal += sendCmdToDA("Ludb", sInput);	
		sFinal += "</DriverInfo>";

		sInput[0] = "omacmd=inventory";
		sInput[1] = "updateable=" + updateable;
      
		debugPrint("Calling nluda for inventory");
		sFinal += sendCmdToDA("nluda", sInput);

		/* Add PERC firmware information to the inventory */
		sFinal += "<ADAPTERS>";
		sInput[0] = "omacmd=inventory";
		sInput[1] = "category=fw_perc";
		sFinal += sendCmdToDA("Ludb", sInput);
		sFinal += "</ADAPTERS>";
	

		OMARegistrationEngine reg = OMARegistrationEngine.getInstance();
		// Each registered object named drsc, ignoring case, appends one health reply, so duplicate
		// names repeat it.
		for (int i = 0 ; i < reg.getRegisteredObjectCount() ; i++) {
			if (reg.getRegisteredObject(i).getName().equalsIgnoreCase("drsc")) {                
				sInput[0] = "omacmd=getrschealth";
				sInput[1] = "ProductID=" + program.toLowerCase();
				sFinal += sendCmdToDA("drsda", sInput);
			}
		} 
	
		for (int i = 0 ; i < reg.getRegisteredObjectCount() ; i++) {
			if (reg.getRegisteredObject(i).getName().equalsIgnoreCase("am")) {
			}
		} 

			
		sFinal += "<ADMIN>" + updateable +"</ADMIN>";
			
		debugPrint("Final Returned XML is \n" + sFinal);
		return sFinal;
        
	}

	public void debugPrint(String sMessage) {
		// Writes nothing while pw is null.
		if (pw != null) pw.println(sMessage);
	}
}
