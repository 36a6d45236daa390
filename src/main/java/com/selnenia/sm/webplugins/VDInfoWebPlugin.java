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
		String[] ar = new String[3];
		ar[0] = "omacmd=getassoc";
		ar[1] = "param1=vdisks";
		ar[2] = "objid=" + req.getParameter("ControllerOID");
		return "<VDisks>" + sendCmdToDA("dcsif", ar) + "</VDisks>";
	}
}
