/*
 * Builds the package list page for one category. For PERCFW and PERCDR it first derives a
 * controller name from the session SubDeviceID. Otherwise, or when the ID is not recognized, the
 * category becomes the device and the title and prompt text come from nluda. The XML holds
 * category, device, optional component elements, that text and one entry per item in the
 * category's package directory. Both submit plugins redirect here.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LUPkglistWebPlugin extends OMADataAreaWebPlugin
{
	File file;
	FileWriter fw;
	PrintWriter pw;

	public LUPkglistWebPlugin()
	{
		OMACSUtil omaUtils = new OMACSUtil();
		String omaBase = omaUtils.getOMAInstallPath();
		// A failure here leaves pw null, so debugPrint does nothing; a successful open truncates
		// any earlier log.
		try
		{
			file = new File(omaBase+"/../oma/log/LUPkglistWebPlugin.log");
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
		return getXSLDocPath("lu", "web", "LUPklt.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		// None remains for every category except PERCFW and PERCDR with a session, and it selects
		// the generic path below.
		String device = "None";
		String category = request.getParameter("cts").trim();
		
		HttpSession session = request.getSession(false);
		if(category.equalsIgnoreCase("PERCFW"))
		{
			String deviceID = null;
			String subDeviceID = null;
			String errCode = "";
		    String componentName = "";
			if(session != null)
    		{
				deviceID = (String)session.getValue("DeviceID");
				subDeviceID = (String)session.getValue("SubDeviceID");
				// Missing IDs or an empty SubDeviceID default to PERC3. The other checks compare
				// SubDeviceID exactly and case-sensitively against fixed lists, and anything
				// unmatched becomes Unknown.
				if (deviceID == null || subDeviceID == null || subDeviceID.compareTo("")==0 || subDeviceID.compareTo("0493")==0 || subDeviceID.compareTo("0471")==0 || subDeviceID.compareTo("0475")==0)
				{
					device = "PERC3";
				}
				else if (subDeviceID.compareTo("0123")==0	|| subDeviceID.compareTo("014A")==0)
				{
					device = "SCSI";
				}
				else if (subDeviceID.compareTo("0520")==0	|| subDeviceID.compareTo("0518")==0)
				{
					device = "PERC4";
				}
				else if (subDeviceID.compareTo("1364")==0	|| subDeviceID.compareTo("1365")==0	|| subDeviceID.compareTo("09a0") ==0	|| subDeviceID.compareTo("1111") ==0|| subDeviceID.compareTo("0467") ==0)
				{
					device = "PERC2";
				}
				else if (subDeviceID.compareTo("0001")==0	|| subDeviceID.compareTo("0002")==0	|| subDeviceID.compareTo("0003") ==0	|| subDeviceID.compareTo("00D1") ==0|| subDeviceID.compareTo("00D9") ==0|| subDeviceID.compareTo("0106") ==0|| subDeviceID.compareTo("011B") ==0|| subDeviceID.compareTo("0121") ==0)
				{
					device = "ROMB";
				}
				else
				{
					device = "Unknown";
				}
			}
		}
		
		// Same SubDeviceID mapping as above, applied to the PERCDR category.
		if(category.equalsIgnoreCase("PERCDR"))
		{
			String deviceID = null;
			String subDeviceID = null;
			String errCode = "";
		    String componentName = "";
			if(session != null)
    		{
				deviceID = (String)session.getValue("DeviceID");
				subDeviceID = (String)session.getValue("SubDeviceID");
				if (deviceID == null || subDeviceID == null || subDeviceID.compareTo("")==0 || subDeviceID.compareTo("0493")==0 || subDeviceID.compareTo("0471")==0 || subDeviceID.compareTo("0475")==0)
				{
					device = "PERC3";
				}
				else if (subDeviceID.compareTo("0123")==0	|| subDeviceID.compareTo("014A")==0)
				{
					device = "SCSI";
				}
				else if (subDeviceID.compareTo("0520")==0	|| subDeviceID.compareTo("0518")==0)
				{
					device = "PERC4";
				}
				else if (subDeviceID.compareTo("1364")==0	|| subDeviceID.compareTo("1365")==0	|| subDeviceID.compareTo("09a0") ==0	|| subDeviceID.compareTo("1111") ==0|| subDeviceID.compareTo("0467") ==0)
				{
					device = "PERC2";
				}
				else if (subDeviceID.compareTo("0001")==0	|| subDeviceID.compareTo("0002")==0	|| subDeviceID.compareTo("0003") ==0	|| subDeviceID.compareTo("00D1") ==0|| subDeviceID.compareTo("00D9") ==0|| subDeviceID.compareTo("0106") ==0|| subDeviceID.compareTo("011B") ==0|| subDeviceID.compareTo("0121") ==0)
				{
					device = "ROMB";
				}
				else
				{
					device = "Unknown";
				}
			}
		}
		String xmlData = "";
		String pageTitleAndPromptText = "";
		String componentType="";
		String helpTag = "";
		// Only the generic path reads the session component values and fetches display text; a
		// recognized controller keeps componentType empty and gets no prompt text.
		if (device.equalsIgnoreCase("None") || device.equalsIgnoreCase("Unknown"))
		{
			if (session != null)
			{
				try
				{
					componentType = (String)session.getValue("ComponentType");
					helpTag = (String)session.getValue("HelpTag");
				}
				catch(Exception e){} 
			}
			// The category is reused as the device name, so cts FW gives <Device>FW</Device>.
			device = category;
			pageTitleAndPromptText = getPageTitleAndPromptText(category, componentType);
		}
		xmlData = "<LUPkglist>";
		xmlData += "<CTS>" + category + "</CTS>";
		xmlData += "<Device>"+device+"</Device>";		

		if(componentType != null)
		{
			// Legacy categories clear the session component values. For PERCFW with a recognized
			// controller, componentType is already empty, so this branch runs and the list comes
			// from PERCFWPkg.
			if ((category.compareToIgnoreCase("FW")==0) || (category.compareToIgnoreCase("BIOS")==0) ||(category.compareToIgnoreCase("RACFW")==0) ||(category.compareToIgnoreCase("DRAC2FW")==0) ||(category.compareToIgnoreCase("PERCFW")==0)||(category.compareToIgnoreCase("PERCDR")==0))		
			{
				componentType="";
				String componentTag = "";
				session.putValue("ComponentType", componentType);
				session.putValue("HelpTag", componentTag);
			}
			else
			{
				xmlData += "<ComponentType>"+componentType+"</ComponentType>";		
				xmlData += "<HelpTag>"+helpTag+"</HelpTag>";		
			}
		}
		else
		{
				// A null ComponentType still writes empty elements, and getFileList then uses
				// category + Pkg.
				xmlData += "<ComponentType></ComponentType>";		
				xmlData += "<HelpTag></HelpTag>";		
		}

		xmlData += pageTitleAndPromptText;
		xmlData += getFileList(category, componentType);
		xmlData += "</LUPkglist>";
		debugPrint("Final xml="+xmlData);

      	return(xmlData);
	}
	
	/**
	 * Lists every entry of the package directory, files and subdirectories alike, in File.list
	 * order. A directory that does not exist or cannot be listed returns an empty string, so no
	 * Filenames element appears.
	 */
	public String getFileList(String category, String componentType)
	{	
		String pkgDir = null;
		OMACSUtil omaUtils = new OMACSUtil();
		if(componentType != null)
			pkgDir = omaUtils.getOMAUploadPath()+"/"+category+componentType+"Pkg";
		else
			pkgDir = omaUtils.getOMAUploadPath()+"/"+category+"Pkg";
		debugPrint("path in getFileList="+pkgDir);

		File directory = new File(pkgDir);
		String[] fileList = directory.list();
		if(fileList == null)
		{
			return("");
		}
		
		StringBuffer filesXml = new StringBuffer();
		filesXml.append("<Filenames>\n");

		int fileCount = fileList.length;
		for(int i = 0; i < fileCount; i++)
		{
			filesXml.append("\t<file name=\"");
			filesXml.append(fileList[i]);
			filesXml.append("\"/>\n");
		}
		filesXml.append("</Filenames>\n");

		return(filesXml.toString());
	}

	/**
	 * Asks nluda for display text in the language of the inherited locale; the reply is spliced
	 * directly into LUPkglist after the component elements.
	 */
	public String getPageTitleAndPromptText(String category, String componentType)
	{
        String promptText = "";
                        String languageCode = locale.getLanguage();
                        String args[] = {
                                        "omacmd=getDisplayText",
                                        "category=" + category,
                                        "displayLanguage=" + languageCode,
					"componentType=" + componentType};

                        promptText = sendCmdToDA("nluda", args);
			return promptText;
	}

	public void debugPrint(String data)
	{
		if(pw != null)
		{
			pw.println(data);
		}
	}
}
