/*
 * Copies the "raidSize" and "raidlevel" request parameters into the session and traces each one.
 * It then returns an empty XML string for RAIDAdvConfig.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDAdvConfigWebPlugin extends OMADataAreaWebPlugin
{
  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web",
        "RAIDAdvConfig.xsl");
  }

  public int getRequiredUserRights()
  {
    return (1); // user rights required to use this web plugin
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String raidSize = request.getParameter("raidSize"); // get raidsize
    // The value is stored even when null. RAIDConfirmWebPlugin and RAIDConfigSubmitWebPlugin read
    // this key back on the "wizadv" path.
    NSUtil.addToSession(request, "raidSize", raidSize);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
        "RAIDAdvConfigWP: raidSize" + raidSize);

    // get raid level
    String raidlevel = request.getParameter("raidlevel");
    NSUtil.addToSession(request, "raidlevel", raidlevel);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
        "RAIDAdvConfigWP: raidlevel" + raidlevel);

    return "";
  }
}
