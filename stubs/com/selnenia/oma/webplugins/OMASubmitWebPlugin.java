// Stand-in for the web console's form handler base class.
package com.selnenia.oma.webplugins;

import javax.servlet.http.HttpServletRequest;

public abstract class OMASubmitWebPlugin extends OMAWebPlugin
{
  /** For a form handler that names no rights (om/ns SubmitToKsWebPlugin): user rights. */
  public int getRequiredUserRights()
  {
    return 1;
  }

  /** Takes the posted form and returns the URL the browser goes to next. */
  public abstract String setDataFromForm(HttpServletRequest request);
}
