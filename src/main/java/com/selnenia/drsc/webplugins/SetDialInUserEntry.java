/*
 * Handles a submitted dial-in user form by choosing one of three paths from the ModeUpdDialInUsr
 * parameter: clearing an existing entry's user name, rewriting four fields of an existing entry
 * addressed by oid, or creating a new entry from the form values. Each path builds name=value
 * command arrays and passes them with "drsda" to sendCmdToDA, one call per setting. On every path
 * a soft reset command is sent last, and the browser is then sent to the dial-in users page.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SetDialInUserEntry extends OMASubmitWebPlugin
{
    public SetDialInUserEntry()
    {
        super();
    }
    
    public int getRequiredUserRights()
    {
        return 7;
    }
    
    public String setDataFromForm(HttpServletRequest req)
    {
        // The page shown after the submit, which is the dial-in users list.
        String nextpage =  "/servlet/DataArea?plugin="
                           + "com.selnenia.drsc.webplugins.DRSCDialInUsers";
            
        String cmd_array[];
        String xmldata;
        
        String ModeUpdDialInUsr = req.getParameter("ModeUpdDialInUsr");
        String UserName = req.getParameter("UserName");
        String Password = req.getParameter("Password");
        String PhoneNumber = req.getParameter("PhoneNumber");
        String CallbackType = req.getParameter("CallbackType");
        
        // The form must send ModeUpdDialInUsr, because equals is called on it directly. Any value
        // other than ModeRemove or ModeUpdate creates a new entry.
        if (ModeUpdDialInUsr.equals("ModeRemove"))
        {
            cmd_array = new String[3];
            cmd_array[0] = "omacmd=" + "setrscdialinuserpppusername";
            cmd_array[1] = "oid=" + req.getParameter("oid");
            // Removal sets the user name of the entry given by oid to an empty value and sends
            // none of the other fields.
            cmd_array[2] = "RSCDialInUserPppUserName=";
            xmldata = sendCmdToDA("drsda", cmd_array);
        } else if (ModeUpdDialInUsr.equals("ModeUpdate"))
        {
            OMALogging.getInstance().write(9, "+++ Enter Mode Update");
            String oid;
            oid = req.getParameter("oid");
            
            cmd_array = new String[3];
            cmd_array[0] = "omacmd=" + "setrscdialinuserpppusername";
            cmd_array[1] = "oid=" + oid;
            cmd_array[2] = "RSCDialInUserPppUserName=" 
                            + req.getParameter("UserName");
            xmldata = sendCmdToDA("drsda", cmd_array);
            
            // The three-element array from the first command is reused. Each later command
            // overwrites all three slots before it is sent, so no value carries over.
            cmd_array[0] = "omacmd=" + "setrscdialinuserppppassword";
            cmd_array[1] = "oid=" + oid;
            cmd_array[2] = "RSCDialInUserPppPassword=" 
                            + req.getParameter("Password");
            xmldata = sendCmdToDA("drsda", cmd_array);

            cmd_array[0] = "omacmd=" + "setrscdialcallbacknumber";
            cmd_array[1] = "oid=" + oid;
            cmd_array[2] = "RSCDialInUserCallbackNumber=" 
                             + req.getParameter("PhoneNumber");
            xmldata = sendCmdToDA("drsda", cmd_array);
            
            cmd_array[0] = "omacmd=" + "setrscdialincallbacktype";
            cmd_array[1] = "oid=" + oid;
            cmd_array[2] = "RSCDialInUserCallbackType=" 
                             + req.getParameter("CallbackType");
            xmldata = sendCmdToDA("drsda", cmd_array);
            
        } else
        {
            // No oid is sent when an entry is created. If PhoneNumber is null or empty, the
            // callback number argument is left out, giving four arguments instead of five.
            if ((PhoneNumber == null) || PhoneNumber.equals(""))
            {
                cmd_array = new String[4];
                cmd_array[0] = "omacmd=" + "setrscdialinuserentry";
                cmd_array[1] = "RSCDialInUserPppUserName=" + UserName;
                cmd_array[2] = "RSCDialInUserPppPassword=" + Password;
                cmd_array[3] = "RSCDialInUserCallbackType=" + CallbackType;
                xmldata = sendCmdToDA("drsda", cmd_array);
                OMALogging.getInstance().write(9, "+++ XML Response A: " +
                                                  xmldata);
            } else
            {
                cmd_array = new String[5];
                cmd_array[0] = "omacmd=" + "setrscdialinuserentry";
                cmd_array[1] = "RSCDialInUserPppUserName=" + UserName;
                cmd_array[2] = "RSCDialInUserPppPassword=" + Password;
                cmd_array[3] = "RSCDialInUserCallbackNumber=" + PhoneNumber;
                cmd_array[4] = "RSCDialInUserCallbackType=" + CallbackType;
                xmldata = sendCmdToDA("drsda", cmd_array);
                OMALogging.getInstance().write(9, "+++ XML Response B: " +
                                                  xmldata);
            }
        }
        
        // Now do a soft reset
        cmd_array = new String[2];
        // This is reached after every branch, so even a removal is followed by a soft reset.
        cmd_array[0] = "omacmd=" + "setresetsoft";
        cmd_array[1] = "RSCResetSoft=1";
        xmldata = sendCmdToDA("drsda", cmd_array);
        
        return nextpage;
    }

    
    // see OMAWebPlugin.getXMLStringFromWebPlugin
    public String getXMLStringFromWebPlugin(HttpServletRequest req)
    {
        return "";
    }
    
    public static void main(String[] argv)
    {
        // Creates an instance and calls setWebPlugin on it, so the class can be run on its own.
        SetDialInUserEntry plugin = new SetDialInUserEntry();
        plugin.setWebPlugin();
    }
}
