/*
 * Forwards two kinds of request to the nluda data agent and returns its XML reply unchanged. One
 * fetches menu components for a given XML string, and the other triggers an update of a package
 * path. The servlet entry point always returns an empty string, so results come only from the two
 * public helpers. Debug output goes to a log file that the constructor opens.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class NluUpdateWebPlugin extends OMADataAreaWebPlugin {
	File file;
	FileWriter fw;
	PrintWriter pw;
	
	public NluUpdateWebPlugin()
	{
		OMACSUtil oCSUtil = new OMACSUtil();
		String path =  oCSUtil.getOMAInstallPath();
		try
		{
			// FileWriter(File) overwrites the previous log. If opening fails, pw stays null and
			// debugPrint writes nothing.
			file = new File(path+"/../oma/log/NluUpdateWebPlugin.log");
			fw = new FileWriter(file);
			pw = new PrintWriter(fw,true);
		}catch(Exception e){}
	}
	
	public int getRequiredUserRights()
	{
		return 7;
	}
	
	public String getXSLPath()
	{
		return getXSLDocPath("lu", "web", "LURslt.xsl");
	}
	
	public String getXMLStringFromWebPlugin(HttpServletRequest req)
	{
		return "";
	}
	
	public String getMenuCompsFromNluda(String menuCompXmlLocal)
	{
		debugPrint("In getMenuCompsFromNluda");
		
		String postCmdStr = "nluda";
		String[] postParams = new String[3];
		postParams[0] = "omacmd=getMenuComp";
		// The caller's string is passed as it stands as a form value, alongside a fixed
		// omausrinfo=OMA.
		postParams[1] = "menuCompXml="+menuCompXmlLocal;
		postParams[2] = "omausrinfo=OMA";
		debugPrint("Calling sendCmdToDA getMenuCompsFromNluda");
		String xml = sendCmdToDA(postCmdStr, postParams);
		debugPrint("After calling sendCmdToDA getMenuCompsFromNluda"+xml);
		return xml;
	}
	
	public String getNluXMLString(String shortName, String device, String oid, String type){
		String category = "";//pkg category
		String cat_name = "";//cmp category
		
		String trimmedShortName = shortName.trim();
		debugPrint("Updated req params ShortName="+trimmedShortName+" Device="+device+"fPath="+oid);
		
		// BIOS, PERCFW or PERCDR makes cat_name non-empty. That skips the update below, and an
		// empty string is returned. Every other short name takes the nluda path.
		if (trimmedShortName.equalsIgnoreCase("BIOS")){
		      cat_name = "bios";
		}
		if (trimmedShortName.equalsIgnoreCase("PERCFW")){
		  cat_name = "FW_PERC";
		}
		if (trimmedShortName.equalsIgnoreCase("PERCDR")){
		  cat_name = "DR_PERC";
		}
		
	/*
		* Code to extract the package path
	*/
		debugPrint("Getting package path");
		String pkgwithpath = oid;
		debugPrint("pkgwithpath="+pkgwithpath);
		int slashPos = pkgwithpath.lastIndexOf("/");
		int backslashPos = pkgwithpath.lastIndexOf("\\");
		String pkgName = "";
		if (slashPos > backslashPos) {
		  pkgName = pkgwithpath.substring(slashPos + 1);
		}
		else {
		  pkgName = pkgwithpath.substring(backslashPos + 1);
		}
		
		debugPrint("Package path="+pkgwithpath);
		debugPrint("cat_name="+cat_name);
		String sXML = "";
		 
		if (cat_name.equalsIgnoreCase("")){
			/*
			 *<<<<<<<<<<<<<<<<<<<<<<<<<<< New Device Support >>>>>>>>>>>>>>>>>>>>>>>>
			 */
			debugPrint("For New Devices Support.");
			// The trimmed short name becomes the category. The language of the inherited locale
			// sets the display language of the reply.
			cat_name = trimmedShortName;
			String language = locale.getLanguage();
			String[] postParams = new String[5];
		  postParams[0] = "omacmd=update";
	    postParams[1] = "pkgPath="+pkgwithpath;
	    postParams[2] = "category="+cat_name;
	    postParams[3] = "displayLanguage="+language;
	    postParams[4] = "componentType="+type;
	    sXML = sendCmdToDA("nluda", postParams);
	    debugPrint("Language in WP :"+language);
			debugPrint("sXML="+sXML);
		}
		else{
			debugPrint("Should not come here OUT!!!");
		}
		
		debugPrint("sXML="+sXML);
		return sXML;
	}
	
	
	
	public void debugPrint(String str){
		if(pw!=null)
		pw.println(str);
}
}
