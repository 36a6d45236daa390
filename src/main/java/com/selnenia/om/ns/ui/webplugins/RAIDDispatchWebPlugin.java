package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The RAIDDispatchWebPlugin class.
 *
 * <p>Parses through the RAID controller type to figure out what RAID controller
 * we are dealing with and dispatches to a webplugin which corresponds
 * to the correct controller.
 *
 * <hr>
 */
public class RAIDDispatchWebPlugin extends OMASubmitWebPlugin
{
  /**
   * Sets the data that was on the form, returning a String that represents the
   * Web Plugin to which that the call has been dispatched.
   *
   * @param request The HTTP request passed in by Web Server
   *
   * @return The web plugin to which the request is dispatched to
   */
  public String setDataFromForm(HttpServletRequest request)
  {
    request.getSession();

    // The parameter has the form "system:platform:controllerType"
    String system = request.getParameter("system");
    // The parameter is split at the first colon, and the rest at its next colon. The system name
    // and platform therefore cannot contain a colon, but the controller type can. A value without
    // a colon makes indexOf return -1, and substring then throws.
    int end = system.indexOf(":");

    String selectSystem = system.substring(0,end);
    // Drops the system name and its colon. For example, "a:b:c:d" leaves "b:c:d", which then gives
    // platform "b" and controller type "c:d".
    system = system.substring(end+1);

    end = system.indexOf(":");

    String platform = system.substring(0,end);
    String controllerType = system.substring(end+1);

    String url = new String();

    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDDispatchWP: system: " + selectSystem);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDDispatchWP: platform: " + platform);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDDispatchWP: RAIDControllerType: " +
                                                         controllerType);

    // The three parts are kept in the session under these keys. The key names must match wherever
    // the dispatched plugin reads them back. The system is kept as a one-element array, the form
    // the other flows use for "selectsystem".
    NSUtil.addToSession(request, "selectsystem", new String[] {selectSystem});
    NSUtil.addToSession(request, "platform", platform);
    NSUtil.addToSession(request, "RAIDCtrllerType", controllerType);

    if (null == platform)
    {
        url = "/servlet/DataArea?" +
                          "plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfig3" +
                          "WebPlugin";
    }
    else if (platform.equalsIgnoreCase("PowerEdge 1655MC"))
    {
        url = "/servlet/DataArea?" +
                 "plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfig3" +
                 "WebPlugin";

    }
    else if (platform.equalsIgnoreCase("PowerEdge 2755MC"))
    {
        // Controller types are compared exactly and case-sensitively, while platforms are compared
        // ignoring case. Any controller type not listed here falls back to RAIDConfig3.
        if (controllerType.equals("CERC ATA (IDE), PERC 4/DI (SCSI)"))
        {
            url = "/servlet/DataArea?" +
                                 "plugin=com.selnenia.om.ns.ui.webplugins." +
                                 "RAIDConfig2WebPlugin";
        }
        else if (controllerType.equals("PERC 4/DI (SCSI)"))
        {
            url = "/servlet/DataArea?" +
                                 "plugin=com.selnenia.om.ns.ui.webplugins." +
                                 "RAIDConfig5WebPlugin";
        }
        else if (controllerType.equals("CERC ATA (IDE)"))
        {
            url = "/servlet/DataArea?" +
                                 "plugin=com.selnenia.om.ns.ui.webplugins.RAID" +
                                 "Config3WebPlugin";
        }
        else
        {
            url = "/servlet/DataArea?" +
                                 "plugin=com.selnenia.om.ns.ui.webplugins.RAID" +
                                 "Config3WebPlugin";
        }
    }
    else
    {
        // Every platform except the one with per-controller choices above goes to RAIDConfig3.
        url = "/servlet/DataArea?" +
                             "plugin=com.selnenia.om.ns.ui.webplugins.RAID" +
                             "Config3WebPlugin";
    }

    return url;
  }

  /**
   * DOES NOT IMPLEMENT.
   *
   * This method is not implemented in this class and is used to extend
   * <TT>OMASubmitWebPlugin</TT>.
   *
   * @param  request Used to retrieve parameters from
   *
   * @return Always returns <TT>null</TT>
   *
   */
  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    // This plugin produces no XML. Its output is the dispatch URL from setDataFromForm.
    return null;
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
