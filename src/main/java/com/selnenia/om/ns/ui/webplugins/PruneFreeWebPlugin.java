package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class PruneFreeWebPlugin extends OMADataAreaWebPlugin{

	public int getRequiredUserRights()
	{
		return(1); // user rights required to use this web plugin
	}

	/**
	* @return the path to the XSL file needed...
    */
	public String getXSLPath(){
		return getXSLDocPath("ns", "web",
					   "pruneFree.xsl");
	}//getXSLPath

	/**
	 * The XML is handed to pruneFree.xsl exactly as listAllocateStorage returns it for this user's
	 * ticket.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request){
		return NetStartInterface.listAllocateStorage(NSUtil.getUserTicket(request));
	}
}
