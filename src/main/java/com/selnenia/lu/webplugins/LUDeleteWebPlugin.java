/*
 * Handles the delete form. It builds the package directory from cts plus the session
 * ComponentType, deletes the oid file there, records a successful deletion in the command log, and
 * redirects to the package list for the same category. Debug lines go to a log file opened at
 * construction.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LUDeleteWebPlugin extends OMASubmitWebPlugin
{
	File file;
	FileWriter fw;
	PrintWriter pw;

	public LUDeleteWebPlugin()
	{
		OMACSUtil omaUtils = new OMACSUtil();
		String omaBase = omaUtils.getOMAInstallPath();
		// FileWriter truncates the log each time a plugin is constructed; any failure leaves pw
		// null, so debugPrint writes nothing.
		try
		{
			file = new File(omaBase+"/../oma/log/LUDeleteWP.log");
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
   		HttpSession session = request.getSession(false);
   		String userInfo = null;
   		String componentType = null;
   		if (session != null)
   		{
   			try
   			{
   				userInfo = (String)session.getValue("UserInfo");
   				componentType = (String)session.getValue("ComponentType");
				debugPrint("componentType="+componentType);
   			}
   			catch(Exception e){} 
   		}

		String catType = request.getParameter("cts").trim();
		String fileName = request.getParameter("oid");
		OMACSUtil omaUtils = new OMACSUtil();
		String omaBase = omaUtils.getOMAUploadPath();
		String path = null;
		String pkgDirName = null;
	
		// With a component type the directory is category + type + Pkg, so cts BIOS with type X
		// gives BIOSXPkg; without one it is BIOSPkg.
		if(componentType != null)
			pkgDirName = catType + componentType + "Pkg";
		else
			pkgDirName = catType + "Pkg";
		path = omaBase + "/" + pkgDirName;
		debugPrint("path="+path);
		File delFile = new File(path+"/"+fileName);
		String dataToBeApended = "<SMStatus>0</SMStatus>";
		dataToBeApended += "<Parameter value=\""+fileName+"\"/>";			
		// only a plain file name inside a package directory directly below the upload path may be deleted
		if(isPlainName(pkgDirName) && isPlainName(fileName) && delFile.delete())
		{
			// Only a deletion that actually succeeded is logged, with the file name as its
			// parameter.
			omaUtils.appendToCmdLog(5601, userInfo, "LUDA",	dataToBeApended, 4);
		}
		debugPrint("Called delete");

		return("/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&cts="+catType);
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
   		return(null);
	}

	/**
	 * A name passes only if File.getName returns it unchanged, meaning it has no path separator;
	 * a/b yields b and fails, and . and .. are rejected explicitly.
	 */
	private static boolean isPlainName(String name)
	{
		return name != null && name.length() > 0 && name.equals(new File(name).getName()) && !name.equals(".") && !name.equals("..");
	}

	public void debugPrint(String data)
	{
		if(pw != null)
		{
			pw.println(data);
		}
    }
}
