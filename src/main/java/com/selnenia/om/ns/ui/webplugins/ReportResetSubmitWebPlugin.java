package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The ReportResetSubmitWebPlugin class.
 *
 * <p>Returns to the log file listing of ReportReset1WebPlugin.
 *
 * <hr>
 */

public class ReportResetSubmitWebPlugin extends OMASubmitWebPlugin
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
      // Same rights value as the reset listing and file pages.
      return 1;
   }

   // Always dispatches to the log file listing
   public String setDataFromForm(HttpServletRequest request)
   {
      String	   path;

      // The request is ignored. Submitting always goes back to the log file listing of
      // ReportReset1WebPlugin.
      path = "/servlet/DataArea?plugin=com.selnenia.om" +
	          ".ns.ui.webplugins.ReportReset1WebPlugin";

      return path;
   }

   /**
     * DOES NOT IMPLEMENT.
     *
     * This method is not implemented in this class and is used to extend <TT>OMASubmitWebPlugin</TT>.
     *
     * @param request	Used to retrieve parameters from
     *
     * @return Always returns <TT>null</TT>
     *
     */
   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // Only the URL from setDataFromForm is used, so no XML is produced.
      return null;
   }
}
