package com.selnenia.hip.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/*
 * Web plugin to show the system summary
 */
public class SummaryWebPlugin extends OMADataAreaWebPlugin {

	// methods
	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return (getXSLDocPath("hip", "common", "Summary.xsl"));
	}

	/**
	 * The request is not read. Every call sends the same single getsummary command and returns the
	 * data-area reply as is.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		String[] summaryCmd = new String[1];

		// send values to DA
		summaryCmd[0] = "omacmd=getsummary";

		return sendCmdToDA("hipda", summaryCmd);
	}

	/*************************** Unit Testing Methods ****************************/

	/**
	 * <p>
	 * unitTest - unit test method not to be used by actual application
	 * </p>
	 * 
	 * @param args
	 *            a <code>String[]</code> object
	 */

	public static void unitTest(String[] args) {
		SummaryWebPlugin asp = new SummaryWebPlugin();
		return;
	}

}
