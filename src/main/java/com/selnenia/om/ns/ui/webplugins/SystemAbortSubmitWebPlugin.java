package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * The SystemAbortSubmitWebPlugin class.
 *
 * <p>Calls the API <code>NetStartInterface.abortAction</code> of the abort of any action on this selected system.
 * If this is successful, it simply takes you back to the SystemListWebPlugin. If not, an error is displayed within
 * ErrorWebPlugin.
 *
 * <hr>
 */
public class SystemAbortSubmitWebPlugin extends OMASubmitWebPlugin
{
   /**
     * Returns the required user rights.
     *
     * NetStart requires administrator.
     *
     * @return The right <TT>1</TT>.
    */
   public int getRequiredUserRights()
   {
      // Same rights value as the abort page that stores the system this plugin acts on.
      return 1;
   }

   /**
    * Sets the data from the form.
    * 
    * Takes the system stored in the session and sends a request to abort the running 
    * task on this server. If this is successful, return to the listing of 
    * all the systems. Else, display an error.
    *
    * @param request HttpServletRequest object that contains the IP, username and password for authentication.
    *
    */
   public String setDataFromForm(HttpServletRequest request)
   {
	   // Get the system list from the session object
	   String[] system = NSUtil.getSelectedSystemFromSession(request);

	   // Abort the action on the system...
	   String strResult = NetStartInterface.abortAction(NSUtil.getUserTicket(request), system[0]);

	   // On success return to the list, else show the error
	   if(NSUtil.getStatus(strResult) == 0)
	      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&sort=SortTypeServiceTag";
	   else
	      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin"+"&error="+URLEncoder.encode(strResult, StandardCharsets.UTF_8);
   }

   /**
    * DOES NOT IMPLEMENT.
    *
    * This method is not implemented in this class and is used to extend <TT>OMAWebPlugin</TT>.
    *
    * @param request Used to retrieve parameters from
    *
    * @return Always returns <TT>null</TT>
    *
    */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // Only the URL from setDataFromForm is used. That method aborts only the first system of the
      // session selection and, on success, lists the systems sorted by service tag.
      return null;
   }
}
