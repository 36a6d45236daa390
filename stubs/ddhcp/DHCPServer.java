// Stand-in for the DHCP server that hands out addresses to the machines being deployed (not rebuilt
// here). Its scopes are kept in the file <setting "ks.dir">/dhcpscopes.properties, one line per scope:
// name = type start-IP end-IP subnet-mask router. Status strings are "<code>:<text>": 0 done,
// 1 no such (or, on add, an existing) scope name, 2 an invalid address or a range overlapping another
// scope (the text names it), 3 the scopes could not be written.
package ddhcp;

import com.selnenia.oma.console.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.TreeSet;

public class DHCPServer
{
  private static DHCPServer instance;
  private final File file = new File(Settings.get("ks.dir", "target/install/ks"), "dhcpscopes.properties");

  public static synchronized DHCPServer getInstance()
  {
    if (instance == null)
      instance = new DHCPServer();
    return instance;
  }

  /** <DHCPScopes> with a <Scope> per scope, by name. */
  public synchronized String getAllScopes()
  {
    Properties scopes = load();
    StringBuffer xml = new StringBuffer("<DHCPScopes>");
    for (String name : new TreeSet<String>(scopes.stringPropertyNames()))
      xml.append(scopeXML(name, scopes.getProperty(name)));
    return xml.append("</DHCPScopes>").toString();
  }

  /** The named scope; an empty scope for a null or unknown name (the form of a new one). */
  public synchronized String getScope(String name)
  {
    String value = name == null ? null : load().getProperty(name);
    return scopeXML(value == null ? "" : name, value == null ? "0 ... ... ... ..." : value);
  }

  public synchronized String addScope(String name, int type, String startIP, String endIP, String subnet, String router)
  {
    Properties scopes = load();
    if (scopes.getProperty(name) != null)
      return "1:scope " + name + " exists";
    return store(scopes, name, type, startIP, endIP, subnet, router);
  }

  public synchronized String updateScope(String name, int type, String startIP, String endIP, String subnet, String router)
  {
    Properties scopes = load();
    if (scopes.getProperty(name) == null)
      return "1:no scope " + name;
    return store(scopes, name, type, startIP, endIP, subnet, router);
  }

  /** 0 when deleted, 1 for an unknown scope, 2 when the scopes could not be written. */
  public synchronized int delete(String name, int type)
  {
    Properties scopes = load();
    if (name == null || scopes.remove(name) == null)
      return 1;
    return save(scopes) ? 0 : 2;
  }

  private String store(Properties scopes, String name, int type, String startIP, String endIP, String subnet, String router)
  {
    String[] addresses = {startIP, endIP, subnet, router};
    for (int i = 0; i < addresses.length; i++)
      if (number(addresses[i]) < 0)
        return "2:invalid address " + addresses[i];
    if (number(startIP) > number(endIP))
      return "2:start " + startIP + " after end " + endIP;
    for (String other : scopes.stringPropertyNames())
    {
      String[] range = scopes.getProperty(other).split(" ");
      if (!other.equals(name) && number(startIP) <= number(range[2]) && number(range[1]) <= number(endIP))
        return "2:" + other;
    }
    scopes.setProperty(name, type + " " + startIP + " " + endIP + " " + subnet + " " + router);
    return save(scopes) ? "0:done" : "3:scopes not written";
  }

  /** The address as a number, or -1 when it is no dotted IPv4 address. */
  private static long number(String address)
  {
    String[] octets = address.split("\\.", -1);
    if (octets.length != 4)
      return -1;
    long n = 0;
    for (int i = 0; i < 4; i++)
    {
      if (!octets[i].matches("\\d{1,3}") || Integer.parseInt(octets[i]) > 255)
        return -1;
      n = n * 256 + Integer.parseInt(octets[i]);
    }
    return n;
  }

  private static String scopeXML(String name, String value)
  {
    String[] v = value.split(" ");
    return "<Scope><Name>" + name + "</Name><Type>" + ("1".equals(v[0]) ? "True" : "False") + "</Type><StartIP>" + v[1]
        + "</StartIP><EndIP>" + v[2] + "</EndIP><Subnet>" + v[3] + "</Subnet><Router>" + v[4] + "</Router></Scope>";
  }

  private Properties load()
  {
    Properties scopes = new Properties();
    if (file.isFile())
    {
      try (FileInputStream in = new FileInputStream(file))
      {
        scopes.load(in);
      }
      catch (IOException e)
      {
        System.err.println("DHCP scopes: " + e);
      }
    }
    return scopes;
  }

  private boolean save(Properties scopes)
  {
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file))
    {
      scopes.store(out, "DHCP scopes: name = type start-IP end-IP subnet-mask router");
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
