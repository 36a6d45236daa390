package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles setting Trap properties
 */
public class SetDRSCSNMPTrapEnable extends OMASubmitWebPlugin
{
	/**
	 * This function specifies the minimum user rights needed
	 * to execute the plugin.
	 * @return int Minimum User Rights Required
	 */
	public int getRequiredUserRights()
	{
		//Minimum user privilege is 3
		return(3);
	}

	/**
	 * This function is overridden by the submit plugin to set all of the values based on
	 * the form
	 * @param req HTTP Servlet Request information (in this case the HTML form data). All of the information
	 * in the HTML form can be retrieved by calling req.getParameter(parameter_name)
	 */
	public String setDataFromForm(HttpServletRequest req)
	{
		String sResponse;
		String[] sWriteCmd = new String[3];

		sWriteCmd[0] = "omacmd=setrscenabletraps";
		// Both values go to the agent as posted, so EnableTrap must already be text the agent
		// accepts, such as the "true" or "false" that SetDRSCSNMPTrap writes.
		sWriteCmd[1] = "oid=" +  req.getParameter( "oid" );
		sWriteCmd[2] = "RSCTrapsEnable=" + req.getParameter( "EnableTrap" );
		// Unlike SetDRSCSNMPTrap, no setresetsoft command follows this write.
		sResponse = sendCmdToDA("drsda", sWriteCmd);

		return("/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCConfigureSNMPTraps");
	}

	/**
	 * This function is called to get any information not available in an HTML form.
	 * @param req HTTP Servlet Request information.
	 * @return String always empty
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest req)
	{
		return("");
	}

	/** Calls setWebPlugin on a new instance of the plugin.
	 */
	public static void main(String []args)
	{
		(new SetDRSCSNMPTrapEnable()).setWebPlugin();
	}
}
