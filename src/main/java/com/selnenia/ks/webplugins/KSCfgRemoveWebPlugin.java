/*
 * Handles removal of a saved configuration. It escapes the cfgname parameter and takes the type
 * code from the session key that the manager page sets. It asks the engine to delete the
 * configuration only when the name is a plain file name, and it always redirects back to the
 * manager page.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSCfgRemoveWebPlugin extends OMASubmitWebPlugin {
	public KSCfgRemoveWebPlugin() {
	}

	public int getRequiredUserRights() {
		return 1;
	}
	
	public String setDataFromForm(HttpServletRequest request) 
	{
		KSEngine ksEngine = KSEngine.getInstance();
			
		HttpSession session = request.getSession();
		ksEngine.debugMsg("Starting Remove...");
		// Escaping happens before the plain-name check, so the check sees the escaped form of the
		// name.
		String cfgName = CharConverter.toEscapeString(1, request.getParameter("cfgname"), "UTF8");						
		ksEngine.debugMsg("Removing file: " + cfgName);

		String typeStr = (String)session.getAttribute("kscfgremove_typecode");
		ksEngine.debugMsg("Type is: " + typeStr);
				
		// Names that are empty, "." or "..", or that contain a slash, backslash or colon are
		// refused, so a name cannot carry a directory or drive part. A refused name is only
		// logged.
		if (isPlainFileName(cfgName))
		{
			try
			{
				ksEngine.debugMsg("Before RemoveConfiguration()");
				// An IOException is ignored, so the user returns to the list either way.
				ksEngine.RemoveConfiguration(0L,cfgName,typeStr );		
				ksEngine.debugMsg("After RemoveConfiguration()");
			}
			catch(IOException kse)
			{		
			}
		}
		else
		{
			ksEngine.debugMsg("Invalid config name: " + cfgName);
		}
		
		return "/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null;
	}

	private static boolean isPlainFileName(String name)
	{
		return name != null && name.length() > 0
			&& !name.equals(".") && !name.equals("..")
			&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
			&& name.indexOf(':') < 0;
	}

}
