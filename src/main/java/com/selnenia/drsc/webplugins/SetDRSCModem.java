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
	    String modemDialType = request.getParameter("radioDialMode");
        String modemInitStr  = request.getParameter("ModemInitString");
        String dialInAuthType  = request.getParameter("DialInAuthentication");

        String param[] = {"omacmd=setrscdialupdialtype", "RSCDialUpDialType=" + modemDialType};
        sendCmdToDA("drsda", param);

	  	String param2[] = {"omacmd=setrscdialupmodeminitsting", "RSCDialUpModemInitString=" + modemInitStr};
	    sendCmdToDA("drsda", param2);

	  	String param3[] = {"omacmd=setrscdialupdialinauthtype", "RSCDialUpDialInAuthType=" + dialInAuthType};
	    sendCmdToDA("drsda", param3);

	  	String command9[] = {"omacmd=setresetsoft", "RSCResetSoft=1"} ;
	    sendCmdToDA("drsda", command9);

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

	public static void main(String[] args)
	{
		SetDRSCModem webPlugin = new SetDRSCModem();
		webPlugin.setWebPlugin();
	}
}
