/*
 * Runs a test of one paging alert for the entry given by oid and returns the result as XML, which
 * is shown through the d3pgtst.xsl stylesheet. The id parameter picks a command and its argument
 * name from two parallel arrays, and the command is sent through sendCmdToDA. The oid is then
 * appended to the response as an escaped OID element.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class TestDRSCPageTrap extends OMADataAreaWebPlugin
{
    /**
     * This array is index-aligned with argType: entry i of each is sent together, so the two
     * arrays must keep the same length and order.
     */
    private String[] command = { "setrscuseremailtest", "setrscuserpagealphatest",
                         "setrscusernumerictest" };
    private String[] argType = { "RSCSystemUserEmailTest", 
                                 "RSCSystemUserPageAlphaTest",
                                 "RSCSystemUserNumericTest" };
    
    public TestDRSCPageTrap()
    {
    }
    
    public int getRequiredUserRights()
    {
        return 1;
    }
    
    
    public String getXSLPath()
    {    
        return getXSLDocPath("drsc", "common", "d3pgtst.xsl");
    }
    
    // see OMAWebPlugin.getXMLStringFromWebPlugin
    public String getXMLStringFromWebPlugin(HttpServletRequest req)
    {        
        String xmldata;
        int cmdIndex;
        String cmd_array[] = new String[3];
        String id = req.getParameter("id");
        String oid = req.getParameter("oid");
        
        // select the paging alert to test; invalid ids fall back to the first
        try
        {
            // Out-of-range or unparsable ids select index 0, including a missing id, for which
            // parseInt throws. For example, id 2 sends setrscusernumerictest with
            // RSCSystemUserNumericTest=1, while id 7 or abc sends the email test.
            cmdIndex = Integer.parseInt(id);
            if (cmdIndex < 0 || cmdIndex >= command.length)
            {
                cmdIndex = 0;
            }
        } catch(Exception e)
        {
            cmdIndex = 0;
        }
        
        cmd_array[0] = "omacmd=" + command[cmdIndex];
        cmd_array[1] = "oid=" + oid;
        cmd_array[2] = argType[cmdIndex] + "=1";
        xmldata = sendCmdToDA("drsda", cmd_array);
        // String.valueOf turns a missing oid into the text null, so escapeXml is never given null.
        xmldata = xmldata + "<OID>" + escapeXml(String.valueOf(oid)) + "</OID>";
        return xmldata;
    }
    
    /**
     * Escapes the five XML special characters, so a<b becomes a&lt;b. Other characters pass
     * through unchanged.
     */
    private static String escapeXml(String s)
    {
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
