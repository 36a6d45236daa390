// Shared by the data-area stand-ins: a command's "key=value" strings as a map, in their order.
package standins;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Args
{
  private Args()
  {
  }

  public static Map<String, String> parse(String[] cmd)
  {
    Map<String, String> args = new LinkedHashMap<String, String>();
    for (String arg : cmd)
    {
      int eq = arg == null ? -1 : arg.indexOf('=');
      if (eq > 0)
        args.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    return args;
  }
}
