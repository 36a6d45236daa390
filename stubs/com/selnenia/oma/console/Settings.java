// Stand-in console's settings: console.properties on the class path, each key overridable by a
// system property of the same name (-Dkey=value).
package com.selnenia.oma.console;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public final class Settings
{
  private static final Properties props = new Properties();

  static
  {
    try (InputStream in = Settings.class.getResourceAsStream("/console.properties"))
    {
      if (in != null)
        props.load(in);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("console.properties: " + e);
    }
  }

  private Settings()
  {
  }

  public static String get(String key, String fallback)
  {
    return System.getProperty(key, props.getProperty(key, fallback));
  }

  /** The values of every key that starts with prefix, in key order. */
  public static List<String> valuesStartingWith(String prefix)
  {
    List<String> keys = new ArrayList<String>();
    for (String key : props.stringPropertyNames())
      if (key.startsWith(prefix))
        keys.add(key);
    Collections.sort(keys);
    List<String> values = new ArrayList<String>();
    for (String key : keys)
      values.add(get(key, null));
    return values;
  }
}
