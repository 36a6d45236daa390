/*
 * Validates and saves changes to an existing storage entry named by storageID, following the same
 * steps as AddFreeStorageSubmitWebPlugin. A blank location, or one that fails checkValidity, goes
 * to ErrorWebPlugin. Slashes in location and user are passed through NetStartUtil.replace, and a
 * bare user name is prefixed with the value getIPFromLocation returns.
 * NetStartInterface.editStorage then applies the change, and success leads to
 * LibraryDetailWebPlugin for the same storage.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartErrorEnum;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class EditStorageSubmitWebPlugin extends OMASubmitWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request) {
		String nextPageURL = null;
		// check for parameters and send to error page if necessary
		String user = request.getParameter("user");
		String passwd = request.getParameter("password");
		String storageLoc = request.getParameter("location");
		String storageId = request.getParameter("storageID");
		// Each parameter is traced at DEBUG_LOGIC_HELP, but the password line writes a fixed mask
		// and never the value.
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
				"EditstorageSubmitWP: param user: "+user);
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
				"EditstorageSubmitWP: param password: ****");
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
				"EditstorageSubmitWP: param location: "+storageLoc);
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
				"EditstorageSubmitWP: param StorageID: "+storageId);
		// storageID is not checked; only the location must be present.
		if (storageLoc != null && storageLoc.length() != 0) {
			String processedLoc = NetStartUtil.replace(storageLoc, "/", "\\");
			String processedUser = NetStartUtil.replace(user, "/", "\\");
			// checkValidity repeats the rules in AddFreeStorageSubmitWebPlugin. Changing one
			// without the other lets edit accept locations that add rejects, or the reverse.
			if (checkValidity(processedUser, passwd, processedLoc) <= 0) {
				// As on add, a user without a backslash is taken as a bare name and qualified with
				// the value derived from the location.
				if (processedUser.indexOf("\\") < 0) {
					// user has only name
					processedUser = NetStartUtil.getIPFromLocation(processedLoc)
							+ "\\" + processedUser;
				}
				
				String outputDoc = NetStartInterface.editStorage(
						NSUtil.getUserTicket(request), storageId,
						processedLoc, processedUser, passwd);
				if (NSUtil.getStatus(outputDoc) != 0) {
					nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="
							+ URLEncoder.encode(outputDoc, StandardCharsets.UTF_8);
				} else {
					// The detail page gets storageID and the processed location, not the raw form
					// value, in its query string.
					nextPageURL =
					  "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryDetailWebPlugin&storageID="
					  +storageId+"&storageLoc="+processedLoc;
				}
			} else {
				// parameter error
				nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="
						+ URLEncoder.encode(NetStartErrorEnum
								.getErrorMessage(NetStartErrorEnum.STORAGE_LOCATION_FORMAT_ERROR), StandardCharsets.UTF_8);
			}
		} else {
			// location not specified
			nextPageURL = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="
					+ URLEncoder.encode(NetStartErrorEnum
							.getErrorMessage(NetStartErrorEnum.INPUT_FIELD_BLANK), StandardCharsets.UTF_8);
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
		do {
			// The rules accept only \\host\share with one backslash after the leading pair:
			// \\srv\lib passes, while \\srv, \\srv\ and \\srv\a\b fail.
			if (loc.indexOf("\\\\") != 0) {
				err = NetStartErrorEnum.STORAGE_LOCATION_FORMAT_ERROR;
				break;
			}
			if (loc.indexOf("\\", 2) < 0
					|| loc.indexOf("\\", 2) == loc.length() - 1
					|| loc.indexOf("\\", 2) != loc.lastIndexOf("\\")) {
				err = NetStartErrorEnum.STORAGE_LOCATION_FORMAT_ERROR;
				break;
			}
		} while (false);
		return err;
	}

}
