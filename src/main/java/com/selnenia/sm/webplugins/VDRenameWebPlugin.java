/*
 * Reads one virtual disk by passing a two-argument "get" command with the VDiskOID parameter
 * through the ssda data area. It wraps the reply in a VDisk element and renders it with
 * VDRename.xsl.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/*
 * Web plugin to show a virtual disk with the form that renames it through VDExecuteActionWebPlugin
 */
public class VDRenameWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return (getXSLDocPath("sm", "common", "VDRename.xsl"));
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		String[] vdiskCmd = new String[4];
		vdiskCmd[0] = "omacmd=sendPassThruCmdToDCSIF";
		// NumDCSIFArgs counts the param0 and param1 entries that follow.
		vdiskCmd[1] = "NumDCSIFArgs=2";
		vdiskCmd[2] = "param0=get";
		vdiskCmd[3] = "param1=" + req.getParameter("VDiskOID");
		return "<VDisk>" + sendCmdToDA("ssda", vdiskCmd) + "</VDisk>";
	}
}
