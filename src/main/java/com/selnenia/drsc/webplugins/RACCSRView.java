/*
 * Fetches an SSL certificate view from the "drsda" data agent and returns the agent's reply
 * unchanged as the XML for the d3CView stylesheet. The request's certType picks the certificate
 * type, and "3" is used when it is absent or empty. Both the command and the reply are written to
 * the log.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RACCSRView extends OMADataAreaWebPlugin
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
        return 1;
    }

/*******************************************************************************
 *
 *  public String getXSLPath()
 *
 *     Specifies path to the XSL.
 *
 *******************************************************************************/

    public String getXSLPath()
    {
        return getXSLDocPath("drsc", "common", "d3CView.xsl");
    }

/*******************************************************************************
 *
 *  public String getXMLStringFromWebPlugin(HttpServletRequest request)
 *
 *******************************************************************************/

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
	  /*
	   *  Get parameter passed in.
	   */

	    String certTypeStr = request.getParameter("certType");

        String command = "";

        // A missing parameter and an empty string both fall back to the default, so the command
        // never carries an empty RSCSSLCertType value.
        if ((certTypeStr == null) || (certTypeStr.length() == 0))
        {
          /*
           *  Default SSL cert. type
           */

    	    certTypeStr = "3";
        }

        // Each element is one name=value token of the agent command; for certType=2 the array
        // holds "omacmd=sslcertview" and "RSCSSLCertType=2".
        String command_t[] = {"omacmd=sslcertview",
                              "RSCSSLCertType=" + certTypeStr};

        // The joined string, with its trailing space, is used only in the log line; sendCmdToDA
        // receives the array itself.
        for (int num=0;num < command_t.length;num++) {
            command += command_t[num];
            command += " ";
        }

      /*
       *  Debug
       */

        OMALogging.getInstance().write(1, "   >$RAC$: CSRView: Command = " + command);

      /*
       *  Send D3 command to DA.
       */

        String responseStr = sendCmdToDA("drsda", command_t);

      /*
       *  Debug
       */

        OMALogging.getInstance().write(1, "   >$RAC$: CSRView:     XML = " + responseStr);

	    return responseStr;
	}
}
