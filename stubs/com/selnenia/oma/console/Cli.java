// Stand-in for the console's command-line front end: `Cli <command> [name=value ...] [-?]` runs
// the plugin that the setting "cli.<command>" names with the user from settings, renders its reply
// with the reply's stylesheet and prints the text.
package com.selnenia.oma.console;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.OMAStylesheetLoader;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

public class Cli
{
  public static void main(String[] args) throws Exception
  {
    String out = run(args);
    System.out.println(out);
    System.exit(out.startsWith("Error:") ? 1 : 0);
  }

  /** Runs one command and returns the text it prints. */
  public static String run(String... args) throws Exception
  {
    String className = args.length == 0 ? null : Settings.get("cli." + args[0], null);
    if (className == null)
      return "Error: unknown command. Commands: " + Settings.valuesStartingWith("cli.");
    String[] params = Arrays.copyOf(Arrays.copyOfRange(args, 1, args.length), args.length + 1);
    int rights = Integer.parseInt(Settings.get("user.rights", "7"));
    params[args.length - 1] = "omausrinfo=" + Settings.get("user.info", "admin");
    params[args.length] = "omausrmask=" + rights;
    AOMACLIPlugin plugin = (AOMACLIPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
    try
    {
      int required = plugin.getRequiredUserRights(params);
      if ((rights & required) != required)
        return "Error: insufficient user rights for " + args[0];
      CLIPCmdResponse response = plugin.sendRequest(params);
      StringWriter text = new StringWriter();
      new OMAStylesheetLoader(response.pStyleBuf).process(new StringReader(response.pDataBuf), text);
      return text.toString().trim();
    }
    finally
    {
      plugin.destroyCLIP();
    }
  }
}
