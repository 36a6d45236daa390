/*
 * Applies network settings from a form by sending a series of commands to the "drsda" data agent,
 * in three groups: NIC, dial-in and SMTP. Each group first sends its enable flag and sends the
 * dependent settings only when that flag is on. Static addresses are sent only when DHCP is off. A
 * soft reset goes out last, then the DRSCNetwrk page path is returned. No reply from the agent is
 * read.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class SetDRSCNetwork extends OMASubmitWebPlugin
{
    public int getRequiredUserRights()
    {
        return 3;
    }

    public String setDataFromForm(HttpServletRequest request)
    {
        // Each flag depends only on whether the checkbox was submitted: an absent parameter gives
        // "false" and a present one gives "true", whatever its value.
        String ipEnableString      = ( (null == request.getParameter("EnableNIC")) ? "false" : "true" );
        String ipEnableDHCPString  = ( (null == request.getParameter("EnableDHCPNIC")) ? "false" : "true" );
        String dialInDHCPString    = ( (null == request.getParameter("EnableDHCPDialIn")) ? "false" : "true" );
        String smtpEnableString    = ( (null == request.getParameter("EnableSMTP")) ? "false" : "true" );
        String dialInEnableString  = ( (null == request.getParameter("EnableDialIn")) ? "false" : "true" );
    
        // The enable flag is always sent, even as "false", so a cleared checkbox turns the NIC
        // off, and its DHCP and address settings are then not sent.
        String nicEnableCommand[] = {"omacmd=setrscnicenable","RSCNICEnable=" + ipEnableString};
        sendCmdToDA("drsda", nicEnableCommand);
    
        if (ipEnableString.equals("true") )
        {
            String nicDhcpCommand[] = {"omacmd=setrscnicusedhcp", "RSCNICUseDHCP=" + ipEnableDHCPString};
            sendCmdToDA("drsda", nicDhcpCommand);
        
            // With DHCP on, the address, mask and gateway boxes are ignored and no command is sent
            // for them.
            if (ipEnableDHCPString.equals("false") )
            {
                String ipAddressCommand[] = {"omacmd=setrscipaddress","RSCIPAddress=" + request.getParameter("IPAddressBox1")+"."+
                                     request.getParameter("IPAddressBox2")+"."+
                                     request.getParameter("IPAddressBox3")+"."+
                                     request.getParameter("IPAddressBox4")};
                sendCmdToDA("drsda", ipAddressCommand);

                String subnetMaskCommand[] = {"omacmd=setrscsubnetmask","RSCSubnetMask=" + request.getParameter("SubnetAddrBox1")+"."+
                                     request.getParameter("SubnetAddrBox2")+"."+
                                     request.getParameter("SubnetAddrBox3")+"."+
                                     request.getParameter("SubnetAddrBox4")};
                sendCmdToDA("drsda", subnetMaskCommand);

                String gatewayCommand[] = {"omacmd=setrscgateway","RSCGateway=" + request.getParameter("GatewayAddrBox1")+"."+
                                     request.getParameter("GatewayAddrBox2")+"."+
                                     request.getParameter("GatewayAddrBox3")+"."+
                                     request.getParameter("GatewayAddrBox4")};
                sendCmdToDA("drsda", gatewayCommand);
            }
        }

        String dialInEnableCommand[] = {"omacmd=setrscdialupdialinenable","RSCDialInEnable=" + dialInEnableString};
        sendCmdToDA("drsda", dialInEnableCommand);

        // Dial-in follows the NIC pattern: the DHCP flag is sent, the base IP only when DHCP is
        // off, and the authentication type whenever dial-in is enabled, whatever the DHCP choice.
        if (dialInEnableString.equals("true") )
        {
            String dialInDhcpCommand[] = {"omacmd=setrscdialupdialindhcpenable","RSCDialUpDialInDHCPEnable=" + dialInDHCPString};
            sendCmdToDA("drsda", dialInDhcpCommand);

            if (dialInDHCPString.equals("false") )
            {
                String baseIpAddressCommand[] = {"omacmd=setrscbaseipaddress","RSCBaseIPAddr=" + request.getParameter("BaseIPAddrBox1")+"."+
                                     request.getParameter("BaseIPAddrBox2")+"."+
                                     request.getParameter("BaseIPAddrBox3")+"."+
                                     request.getParameter("BaseIPAddrBox4")};
                sendCmdToDA("drsda", baseIpAddressCommand);
            }

          /*
           *  Dial-in IP authentication type
           */

            String dialInAuthCommand[] = {"omacmd=setrscdialupdialinauthtype","RSCDialUpDialInAuthType=" + request.getParameter("DialInAuthentication")};
            sendCmdToDA("drsda", dialInAuthCommand);
        }

        String smtpEnableCommand[] = {"omacmd=setrscrhostsmtpenable","RSCRHostSMTPEnable=" + smtpEnableString};
        sendCmdToDA("drsda", smtpEnableCommand);

        // SMTP has no DHCP choice, so enabling it always sends the four-box SMTP address.
        if (smtpEnableString.equals("true") )
        {
            String smtpAddressCommand[] = {"omacmd=setrscsmtpaddress","RSCSMTPAddr=" + request.getParameter("SMTPAddrBox1")+"."+
                                 request.getParameter("SMTPAddrBox2")+"."+
                                 request.getParameter("SMTPAddrBox3")+"."+
                                 request.getParameter("SMTPAddrBox4")};
            sendCmdToDA("drsda", smtpAddressCommand);
        }

        // The soft reset is sent once, after every setting command, whichever branches ran.
        String resetCommand[] = {"omacmd=setresetsoft", "RSCResetSoft=1"} ;
        sendCmdToDA("drsda", resetCommand);

        // The returned path loads the DRSCNetwrk page through the DataArea servlet.
        return "/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCNetwrk";
    }

    /**
     * Returns empty because this plugin's output is the redirect path from setDataFromForm, not
     * XML.
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {
        return "";
    }

    /**
     * Creates the plugin and calls its inherited setWebPlugin.
     */
    public static void main(String[] args)
    {
        SetDRSCNetwork webPlugin = new SetDRSCNetwork();
        webPlugin.setWebPlugin();
    }
}
