// Stand-in for the web console's application registration base class.
package com.selnenia.oma.registration;

import com.selnenia.oma.common.OMAComponentListCreationException;
import com.selnenia.oma.db.IOMADataBridge;

import java.util.Locale;
import java.util.Vector;

public abstract class OMAApplicationRegistration
{
  public abstract String getName();

  public abstract String getDisplayName();

  public abstract String getVersion();

  public abstract Vector getComponentList(Locale locale) throws OMAComponentListCreationException;

  public IOMADataBridge getDataBridge()
  {
    return null;
  }

  public String getProgramName()
  {
    return "OMSA";
  }
}
