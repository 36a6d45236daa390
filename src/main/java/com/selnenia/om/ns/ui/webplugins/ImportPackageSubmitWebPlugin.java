/*
 * Submits a package import from the form's packagename, importLocation and storageID fields. It
 * returns the URL of the next page: the error page on bad input or a failed call, otherwise the
 * first import step.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartErrorEnum;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

public class ImportPackageSubmitWebPlugin extends OMASubmitWebPlugin
{

	  public int getRequiredUserRights()
	  {
	    return 1;
	  }

	  public String setDataFromForm(HttpServletRequest request)
	  {
	   
	    String packageName = request.getParameter("packagename");
		
	    
	    String importloc = request.getParameter("importLocation");
	    
        String storageID = request.getParameter("storageID");
	    
		  // All three fields are required, and a missing field counts the same as an empty one.
		  // The check runs before any backend call, so a blank field never reaches
		  // importUpdatePackage.
		  if(packageName == null || packageName.length() == 0 || importloc == null || importloc.length() == 0 || storageID == null || storageID.length() == 0)
		  {
			  return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&" + "error=" + URLEncoder.encode(NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INPUT_FIELD_BLANK), StandardCharsets.UTF_8);
		  }
		  
	    // Only a status of 0 counts as success. On any other status, the whole reply text is
	    // URL-encoded in UTF-8 and passed as the error parameter.
	    String reply = NetStartInterface.importUpdatePackage(NSUtil.getUserTicket(request), packageName,importloc, storageID);
	    int status = NSUtil.getStatus(reply);
	    if (status != 0) {
	      return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&" + "error=" +URLEncoder.encode(reply, StandardCharsets.UTF_8);
	    }
		
	    // After a success, the wizard restarts at step 1 with first=true.
	    return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImportPackage1WebPlugin&first=true";
	  }

	 
	  public String getXMLStringFromWebPlugin(HttpServletRequest request)
	  {
	    // Returns null because a submit plugin produces no XML page.
	    return null;
	  }
}
