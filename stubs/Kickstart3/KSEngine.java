// Stand-in for the Kick-Start deployment engine (a server that configures other machines as they
// boot into it; not rebuilt here). Its state is files under the setting "ks.dir":
// templates/<type>.xml (the template configuration per OS type, copied from the class path
// Kickstart3/<type>.xml on first use), configs/<type>/<name> (saved configurations),
// systems/<servicetag>.xml (the engine's record of a machine that booted into it), autoconfig.properties
// (the configuration assigned to each system) and ks.log.
package Kickstart3;

import com.selnenia.oma.console.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

public class KSEngine
{
  private static KSEngine instance;
  private final File dir = new File(Settings.get("ks.dir", "target/install/ks"));

  public static synchronized KSEngine getInstance()
  {
    if (instance == null)
      instance = new KSEngine();
    return instance;
  }

  public void debugMsg(String msg)
  {
    log("debug " + msg);
  }

  public void logEntry(String source, int code, String p0, String p1, String p2, String p3, String p4, boolean alert)
  {
    log("entry " + code + " " + p0 + " " + p1 + " " + p2 + " " + p3 + " " + p4);
  }

  private synchronized void log(String line)
  {
    dir.mkdirs();
    try (FileWriter out = new FileWriter(new File(dir, "ks.log"), true))
    {
      out.write(new Date() + " " + line + System.lineSeparator());
    }
    catch (IOException e)
    {
      System.err.println(line);
    }
  }

  /** "windows" or "linux" for the type codes w2k and lnx. */
  public String GetBaseOS(long handle, String type)
  {
    if ("w2k".equalsIgnoreCase(type))
      return "windows";
    if ("lnx".equalsIgnoreCase(type))
      return "linux";
    return "unknown";
  }

  /** The system's STATUS, "assigned" for a system that only has a configuration assigned, else "unknown". */
  public String GetSystemStatus(int handle, String servTag)
  {
    String status = systemValue(servTag, new String[] {"STATUS"});
    if (status == null)
      status = autoConfig().getProperty(String.valueOf(servTag)) != null ? "assigned" : "unknown";
    return status;
  }

  /** The system's TYPE, the type of the configuration assigned to it, else "err". */
  public String GetSystemType(int handle, String servTag)
  {
    String type = systemValue(servTag, new String[] {"TYPE"});
    String assigned = autoConfig().getProperty(String.valueOf(servTag));
    if (type == null && assigned != null)
      type = assigned.substring(0, assigned.indexOf(':'));
    return type == null ? "err" : type;
  }

  public String GetSystemIPAddress(int handle, String servTag)
  {
    return systemValue(servTag, new String[] {"IP"});
  }

  /** The text of the element reached by the (name, index) pairs of the system record, up to a null name. */
  public String GetSystemXMLData(int handle, String servTag, String n1, int i1, String n2, int i2, String n3, int i3, String n4, int i4)
  {
    String[] names = {n1, n2, n3, n4};
    int[] indexes = {i1, i2, i3, i4};
    int count = 0;
    while (count < 4 && names[count] != null)
      count++;
    String[] path = new String[count];
    for (int i = 0; i < count; i++)
      path[i] = names[i] + "#" + indexes[i];
    return systemValue(servTag, path);
  }

