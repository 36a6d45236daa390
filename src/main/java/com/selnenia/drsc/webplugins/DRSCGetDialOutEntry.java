/*
 * Web plugin for the demand dial-out entry form. A non-empty oid parameter fetches that entry from
 * drsda with getrscdemanddialoutentry, while a missing or empty one yields a blank DemandDialObj
 * for d3dmEntr.xsl.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Demand dial-out entry web plugin.
 */
public class DRSCGetDialOutEntry  extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("drsc", "common", "d3dmEntr.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String oid = request.getParameter("oid");
		// without an oid, return an empty entry
		if ( (oid == null) || (oid.equals("")) ) {
			// The empty DemandDialIpAddr element gives the stylesheet an entry with no values
			// filled in.
			String xml = "<DemandDialObj><DemandDialIpAddr/></DemandDialObj>";
			return xml;
		} else {
			String cmd[] = {"omacmd=getrscdemanddialoutentry", "oid=" + oid};
			String xml = sendCmdToDA("drsda", cmd);
			return xml;
		}
	}

}
