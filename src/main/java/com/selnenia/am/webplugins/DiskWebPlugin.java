package com.selnenia.am.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * OMA Plugin showing the health of an object together with the disk report
 */
public class DiskWebPlugin extends OMADataAreaWebPlugin
{

    /** @return The minimal rights to view this page */
    public int getRequiredUserRights()
    {
        return (1);
    }

    /** @return the XSL file to render this page */
    public String getXSLPath()
    {
       return(getXSLDocPath("am","common","Disk.xsl"));
    }

    /** @return a help context string for this page */
    public String getHelpContextName(HttpServletRequest request)
    {
        return("Disk");
    }

    public String getApplicationName()
    {
        return("am");
    }

    /** @return the XML to render this page */
    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {

            // Returns the object's health reply followed by the disk report and the echoed ID.
            String  resString = "";
            String  diskString = "<Disks>";
            String  scanString = "";
            String  scanXMLString = "<Scan>";


            // The scan command is sent whenever a "scan" parameter is present, whatever its value.
            if (request.getParameter("scan") != null) {
                 String scan [] = new String[1];
             scan[0] = "omacmd=scan";
         scanString = sendCmdToDA("dcsif",scan);
             scanXMLString=scanXMLString+scanString + "</Scan>";
            }

        String id		= request.getParameter("ID");

        String  [] cmd = new String[2];
            cmd[0]="omacmd=gethealth";
            // The raw ID is sent as param1, without the objid= prefix the other commands use.
            cmd[1]="param1="+id;
            resString= sendCmdToDA("dcsif",cmd);

        String idString="<ID>" +escapeXml(id)+"</ID>";

        cmd[0]="omacmd=report";
            cmd[1]="param1=disks";
            diskString=diskString + sendCmdToDA("dcsif",cmd);

        // A missing ID echoes as <ID>null</ID>.
        resString = resString + diskString + "</Disks>" + idString;
        return (resString);
    }

    /**
     * Null stays null. Example: 'a' becomes &apos;a&apos;.
     */
    private static String escapeXml(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
