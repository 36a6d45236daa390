/*
 * The request thread only starts a background thread and returns the logout redirect. The
 * background thread later sends csda a forced shutdown with restart.
 */
package com.selnenia.lu.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Web plugin that restarts the operating system.
 */
public class OSShtdwnWebPlugin extends OMASubmitWebPlugin implements Runnable {

  public int getRequiredUserRights() {
    return 7;
  }

  public String setDataFromForm(HttpServletRequest req) {
  	new Thread(this).start();
  	 //Redirect to logout servlet which will handle the logout from OMSA                      
	    String url = "/servlet/OMSALogout?action=Reboot";
    return url;
  }

	public void run() {
		try {
	    // The five-second wait gives the redirect time to be served before the restart. An
	    // interrupt only ends the wait early.
	    Thread.sleep(5000);
    }
    catch (InterruptedException e) {
    }
    String cmd = "osshutdown";
    String[] postParams = {"omacmd="+cmd, "forceIt=true", "restartAfterShutdown=true"};
    sendCmdToDA("csda", postParams);
	}

  public String getXMLStringFromWebPlugin(HttpServletRequest req) {
    return null;
  }
}
