package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDDispatch2WebPlugin extends OMASubmitWebPlugin{

	public int getRequiredUserRights()
	{
		return(1); // user rights required to use this web plugin
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null;
	}

	/**
	 * Saves the controller subtype for the confirm page and picks the next page. CERC goes to
	 * RAIDConfig3 and PERC4 goes to RAIDConfig5, matched case-insensitively.
	 */
	public String setDataFromForm(HttpServletRequest request)
	{
	    String controllerSubType, url;
	    // Creates the HTTP session if none exists yet, before values are stored in it.
	    request.getSession();

		 // read "ctype" from request object
			controllerSubType = request.getParameter("ctype");

			url = new String(); // create new url
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDDispatch2WP: ctype: " + controllerSubType);

		    //add "RAIDCtrllerSubType" to session
			NSUtil.addToSession(request, "RAIDCtrllerSubType", controllerSubType);

	    if ( controllerSubType.equalsIgnoreCase("CERC") == true) // based on controllerSubType, determine the next page
        {
          url = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfig3WebPlugin";

			  }
			else if(controllerSubType.equalsIgnoreCase("PERC4") == true)
          {
          url = "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfig5WebPlugin";
      		}

		// Any other ctype returns the empty url.
		return url;
	}
}
