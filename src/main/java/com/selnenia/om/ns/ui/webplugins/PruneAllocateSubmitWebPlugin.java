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

  public String setDataFromForm(HttpServletRequest paramHttpServletRequest)
  {
    String select = (String)paramHttpServletRequest.getParameter("select");
		
    // "select" names the allocated storage to delete and is passed on as received.
    String str = NetStartInterface.deleteAllocateStorage(NSUtil.getUserTicket(paramHttpServletRequest), select);
    int i = NSUtil.getStatus(str);
    // A non-zero status shows the raw reply on the error page. On success it returns to the
    // library list.
    if (i != 0) {
      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&" +  "error=" + URLEncoder.encode(str, StandardCharsets.UTF_8);
    }
    return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryListWebPlugin";
  }


  public String getXMLStringFromWebPlugin(HttpServletRequest paramHttpServletRequest)
  {
	    	return null;
  }
}
