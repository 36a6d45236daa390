package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The SystemCapture1WebPlugin class.
 *
 * <p>Displays a list of systems that the user can pick for capturing.
 *
 * <hr>
 */
public class SystemCapture1WebPlugin extends OMADataAreaWebPlugin
{
  /**
  * Returns the path for XSL document associated with this <TT>WebPlugin</TT>.
  *
  * @return The XSL path.
  *
  */
  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "systemCapture1.xsl");
  }

  /**
   * Returns the required user rights.
   *
   * NetStart requires administrator.
   *
   * @return The right <TT>1</TT>.
   */
  public int getRequiredUserRights()
  {
    return 1;
  }

  /**
   * The getXMLStringFromWebPlugin() method call the listAllSystems method of NetStartInterface to
   * get the systems, it keeps only the systems in the states Admin, Up and Capture Failure.
   *
   * @param request HttpServletRequest object that contains the IP, username and password for authentication.
   * @return the content of the XML document for parsing.
   * @see com.selnenia.oma.webplugins.OMAWebPlugin
   * @see com.selnenia.om.ns.api.NetStartInterface
   *
   */
  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    // The user ticket from the request is passed to the API to list all systems.
    String strResult = NetStartInterface.listAllSystems( NSUtil.getUserTicket( request ) );

    // Only systems in these three states are kept for capture. The state names are passed exactly
    // as written, and every other system is dropped from the list before display.
    strResult = NetStartWorks.filterSystemStatus(strResult, new String []{
                                                                   "Admin",
                                                                   "Up",
                                                                   "Capture Failure"});
    return strResult;
  }
}
