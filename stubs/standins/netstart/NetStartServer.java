// Stand-in for the network start server (a server that deploys and configures other machines over
// the network; not rebuilt here). The console starts it (setting startup.netstart) on its own
// loopback port (setting netstart.port), where om/ns/api posts its JXML requests (NS.properties
// ns.jxml.zcil). Its state is held in memory, seeded from netstart.xml beside it: tables of records
// (users, systems, images, update packages, storage, activity, settings), each record an element
// whose children are its fields. A request is <jxml:request op="..." table="..."> (written in the
// request template, see README "ns"); each change adds an Activity record.
package standins.netstart;

import Kickstart3.KSEngine;
import com.selnenia.oma.console.Settings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NetStartServer implements Runnable, HttpHandler
{
  static final String JXML = "http://www.jareva.com/jxml";
  private static NetStartServer running;
  private Document state;
  private final Map<String, String> tickets = new HashMap<String, String>();
  private long sequence = 1000;

  /** Starts the server once per JVM; a port already in use is reported and left to its owner. */
  public void run()
  {
    synchronized (NetStartServer.class)
    {
      if (running != null)
        return;
      int port = Integer.parseInt(Settings.get("netstart.port", "47311"));
      try
      {
        state = parse(NetStartServer.class.getResourceAsStream("netstart.xml").readAllBytes());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        running = this;
      }
      catch (Exception e)
      {
        System.err.println("network start server stand-in on port " + port + ": " + e);
      }
    }
  }

  public void handle(HttpExchange exchange) throws IOException
  {
    byte[] reply = answer(exchange.getRequestBody().readAllBytes()).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    exchange.sendResponseHeaders(200, reply.length);
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(reply);
    }
  }

  synchronized String answer(byte[] body)
  {
    Element request;
    try
    {
      request = (Element) parse(body).getElementsByTagNameNS(JXML, "request").item(0);
    }
    catch (Exception e)
    {
      return error(20005, "malformed request: " + e.getMessage());
    }
    if (request == null)
      return error(20005, "no jxml:request");
    String op = request.getAttribute("op");
    if (op.equals("login"))
      return login(field(request, "User"), field(request, "Password"));
    Node ticket = request.getElementsByTagNameNS(JXML, "user-ticket").item(0);
    String user = ticket == null ? null : tickets.get(ticket.getTextContent());
    if (user == null)
      return error(20002, "invalid user ticket");
    if (op.equals("logout"))
    {
      tickets.remove(ticket.getTextContent());
      return reply(op, "<Status>0</Status>");
    }
    startConfiguring(user);
    Element table = table(request.getAttribute("table"));
    if (table == null)
      return error(20005, "no table " + request.getAttribute("table"));
    for (Element require : children(request, "Require"))
      if (select(table(require.getAttribute("table")), require).isEmpty())
        return error(20003, "no " + require.getAttribute("table") + " " + require.getTextContent());
    List<Element> found = select(table, child(request, "Where"));
    if (op.equals("list"))
    {
      String count = field(request, "Count");
      if (!count.matches("\\d{0,9}"))
        return error(20005, "no record count " + count);
      List<Element> listed = sort(filter(found, request), request);
      return reply(op, copy(count.isEmpty() ? listed : listed.subList(0, Math.min(listed.size(), Integer.parseInt(count)))));
    }
    if (op.equals("add"))
      return add(user, table, child(request, "Record"));
    if (found.isEmpty())
      return error(20003, "no " + table.getAttribute("name") + " " + child(request, "Where").getTextContent());
    if (op.equals("get"))
      return reply(op, copy(found.subList(0, 1)));
    if (op.equals("delete"))
      for (Element record : found)
        table.removeChild(record);
    else if (op.equals("update"))
      for (Element record : found)
        set(record, child(request, "Set"));
    else if (op.equals("raid"))
    {
      String failure = raid(found.get(0), field(request, "Command"));
      if (failure != null)
        return error(20006, failure);
    }
    else
      return error(20005, "no operation " + op);
    for (Element record : found)
      log(user, op, table.getAttribute("name"), field(record, table.getAttribute("key")));
    return reply(op, "<Status>0</Status>" + copy(found));
  }

  /** A system waiting for its configuration starts configuring once the deployment engine has one for it. */
  private void startConfiguring(String user)
  {
    for (Element system : children(table("System"), "System"))
      if (field(system, "ServerStatus").equals("6") && field(system, "ServerAssetStatus").matches("2008|2117")
          && KSEngine.getInstance().hasAutoConfig(field(system, "ServiceTag")))
      {
        setField(system, "ServerAssetStatus", "2009");
        log(user, "configure", "System", field(system, "ServiceTag"));
      }
  }

  private String login(String user, String password)
  {
    for (Element record : children(table("User"), "User"))
      if (field(record, "UserID").equals(user)
          && (!field(record, "EnablePassword").equals("1") || field(record, "Password").equals(password)))
      {
        setField(record, "LastLoginTimeEpoch", String.valueOf(System.currentTimeMillis()));
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, user);
        return reply("login", "<jxml:user-ticket>" + ticket + "</jxml:user-ticket>");
      }
    return error(20001, "login failed for user " + user);
  }

  private String add(String user, Element table, Element record)
  {
    String key = table.getAttribute("key");
    if (record == null)
      return error(20005, "no Record");
    Element added = (Element) state.importNode(record.getElementsByTagName("*").item(0), true);
    for (Element existing : children(table, added.getTagName()))
      if (field(existing, key).equals(field(added, key)))
        return error(20004, table.getAttribute("name") + " " + field(added, key) + " exists");
    for (String id : table.getAttribute("ids").split(","))
      if (id.length() > 0)
        setField(added, id, String.valueOf(++sequence));
    for (String stamp : table.getAttribute("stamp").split(","))
      if (stamp.length() > 0 && field(added, stamp).length() == 0)
        setField(added, stamp, String.valueOf(System.currentTimeMillis()));
    table.appendChild(added);
    log(user, "add", table.getAttribute("name"), field(added, key));
    return reply("add", "<Status>0</Status>" + copy(List.of(added)));
  }

  /** The list's Group element that is on ("1") keeps the records whose field has its value. */
  private List<Element> filter(List<Element> records, Element request)
  {
    for (Element group : children(request, "Group"))
      if (group.getAttribute("on").equals("1"))
      {
        List<Element> kept = new ArrayList<Element>();
        for (Element record : records)
          if (field(record, group.getAttribute("field")).equals(group.getAttribute("value")))
            kept.add(record);
        return kept;
      }
    return records;
  }

  /**
   * The first Sort element that is on ("1") orders the records by its field (numbers by value),
   * descending when its descending is "true" or its ascending is "false".
   */
  private List<Element> sort(List<Element> records, Element request)
  {
    for (Element sort : children(request, "Sort"))
      if (sort.getAttribute("on").equals("1"))
      {
        String name = sort.getAttribute("field");
        int sign = sort.getAttribute("descending").equalsIgnoreCase("true")
            || sort.getAttribute("ascending").equalsIgnoreCase("false") ? -1 : 1;
        records.sort((a, b) -> sign * compare(field(a, name), field(b, name)));
        break;
      }
    return records;
  }

  private static int compare(String a, String b)
  {
    try
    {
      return Long.compare(Long.parseLong(a), Long.parseLong(b));
    }
    catch (NumberFormatException e)
    {
      return a.compareToIgnoreCase(b);
    }
  }

  /**
   * Runs a disk controller command on the system: "megarc -LogPhysInfo ..." writes the three
   * output files of its disks and arrays; "-addCfg ... -R<level>[c:d,...]" or "-spanAddCfg ...
   * -array<n>[c:d,...]" makes the named disks a new array. The system then reports it is done.
   */
  private String raid(Element system, String command)
  {
    List<Element> disks = children(child(system, "Disks"), "Disk");
    if (command.contains("-LogPhysInfo"))
    {
      StringBuilder physical = new StringBuilder("Physical disk information\n");
      StringBuilder arrays = new StringBuilder("Free space information\n");
      int channels = 0;
      int arrayCount = 0;
      for (Element disk : disks)
      {
        channels = Math.max(channels, Integer.parseInt(field(disk, "Channel")) + 1);
        arrayCount = Math.max(arrayCount, Integer.parseInt(field(disk, "Array")) + 1);
      }
      for (int c = 0; c < channels; c++)
      {
        physical.append("RAID Channel ").append(c).append('\n');
        for (Element disk : disks)
          if (field(disk, "Channel").equals(String.valueOf(c)))
            physical.append(field(disk, "SizeMB")).append("MB Online SCSI Target ").append(field(disk, "Id")).append('\n');
      }
      for (int a = 0; a < arrayCount; a++)
      {
        arrays.append("Array ").append(a).append(":\nDisks in array\nChannel:Target\n");
        int length = arrays.length();
        for (Element disk : disks)
          if (field(disk, "Array").equals(String.valueOf(a)))
            arrays.append(field(disk, "Channel")).append(':').append(field(disk, "Id")).append(' ');
        arrays.append(arrays.length() == length ? "none\n" : "\n");
      }
      File dir = new File(Settings.get("netstart.raidoutput", "target/install/ns/bootapps/output"));
      dir.mkdirs();
      String asset = field(system, "ServerAssetId");
      try
      {
        write(new File(dir, asset + ".output0.txt"), physical.append("End of channels\n").toString());
        write(new File(dir, asset + ".output1.txt"), arrays.toString());
        write(new File(dir, asset + ".output2.txt"), "Logical drive information\n");
      }
      catch (IOException e)
      {
        return "cannot write the controller output: " + e.getMessage();
      }
    }
    else
    {
      int array = 0;
      for (Element disk : disks)
        array = Math.max(array, Integer.parseInt(field(disk, "Array")) + 1);
      Matcher lists = Pattern.compile("-(?:R\\d+|array\\d+)\\[([^\\]]*)\\]").matcher(command);
      boolean any = false;
      while (lists.find())
        for (String pair : lists.group(1).split(","))
        {
          Element disk = disk(disks, pair.trim());
          if (disk == null)
            return "no disk " + pair + " on " + field(system, "ServiceTag");
          setField(disk, "Array", String.valueOf(array));
          any = true;
        }
      if (!any)
        return "unknown controller command: " + command;
    }
    setField(system, "ServerSubStatus", "3098");
    setField(system, "ServerAssetStatus", "2098");
    return null;
  }

  private static Element disk(List<Element> disks, String channelAndId)
  {
    for (Element disk : disks)
      if ((field(disk, "Channel") + ":" + field(disk, "Id")).equals(channelAndId))
        return disk;
    return null;
  }

  private void log(String user, String op, String table, String key)
  {
    Element activity = state.createElement("Activity");
    String[][] fields = {{"ActivityId", String.valueOf(++sequence)}, {"Time", String.valueOf(System.currentTimeMillis())},
        {"UserID", user}, {"Type", "8"}, {"Message", "{0} {1} {2}"}, {"Param0", op}, {"Param1", table},
        {"Param2", key}, {"Param3", ""}, {"Param4", ""}};
    for (String[] f : fields)
      setField(activity, f[0], f[1]);
    table("Activity").appendChild(activity);
  }

  /** Records of the table whose fields match every field of where (all records for no where). */
  private static List<Element> select(Element table, Element where)
  {
    List<Element> found = new ArrayList<Element>();
    if (table == null)
      return found;
    for (Element record : children(table, null))
    {
      boolean match = true;
      for (Element condition : children(where, null))
        match &= matches(field(record, condition.getTagName()), condition);
      if (match)
        found.add(record);
    }
    return found;
  }

  /** A condition's value equals the field; or bounds from/to hold it (numbers, inclusive, empty: none); or a list in="a,b" names it. */
  private static boolean matches(String value, Element condition)
  {
    if (condition.hasAttribute("in"))
      return Arrays.asList(condition.getAttribute("in").split(",")).contains(value);
    if (condition.hasAttribute("from") || condition.hasAttribute("to"))
      return (condition.getAttribute("from").isEmpty() || compare(value, condition.getAttribute("from")) >= 0)
          && (condition.getAttribute("to").isEmpty() || compare(value, condition.getAttribute("to")) <= 0);
    return value.equals(condition.getTextContent());
  }

  private static void set(Element record, Element values)
  {
    for (Element value : children(values, null))
      setField(record, value.getTagName(), value.getTextContent());
  }

  private Element table(String name)
  {
    for (Element table : children(state.getDocumentElement(), "Table"))
      if (table.getAttribute("name").equals(name))
        return table;
    return null;
  }

  private static List<Element> children(Element parent, String name)
  {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (name == null || name.equals(n.getLocalName() == null ? n.getNodeName() : n.getLocalName())))
        list.add((Element) n);
    return list;
  }

  private static Element child(Element parent, String name)
  {
    List<Element> list = children(parent, name);
    return list.isEmpty() ? null : list.get(0);
  }

  private static String field(Element record, String name)
  {
    Element e = child(record, name);
    return e == null ? "" : e.getTextContent();
  }

  private static void setField(Element record, String name, String value)
  {
    Element e = child(record, name);
    if (e == null)
      e = (Element) record.appendChild(record.getOwnerDocument().createElement(name));
    e.setTextContent(value);
  }

  private static String copy(List<Element> records)
  {
    StringWriter out = new StringWriter();
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      for (Element record : records)
        t.transform(new DOMSource(record), new StreamResult(out));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    return out.toString();
  }

  private static String reply(String op, String content)
  {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jxml:message xmlns:jxml=\"" + JXML
        + "\"><jxml:version>2.0.0</jxml:version><jxml:response op=\"" + op + "\">" + content
        + "</jxml:response></jxml:message>";
  }

  private static String error(int type, String message)
  {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jxml:message xmlns:jxml=\"" + JXML
        + "\"><jxml:version>2.0.0</jxml:version><jxml:error><ErrorType>" + type + "</ErrorType><ErrorMessage>"
        + message.replace("&", "&amp;").replace("<", "&lt;") + "</ErrorMessage></jxml:error></jxml:message>";
  }

  private static Document parse(byte[] xml) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
  }

  private static void write(File file, String text) throws IOException
  {
    try (FileWriter out = new FileWriter(file))
    {
      out.write(text);
    }
  }
}
