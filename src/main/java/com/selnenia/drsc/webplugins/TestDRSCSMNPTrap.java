/*
 * Runs a trap test for the entry given by oid and returns the result as XML for the d3trptst.xsl
 * stylesheet. One fixed command with RSCTrapTest=1 is sent through sendCmdToDA. The oid is then
 * appended to the response as an OID element, escaped by escapeXml.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class TestDRSCSMNPTrap extends OMADataAreaWebPlugin
{
    public TestDRSCSMNPTrap()
    {
    }
    
    public int getRequiredUserRights()
    {
        return 1;
    }
    
    
    public String getXSLPath()
    {    
        return getXSLDocPath("drsc", "common", "d3trptst.xsl");
    }
    
    // see OMAWebPlugin.getXMLStringFromWebPlugin
    public String getXMLStringFromWebPlugin(HttpServletRequest req)
    {        
        String xmldata;
        String cmd_array[] = new String[3];
        String oid = req.getParameter("oid");
        
        cmd_array[0] = "omacmd=" + "setrsctraptest";
        cmd_array[1] = "oid=" + oid;
        cmd_array[2] = "RSCTrapTest=1";
        xmldata = sendCmdToDA("drsda", cmd_array);
        // String.valueOf turns a missing oid into the text null, so escapeXml never receives null.
        // The element is appended after the whole response, not placed inside it.
        xmldata = xmldata + "<OID>" + escapeXml(String.valueOf(oid)) + "</OID>";
        return xmldata;
    }
    
    /**
     * Escapes the five XML special characters, for example turning "&" into "&amp;", and leaves
     * other characters as they are.
     */
    private static String escapeXml(String s)
    {
        // The capacity is only a starting size; the buffer grows when a character expands to an
        // entity.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }
}
