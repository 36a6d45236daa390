// Stand-in for the web console's temporary file: a new file in <install path>/temp that the
// download servlet serves.
package com.selnenia.oma.common;

import java.io.File;
import java.io.IOException;

public class OMATempFile
{
  private final String name;

  public OMATempFile(String prefix)
  {
    File dir = tempDir();
    dir.mkdirs();
    try
    {
      name = File.createTempFile(prefix, ".tmp", dir).getAbsolutePath();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public String getTempName()
  {
    return name;
  }

  public static File tempDir()
  {
    return new File(new OMACSUtil().getOMAInstallPath(), "temp").getAbsoluteFile();
  }
}
