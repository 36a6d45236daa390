/*
 * Turns the osAuth form checkbox into a setraclocalosauth command for the "drsda" data agent, then
 * sends the browser to the RACGetAuthConfig page, which reads the setting back. The command and
 * the agent's reply are logged, but the reply does not change the redirect.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RACSetAuthConfig extends OMASubmitWebPlugin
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
 *
 *******************************************************************************/

    public String setDataFromForm(HttpServletRequest request)
    {
        // Only the presence of osAuth counts, not its value: a browser leaves out an unchecked
        // checkbox, so an absent parameter gives "0" and any submitted value, even an empty one,
        // gives "1".
        String authEnableStr = ( (null == request.getParameter("osAuth")) ? "0" : "1" );

        String command = "";
        String command_t[] = {"omacmd=setraclocalosauth",
                              "RACAuthLocalOSEnable=" + authEnableStr};

        for (int num=0;num < command_t.length;num++) {
            command += command_t[num];
            command += " ";
        }

      /*
       *  Debug
       */

        OMALogging.getInstance().write(1, "   >$RAC$: SetAuthConfig: Command = " + command);

      /*
       *  Send D3 command to DA.
       */

    	String responseStr = sendCmdToDA("drsda", command_t);

      /*
       *  Debug
       */

        OMALogging.getInstance().write(1, "   >$RAC$: SetAuthConfig:     XML = " + responseStr);

    	// The returned path is the page shown next, loading RACGetAuthConfig through the DataArea
    	// servlet.
    	return "/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.RACGetAuthConfig";
    }

/*******************************************************************************
 *
 *  public String getXMLStringFromWebPlugin(HttpServletRequest request)
 *
 *******************************************************************************/
	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
        // Empty because this plugin's output is the redirect path from setDataFromForm, not XML.
        return "";
	}
}
