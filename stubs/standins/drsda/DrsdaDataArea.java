// Stand-in for drsda, the data area of the remote access controller card (a device of the managed
// machine). It holds the card's state in memory, loaded from drsda.xml beside this file, with the
// firmware version the machine's (standins.Machine): get commands answer from that state, set
// commands change it. Every reply ends with
// <SMStatus>n</SMStatus>: 0 done, 1 unknown command or field, 2 no such entry or file,
// 3 value refused, 4 no free entry.
package standins.drsda;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.db.IOMADataBridge;
import standins.Args;
import standins.Machine;
import standins.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DrsdaDataArea implements IOMADataBridge
{
  private static final String CERT_FIELDS = "Subject Issuer SerialNumber ValidFrom ValidTo";
  private final Document state;

  public DrsdaDataArea() throws Exception
  {
    state = Xml.load(DrsdaDataArea.class, "drsda.xml");
  }

  public synchronized String sendCmd(String[] cmd)
  {
    Map<String, String> args = Args.parse(cmd);
    String command = String.valueOf(args.remove("omacmd"));
    String oid = args.remove("oid");
    for (String ignored : new String[] { "poid", "omausrmask", "omausrinfo", "RSCCommandMode" })
      args.remove(ignored);
    Element settings = (Element) state.getElementsByTagName("Settings").item(0);
    settings.setAttribute("FirmwareVersion", Machine.get("rac.version"));
    for (Element get : elements(state.getDocumentElement(), "Get"))
      if (get.getAttribute("cmd").equals(command))
        return object(get.getAttribute("name"), null, settings, get.getAttribute("fields")) + status(0);
    for (Element list : elements(state.getDocumentElement(), "List"))
    {
      String name = list.getAttribute("name");
      String fields = list.getAttribute("fields");
      if (command.equals(list.getAttribute("list")))
      {
        StringBuilder xml = new StringBuilder();
        for (Element e : elements(list, "Entry"))
          if (!free(e, fields))
            xml.append(object(name, e.getAttribute("oid"), e, fields));
        return xml + status(0);
      }
      if (command.equals(list.getAttribute("entry")))
      {
        Element e = entry(oid);
        return e == null || e.getParentNode() != list ? status(2) : object(name, oid, e, fields) + status(0);
      }
      if (command.equals(list.getAttribute("next")) || command.equals(list.getAttribute("add")))
      {
        for (Element e : elements(list, "Entry"))
          if (free(e, fields))
            return command.equals(list.getAttribute("add")) ? set(e, args)
                : "<Next" + name + " oid=\"" + e.getAttribute("oid") + "\"/>" + status(0);
        return status(4);
      }
    }
    for (Element test : elements(state.getDocumentElement(), "Test"))
      if (test.getAttribute("cmd").equals(command))
      {
        Element e = entry(oid);
        return status(e == null ? 2 : "true".equals(e.getAttribute(test.getAttribute("needs"))) ? 0 : 3);
      }
    if (command.equals("getmenucomps"))
    {
      StringBuilder xml = new StringBuilder("<MenuComps>");
      for (Element e : elements(state.getDocumentElement(), "MenuComp"))
        xml.append("<MenuComp name=\"" + e.getAttribute("name") + "\" plugin=\"" + e.getAttribute("plugin") + "\"/>");
      return xml + "</MenuComps>" + status(0);
    }
    if (command.equals("setresetsoft"))
    {
      settings.setAttribute("ResetCount", String.valueOf(Integer.parseInt(settings.getAttribute("ResetCount")) + 1));
      return status(0);
    }
    if (command.startsWith("sslcert"))
      return certificate(command, args);
    if (command.startsWith("set"))
    {
      Element e = oid == null ? settings : entry(oid);
      return e == null ? status(2) : set(e, args);
    }
    return status(1);
  }

  /** Sets each argument's field of the settings or of an entry; the first field of a table is unique. */
  private String set(Element e, Map<String, String> args)
  {
    String fields = e == state.getElementsByTagName("Settings").item(0) ? null : ((Element) e.getParentNode()).getAttribute("fields");
    for (Map.Entry<String, String> arg : args.entrySet())
    {
      String field = field(arg.getKey());
      if (fields == null ? !e.hasAttribute(field) : !(" " + fields + " ").contains(" " + field + " "))
        return status(1);
      if (fields != null && fields.startsWith(field + " "))
        for (Element other : elements((Element) e.getParentNode(), "Entry"))
          if (other != e && !free(other, fields) && other.getAttribute(field).equals(arg.getValue()))
            return status(3);
    }
    for (Map.Entry<String, String> arg : args.entrySet())
      e.setAttribute(field(arg.getKey()), arg.getValue());
    return status(0);
  }

  private String certificate(String command, Map<String, String> args)
  {
    String type = args.get("RSCSSLCertType");
    Element cert = null;
    for (Element e : elements(state.getDocumentElement(), "Certificate"))
      if (e.getAttribute("type").equals(type))
        cert = e;
    if (command.equals("sslcertview"))
      return cert == null ? status(2) : object("SSLCertificate", null, cert, CERT_FIELDS) + status(0);
    String fileName = String.valueOf(args.get("RSCSSLCertFilename")).replace("\"", "");
    if (command.equals("sslcertgenerate"))
    {
      String subject = "CN=" + args.get("RSCSSLCertCommonName") + ", OU=" + args.get("RSCSSLCertOrganizationUnit")
          + ", O=" + args.get("RSCSSLCertOrganizationName") + ", L=" + args.get("RSCSSLCertLocalityName")
          + ", ST=" + args.get("RSCSSLCertStateName") + ", C=" + args.get("RSCSSLCertCountryCode")
          + ", EMAILADDRESS=" + args.get("RSCSSLCertEmailAddr");
      for (String required : new String[] { "RSCSSLCertCommonName", "RSCSSLCertOrganizationName", "RSCSSLCertCountryCode", "RSCSSLCertFilename" })
        if (args.get(required) == null || args.get(required).length() == 0 || args.get(required).equals("null"))
          return status(3);
      File csr = new File(new OMACSUtil().getOMAInstallPath(), "csr/" + new File(fileName).getName());
      csr.getParentFile().mkdirs();
      try (FileWriter out = new FileWriter(csr))
      {
        out.write("Certificate signing request of the remote access controller (stand-in)\nSubject: " + subject + "\n");
      }
      catch (Exception e)
      {
        return status(2);
      }
      return status(0);
    }
    if (command.equals("sslcertupload"))
    {
      X509Certificate x509;
      try (InputStream in = new FileInputStream(fileName))
      {
        x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
      }
      catch (java.io.IOException e)
      {
        return status(2);
      }
      catch (Exception e)
      {
        return status(3);
      }
      if (cert == null)
      {
        cert = state.createElement("Certificate");
        cert.setAttribute("type", type);
        state.getDocumentElement().appendChild(cert);
      }
      cert.setAttribute("Subject", x509.getSubjectX500Principal().getName());
      cert.setAttribute("Issuer", x509.getIssuerX500Principal().getName());
      cert.setAttribute("SerialNumber", x509.getSerialNumber().toString(16));
      cert.setAttribute("ValidFrom", x509.getNotBefore().toInstant().toString().substring(0, 10));
      cert.setAttribute("ValidTo", x509.getNotAfter().toInstant().toString().substring(0, 10));
      return status(0);
    }
    return status(1);
  }

  /** The state field a command argument names: its key without "RSC" (dial-in users: DialinUsr...). */
  private static String field(String key)
  {
    if (key.startsWith("RSCDialInUser"))
      return "DialinUsr" + key.substring(13);
    return key.startsWith("RSC") ? key.substring(3) : key;
  }

  private static boolean free(Element e, String fields)
  {
    String first = e.getAttribute(fields.split(" ")[0]);
    return first.length() == 0 || first.equals("0.0.0.0");
  }

  private Element entry(String oid)
  {
    for (Element e : elements(state.getDocumentElement(), "Entry"))
      if (e.getAttribute("oid").equals(oid))
        return e;
    return null;
  }

  private static java.util.List<Element> elements(Element parent, String tag)
  {
    NodeList nodes = parent.getElementsByTagName(tag);
    java.util.List<Element> list = new java.util.ArrayList<Element>();
    for (int i = 0; i < nodes.getLength(); i++)
      list.add((Element) nodes.item(i));
    return list;
  }

  /** An object of the reply: one child element per field (passwords are never sent back). */
  private static String object(String name, String oid, Element from, String fields)
  {
    StringBuilder xml = new StringBuilder("<" + name + (oid == null ? "" : " oid=\"" + oid + "\"") + ">");
    for (String f : fields.split(" "))
      if (!f.contains("Password"))
        xml.append('<').append(f).append('>').append(from.getAttribute(f).replace("&", "&amp;").replace("<", "&lt;"))
            .append("</").append(f).append('>');
    return xml.append("</").append(name).append('>').toString();
  }

  private static String status(int status)
  {
    return "<SMStatus>" + status + "</SMStatus>";
  }
}
