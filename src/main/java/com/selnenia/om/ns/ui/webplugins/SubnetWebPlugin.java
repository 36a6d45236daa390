package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The SubnetWebPlugin class.
 *
 * <p>Displays the default subnet fields and the min- and max-values for valid IP-address.
 *
 * <hr>
 */

public class SubnetWebPlugin extends OMADataAreaWebPlugin
{

   /**
     * Returns the path for XSL document associated with this <TT>WebPlugin</TT>.
     *
     * @return The XSL path.
     *
     */
   public String getXSLPath()
   {
      // subnet.xsl renders the subnet fields and address limits from the file content.
      return getXSLDocPath("ns", "web", "subnet.xsl");
   }

   /**
     * The getXMLStringFromWebPlugin() method loads the subnet settings from
     * the file subnet.xml.
     *
     * @param request HttpServletRequest object that contains the IP, username and password for authentication.
     * @return the content of the XML document for parsing.
     * @see com.selnenia.oma.webplugins.OMAWebPlugin
     *
     */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // The settings come from the file rather than the API, so no user ticket is used. The file
      // content is returned unchanged.
      return NSUtil.loadFile("subnet.xml");
   }

   /**
     * Returns the required user rights.
     *
     * NetStart requires administrator.
     *
     * @return The right <TT>1</TT>.
     *
     */
   public int getRequiredUserRights()
   {
      return 1;
   }
}
