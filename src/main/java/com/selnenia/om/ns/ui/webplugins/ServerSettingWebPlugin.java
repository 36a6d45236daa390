package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The ServerSettingWebPlugin class.
 *
 * <p>Calls into the API and returns the throttle setting, i.e. how many
 * clients can be set up at once.
 *
 * <hr>
 */

public class ServerSettingWebPlugin extends OMADataAreaWebPlugin
{
   /**
    * Returns the path for XSL document associated with this <TT>WebPlugin</TT>.
    *
    * @return	The XSL path.
    *
    */
   public String getXSLPath()
   {
      return getXSLDocPath("ns", "web", "svrsetting.xsl");
   }

   /**
     * The getXMLStringFromWebPlugin() method calls the getThrottle method of NetStartInterface
     * and returns its XML.
     *
     * @param request HttpServletRequest object that contains the IP, username and password for authentication.
     * @return the content of the XML document for parsing.
     * @see com.selnenia.oma.webplugins.OMAWebPlugin
     * @see com.selnenia.om.ns.api.NetStartInterface
     *
     */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // The user ticket from the request is passed to the API. The throttle XML is returned
      // unchanged for svrsetting.xsl.
      String strResult = NetStartInterface.getThrottle( NSUtil.getUserTicket( request ) );

      // The result is sent on exactly as the API returned it.
      return strResult;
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
