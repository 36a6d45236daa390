/*
 * Produces package-information XML for one uploaded file. The cts category is mapped to a legacy
 * tag, and category, device and session component details are wrapped in LUPkginfo. A data area is
 * then asked about upload path/category[type]Pkg/oid: legacy categories go to Ludb with
 * getpkginfo, and all others go to nluda with validate. The session ComponentType and HelpTag,
 * stored by LURedirectWebPlugin, decide both the component elements and the directory name.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LUPkginfoWebPlugin extends OMADataAreaWebPlugin
{
	File file;
	FileWriter fw;
	PrintWriter pw;

	public LUPkginfoWebPlugin()
	{
		OMACSUtil omaUtils = new OMACSUtil();
		String omaBase = omaUtils.getOMAInstallPath();
		// A failure here leaves pw null, which makes debugPrint a no-op; a successful open
		// truncates any earlier log.
		try
		{
			file = new File(omaBase+"/../oma/log/LUPkgInfoWebPlugin.log");
			fw = new FileWriter(file);
			pw = new PrintWriter(fw, true);
		}
		catch(Exception e){}
	}

	public int getRequiredUserRights()
	{
		return 7;
	}

	public String getXSLPath()
	{
		return getXSLDocPath("lu", "web", "LUPkif.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		String xmlData = "";
		String category = request.getParameter("cts").trim();
		String device = request.getParameter("Device").trim();
		HttpSession session = request.getSession(false);
		// The defaults are empty strings, so without a session componentType is non-null and the
		// component branch below runs; a session that lacks the attribute yields null instead.
		String componentType = "";
		String helpTag = "";
		if (session != null)
		{
			try
			{
				componentType = (String)session.getValue("ComponentType");
				helpTag = (String)session.getValue("HelpTag");
			}
			catch(Exception e){} 
		}
		
		String tag = "";
		// A category not listed here leaves tag empty, which later selects the validate path.
		if(category.equalsIgnoreCase("FW"))
			tag = "FW_ESM2";
		else if(category.equalsIgnoreCase("BIOS"))
			tag = "bios";
		else if(category.equalsIgnoreCase("RACFW"))
			tag = "FW_RAC";
		else if(category.equalsIgnoreCase("DRAC2FW"))
			tag = "FW_DRAC2";
		else if(category.equalsIgnoreCase("PERCFW"))
			tag = "FW_PERC";
		else if(category.equalsIgnoreCase("PERCDR"))
			tag = "DR_PERC";
		else
			tag = "";
		xmlData = "<LUPkginfo>";
		xmlData += "<CTS>" + category + "</CTS>";
		xmlData += "<Device>"+device+"</Device>";		

		if(componentType != null)
		{
			// For the six legacy categories the session component values are reset to empty, so no
			// component elements are written and the directory drops the type; BIOS gives BIOSPkg.
			if ((category.compareToIgnoreCase("FW")==0) || (category.compareToIgnoreCase("BIOS")==0) ||(category.compareToIgnoreCase("RACFW")==0) ||(category.compareToIgnoreCase("DRAC2FW")==0) ||(category.compareToIgnoreCase("PERCFW")==0)||(category.compareToIgnoreCase("PERCDR")==0))		
			{
				componentType="";
				helpTag = "";
				session.putValue("ComponentType", componentType);
				session.putValue("HelpTag", helpTag);
			}
			else
			{
				xmlData += "<ComponentType>"+componentType+"</ComponentType>";		
				xmlData += "<HelpTag>"+helpTag+"</HelpTag>";		
			}
		}
		else
		{
				// A null ComponentType still produces both elements, empty, and the directory then
				// becomes category + Pkg.
				xmlData += "<ComponentType></ComponentType>";		
				xmlData += "<HelpTag></HelpTag>";		
		}

		String fileName = request.getParameter("oid");
		OMACSUtil omaUtils = new OMACSUtil();
		String pkgDir = "";
		if(componentType != null)
			pkgDir = omaUtils.getOMAUploadPath()+"/"+category+componentType+"Pkg";
		else
			pkgDir = omaUtils.getOMAUploadPath()+"/"+category+"Pkg";
		String fullPath = pkgDir+"/"+fileName;
		debugPrint("Package with path="+fullPath);
		// An empty tag means a non-legacy category, which is validated through nluda with blank
		// device and subdevice IDs.
		if(tag.equalsIgnoreCase(""))
		{
			// it might be a call be for a new device:
			debugPrint("LuVerify for new device");
			String args[] = {
                                                            "omacmd=validate",
                                                            "pkgPath=" + fullPath,
                                                            "category=" + category,
                                                            "deviceID=",
                                                            "subDeviceID=",
                                                            "componentType=" + componentType};
                xmlData += sendCmdToDA("nluda", args);
			debugPrint("Called sendCmdToDA, result XML="+xmlData);
		}
		else
		{
			debugPrint("In legacy way for package info");
			String args[] = {
                                                            "omacmd=getpkginfo",
                                                            "path=" + fullPath,
                                                            "category=" + tag,
                                                            "device=" + device};
	
                // The data area's reply is appended unchanged inside LUPkginfo, before the
                // filename element.
                xmlData += sendCmdToDA("Ludb", args);
		}
		xmlData += "   <filename>"+fileName+"</filename>";
		xmlData += "</LUPkginfo>";
		debugPrint("Final XML="+xmlData);

      	return(xmlData);
	}

	public void debugPrint(String data)
	{
		if(pw != null)
		{
			pw.println(data);
		}
    }
}
