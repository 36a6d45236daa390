/*
 * Builds the page data from two "getassoc" requests to the dcsif data area for the controller in
 * ControllerOID. The first fetches its array disks and the second its virtual disks, each wrapped
 * in its own element, and the result is rendered with CreateVDExpress.xsl.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/*
 * Web plugin to show a controller's array and virtual disks, with the express and advanced forms
 * that create a virtual disk
 */
public class CreateVDExpressWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return (getXSLDocPath("sm", "common", "CreateVDExpress.xsl"));
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		String[] assocCmd = new String[3];
		assocCmd[0] = "omacmd=getassoc";
		assocCmd[1] = "param1=arraydisks";
		assocCmd[2] = "objid=" + req.getParameter("ControllerOID");
		String disks = sendCmdToDA("dcsif", assocCmd);
		// The same array is reused with only param1 changed, so both requests carry the same
		// controller objid.
		assocCmd[1] = "param1=vdisks";
		return "<ArrayDisks>" + disks + "</ArrayDisks><VDisks>" + sendCmdToDA("dcsif", assocCmd) + "</VDisks>";
	}
}
