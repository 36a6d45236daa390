// Stand-in for the web console's plugin root class (the console is a host program, not rebuilt here).
package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.db.DataBridgeBroker;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class OMAWebPlugin
{
  /** The locale of the request (the console sets it), or one set by setLocale. */
  protected Locale locale = Locale.getDefault();
  protected String userRights;
  protected String userInfo;

  public abstract int getRequiredUserRights();

  public abstract String getXMLStringFromWebPlugin(HttpServletRequest request);

  public String getXSLDocPath(String app, String area, String file)
  {
    return new OMACSUtil().getXSLDocPath(null, app, area, file);
  }

  /** Sends a command to the named data area; failures come back as an SMStatus reply. */
  public String sendCmdToDA(String daName, String[] args)
  {
    return DataBridgeBroker.sendCmdToDA(daName, args);
  }

  /** Prepares a plugin that runs outside the console; the console itself needs nothing more. */
  public void setWebPlugin()
  {
  }

  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }

  /** The user's rights and name for a plugin run outside the console. */
  public void setUserRights(String userRights)
  {
    this.userRights = userRights;
  }

  public void setUserInfo(String userInfo)
  {
    this.userInfo = userInfo;
  }
}
