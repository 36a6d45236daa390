/*
 * Registers the "drsc" application and builds its menu component list. getComponentList gets three
 * XML replies from the "drsda" data bridge and wraps them in one OMA document. That document also
 * carries a flag saying whether an "lu" application is registered. A locale-specific stylesheet
 * transforms the document, and the output is parsed into components. Any failure along this path
 * is logged and rethrown as one OMAComponentListCreationException.
 */
package com.selnenia.drsc;

import com.selnenia.oma.common.InitializationException;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMAComponent;
import com.selnenia.oma.common.OMAComponentListCreationException;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.db.DataBridgeBroker;
import com.selnenia.oma.db.IOMADataBridge;
import com.selnenia.oma.registration.OMAApplicationRegistration;
import com.selnenia.oma.registration.OMARegistrationEngine;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Vector;

import org.xml.sax.InputSource;

public class OMDRSCRegistration
  extends OMAApplicationRegistration
{
  public IOMADataBridge getDataBridge()
  {
    try
    {
      // Returns the bridge registered under "drsda". If the broker fails to initialize, the
      // failure is logged at level 1 and the method returns null, so callers must check for null.
      return DataBridgeBroker.getInstance().getDataBridge("drsda");
    }
    catch (InitializationException e)
    {
      OMALogging.getInstance().write(1, "OMDRSCRegistration.getDataBridge: Initializatin exception getting bridge");
    }
    return null;
  }

  public String getName()
  {
    return "drsc";
  }

  public String getDisplayName()
  {
    return "Remote Service Card";
  }

  public String getVersion()
  {
    return "1.2";
  }

  public Vector getComponentList(Locale locale)
    throws OMAComponentListCreationException
  {
    IOMADataBridge dataBridge = null;
    // Tells the stylesheet whether the "lu" application is registered
    String luSupported = "<LUSupported>0</LUSupported>";
    OMARegistrationEngine engine = OMARegistrationEngine.getInstance();
    // Case-insensitive scan of every registered application: any one named "lu" sets the flag to
    // 1, otherwise it stays 0.
    for (int i = 0; i < engine.getRegisteredObjectCount(); i++)
      if (engine.getRegisteredObject(i).getName().equalsIgnoreCase("lu"))
        luSupported = "<LUSupported>1</LUSupported>";
    try
    {
      OMALogging.getInstance().write(9, "OMDRSCRegistration.getComponentTree");
      OMACSUtil csUtil = new OMACSUtil();
      String xslDocPath = csUtil.getXSLDocPath(locale, "drsc4", "web", "DRSCComponentRegistration.xsl");
      OMAStylesheetLoader loader = new OMAStylesheetLoader(xslDocPath);
      // Fetched from the broker directly rather than through getDataBridge, so an initialization
      // failure here is caught below and rethrown instead of becoming null.
      dataBridge = DataBridgeBroker.getInstance().getDataBridge("drsda");
      // Each command array holds the command name, then the user mask and user info parameters,
      // both set to OMA.
      String[] menuCmd = new String[3];
      String[] networkCmd = new String[3];
      String[] summaryCmd = new String[3];
      menuCmd[0] = "omacmd=getmenucomps";
      menuCmd[1] = "omausrmask=OMA";
      menuCmd[2] = "omausrinfo=OMA";
      networkCmd[0] = "omacmd=getrscnetworkconf";
      networkCmd[1] = "omausrmask=OMA";
      networkCmd[2] = "omausrinfo=OMA";
      summaryCmd[0] = "omacmd=getsummary";
      summaryCmd[1] = "omausrmask=OMA";
      summaryCmd[2] = "omausrinfo=OMA";
      // Replies go under one OMA root in menu, network, summary order, followed by the LUSupported
      // element, and the stylesheet receives them in that order.
      String xml = "<?xml version='1.0' encoding='UTF-8'?><OMA>" + dataBridge.sendCmd(menuCmd) + dataBridge.sendCmd(networkCmd) + dataBridge.sendCmd(summaryCmd) + luSupported + "</OMA>";
      OMALogging.getInstance().write(9, "OMDRSCRegistration.getComponentList(): XML Received: " + xml);
      StringWriter writer = new StringWriter();
      loader.process(new StringReader(xml), writer);
      return OMAComponent.buildComponentList(new InputSource(new StringReader(writer.toString())));
    }
    catch (Exception e)
    {
      OMALogging.getInstance().write(1, "OMDRSCRegistration.getComponentTree: " + e.toString());
      throw new OMAComponentListCreationException("OMDRSCRegistration.getComponentTree(): Exception: " + e);
    }
  }
}
