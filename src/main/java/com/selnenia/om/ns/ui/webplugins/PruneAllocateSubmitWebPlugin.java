/*
 * Deletes the allocated storage chosen in the form's "select" field. It then routes to the library
 * list, or to the error page when the backend reports a non-zero status.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class PruneAllocateSubmitWebPlugin extends OMASubmitWebPlugin
{

	
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String setDataFromForm(HttpServletRequest request)
  {
    String select = request.getParameter("select");
		
    // The selection is passed unchecked, so a missing field sends null.
    String reply = NetStartInterface.deleteAllocateStorage(NSUtil.getUserTicket(request), select);
    int status = NSUtil.getStatus(reply);
    // The whole reply becomes the UTF-8 URL-encoded error parameter.
    if (status != 0) {
      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&" +  "error=" + URLEncoder.encode(reply, StandardCharsets.UTF_8);
    }
    // After a delete, the user returns to the refreshed library list.
    return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryListWebPlugin";
  }


  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
	    	// Returns null because a submit plugin produces no XML page.
	    	return null;
  }
}
