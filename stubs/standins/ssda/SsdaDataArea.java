// Stand-in for the storage service data area "ssda" (a device service): runs the virtual disk
// commands of the storage management plugins on the storage inventory that the dcsif stand-in
// reads (standins.dcsif.Inventory), so what it creates, changes or deletes shows on the am pages;
// sendPassThruCmdToDCSIF hands its command to the dcsif data area. Replies carry <SMStatus>:
// 0 done, 1 no such object, 2 not possible in the object's state, 3 bad parameter.
package standins.ssda;

import com.selnenia.oma.common.InitializationException;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.db.DataBridgeBroker;
import com.selnenia.oma.db.IOMADataBridge;
import standins.Args;

import standins.dcsif.Inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SsdaDataArea implements IOMADataBridge
{
  /** Each state change: command, the states it starts from (a pattern), the state it leaves. */
  private static final String[][] STATES = {
      {"setVDFormat", "Ready", "Ready"},
      {"setVDInitialize", "Ready", "Initializing"},
      {"setVDCancelInitialize", "Initializing", "Ready"},
      {"setVDCancelBGInitialize", "Background Initialization", "Ready"},
      {"setVDCheckConsistency", "Ready", "Checking Consistency"},
      {"setVDPauseCheckConsistency", "Checking Consistency", "Consistency Check Paused"},
      {"setVDResumeCheckConsistency", "Consistency Check Paused", "Checking Consistency"},
      {"setVDCancelCheckConsistency", "Checking Consistency|Consistency Check Paused", "Ready"},
      {"setVDRecover", "Failed", "Ready"}};

  public String sendCmd(String[] cmd) throws InvalidRequestException
  {
    Map<String, String> args = Args.parse(cmd);
    String omacmd = String.valueOf(args.get("omacmd"));
    if (omacmd.equals("sendPassThruCmdToDCSIF"))
    {
      String[] dcsif = new String[Integer.parseInt(args.get("NumDCSIFArgs"))];
      dcsif[0] = "omacmd=" + args.get("param0");
      for (int i = 1; i < dcsif.length; i++)
        dcsif[i] = "param" + i + "=" + args.get("param" + i);
      try
      {
        return DataBridgeBroker.getInstance().getDataBridge("dcsif").sendCmd(dcsif);
      }
      catch (InitializationException e)
      {
        throw new InvalidRequestException(e.getMessage());
      }
    }
    Inventory inv = Inventory.get();
    synchronized (inv)
    {
      return "<SMStatus>" + (omacmd.equals("setCntrlCreateVD") ? create(inv, args) : action(inv, omacmd, args)) + "</SMStatus>";
    }
  }

  private static int action(Inventory inv, String omacmd, Map<String, String> args) throws InvalidRequestException
  {
    String id = String.valueOf(args.get("VirtualDiskOID"));
    Element vd = inv.find(id);
    if (vd == null || !vd.getTagName().equals("VirtualDisk"))
      return 1;
    for (String[] s : STATES)
      if (s[0].equals(omacmd))
      {
        if (!Inventory.text(vd, "State").matches(s[1]))
          return 2;
        inv.set(vd, "State", s[2]);
        if (omacmd.equals("setVDRecover"))
          inv.set(vd, "ObjStatus", "2");
        return 0;
      }
    if (omacmd.equals("setVDBlink") || omacmd.equals("setVDUnBlink"))
      inv.set(vd, "Blinking", omacmd.equals("setVDBlink") ? "Yes" : "No");
    else if (omacmd.equals("setVDReconfigure"))
    {
      for (String key : new String[] {"Name", "ReadPolicy", "WritePolicy", "CachePolicy"})
        if (args.get(key) != null && args.get(key).length() > 0)
          inv.set(vd, key, args.get(key));
    }
    else if (omacmd.equals("setVDdelete"))
    {
      // a virtual disk the operating system uses goes only by force
      for (Element disk : inv.all("Disk"))
        if (Inventory.assocs(disk).contains(id) && !"1".equals(args.get("Force")))
          return 2;
      for (String member : Inventory.assocs(vd))
        inv.set(inv.find(member), "State", "Ready");
      inv.remove(vd);
    }
    else if (omacmd.equals("setVDSplitMirrorSet") || omacmd.equals("setVDUnMirror"))
    {
      // the second disk leaves the mirror: split, it becomes a virtual disk of its own; unmirrored, it is freed
      List<String> members = Inventory.assocs(vd);
      if (!Inventory.text(vd, "Layout").equals("RAID-1") || members.size() != 2)
        return 2;
      vd.removeChild(vd.getElementsByTagName("Assoc").item(1));
      inv.set(vd, "Layout", "Concatenated");
      if (omacmd.equals("setVDUnMirror"))
        inv.set(inv.find(members.get(1)), "State", "Ready");
      else
        assoc(newVD(inv, (Element) vd.getParentNode(), Inventory.text(vd, "Name") + " split", "Concatenated",
            Inventory.text(vd, "Length"), "Ready"), members.get(1));
    }
    else
      throw new InvalidRequestException("ssda: unknown command " + omacmd);
    return 0;
  }

  /** A new virtual disk on the controller's free array disks, of the layout's usable length at most. */
  private static int create(Inventory inv, Map<String, String> args)
  {
    Element controller = inv.find(String.valueOf(args.get("ControllerOID")));
    if (controller == null || !controller.getTagName().equals("Controller"))
      return 1;
    String[] ids = String.valueOf(args.get("IDList")).split(":");
    long smallest = Long.MAX_VALUE;
    for (String id : ids)
    {
      Element disk = inv.find(id);
      if (disk == null || !disk.getTagName().equals("ArrayDisk")
          || (controller.compareDocumentPosition(disk) & Node.DOCUMENT_POSITION_CONTAINED_BY) == 0)
        return 1;
      for (Element vd : inv.all("VirtualDisk"))
        if (Inventory.assocs(vd).contains(id))
          return 2;
      smallest = Math.min(smallest, Long.parseLong(Inventory.text(disk, "Length")));
    }
    String layout = String.valueOf(args.get("Layout"));
    int n = ids.length;
    int dataDisks = layout.equals("RAID-0") || layout.equals("Concatenated") ? n : layout.equals("RAID-1") && n == 2 ? 1
        : layout.equals("RAID-5") && n >= 3 ? n - 1 : layout.equals("RAID-10") && n >= 4 && n % 2 == 0 ? n / 2 : 0;
    long usable = dataDisks * smallest;
    String given = args.get("Length");
    long length;
    try
    {
      length = given == null || given.length() == 0 ? usable : Long.parseLong(given);
    }
    catch (NumberFormatException e)
    {
      return 3;
    }
    if (dataDisks == 0 || length <= 0 || length > usable)
      return 3;
    String name = args.get("Name");
    Element vd = newVD(inv, controller, name == null || name.length() == 0 ? "Virtual Disk " + inv.all("VirtualDisk").size() : name,
        layout, String.valueOf(length), dataDisks < n ? "Background Initialization" : "Ready");
    for (String key : new String[] {"ReadPolicy", "WritePolicy", "CachePolicy", "StripeSize"})
      if (args.get(key) != null && args.get(key).length() > 0)
        inv.set(vd, key, args.get(key));
    for (String id : ids)
    {
      assoc(vd, id);
      inv.set(inv.find(id), "State", "Online");
    }
    return 0;
  }

  private static Element newVD(Inventory inv, Element controller, String name, String layout, String length, String state)
  {
    Map<String, String> props = new LinkedHashMap<String, String>();
    props.put("Name", name);
    props.put("ObjStatus", "2");
    props.put("Layout", layout);
    props.put("Length", length);
    props.put("State", state);
    return inv.add(controller, "VirtualDisk", props);
  }

  private static Element assoc(Element vd, String id)
  {
    vd.appendChild(vd.getOwnerDocument().createElement("Assoc")).setTextContent(id);
    return vd;
  }
}
