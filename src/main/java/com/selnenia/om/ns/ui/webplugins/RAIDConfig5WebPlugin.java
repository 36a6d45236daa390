/*
 * Asks getRaidSetting for the RAID settings of the first system selected in the session and
 * returns its XML for RAIDConfig5.xsl. Each step has its own catch, so a failure is traced and the
 * method still returns. If getRaidSetting fails, ret stays the empty string it started as.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDConfig5WebPlugin extends OMADataAreaWebPlugin{

	/**
	* @return the path to the XSL file needed...
	*/
	public String getXSLPath(){
		return getXSLDocPath("ns", "web",
                           "RAIDConfig5.xsl");
	}//getXSLPath

	public int getRequiredUserRights(){
		return(1); // user rights required to use this web plugin
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request){
		String ret = new String();

		String selectedSystem = new String();

              try {
                selectedSystem = NSUtil.getSelectedSystemFromSession(request)[0];
              }
              catch (Exception e) {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "Exception in NSUtil.getFromSession() ");
                NetStartUtil.traceException(NetStartDefines.DEBUG_LOGIC_HELP, e);
              }

            // Runs even when the session lookup above failed; selectedSystem then keeps its
            // initial empty-string value.
            try {
                ret = NetStartInterface.getRaidSetting(NSUtil.getUserTicket(request),selectedSystem);
              }
              catch (Exception e) {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "Exception in getRaidSetting() ");
                NetStartUtil.traceException(NetStartDefines.DEBUG_LOGIC_HELP, e);
              }

            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfig5WP: XML returned by getRaidSetting(): " + ret);

            return ret;
	}
}
