// Stand-in for the managed machine's instrumentation data area "hipda" (a device service): holds
// the system summary, BIOS, firmware, shutdown properties and asset information, loaded from
// hipda.xml beside this file and kept in memory; the BIOS version and the firmware list are the
// machine's (standins.Machine). The get commands answer from that state; each set command changes
// the fields of the object its oid names.
package standins.hipda;

import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.db.IOMADataBridge;
import standins.Args;
import standins.Machine;
import standins.Xml;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HipdaDataArea implements IOMADataBridge
{
  private final Document data;

  public HipdaDataArea() throws Exception
  {
    data = Xml.load(HipdaDataArea.class, "hipda.xml");
  }

  public synchronized String sendCmd(String[] cmd) throws InvalidRequestException
  {
    Map<String, String> args = Args.parse(cmd);
    String omacmd = String.valueOf(args.remove("omacmd"));
    args.remove("omausrmask");
    args.remove("omausrinfo");
    readMachine();
    if (omacmd.equals("getsummary"))
      return "<Summary>" + xml("System") + xml("OS") + xml("BIOS") + firmware() + "</Summary>";
    if (omacmd.equals("getassetinfo"))
      return "<AssetInfo>" + xml("System") + inner(element("AssetInfo")) + "</AssetInfo>";
    if (omacmd.equals("getsysteminfo"))
      return xml("System");
    if (omacmd.equals("getsystembios"))
      return xml("BIOS");
    if (omacmd.equals("getsystemfirmware"))
      return firmware();
    if (omacmd.equals("getshutdownprops"))
      return xml("ShutdownProps");
    if (omacmd.startsWith("set"))
      return "<SMStatus>" + set(args.remove("oid"), args) + "</SMStatus>";
    throw new InvalidRequestException("hipda: unknown command " + omacmd);
  }

  /** Sets the named fields of the object with this oid: 0, or -1 when there is no such object or field. */
  private int set(String oid, Map<String, String> fields)
  {
    NodeList all = data.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
    {
      Element object = (Element) all.item(i);
      if (!object.getAttribute("oid").equals(oid) || oid.length() == 0)
        continue;
      for (String name : fields.keySet())
        if (field(object, name) == null)
          return -1;
      for (Map.Entry<String, String> f : fields.entrySet())
        field(object, f.getKey()).setTextContent(f.getValue());
      return 0;
    }
    return -1;
  }

  private static Element field(Element object, String name)
  {
    for (Node n = object.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && n.getNodeName().equals(name))
        return (Element) n;
    return null;
  }

  /** Takes the BIOS version and the firmware list ("fw.n" = name|version) from the machine. */
  private void readMachine()
  {
    Map<String, String> machine = Machine.read();
    field(element("BIOS"), "Version").setTextContent(machine.getOrDefault("bios.version", ""));
    Element list = element("FirmwareList");
    while (list.getFirstChild() != null)
      list.removeChild(list.getFirstChild());
    for (int i = 1; machine.getOrDefault("fw." + i, "").contains("|"); i++)
    {
      String[] fw = machine.get("fw." + i).split("\\|", 2);
      Element firmware = data.createElement("Firmware");
      firmware.appendChild(data.createElement("FWText")).setTextContent(fw[0]);
      firmware.appendChild(data.createElement("Version")).setTextContent(fw[1]);
      list.appendChild(firmware);
    }
  }

  private String firmware()
  {
    Element list = element("FirmwareList");
    list.setAttribute("count", String.valueOf(list.getElementsByTagName("Firmware").getLength()));
    return Xml.serialize(list);
  }

  private Element element(String name)
  {
    return (Element) data.getElementsByTagName(name).item(0);
  }

  private String xml(String name)
  {
    return Xml.serialize(element(name));
  }

  private static String inner(Element e)
  {
    StringBuilder s = new StringBuilder();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      s.append(Xml.serialize(n));
    return s.toString();
  }
}
