// Stand-in for the XPath class of the old Xalan-J 1.x API, with only installFunction. Xalan 1 made
// an installed function callable by its bare name. The console's stylesheet engine (the JDK's, used
// by OMAStylesheetLoader) has no table of added functions but calls static Java methods through an
// extension namespace, so this class keeps the table and a stylesheet calls an installed function as
//   xmlns:xpath="xalan://org.apache.xalan.xpath.XPath" ... xpath:call('ns_convertTime', $type, $value)
package org.apache.xalan.xpath;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class XPath
{
  private static final Map<String, Function> functions = new ConcurrentHashMap<String, Function>();

  public static void installFunction(String name, Function function)
  {
    functions.put(name, function);
  }

  public static String call(String name, String a1, String a2)
  {
    return execute(name, a1, a2);
  }

  public static String call(String name, String a1, String a2, String a3, String a4, String a5, String a6)
  {
    return execute(name, a1, a2, a3, a4, a5, a6);
  }

  private static String execute(String name, String... args)
  {
    Function function = functions.get(name);
    if (function == null)
      throw new IllegalStateException("no XPath function " + name + " installed");
    Vector<String> vector = new Vector<String>(java.util.Arrays.asList(args));
    return String.valueOf(function.execute(vector));
  }
}
