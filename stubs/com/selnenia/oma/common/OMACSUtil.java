// Stand-in for the web console's common utilities: paths and product names come from settings,
// stylesheets from the class path (src/main/resources/<app>/<area>/<file>).
package com.selnenia.oma.common;

import com.selnenia.oma.console.Settings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

public class OMACSUtil
{
  public String getOMAInstallPath()
  {
    return Settings.get("oma.install", "target/install/oma");
  }

  public String getOMAUploadPath()
  {
    return Settings.get("oma.upload", "target/install/upload");
  }

  public String getXSLDocPath(Locale locale, String app, String area, String file)
  {
    String name = app + "/" + area + "/" + file;
    URL url = OMACSUtil.class.getClassLoader().getResource(name);
    if (url == null)
      return name;
    if ("file".equals(url.getProtocol()))
      return new File(url.getPath()).getAbsolutePath();
    return url.toString();
  }

  /** Appends an entry to the command log, <install path>/log/cmdlog.xml. */
  public void appendToCmdLog(int msgId, String userInfo, String src, String xmlParams, int severity)
  {
    File file = new File(getOMAInstallPath(), "log/cmdlog.xml");
    file.getParentFile().mkdirs();
    synchronized (OMACSUtil.class)
    {
      try (FileWriter out = new FileWriter(file, true))
      {
        out.write("<Entry msgid=\"" + msgId + "\" severity=\"" + severity + "\" user=\"" + userInfo
            + "\" source=\"" + src + "\" time=\"" + new Date() + "\">" + xmlParams + "</Entry>"
            + System.lineSeparator());
      }
      catch (IOException e)
      {
        OMALogging.getInstance().write(1, "appendToCmdLog: " + e);
      }
    }
  }

  /** The number in the first <tag>, or -1 when there is none. */
  public int getIntFromXML(String xml, String tag)
  {
    try
    {
      return Integer.parseInt(getAstrFromXML(xml, tag).trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  /** The text of the first <tag>, or "" when there is none. */
  public String getAstrFromXML(String xml, String tag)
  {
    return new GenericXMLParser("astring", xml, tag).get_astring();
  }

  public String getOEMDisplayName()
  {
    return Settings.get("product.oem", "");
  }

  public String getProductName()
  {
    return Settings.get("product.name", "");
  }

  public String getProductVersion()
  {
    return Settings.get("product.version", "");
  }
}
