/*
 * Saves remote host settings from a submitted form: a floppy TFTP enable flag with its IP address
 * and path, and a firmware update TFTP IP address and path. Each setting is sent as its own
 * two-element command through sendCmdToDA with "drsda", reusing one array. A soft reset is sent
 * last, and the browser then returns to the remote features page.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SetRemoteInfo extends OMASubmitWebPlugin
{
    public SetRemoteInfo()
    {
        super();
    }
    
    public int getRequiredUserRights()
    {
        return 3; 
    }
    
    public String setDataFromForm(HttpServletRequest req)
    {
        String nextpage =  "/servlet/DataArea?plugin="
                           + "com.selnenia.drsc.webplugins.DRSCRemoteFeatures";
            
        String cmd_array[] = new String[2];
        
        String EnableFloppy;
        // The flag depends only on whether the EnableFloppy parameter is present, not on its
        // value. This matches an HTML checkbox, which is left out of the request when unchecked.
        if (req.getParameter("EnableFloppy") == null)
        {
            EnableFloppy = "false";
        } else
        {
            EnableFloppy = "true";
        }
                                       
        cmd_array[0] = "omacmd=" + "setrscrhostfloppytftpenable";
        cmd_array[1] = "RSCRHostFloppyTFTPEnable=" + EnableFloppy;
        sendCmdToDA("drsda", cmd_array);
        
        // The floppy address and path are only sent when the flag is enabled.
        if (EnableFloppy.equals("true"))
        {
            cmd_array[0] = "omacmd=" + "setrscrhostfloppytftpipaddr";
            // The four address boxes are joined with dots, so boxes 192, 168, 1 and 20 give
            // 192.168.1.20.
            cmd_array[1] = "RSCRHostFloppyTFTPIPAddr=" 
                           + req.getParameter("FloppyAddrBox1")
                           + "." + req.getParameter("FloppyAddrBox2")
                           + "." + req.getParameter("FloppyAddrBox3")
                           + "." + req.getParameter("FloppyAddrBox4");
            sendCmdToDA("drsda", cmd_array);
            
            cmd_array[0] = "omacmd=" + "setrscrhostfloppytftppath";
            cmd_array[1] = "RSCRHostFloppyTFTPPATH=" 
                           + req.getParameter("RemoteFloppyTFTPPath");
    
            sendCmdToDA("drsda", cmd_array);
        }
        
        // The firmware update settings are sent whatever the floppy flag is.
        cmd_array[0] = "omacmd=" + "setrscrhostfwupdateipaddr";
        cmd_array[1] = "RSCRHostFWUpdateTFTPIPAddr=" 
                       + req.getParameter("FWAddrBox1")
                       + "." + req.getParameter("FWAddrBox2")
                       + "." + req.getParameter("FWAddrBox3")
                       + "." + req.getParameter("FWAddrBox4");
        sendCmdToDA("drsda", cmd_array);
            
        cmd_array[0] = "omacmd=" + "setrscrhostfwupdatepath";
        cmd_array[1] = "RSCRHostFWUpdateTFTPPath=" 
                       + req.getParameter("RemoteFirmwareUpdatePath");
        sendCmdToDA("drsda", cmd_array);
        
        // Now do a soft reset
        cmd_array[0] = "omacmd=" + "setresetsoft";
        cmd_array[1] = "RSCResetSoft=1";
        sendCmdToDA("drsda", cmd_array);
        
        return nextpage;
    }

    
    // see OMAWebPlugin.getXMLStringFromWebPlugin
    public String getXMLStringFromWebPlugin(HttpServletRequest req)
    {
        return "";
    }
    
    public static void main(String[] argv)
    {
        SetRemoteInfo plugin = new SetRemoteInfo();
        plugin.setWebPlugin();
    }
}
