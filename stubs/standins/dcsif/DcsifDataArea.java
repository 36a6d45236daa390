// Stand-in for the "dcsif" data area, the storage inventory service of the managed machine (a
// device). It answers from the Inventory: report (all objects of a kind), getassoc (the objects of a
// kind tied to an object), gethealth (an object's status rolled up over what it holds), get (whole
// objects by ObjID, as pass-through commands ask), version and scan.
package standins.dcsif;

import com.selnenia.oma.db.IOMADataBridge;
import standins.Args;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DcsifDataArea implements IOMADataBridge
{
  /** The object kinds the commands name, and the inventory's element for each. */
  static final Map<String, String> KINDS = new HashMap<String, String>();
  static
  {
    String[] pairs = {"adapters", "Controller", "bus", "Channel", "enclosures", "Enclosure", "arraydisks", "ArrayDisk",
        "vdisks", "VirtualDisk", "fans", "Fan", "tempprobes", "TempProbe", "psupplies", "PowerSupply", "disks", "Disk",
        "volumes", "Volume", "containers", "Container"};
    for (int i = 0; i < pairs.length; i += 2)
      KINDS.put(pairs[i], pairs[i + 1]);
  }

  public String sendCmd(String[] cmd)
  {
    Map<String, String> args = Args.parse(cmd);
    Inventory inv = Inventory.get();
    String command = String.valueOf(args.get("omacmd"));
    String param1 = String.valueOf(args.get("param1"));
    synchronized (inv)
    {
      if (command.equals("version"))
        return "<About><Name>" + inv.root().getAttribute("product") + "</Name><Version>" + inv.root().getAttribute("version") + "</Version></About>";
      if (command.equals("scan"))
        return "<SMStatus>0</SMStatus>";
      if (command.equals("report") && KINDS.containsKey(param1))
        return list(inv.all(KINDS.get(param1)));
      if (command.equals("getassoc") && KINDS.containsKey(param1))
      {
        Element obj = inv.find(String.valueOf(args.get("objid")));
        return obj == null ? noObject(args.get("objid")) : list(associated(obj, KINDS.get(param1)));
      }
      if (command.equals("gethealth"))
      {
        Element obj = inv.find(param1);
        return obj == null ? noObject(param1) : "<Health><ObjID>" + param1 + "</ObjID><ObjStatus>" + health(obj) + "</ObjStatus></Health>";
      }
      if (command.equals("get"))
      {
        List<Element> found = new ArrayList<Element>();
        for (String id : param1.split(":"))
        {
          Element obj = inv.find(id);
          if (obj == null)
            return noObject(id);
          found.add(obj);
        }
        return list(found);
      }
    }
    return "<Error><SMStatus>-1</SMStatus><Message>unknown command " + command + " " + param1 + "</Message></Error>";
  }

  private static String noObject(String id)
  {
    return "<Error><SMStatus>-1</SMStatus><Message>no object with ObjID " + id + "</Message></Error>";
  }

  private static String list(Iterable<Element> objects)
  {
    StringBuilder xml = new StringBuilder();
    for (Element e : objects)
      xml.append(Inventory.get().flat(e));
    return xml.toString();
  }

  /** The worst status (the highest number) of the object and all it holds. */
  private static int health(Element obj)
  {
    int worst = Integer.parseInt(Inventory.text(obj, "ObjStatus"));
    for (Node n = obj.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && Inventory.child((Element) n, "ObjID") != null)
        worst = Math.max(worst, health((Element) n));
    return worst;
  }

  /**
   * The objects of the tag that hold the object, that it holds, that it names or that name it by
   * <Assoc>, and those that the objects it names name in turn (a disk's virtual disk's members).
   */
  static Set<Element> associated(Element obj, String tag)
  {
    Inventory inv = Inventory.get();
    Set<Element> found = new LinkedHashSet<Element>();
    for (Node n = obj.getParentNode(); n instanceof Element; n = n.getParentNode())
      if (((Element) n).getTagName().equals(tag))
        found.add((Element) n);
    for (Element e : inv.all(tag))
      if (e != obj && (holds(obj, e) || Inventory.assocs(e).contains(Inventory.text(obj, "ObjID"))))
        found.add(e);
    for (String id : Inventory.assocs(obj))
    {
      Element named = inv.find(id);
      if (named == null)
        continue;
      if (named.getTagName().equals(tag))
        found.add(named);
      for (String next : Inventory.assocs(named))
      {
        Element e = inv.find(next);
        if (e != null && e.getTagName().equals(tag))
          found.add(e);
      }
    }
    return found;
  }

  private static boolean holds(Element outer, Element inner)
  {
    for (Node n = inner.getParentNode(); n != null; n = n.getParentNode())
      if (n == outer)
        return true;
    return false;
  }
}
