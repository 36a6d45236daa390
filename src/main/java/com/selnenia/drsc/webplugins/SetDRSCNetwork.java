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
        String ipAddrBox1     = request.getParameter("IPAddressBox1");
        String ipAddrBox2     = request.getParameter("IPAddressBox2");
        String ipAddrBox3     = request.getParameter("IPAddressBox3");
        String ipAddrBox4     = request.getParameter("IPAddressBox4");
    
        String ipEnableString      = ( (null == request.getParameter("EnableNIC")) ? "false" : "true" );
        String ipEnableDHCPString  = ( (null == request.getParameter("EnableDHCPNIC")) ? "false" : "true" );
        String dialInDHCPString    = ( (null == request.getParameter("EnableDHCPDialIn")) ? "false" : "true" );
        String smtpEnableString    = ( (null == request.getParameter("EnableSMTP")) ? "false" : "true" );
        String dialInEnableString  = ( (null == request.getParameter("EnableDialIn")) ? "false" : "true" );
    
        String command99[] = {"omacmd=setrscnicenable","RSCNICEnable=" + ipEnableString};
        sendCmdToDA("drsda", command99);
    
        if (ipEnableString.equals("true") )
        {
            String command1[] = {"omacmd=setrscnicusedhcp", "RSCNICUseDHCP=" + ipEnableDHCPString};
            sendCmdToDA("drsda", command1);
        
            if (ipEnableDHCPString.equals("false") )
            {
                String command2[] = {"omacmd=setrscipaddress","RSCIPAddress=" + request.getParameter("IPAddressBox1")+"."+
                                     request.getParameter("IPAddressBox2")+"."+
                                     request.getParameter("IPAddressBox3")+"."+
                                     request.getParameter("IPAddressBox4")};
                sendCmdToDA("drsda", command2);

                String command3[] = {"omacmd=setrscsubnetmask","RSCSubnetMask=" + request.getParameter("SubnetAddrBox1")+"."+
                                     request.getParameter("SubnetAddrBox2")+"."+
                                     request.getParameter("SubnetAddrBox3")+"."+
                                     request.getParameter("SubnetAddrBox4")};
                sendCmdToDA("drsda", command3);

                String command4[] = {"omacmd=setrscgateway","RSCGateway=" + request.getParameter("GatewayAddrBox1")+"."+
                                     request.getParameter("GatewayAddrBox2")+"."+
                                     request.getParameter("GatewayAddrBox3")+"."+
                                     request.getParameter("GatewayAddrBox4")};
                sendCmdToDA("drsda", command4);
            }
        }

        String command5[] = {"omacmd=setrscdialupdialinenable","RSCDialInEnable=" + dialInEnableString};
        sendCmdToDA("drsda", command5);

        if (dialInEnableString.equals("true") )
        {
            String command6[] = {"omacmd=setrscdialupdialindhcpenable","RSCDialUpDialInDHCPEnable=" + dialInDHCPString};
            sendCmdToDA("drsda", command6);

            if (dialInDHCPString.equals("false") )
            {
                String command2[] = {"omacmd=setrscbaseipaddress","RSCBaseIPAddr=" + request.getParameter("BaseIPAddrBox1")+"."+
                                     request.getParameter("BaseIPAddrBox2")+"."+
                                     request.getParameter("BaseIPAddrBox3")+"."+
                                     request.getParameter("BaseIPAddrBox4")};
                sendCmdToDA("drsda", command2);
            }

          /*
           *  Dial-in IP authentication type
           */

            String command4[] = {"omacmd=setrscdialupdialinauthtype","RSCDialUpDialInAuthType=" + request.getParameter("DialInAuthentication")};
            sendCmdToDA("drsda", command4);
        }

        String command7[] = {"omacmd=setrscrhostsmtpenable","RSCRHostSMTPEnable=" + smtpEnableString};
        sendCmdToDA("drsda", command7);

        if (smtpEnableString.equals("true") )
        {
            String command4[] = {"omacmd=setrscsmtpaddress","RSCSMTPAddr=" + request.getParameter("SMTPAddrBox1")+"."+
                                 request.getParameter("SMTPAddrBox2")+"."+
                                 request.getParameter("SMTPAddrBox3")+"."+
                                 request.getParameter("SMTPAddrBox4")};
            sendCmdToDA("drsda", command4);
        }

        String command9[] = {"omacmd=setresetsoft", "RSCResetSoft=1"} ;
        sendCmdToDA("drsda", command9);

        return "/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCNetwrk";
    }

    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {
        return "";
    }

    public static void main(String[] args)
    {
        SetDRSCNetwork webPlugin = new SetDRSCNetwork();
        webPlugin.setWebPlugin();
    }
}
