/*
 * Takes the device-selection form and copies DeviceID, SubDeviceID, ComponentType and HelpTag into
 * the existing session, where the package pages read them. It then redirects to LUPkglistWebPlugin
 * for the chosen category. Missing component values are stored as empty strings, and with no
 * session nothing is stored.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LURedirectWebPlugin extends OMASubmitWebPlugin
{
	File file;
	FileWriter fw;
	PrintWriter pw;

	public LURedirectWebPlugin()
	{
		OMACSUtil omaUtils = new OMACSUtil();
		String omaBase = omaUtils.getOMAInstallPath();
		// A failure here leaves pw null, so debugPrint does nothing; a successful open truncates
		// any earlier log.
		try
		{
			file = new File(omaBase+"/../oma/log/LURedirectWebPlugin.log");
			fw = new FileWriter(file);
			pw = new PrintWriter(fw, true);
		}
		catch(Exception e){}
	}

	public int getRequiredUserRights()
	{
		return 7;
	}

	public String setDataFromForm(HttpServletRequest request)
	{
		String category = request.getParameter("cts");
		String deviceID = request.getParameter("DeviceID").trim();
		String subDeviceID = request.getParameter("SubDeviceID").trim();
		String deviceType = "";
		String componentName = request.getParameter("ComponentType");
		String componentTag = "";
		componentTag = request.getParameter("HelpTag");
		HttpSession session = request.getSession(false);
		if (session != null)
		{
			debugPrint("Putting session values");
			session.putValue("DeviceID", deviceID);
			session.putValue("SubDeviceID", subDeviceID);
			// Storing an empty string keeps the attribute non-null, so the package pages enter
			// their component branch with an empty type.
			if(componentName != null)
			{
				debugPrint("Putting component type"+componentName);
				session.putValue("ComponentType", componentName.trim());
			}
			else
			{
				debugPrint("Nullifying the session ComponentType");
				session.putValue("ComponentType", "");
			}
			if(componentTag != null)
			{
				debugPrint("Putting help Tag"+componentTag);
				session.putValue("HelpTag", componentTag.trim());
			}
			else
			{
				debugPrint("Nullifying the session HelpTag");
				session.putValue("HelpTag", "");
			}
		}

		
		// For PERC3, PERC2, PERC4, ROMB or SCSI with a ComponentType, the help page is category +
		// Pkglist, so PERC4 gives PERC4Pkglist.
		if ((componentName != null) && ((category.compareToIgnoreCase("PERC3")==0)||(category.compareToIgnoreCase("PERC2")==0)||(category.compareToIgnoreCase("PERC4")==0)||(category.compareToIgnoreCase("ROMB")==0) ||(category.compareToIgnoreCase("SCSI")==0)))		
		{
			return("/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&cts="+category + "&help="+category+"Pkglist");
		}
		else if (componentName != null)
		{
			// Other component selections name the help page after the HelpTag, so tag Foo gives
			// FooPkglist.
			return("/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&cts="+category + "&help="+componentTag +"Pkglist");
		}
		else
		{
			// Without a ComponentType the help page is named after the category.
			return("/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&cts="+category + "&help="+category +"Pkglist");
		}
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return(null);
	}

	public void debugPrint(String data)
	{
		if(pw != null)
		{
			pw.println(data);
		}
    }
}
