/*
 * Builds the About page's XML by sending the single command "omacmd=version" to "dcsif" through
 * sendCmdToDA, returns that reply as it comes, and renders it with About.xsl.
 */
package com.selnenia.am.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class AboutWebPlugin extends OMADataAreaWebPlugin
{
    public int getRequiredUserRights()
    {
        return (0);
    }

    /**
     * Return the XSL for rendering
     */
    public String getXSLPath()
    {
       return(getXSLDocPath("am","common","About.xsl"));
    }


    /**
     * Implement the XML document handling interface
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {

        // The request is never read, so any request, including null, gives the same result.
        String [] cmdString = new String[1];
        cmdString[0] = "omacmd=version";
        return(sendCmdToDA("dcsif",cmdString));
    }

  /**
   * Runs the plugin outside a servlet container with a null request and prints the resulting
   * string.
   */
  public static void main(String [] args) {
           OMADataAreaWebPlugin owp = new AboutWebPlugin();
           System.out.println(owp.getXMLString(null) );
  }

}
