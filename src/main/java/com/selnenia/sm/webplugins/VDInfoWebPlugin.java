/*
 * Fetches the virtual disks of the controller named by the ControllerOID parameter through one
 * "getassoc" request to the dcsif data area. It wraps the reply in a VDisks element and renders it
 * with VDInfo.xsl.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/*
 * Web plugin to show a controller's virtual disks, with the actions VDExecuteActionWebPlugin runs
 */
public class VDInfoWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return (getXSLDocPath("sm", "common", "VDInfo.xsl"));
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		String[] vdisksCmd = new String[3];
		vdisksCmd[0] = "omacmd=getassoc";
		vdisksCmd[1] = "param1=vdisks";
		vdisksCmd[2] = "objid=" + req.getParameter("ControllerOID");
		return "<VDisks>" + sendCmdToDA("dcsif", vdisksCmd) + "</VDisks>";
	}
}