  /** The system record (with its NETWORK devices), or null for a system the engine has no record of. */
  public String GetTConfigXML(long handle, String servTag)
  {
    File file = systemFile(servTag);
    try
    {
      return file == null ? null : new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
    catch (IOException e)
    {
      return null;
    }
  }

  public String[] GetConfigurationList(long handle, String type) throws IOException
  {
    String[] names = configDir(type).list();
    if (names == null)
      names = new String[0];
    Arrays.sort(names);
    return names;
  }

  public String ReadConfiguration(long handle, String name, String type) throws IOException
  {
    return new String(Files.readAllBytes(configFile(name, type).toPath()), "UTF-8");
  }

  public String ReadTemplateXML(long handle, String type) throws IOException
  {
    configDir(type);
    File file = new File(dir, "templates/" + type + ".xml");
    synchronized (this)
    {
      if (!file.isFile())
      {
        try (InputStream in = KSEngine.class.getResourceAsStream(type + ".xml"))
        {
          if (in == null)
            throw new IOException("no template for type " + type);
          file.getParentFile().mkdirs();
          Files.copy(in, file.toPath());
        }
      }
    }
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  public void WriteConfiguration(long handle, String name, byte[] xml, String type) throws IOException
  {
    File file = configFile(name, type);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file))
    {
      out.write(xml);
    }
  }

  public boolean ConfigExists(long handle, String name, String type) throws IOException
  {
    return configFile(name, type).isFile();
  }

  public void RemoveConfiguration(long handle, String name, String type) throws IOException
  {
    if (!configFile(name, type).delete())
      throw new IOException("no configuration " + name);
  }

  /** Assigns the configuration to the system, for the engine to apply when the system boots into it. */
  public synchronized void AddAutoConfig(long handle, String servTag, String config, String type)
  {
    Properties assigned = autoConfig();
    assigned.setProperty(servTag, type + ":" + config);
    try (FileOutputStream out = new FileOutputStream(new File(dir, "autoconfig.properties")))
    {
      assigned.store(out, "service tag = type:configuration");
    }
    catch (IOException e)
    {
      debugMsg("AddAutoConfig " + servTag + ": " + e);
    }
    logEntry(null, 0, servTag, config, type, null, null, false);
  }

  /** Whether a configuration is assigned to the system (the network start server stand-in asks). */
  public boolean hasAutoConfig(String servTag)
  {
    return autoConfig().getProperty(servTag) != null;
  }

  private synchronized Properties autoConfig()
  {
    Properties assigned = new Properties();
    dir.mkdirs();
    File file = new File(dir, "autoconfig.properties");
    if (file.isFile())
    {
      try (FileInputStream in = new FileInputStream(file))
      {
        assigned.load(in);
      }
      catch (IOException e)
      {
        debugMsg("autoconfig.properties: " + e);
      }
    }
    return assigned;
  }

  /** Configurations are kept per type, for the types that have a template. */
  private File configDir(String type) throws IOException
  {
    if (type == null || !type.matches("\\w+") || KSEngine.class.getResource(type + ".xml") == null)
      throw new IOException("unknown type " + type);
    return new File(dir, "configs/" + type);
  }

  private File configFile(String name, String type) throws IOException
  {
    File file = new File(configDir(type), String.valueOf(name));
    if (!file.getParentFile().equals(configDir(type)))
      throw new IOException("invalid configuration name " + name);
    return file;
  }

  private File systemFile(String servTag)
  {
    if (servTag == null || servTag.indexOf('/') >= 0 || servTag.indexOf('\\') >= 0 || servTag.startsWith("."))
      return null;
    File file = new File(dir, "systems/" + servTag + ".xml");
    return file.isFile() ? file : null;
  }

  /** The text at the path of child names (each optionally "#index") under the system record's root, or null. */
  private String systemValue(String servTag, String[] path)
  {
    File file = systemFile(servTag);
    if (file == null)
      return null;
    try
    {
      Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      for (int i = 0; i < path.length && node != null; i++)
      {
        String[] step = path[i].split("#");
        int index = step.length > 1 ? Integer.parseInt(step[1]) : 0;
        Node child = node.getFirstChild();
        for (; child != null; child = child.getNextSibling())
          if (step[0].equals(child.getNodeName()) && index-- == 0)
            break;
        node = child;
      }
      return node == null ? null : node.getTextContent().trim();
    }
    catch (Exception e)
    {
      debugMsg("system record " + servTag + ": " + e);
      return null;
    }
  }
}
