/*
 * Builds the XML page for one disk, given by the ID request parameter. Three getassoc queries run
 * on that id, for its vdisks, volumes and array disks. The array disk reply is cleared of control
 * characters and parsed, and each ObjID in it is queried for its adapters. The page is the echoed
 * volume parameters, a Disk element holding all four groups, then <ID> and <Name>. A parse failure
 * is logged, and only the controllers part is lost.
 */
package com.selnenia.am.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 *
 * OMA Plugin showing a disk with its virtual disks, volumes, array disks and controllers
 */
public class DiskInfoWebPlugin extends OMADataAreaWebPlugin
{
    /**
     * Shared logger, written at level 1 for parser failures.
     */
    private static final OMALogging _log = OMALogging.getInstance();

    /** @return The minimal rights to view this page */
    public int getRequiredUserRights()
    {
        return (1);
    }

    /** @return the XSL file to render this page */
    public String getXSLPath()
    {
       return(getXSLDocPath("am","common","DiskInfo.xsl"));
    }

    /** @return a help context string for this page */
    public String getHelpContextName(HttpServletRequest request)
    {
       return("DiskInfo");
    }

    public String getApplicationName()
    {
        return("am");
    }

    /** @return the XML to render this page */
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {

    String  res = "";
        String  vdisksXMLString= "";

        // Stays null until the array disk reply has been built and cleaned.
        StringReader bin = null;
        // One array serves every query; each query sets all three entries before sending.
        String [] cmd = new String[3];

        String  id		= request.getParameter("ID");
    String  idString="<ID>"+escapeXml(id)+"</ID>";

    String  name	= request.getParameter("Name");
    String  nameString="<Name>"+escapeXml(name)+"</Name>";

    String  volumeId    = request.getParameter("VolumeID");
    String  volumeName  = null;
        // Both branches give the same value for a missing parameter: null, which concatenation
        // writes as "null", just as escapeXml(null) would.
        if (request.getParameter("VolumeName") != null)
            volumeName  = escapeXml(request.getParameter("VolumeName"));
        else
            volumeName  = request.getParameter("VolumeName");
    String  containerId = request.getParameter("ContainerID");
        // Example: with no volume parameters this gives
        // <VolumeID>null</VolumeID><VolumeName>null</VolumeName><ContainerID>null</ContainerID>.
        String  volumeString= "<VolumeID>"+escapeXml(volumeId)+"</VolumeID><VolumeName>"+volumeName+"</VolumeName><ContainerID>"+escapeXml(containerId)+"</ContainerID>";
        // Opens the Disk element here; it is closed only when the page is assembled at the end.
        String  diskXMLString="<Disk disk=\""+escapeXml(name)+"\">";

        cmd[0]="omacmd=getassoc";
    cmd[1]="param1=vdisks";
    // The id goes into the command as it was received from the request.
    cmd[2]="objid="+id;
    diskXMLString=diskXMLString+"<vdisks>";
    // The vdisks reply is inserted raw between the vdisks tags.
    vdisksXMLString=sendCmdToDA("dcsif",cmd);
    diskXMLString=diskXMLString+vdisksXMLString+"</vdisks>";

        diskXMLString=diskXMLString+"<volumes>";
    cmd[0]="omacmd=getassoc";
    cmd[1]="param1=volumes";
    cmd[2]="objid="+id;
    diskXMLString=diskXMLString+sendCmdToDA("dcsif",cmd);
        diskXMLString=diskXMLString+"</volumes>";

    // The arraydisks wrapper gives the parser a single root element, and the same string also goes
    // into the page.
    String arraydisksXMLString = "<arraydisks>";
        // Stays empty if parsing fails before the controllers opening tag is written.
        String controllersXMLString="";
    cmd[0]="omacmd=getassoc";
    cmd[1]="param1=arraydisks";
    cmd[2]="objid="+id;
        arraydisksXMLString= arraydisksXMLString + sendCmdToDA("dcsif",cmd) + "</arraydisks>";

// replace control characters the XML parser rejects
for (int k=0;k<arraydisksXMLString.length();k++) {
  char m= arraydisksXMLString.charAt(k);
  // replace swaps every occurrence at once, so the length and k stay valid. Example: a 0x01 char
  // becomes '.'.
  if ((m<0x20) && (m !='\n') && (m !='\r') && (m !='\t') && (m !=0x00)) {
   arraydisksXMLString=arraydisksXMLString.replace(m,'.');
  }
}

                              // A reader hands the parser the chars as they are.
                              bin = new StringReader(arraydisksXMLString);

                        DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
                        try {
                            // If the first setFeature throws, the second is skipped and the
                            // factory keeps its defaults.
                            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        }
                        catch(ParserConfigurationException e0) {
                            // parser without these features keeps its defaults
                        }

                        // One try covers building, parsing and the loop. The
                        // ParserConfigurationException catch must come before the Exception catch,
                        // because Java rejects a subclass catch placed after its superclass.
                        try
                                {
                                        DocumentBuilder builder = factory.newDocumentBuilder();
                                        Document docDisks = builder.parse(new InputSource(bin));
                                        // Finds ObjID elements anywhere in the parsed array disk
                                        // reply, in document order.
                                        NodeList parentList = docDisks.getElementsByTagName("ObjID");
                                        controllersXMLString= controllersXMLString + "<controllers>";
                                        String  objid="";
                                        for(int i = 0;i < parentList.getLength();i++){
                                                // An empty ObjID element gives a null first child,
                                                // so this throws. The catch logs it, and
                                                // controllersXMLString keeps what was built so far.
                                                objid = parentList.item(i).getFirstChild().getNodeValue();
                        // objid is entity-decoded DOM text placed inside a single-quoted
                        // attribute.
                        controllersXMLString= controllersXMLString + "<arraydisk ObjId='"+objid+"'>";
                                                cmd[0]="omacmd=getassoc";
                                                cmd[1]="param1=adapters";
                                                cmd[2]="objid="+objid;
                                                // Asks for the adapters associated with this array
                                                // disk; the reply is inserted raw.
                                                controllersXMLString=controllersXMLString+sendCmdToDA("dcsif",cmd);
                        controllersXMLString= controllersXMLString + "</arraydisk>";
                                        }
                        controllersXMLString= controllersXMLString + "</controllers>";

          }
                                catch(ParserConfigurationException e) {
                                _log.write(1,"DiskInfoWebPlugin.getXMLString: Parser Exception "+e.toString());
                                }
                                catch(Exception e1) {
                                _log.write(1,"DiskInfoWebPlugin.getXMLString: Parser Exception " +e1.toString());
                                }

        // Example order: VolumeID, VolumeName, ContainerID, then <Disk
        // disk="..."><vdisks>…</vdisks><volumes>…</volumes><arraydisks>…</arraydisks><controllers>…</controllers></Disk>.
        diskXMLString=volumeString + diskXMLString + arraydisksXMLString + controllersXMLString + "</Disk>";
        // <ID> and <Name> come after the Disk element, so the page has no single root.
        res =diskXMLString + idString + nameString;
        return (res);

    }

    /**
     * Replaces every '&' with "&amp;". Example: a&b&c becomes a&amp;b&amp;c.
     */
    private String replaceChar(String str) {

    String RC = "&";
    String by = "&amp;";
    int p = 0;
    while ((p= str.indexOf(RC,p)) > -1) {
        // Splices "&amp;" in place of the '&' at p; each replacement makes the string four chars
        // longer.
        str=str.substring(0,p)+by+str.substring(p + RC.length(),str.length());
        // Steps past the '&' just inserted, so the next search starts inside "&amp;" and never
        // rewrites it.
        p++;
    }
    return (str);
    }

    /**
     * Null stays null. Example: <a> becomes &lt;a&gt;.
     */
    private static String escapeXml(String s) {
        if (s == null) return null;
        // Sized to the input; it grows when entities make the result longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only the five XML special characters change; every other char is copied as it is.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
