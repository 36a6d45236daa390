// Stand-in for the managed machine's storage inventory (a device): controllers, channels,
// enclosures, array disks, virtual disks, the operating system's disks and volumes, loaded from
// inventory.xml beside this file and changed in memory. Objects nest as the hardware does; an
// <Assoc> child names another object it is tied to (a virtual disk's member disks, the virtual disk
// an OS disk sits on, the disk a volume is on).
package standins.dcsif;

import standins.Xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Inventory
{
  private static final Inventory instance = new Inventory();
  private final Document doc;
  private int nextId;

  private Inventory()
  {
    try
    {
      doc = Xml.load(Inventory.class, "inventory.xml");
    }
    catch (Exception e)
    {
      throw new IllegalStateException("inventory.xml: " + e, e);
    }
    for (Element e : all(null))
      nextId = Math.max(nextId, Integer.parseInt(text(e, "ObjID")) + 1);
  }

  public static Inventory get()
  {
    return instance;
  }

  public Element root()
  {
    return doc.getDocumentElement();
  }

  /** Every object (an element with an ObjID) of the given tag, or of any tag when tag is null. */
  public synchronized List<Element> all(String tag)
  {
    List<Element> list = new ArrayList<Element>();
    NodeList ids = doc.getElementsByTagName("ObjID");
    for (int i = 0; i < ids.getLength(); i++)
    {
      Element e = (Element) ids.item(i).getParentNode();
      if (tag == null || e.getTagName().equals(tag))
        list.add(e);
    }
    return list;
  }

  public synchronized Element find(String objId)
  {
    for (Element e : all(null))
      if (text(e, "ObjID").equals(objId))
        return e;
    return null;
  }

  /** Adds a new object of the tag under the parent, with the given properties; returns it. */
  public synchronized Element add(Element parent, String tag, Map<String, String> props)
  {
    Element e = doc.createElement(tag);
    set(e, "ObjID", String.valueOf(nextId++));
    for (Map.Entry<String, String> p : props.entrySet())
      set(e, p.getKey(), p.getValue());
    parent.appendChild(e);
    return e;
  }

  public synchronized void remove(Element e)
  {
    e.getParentNode().removeChild(e);
  }

  /** Sets (or adds) the property element of the given name. */
  public synchronized void set(Element e, String name, String value)
  {
    Element p = child(e, name);
    if (p == null)
      p = (Element) e.appendChild(doc.createElement(name));
    p.setTextContent(value);
  }

  public static String text(Element e, String name)
  {
    Element p = child(e, name);
    return p == null ? "" : p.getTextContent();
  }

  public static Element child(Element e, String name)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(name))
        return (Element) n;
    return null;
  }

  /** The ids named by the object's <Assoc> children. */
  public static List<String> assocs(Element e)
  {
    List<String> ids = new ArrayList<String>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals("Assoc"))
        ids.add(n.getTextContent());
    return ids;
  }

  /** The object with its properties only, without the objects nested in it. */
  public synchronized String flat(Element e)
  {
    Element copy = (Element) e.cloneNode(false);
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && child((Element) n, "ObjID") == null)
        copy.appendChild(n.cloneNode(true));
    return Xml.serialize(copy);
  }
}
