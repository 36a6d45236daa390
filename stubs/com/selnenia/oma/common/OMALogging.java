// Stand-in for the web console's log: lines up to the level set by "log.level" go to
// <install path>/log/oma.log.
package com.selnenia.oma.common;

import com.selnenia.oma.console.Settings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class OMALogging
{
  private static final OMALogging instance = new OMALogging();

  public static OMALogging getInstance()
  {
    return instance;
  }

  public synchronized void write(int level, String msg)
  {
    if (level > Integer.parseInt(Settings.get("log.level", "5")))
      return;
    File file = new File(new OMACSUtil().getOMAInstallPath(), "log/oma.log");
    file.getParentFile().mkdirs();
    try (FileWriter out = new FileWriter(file, true))
    {
      out.write(new Date() + " [" + level + "] " + msg + System.lineSeparator());
    }
    catch (IOException e)
    {
      System.err.println(msg);
    }
  }
}
