/*
 * Saves the current configuration under a name the user chooses. It first validates the cfgname
 * parameter and the KSHelper_operation session value, then calls KSHelper.saveConfig. It maps the
 * result either to an error page or to the saved name stored in the session, then resets the
 * operation to -1 so a repeated submit does not save again. Every path returns a redirect, by
 * default to the manager page.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSCfgSaveWebPlugin extends OMASubmitWebPlugin {
	/**
	 * Default redirect to the manager page. The two failure branches replace it with the error
	 * page URL.
	 */
	String retStr = "/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";
	String reqConfigname;
	HttpSession session;
	String sXML;
	
	public KSCfgSaveWebPlugin() {
	}

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {

		return null;
	}

	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0
			&& !name.equals(".") && !name.equals("..")
			&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
			&& name.indexOf(':') < 0;
	}

	public String setDataFromForm(HttpServletRequest request) 
	{
		KSEngine ksEngine = KSEngine.getInstance();
		session = request.getSession();
		
		reqConfigname = request.getParameter("cfgname");
		String pricode = (String)session.getAttribute("kscfgmgr_typecode");
		// bail if did not get any filename to save to
		if( reqConfigname == null || (reqConfigname.length()== 0) )	
		{
			// A missing or empty name returns without saving and without touching the operation
			// marker.
			return retStr;	
		}
		
		// "NONE" cancels the saving and navigates back to KSCFGMGR
		if (reqConfigname.equals("NONE")) {
			// Records NONE as the chosen name and leaves the pending operation in place.
			session.setAttribute("kscfgmgr_cfgname", reqConfigname);
			return retStr;
		}

		// Uses the same plain-name rule as the remove plugin. Here it is checked against the raw
		// parameter, before anything is saved.
		if (!isPlainFileName(reqConfigname)) {
			ksEngine.debugMsg("Invalid config name: " + reqConfigname);
			return retStr;
		}

		Integer opObj;		
		opObj = (Integer)session.getAttribute("KSHelper_operation");
		int op = -1;
		if(opObj != null)
			op = opObj.intValue();
		// A missing or negative operation means nothing is pending, and -1 is written after every
		// save attempt, so nothing is saved.
		if( (opObj == null) || (op < 0))	
		{
			return retStr;
		}
		else {			
			ksEngine.debugMsg("KSCfgSaveWebPlugin.java, setDataFromForm(): Saving config file. File name for session: " + reqConfigname);
									
			// saveConfig takes its inputs from the request itself. A return of 2 means the save
			// failed, and any value other than 1 or 2 is treated as success.
			int iRetVal = KSHelper.saveConfig(request);
						
			if (iRetVal == 1) // duplicate file name
			{
				ksEngine.logEntry(null, 12508, reqConfigname, pricode,null, null, null, false);
				ksEngine.debugMsg("Error duplicate config name: "+ reqConfigname);
				// The error XML carries the config name, the type code and an onback URL that
				// points back to the manager page.
				sXML = "<Error><ErrorType>12508</ErrorType><Param0>"
					+ reqConfigname
					+ "</Param0><Param1>"
					+ pricode
					+ "</Param1><Param2/><Param3/><Param4/><onback>/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin</onback></Error>";				
				retStr = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + sXML;
	
			}else if(iRetVal == 2) {
				ksEngine.logEntry(null, 12505, reqConfigname, pricode,null, null, null, false);
				ksEngine.debugMsg("Error saving config file: "+ reqConfigname);
	
				sXML = "<Error><ErrorType>12505</ErrorType><Param0>"
					+ reqConfigname
					+ "</Param0><Param1>"
					+ pricode
					+ "</Param1><Param2/><Param3/><Param4/><onback>/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin</onback></Error>";				
				retStr = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + sXML;								
			}
			else {
			
				//now save it in the kscfgmgr_cfgname session object
				session.setAttribute("kscfgmgr_cfgname", reqConfigname);
				ksEngine.debugMsg("Config file saved: " + reqConfigname);
			}
						
			try
			{			
				// The marker is reset after success and failure alike, so another save needs a new
				// operation to be set first.
				session.setAttribute("KSHelper_operation", new Integer(-1));
			}
			catch(Exception kse)
			{			
				ksEngine.debugMsg("Exception in Setting Session: operation"+kse);				
			}
		}


		return retStr;
	}

}
