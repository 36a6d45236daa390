/*
 * Deletes the storage entry named by the "select" form parameter and returns the URL of the next
 * page. A missing or empty key, or a non-zero status from the delete, sends the user to the error
 * plugin with URL-encoded error XML. Success sends the user to the library list plugin.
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

/**
 * This WebPlugin class prunes the storage the user selected.
 *
 */
public class PruneFreeSubmitWebPlugin extends OMASubmitWebPlugin{

	public int getRequiredUserRights()
	{
		return(1); // user rights required to use this web plugin
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request){
		return null;
	}

	/**
	 * Returns a DataArea URL rather than markup. The key reaches deleteStorage unchanged once the
	 * null and empty checks pass.
	 */
	public String setDataFromForm(HttpServletRequest request){
		String key;
		String reply;

		key = request.getParameter("select");

		if(key == null || key.equals("")){
			// The error XML is encoded as UTF-8 because it travels as a query parameter value.
			return
				"/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(NetStartUtil.getErrorXML(NetStartErrorEnum.NULL_FREE_STORAGE_ID), StandardCharsets.UTF_8);
		}

		reply = NetStartInterface.deleteStorage(NSUtil.getUserTicket(request), key);
		if(NSUtil.getStatus(reply) != 0){
			return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error="+URLEncoder.encode(reply, StandardCharsets.UTF_8); // error while deleting the storage
		}

		return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryListWebPlugin";
	}
}
