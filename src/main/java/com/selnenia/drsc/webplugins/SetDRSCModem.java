/*
 * Applies dial-up modem settings from a form by sending four commands in a row to the "drsda" data
 * agent: dial type, modem init string, dial-in authentication type and a soft reset. It then
 * returns the path of the DRSCModem page to show next. The replies from the agent are not read.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SetDRSCModem extends OMASubmitWebPlugin
{
/*******************************************************************************
 *
 *  public int getRequiredUserRights()
 *
 *     Specifies which users may access this web plugin.
 *
 *******************************************************************************/

	public int getRequiredUserRights()
	{
		return 3;
	}

/*******************************************************************************
 *
 *  public String setDataFromForm(HttpServletRequest request)
 *    The request carries the parameters radioDialMode, ModemInitString and
 *    DialInAuthentication.
 *
 *    Process the data and return the form that should be displayed next.
 *
 *******************************************************************************/

	public String setDataFromForm(HttpServletRequest request)
	{
	    // Each form value is copied into its command as received, with no checks or defaults
	    // applied.
	    String modemDialType = request.getParameter("radioDialMode");
        String modemInitStr  = request.getParameter("ModemInitString");
        String dialInAuthType  = request.getParameter("DialInAuthentication");

        String dialTypeParam[] = {"omacmd=setrscdialupdialtype", "RSCDialUpDialType=" + modemDialType};
        sendCmdToDA("drsda", dialTypeParam);

	  	String initStringParam[] = {"omacmd=setrscdialupmodeminitsting", "RSCDialUpModemInitString=" + modemInitStr};
	    sendCmdToDA("drsda", initStringParam);

	  	String authTypeParam[] = {"omacmd=setrscdialupdialinauthtype", "RSCDialUpDialInAuthType=" + dialInAuthType};
	    sendCmdToDA("drsda", authTypeParam);

	  	// The soft reset is sent last, after all three settings have gone out.
	  	String resetCommand[] = {"omacmd=setresetsoft", "RSCResetSoft=1"} ;
	    sendCmdToDA("drsda", resetCommand);

		// The returned path loads the DRSCModem page through the DataArea servlet.
		return "/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCModem";
    }

/*******************************************************************************
 *
 *  public String getXMLStringFromWebPlugin(HttpServletRequest request)
 *
 *******************************************************************************/
	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return "";
	}

	/**
	 * Creates the plugin and calls its inherited setWebPlugin, so the class can also be started
	 * from the command line.
	 */
	public static void main(String[] args)
	{
		SetDRSCModem webPlugin = new SetDRSCModem();
		webPlugin.setWebPlugin();
	}
}
