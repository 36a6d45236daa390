/*
 * Final step of the RAID wizard. It gathers the disk arrays, RAID level and size, platform and
 * advanced policies that earlier pages put in the session. It then calls one of three
 * NetStartInterface operations, chosen by the session's "wizpage" value. RAIDConfirmWebPlugin
 * stores "wizpage" from its "flag" parameter. RAIDConfig6WebPlugin and RAIDConfirmWebPlugin supply
 * the disk and policy keys, so those pages must run before this one. A status of 0 returns to
 * RAIDConfig1WebPlugin; any other status goes to the error plugin with the reply URL-encoded.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class RAIDConfigSubmitWebPlugin extends OMASubmitWebPlugin{

	public int getRequiredUserRights()
	{
		return(1); // user rights required to use this web plugin
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null;
	}

	public String setDataFromForm(HttpServletRequest request)
	{
        String wizpage, selectedSystem, raidType, raidSize, platform, errorcode,installPkgRet, stripeSize, writePolicy;
        String readPolicy[];

        String diskSize[];
        String channel[];
        String diskId[];
        String lunNumArray[];
        String targetArray[];
        String ioCachePolicy;

        // These three arrays are parallel: index i of each describes the same disk.
        // RAIDConfig6WebPlugin split each of them from one "size:channel:diskid" value.
        diskSize = (String[])NSUtil.getFromSession(request,  "diskSize");
        channel = (String[])NSUtil.getFromSession(request,  "channel");
        diskId = (String[])NSUtil.getFromSession(request,  "disk");

        // read wizpage
        wizpage = (String)NSUtil.getFromSession(request, "wizpage");
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,"RAIDConfigSubmitWP: wizpage: " + wizpage);

        //write error code to errorcode variable
        errorcode = "";

        // The ticket is fetched once and passed to whichever backend call is chosen.
        String userTicket = NSUtil.getUserTicket(request);

        //read selected system
        selectedSystem = NSUtil.getSelectedSystemFromSession(request)[0];

        //read raid type
        raidType = (String)NSUtil.getFromSession(request, "raidlevel");

        // get raidsize
        raidSize = (String)NSUtil.getFromSession(request, "raidSize");

       //read platform
        platform = (String)NSUtil.getFromSession(request, "platform");

        //get stripe size
       stripeSize = (String)NSUtil.getFromSession(request, "stripeSize");

       //get read policy
       readPolicy = (String[])NSUtil.getFromSession(request, "readPolicy");

       //get write policy
       writePolicy = (String)NSUtil.getFromSession(request, "writePolicy");

       //get ioCachePolicy
       ioCachePolicy = (String)NSUtil.getFromSession(request, "ioCachePolicy");

       lunNumArray = new String[10];
       targetArray = new String[10];
        // based wizpage value, perform install package operation
       if (wizpage.equalsIgnoreCase("wiz3") == true) // CERC
          installPkgRet = NetStartInterface.installUpdatePackage(userTicket, selectedSystem, platform, raidType);
       else if (wizpage.equalsIgnoreCase("wiz6") == true) // PERC4
          installPkgRet = NetStartInterface.setRaidSetting(userTicket, selectedSystem, channel, diskId, raidType, raidSize);
			 else if (wizpage.equalsIgnoreCase("wizadv") == true) // PERC4
          installPkgRet = NetStartInterface.setRaidSettingAdvance(userTicket, selectedSystem, channel, diskId, raidType, raidSize,
	 												stripeSize, readPolicy, writePolicy, ioCachePolicy, lunNumArray, targetArray);

       else
      installPkgRet = errorcode;

       // Only "wiz3", "wiz6" and "wizadv", compared ignoring case, call the backend; any other
       // value leaves installPkgRet set to errorcode. The status of that reply decides between the
       // system list page and the error page.
       if (NSUtil.getStatus(installPkgRet) == 0)
       {
          return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfig1WebPlugin";
       }
       else
          { return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + URLEncoder.encode(installPkgRet, StandardCharsets.UTF_8); }

	}
}
