/*
 * Registers the ns application with the OMA framework. The constructor installs two XPath
 * extension functions, and the overridden accessors report the application's names, version and
 * the data bridge it reads through. getComponentList builds the menu by running a locale-specific
 * stylesheet over a fixed XML document and parsing the transformed text into components. Because
 * the functions are installed when the object is constructed, any registration instance has them
 * in place before its stylesheet runs.
 */
package com.selnenia.ns;

import com.selnenia.om.ns.xalan.xpath.FuncConvertTime;
import com.selnenia.om.ns.xalan.xpath.FuncGetSystemStatus;
import com.selnenia.oma.common.InitializationException;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMAComponent;
import com.selnenia.oma.common.OMAComponentListCreationException;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.db.DataBridgeBroker;
import com.selnenia.oma.db.IOMADataBridge;
import com.selnenia.oma.registration.OMAApplicationRegistration;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Vector;

import org.apache.xalan.xpath.XPath;
import org.xml.sax.InputSource;

public class OMNSRegistration extends OMAApplicationRegistration {
  private final static String MENU_XML_FILE = "c:\\program files\\dell\\openmanage\\ini\\menu.xml";

  public OMNSRegistration() {
    // register the XPath extension functions used by the stylesheets
    XPath.installFunction("ns_getSystemStatus", new FuncGetSystemStatus());
    XPath.installFunction("ns_convertTime", new FuncConvertTime());
  }

  /**
   * Looks up the bridge named netstartda from the shared broker. An InitializationException is
   * logged at level 1 and turned into a null return, so callers must check for null instead of
   * catching an exception.
   */
  public IOMADataBridge getDataBridge() {
    OMALogging.getInstance().write(9, "OMNETSTARTRegistration.getDataBridge: entering");
    try {
      return DataBridgeBroker.getInstance().getDataBridge("netstartda");
    } catch (InitializationException e) {
      OMALogging.getInstance().write(1, "OMHIPRegistration.getDataBridge: Initializatin exception getting bridge");
      return null;
    }
  }

  public String getName() {
    return "ns";
  }

  public String getProgramName() {
    return "NS";
  }

  public String getDisplayName() {
    return "Network Install7.0";
  }

 public String getVersion() {
    return "Version 7.0";
 }

  /**
   * Resolves NSComponentRegistration.xsl for the given locale and transforms the XML from
   * getMenuXML into a StringWriter. It then parses that output as an InputSource, passing this
   * registration along to OMAComponent.buildComponentList to produce the Vector.
   */
  public Vector getComponentList(Locale locale) throws OMAComponentListCreationException {
    String xslDocPath = null;
    try {
      OMALogging.getInstance().write(9, "NETSTARTComponentRegistration.getComponentTree");
      xslDocPath = new OMACSUtil().getXSLDocPath(locale, "ns", "web", "NSComponentRegistration.xsl");
      OMALogging.getInstance().write(9, "NETSTARTComponentRegistration.getComponentList(): XSLPath: " + xslDocPath);
      String xmlDoc = getMenuXML();
      OMALogging.getInstance().write(9, "OMHIPRegistration.getComponentList(): XML Received: " + xmlDoc);
      OMAStylesheetLoader loader = new OMAStylesheetLoader(xslDocPath);
      StringWriter writer = new StringWriter();
      loader.process(new StringReader(xmlDoc), writer);
      return OMAComponent.buildComponentList(new InputSource(new StringReader(writer.toString())), this);
    } catch (InvalidRequestException e) {
      OMALogging.getInstance().write(1, "OMHIPRegistration.getComponentList: Invalid Request to data bridge: " + e);
      throw new OMAComponentListCreationException("OMHIPRegistration.getComponentList: Invalid Request to data bridge: " + e);
    } catch (InitializationException e) {
      OMALogging.getInstance().write(1, "OMHIPRegistration.getComponentList: Initialization Exception: " + e);
      throw new OMAComponentListCreationException("OMHIPRegistration.getComponentList: Initialization Exception: " + e);
    } catch (Exception e) {
      OMALogging.getInstance().write(1, "OMHIPRegistration.getComponentList: " + e.toString());
      throw new OMAComponentListCreationException("OMHIPRegistration.getComponentList: Exception: " + e);
    }
  }

  /**
   * Always returns the same empty NS root element, so the component list depends only on the
   * stylesheet and the extension functions it calls.
   */
  private String getMenuXML() {
    StringBuffer xmlBuf = new StringBuffer();
    xmlBuf.append("<NS></NS>");
    return xmlBuf.toString();
  }

  public static void unitTest(String[] args) {
    System.out.println("OMHIPRegistration.unitTest: entering");

  }
}
