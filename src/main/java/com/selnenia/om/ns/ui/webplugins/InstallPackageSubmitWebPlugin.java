/*
 * Runs the install of the package saved in the session on the first selected system. It then
 * routes to the error page or to the step-4 confirmation.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class InstallPackageSubmitWebPlugin extends OMASubmitWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String setDataFromForm(HttpServletRequest request)
  {
    String packageName = (String)NSUtil.getFromSession(request, "packagename");
    String[] systems = NSUtil.getSelectedSystemFromSession(request);
    // Only systems[0] is installed, even when several systems were selected on step 2.
    String reply = NetStartInterface.installUpdatePackage(NSUtil.getUserTicket(request), systems[0], packageName);
    int status = NSUtil.getStatus(reply);
    // Any non-zero status sends the whole reply, URL-encoded in UTF-8, to the error page.
    if (status != 0) {
      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&" + "error=" + URLEncoder.encode(reply, StandardCharsets.UTF_8);
    }
    // Step 4 rebuilds its XML from the same session values used here.
    return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.InstallPackage4WebPlugin";
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    return null;
  }
}
