/*
 * Builds the XML for the user-entry edit page, which d3updusr.xsl then transforms. It asks the
 * drsda data area for one user's entry by oid. It then appends either a status carried in the
 * request or the remote-host object, and always ends with a count element.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * DRSCGetUserEntry.java
 *
 * Description: Web plugin that retrieves the data corresponding to a user entry.
 * 
 */

public class DRSCGetUserEntry extends OMADataAreaWebPlugin 
{
	/***************************************************************/
	/*
	 * Method Name: getRequiredUserRights
	 *
	 * Note: This method returns the required user rights.
	 */
	/**************************************************************/
	
	public int
	getRequiredUserRights()
	{
		// Viewing an entry requires rights level 1, lower than the 3 that SetDRSCUserEntry returns
		// for changing one.
		return 1;
	}
	

	/**************************************************************/
	/*
     * Method Name: getXSLPath
	 *
	 * Note:  This method provides the path to the XSL document
	 *        used to transform the web plugin XML string.
	 */
	/**************************************************************/
	
	public String
	getXSLPath()
	{
		return(
			getXSLDocPath( "drsc", "common", "d3updusr.xsl" ));
	}
	

	/**************************************************************/
	/*
	 * Method Name: getXMLStringFromWebPlugin
	 *
	 * Note: This method provides the XML string
	 */
	/**************************************************************/
	
	public String
	getXMLStringFromWebPlugin(
		HttpServletRequest req )
	{
		String smStatus = "", response = "", usrCount = "";
		String oid = req.getParameter( "oid" );
		usrCount = req.getParameter("c");
		
		String[] cmds =
		{
			"omacmd=getrscuserentry",
			"oid=" + oid
		};
		
		response  = this.sendCmdToDA( "drsda", cmds );
		
		// When smstatus is present the remote-host object is not fetched; SetDRSCUserEntry sends
		// users here with smstatus after a failed add.
		if ((smStatus = req.getParameter("smstatus")) != null)
		{
			// Replace the returned status with the one passed in the request

			int smIndex = response.indexOf("<SMStatus>") + 
				"<SMStatus>".length();
			
			// Everything after the opening SMStatus tag is dropped, so any elements returned after
			// the status are lost, and the escaped request value becomes the status text.
			response = response.substring(0,smIndex) +
				CharConverter.toEscapeString(1, smStatus) +
				"</SMStatus>";
		}
		else
		{	
			//form a command to be sent to the data arena
			String[] remoteHostCmds =
			{
				"omacmd=getrscremotehostobj",
			};
		
				response += this.sendCmdToDA( "drsda", remoteHostCmds );
		}
		
		// The c parameter is escaped and appended in every case, after the entry data and, if
		// fetched, the remote-host object.
		response += "<NumValidEntries>" + CharConverter.toEscapeString(1, usrCount) + "</NumValidEntries>";

		return( response );
	}
}
