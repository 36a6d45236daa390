// Shared by the hipda, drsda and nluda stand-ins: the managed machine's state, the key=value file
// that the native stand-ins keep (stubs/lunative/machine.h), lu/bin/machine.txt beside the install
// path, seeded from stubs/lunative/machine.txt on first use. Each call reads it, each change writes it.
package standins;

import com.selnenia.oma.common.OMACSUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Machine
{
  private Machine()
  {
  }

  /** The value of key, or "" when the machine has none. */
  public static synchronized String get(String key)
  {
    return read().getOrDefault(key, "");
  }

  public static synchronized void set(String key, String value)
  {
    Map<String, String> machine = read();
    machine.put(key, value);
    File file = file();
    File next = new File(file.getPath() + ".new");
    try
    {
      try (PrintWriter out = new PrintWriter(next, "UTF-8"))
      {
        for (Map.Entry<String, String> e : machine.entrySet())
          out.print(e.getKey() + "=" + e.getValue() + "\n");
      }
      Files.move(next.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static File file()
  {
    // the install folder's parent, so the path holds before the install folder itself exists
    return new File(new File(new OMACSUtil().getOMAInstallPath()).getAbsoluteFile().getParentFile(), "lu/bin/machine.txt");
  }

  /** The whole state, read once, for a caller that needs several keys. */
  public static synchronized Map<String, String> read()
  {
    Map<String, String> machine = new LinkedHashMap<String, String>();
    File file = file();
    try (InputStream in = file.exists() ? new FileInputStream(file) : Machine.class.getResourceAsStream("/lunative/machine.txt");
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
    {
      for (String line; (line = lines.readLine()) != null;)
      {
        int eq = line.indexOf('=');
        if (!line.startsWith("#") && eq >= 0)
          machine.put(line.substring(0, eq), line.substring(eq + 1));
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    return machine;
  }
}
