// Stand-in for the new-devices update data area "nluda" (a service of the managed machine): holds
// the devices that the local update engine does not know (from nluda.xml beside this file; their
// versions are the machine's "newdevice.<category>", standins.Machine), adds them to the update
// menu, lists them, and checks and applies their update packages (zip files with DUPlugin.ini at
// their root; the package's Category names the device, VendorVersion.1 its version,
// SupportedSystem.n the machines it is for), checks the supported systems of a package against the
// machine's id (systemIdValidate) and lists the new devices for the command line's usage help (getHelp).
package standins.nluda;

import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.db.IOMADataBridge;
import com.selnenia.openmanage.localupdate.main.HAPI;
import standins.Args;
import standins.Machine;
import standins.Xml;

import java.math.BigInteger;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NludaDataArea implements IOMADataBridge
{
  private final Document data;

  public NludaDataArea() throws Exception
  {
    data = Xml.load(NludaDataArea.class, "nluda.xml");
  }

  public synchronized String sendCmd(String[] cmd) throws InvalidRequestException
  {
    Map<String, String> args = Args.parse(cmd);
    String omacmd = String.valueOf(args.get("omacmd"));
    if (omacmd.equals("getMenuComp"))
      return menu(args.getOrDefault("menuCompXml", ""));
    if (omacmd.equals("inventory"))
      return inventory(args.get("category"), !"false".equals(args.get("updateable")));
    if (omacmd.equals("getDisplayText"))
      return displayText(args.get("category"));
    if (omacmd.equals("validate"))
      return check(args.get("pkgPath"), args.get("category"), false);
    if (omacmd.equals("update"))
      return check(args.get("pkgPath"), args.get("category"), true);
    if (omacmd.equals("systemIdValidate"))
      return systemIdValidate(args.get("pkgPath"));
    if (omacmd.equals("getHelp"))
      return "<Help>" + inventory(null, true) + "</Help>";
    throw new InvalidRequestException("nluda: unknown command " + omacmd);
  }

  /** The local update menu with a View/Update entry for each new device put before its end. */
  private String menu(String menuCompXml)
  {
    StringBuilder entries = new StringBuilder();
    for (Element d : elements("Device"))
      entries.append("<" + d.getAttribute("category") + ">\n<View>1</View>\n<Update>"
          + (d.getAttribute("updateable").equals("true") ? 1 : 0) + "</Update>\n</" + d.getAttribute("category") + ">\n");
    int end = menuCompXml.lastIndexOf("</Result>");
    if (end < 0)
      return "<Result>\n<SMStatus>0</SMStatus>\n" + entries + "</Result>\n";
    return menuCompXml.substring(0, end) + entries + menuCompXml.substring(end);
  }

  /** The new devices, all or those of the comma-separated categories; none updateable for a user
   *  who may not update ("updateable=false"). */
  private String inventory(String categories, boolean mayUpdate)
  {
    StringBuilder xml = new StringBuilder("<NewDevices>");
    for (Element d : elements("Device"))
      if (categories == null || ("," + categories + ",").contains("," + d.getAttribute("category") + ","))
        xml.append("<Entry category=\"" + d.getAttribute("category") + "\" name=\"" + d.getAttribute("name")
            + "\" vendorVersion=\"" + Machine.get("newdevice." + d.getAttribute("category")) + "\" updateable=\"" + (mayUpdate && d.getAttribute("updateable").equals("true")) + "\"/>");
    return xml.append("</NewDevices>").toString();
  }

  private String displayText(String category)
  {
    Element text = find("Text", category);
    if (text == null)
      return "";
    return "<PageTitle>" + text.getAttribute("title") + "</PageTitle><PromptText>" + text.getAttribute("prompt") + "</PromptText>";
  }

  /** Checks a package against the machine and the device of its category and, to apply it, takes its version. */
  private String check(String pkgPath, String category, boolean apply)
  {
    Properties ini = new Properties();
    boolean supported;
    try (ZipFile zip = new ZipFile(String.valueOf(pkgPath)))
    {
      ZipEntry entry = zip.getEntry("DUPlugin.ini");
      if (entry == null)
        return result("-1", "<Message>The package has no DUPlugin.ini.</Message>");
      ini.load(zip.getInputStream(entry));
      supported = forThisMachine(ini);
    }
    catch (Exception e)
    {
      return result("-1", "<Message>Invalid update file</Message>");
    }
    String pkgCategory = ini.getProperty("Category", "").trim();
    String pkgVersion = ini.getProperty("VendorVersion.1", "").trim();
    Element device = find("Device", pkgCategory);
    boolean compatible = pkgCategory.equalsIgnoreCase(String.valueOf(category));
    if (device == null || pkgVersion.length() == 0)
      return result("-3", "<Message>The package does not support this component</Message>");
    String localVersion = Machine.get("newdevice." + pkgCategory);
    String info = "<SystemInfo issupported=\"" + supported + "\"/><ComparisonInfo result=\"" + (compare(pkgVersion, localVersion) > 0)
        + "\"><entry name=\"" + device.getAttribute("name") + "\" localversion=\"" + localVersion + "\" pkgversion=\""
        + pkgVersion + "\"/></ComparisonInfo><CategoryInfo pkgcategory=\"" + pkgCategory + "\" iscompatible=\"" + compatible + "\"/>";
    if (!apply)
      return result("0", info);
    if (!supported || !compatible || !device.getAttribute("updateable").equals("true"))
      return result("-1", "<Message>The update was not successful</Message>");
    Machine.set("newdevice." + pkgCategory, pkgVersion);
    return result("0", "<Message>The update was successful.</Message><Parameter name=\"locVer\" value=\"" + localVersion
        + "\"/><Parameter name=\"pkgVer\" value=\"" + pkgVersion + "\"/>");
  }

  /** Checks the package's supported systems (hexadecimal ids) against the machine's id: when one
   *  matches, the local update engine's own system check stands; else a SystemInfo block refuses it. */
  private String systemIdValidate(String pkgPath)
  {
    try (ZipFile zip = new ZipFile(String.valueOf(pkgPath)))
    {
      Properties ini = new Properties();
      ini.load(zip.getInputStream(zip.getEntry("DUPlugin.ini")));
      return forThisMachine(ini) ? "ValidPackageForSystem" : "<SystemInfo issupported=\"false\"></SystemInfo>";
    }
    catch (Exception e)
    {
      return "InternalError";
    }
  }

  /** Whether one of the package's supported systems (hexadecimal ids) is the machine's id. */
  private static boolean forThisMachine(Properties ini) throws Exception
  {
    int machineId = HAPI.getInstance().serverMachineID();
    for (int i = 1; ini.getProperty("SupportedSystem." + i) != null; i++)
      if (Integer.parseInt(ini.getProperty("SupportedSystem." + i).trim(), 16) == machineId)
        return true;
    return false;
  }

  /** Compares versions by their dot-separated parts, numerically where both parts are numbers. */
  private static int compare(String a, String b)
  {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
      int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
      if (c != 0)
        return c;
    }
    return 0;
  }

  private static String result(String status, String body)
  {
    return "<Result><SMStatus>" + status + "</SMStatus>" + body + "</Result>";
  }

  private Element find(String tag, String category)
  {
    for (Element e : elements(tag))
      if (e.getAttribute("category").equalsIgnoreCase(String.valueOf(category)))
        return e;
    return null;
  }

  private Element[] elements(String tag)
  {
    NodeList list = data.getElementsByTagName(tag);
    Element[] all = new Element[list.getLength()];
    for (int i = 0; i < all.length; i++)
      all[i] = (Element) list.item(i);
    return all;
  }
}
