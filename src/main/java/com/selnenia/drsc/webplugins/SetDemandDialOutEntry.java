/*
 * Applies a submitted demand-dial-out form to the drsda agent. setDataFromForm reads the entry
 * fields from the request and then picks one of three branches by the ModeUpdDialOutUsr value:
 * remove, update, or add for any other value. Remove and update address an existing entry by its
 * oid, while add sends every field in one command. Each branch ends with a soft-reset command, and
 * the method always returns the dial-out users page.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;
import com.selnenia.oma.webplugins.OMAWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SetDemandDialOutEntry extends OMASubmitWebPlugin
{
	public SetDemandDialOutEntry()
	{
		super();
	}


	public int getRequiredUserRights()
	{
		return 3;
	}

    /**
     * Replies from sendCmdToDA are ignored, except in the add branch, where the reply is logged.
     */
    public String setDataFromForm(HttpServletRequest request)
    {
    	String sReturnPage = "";
    	
		String resetArgs[] = null;
		String args[] = null;
		
		// read from the form here
    	String oid = request.getParameter("oid");
		String updUserMode = request.getParameter("ModeUpdDialOutUsr");
        String userName = request.getParameter("UserName");
		String pswdStr = request.getParameter("Password");
		String userNumber = request.getParameter("PhoneNumber");
		String userAuth = request.getParameter("DemandAuthentication");
		// Joins the four octet boxes with dots, so boxes 192, 168, 1 and 20 give 192.168.1.20.
		String dialIPAddr = "" + request.getParameter("IPAddressBox1") + "." + request.getParameter("IPAddressBox2") + "." + request.getParameter("IPAddressBox3") + "." + request.getParameter("IPAddressBox4");

    	// Any mode other than ModeRemove or ModeUpdate falls through to the add branch.
    	if (updUserMode.equals("ModeRemove"))
    	{
            // clear the entry by resetting its IP address
    		args = new String[3]; 
    		args[0] = "omacmd=setrscdemanddialipaddress";
    		args[1] = "oid=" + oid;
    		args[2] = "RSCDemandDialIpAddr="+"0.0.0.0";	
			sendCmdToDA("drsda", args);
			
		    // soft-reset the card
		    resetArgs = new String[2];
			resetArgs[0] = "omacmd=setresetsoft";
			resetArgs[1] = "RSCResetSoft=1";
			sendCmdToDA("drsda", resetArgs);
    	}
		else if (updUserMode.equals("ModeUpdate"))
		{
		    OMALogging.getInstance().write(9,"+++ Enter Mode Update");
		    // One three-slot array is reused for all five commands. Each command overwrites every
		    // slot before it is sent, so no value carries over. The commands go in order: IP
		    // address, phone number, user name, password and auth type.
		    args = new String[3];
			args[0] = "omacmd=setrscdemanddialipaddress";
			args[1] = "oid=" + oid;
			args[2] = "RSCDemandDialIpAddr=" +dialIPAddr;
			sendCmdToDA("drsda", args);
			
			args[0] = "omacmd=setrscdemanddialphonenumber";
			args[1] = "oid=" + oid;
			args[2] = "RSCDemandDialPhoneNumber=" +userNumber;
			sendCmdToDA("drsda", args);

			args[0] = "omacmd=setrscdemanddialpppusername";
			args[1] = "oid=" + oid;
			args[2] = "RSCDemandDialPppUserName=" +userName;
			sendCmdToDA("drsda", args);
			
			args[0] = "omacmd=setrscdemanddialppppassword";
			args[1] = "oid=" + oid;
			args[2] = "RSCDemandDialPppPassword=" +pswdStr;
			sendCmdToDA("drsda", args);
			
			args[0] = "omacmd=setrscdemanddialoutauthtype";
			args[1] = "oid=" + oid;
			args[2] = "RSCDemandDialAuthType=" +userAuth;
			sendCmdToDA("drsda", args);
			
			// soft-reset the card
		    resetArgs = new String[2];
			resetArgs[0] = "omacmd=setresetsoft";
			resetArgs[1] = "RSCResetSoft=1";
			sendCmdToDA("drsda", resetArgs);
			
		}
		else
		{
		    // add a new dial-out entry
		    args = new String[6]; 
			// Unlike the other branches, no oid is sent here.
			args[0] = "omacmd=setrscdemanddialoutentry";
			args[1] = "RSCDemandDialIpAddr=" +dialIPAddr;
			args[2] = "RSCDemandDialPppUserName=" +userName;
			args[3] = "RSCDemandDialPppPassword=" +pswdStr;
			args[4] = "RSCDemandDialPhoneNumber=" +userNumber;
			args[5] = "RSCDemandDialAuthType=" +userAuth;
			
			String xmlresp = sendCmdToDA("drsda", args);
			OMALogging.getInstance().write(9,"+++ XML Response B: " + xmlresp);
			
			// soft-reset the card
		    resetArgs = new String[2];
			resetArgs[0] = "omacmd=setresetsoft";
			resetArgs[1] = "RSCResetSoft=1";
			sendCmdToDA("drsda", resetArgs);
		}
		// Every branch reaches this line, whatever the mode.
		sReturnPage = "/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCDemandDialOutUsers";
    
    	return(sReturnPage);
    }

    /**
     * Supplies no XML; the plugin's work is done in setDataFromForm.
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {    	
		return("");
    }

    public static void main(String[] args)
    {
    	OMAWebPlugin cPlugin = new SetDemandDialOutEntry();
    	cPlugin.setWebPlugin();
    }
}
