package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * The ServerSettingSubmitWebPlugin class.
 *
 * <p> Sets the throttle that the program is using for PXE deployment.
 *
 * <hr>
 */
public class ServerSettingSubmitWebPlugin extends OMASubmitWebPlugin
{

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

   /**
    * DOES NOT IMPLEMENT.
    *
    * This method is not implemented in this class and is used to extend <TT>OMASubmitWebPlugin</TT>.
    *
    * @param request Used to retrieve parameters from
    *
    * @return Always returns <TT>null</TT>
    *
    */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      return null;
   }

   // Do the work here...sets the throttling
   public String setDataFromForm(HttpServletRequest request)
   {
      String maxnum = request.getParameter("maxnum");
      // The maxnum value goes to the API exactly as received from the form.
      String strResult = NetStartInterface.setThrottle( NSUtil.getUserTicket( request ), maxnum );

      // Any nonzero status shows the error page, with the API result (URL-encoded) in the error parameter.
      // Status 0 reloads the settings page, which reads the throttle back from the API.
      if (NSUtil.getStatus(strResult)!=0)
      {
	return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + URLEncoder.encode(strResult, StandardCharsets.UTF_8);
      }
      else
      {
	return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ServerSettingWebPlugin";
      }
   }
}
