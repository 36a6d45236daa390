/*
 * Validates and submits a new free storage location. The location and user are passed through
 * NetStartUtil.replace with "/" and "\\", and the location must then pass checkValidity as a
 * \\host\share path. A bare user name is prefixed with the value getIPFromLocation derives from
 * the location before NetStartInterface.addStorage is called. A blank location, a badly formed
 * one, or a nonzero status from the call each lead to ErrorWebPlugin with a URL-encoded message;
 * success returns to AddFreeLibraryWebPlugin.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartErrorEnum;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class AddFreeStorageSubmitWebPlugin extends OMASubmitWebPlugin {
	
	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request){
		String nextPageURL = null;
		//check for parameters and send to error page if necessary
		String user = request.getParameter("user");
		String passwd = request.getParameter("password");
		String storageLoc = request.getParameter("location");
		// A null location and an empty one are both reported as INPUT_FIELD_BLANK; user and
		// password get no such check.
		if (storageLoc != null && storageLoc.length() != 0) {
			String processedLoc = NetStartUtil.replace(storageLoc, "/", "\\");
			String processedUser = NetStartUtil.replace(user, "/", "\\");
			// checkValidity returns 0 for a well-formed location and STORAGE_LOCATION_FORMAT_ERROR
			// otherwise, so that constant must stay positive for this test to reject it.
			if (checkValidity(processedUser, passwd, processedLoc) <= 0) {
				// A user with no backslash is taken as a bare name: "admin" with location
				// \\host\lib becomes the getIPFromLocation result, a backslash, then "admin". A
				// user that already contains a backslash is passed on unchanged.
				if (processedUser.indexOf("\\") < 0) {
					//user has only name
					processedUser = NetStartUtil.getIPFromLocation(processedLoc)+"\\"+processedUser;
				}
				String outputDoc = NetStartInterface.addStorage(NSUtil.getUserTicket(request), processedLoc, processedUser, passwd);
				// Any nonzero status sends the whole response document, URL-encoded, as the error
				// parameter.
				if (NSUtil.getStatus(outputDoc) != 0) {
					nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(outputDoc, StandardCharsets.UTF_8);
				} else {
					nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.AddFreeLibraryWebPlugin";
				}
			} else {
				//parameter error
				nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.STORAGE_LOCATION_FORMAT_ERROR), StandardCharsets.UTF_8);
			}
		} else {
			//location not specified
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INPUT_FIELD_BLANK), StandardCharsets.UTF_8);
		}
		return nextPageURL;
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}

	/**
	 * Check the validity of the input
	 * 
	 * @param usr
	 *            user name
	 * @param pwd
	 *            password
	 * @param loc
	 *            the storage location
	 * 
	 * @return the error code
	 */
	private int checkValidity(String usr, String pwd, String loc) {
		int err = 0;
		// The do-while(false) runs once and lets each failed rule break out with err already set,
		// so later rules are skipped.
		do {
			// The location must begin with two backslashes: \\host\lib passes, while host\lib and
			// \host\lib fail.
			if (loc.indexOf("\\\\") != 0) {
				err = NetStartErrorEnum.STORAGE_LOCATION_FORMAT_ERROR;
				break;
			}
			// Searching from index 2 skips the leading pair, so exactly one more backslash must
			// follow, with text after it. \\host\lib passes; \\host fails with none, \\host\ fails
			// because it is the last character, and \\host\a\b fails because the first and last
			// later backslashes differ.
			if (loc.indexOf("\\", 2) < 0 || loc.indexOf("\\", 2) == loc.length()-1 || loc.indexOf("\\", 2) != loc.lastIndexOf("\\")) {
				err = NetStartErrorEnum.STORAGE_LOCATION_FORMAT_ERROR;
				break;
			}
		} while (false);
		return err;
	}

}
