/*
 * Builds the XML page of containers and controllers, each controller with its virtual disks. Two
 * report commands come first: one for containers, which is inserted as it is, and one for
 * adapters. The adapter reply is wrapped in Controllers, cleared of control characters and parsed.
 * For each ObjID found, a getassoc vdisks query is run, and the results are added after the
 * Controllers element as VDisk entries inside one VDisks element. The ID parameter is only echoed
 * back; neither report depends on it.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 *
 * OMA Plugin listing the containers and controllers with their virtual disks
 */
public class ControllerWebPlugin extends OMADataAreaWebPlugin
{
    /**
     * Shared logger: level 5 traces each parsed adapter, and level 1 records parse failures.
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
       return(getXSLDocPath("am","common","Contrl.xsl"));
    }

    /** @return a help context string for this page */
    public String getHelpContextName(HttpServletRequest request)
    {
       return("Contrl");
    }

    public String getApplicationName()
    {
        return("am");
    }

    /** @return the XML to render this page */
    public String getXMLStringFromWebPlugin(HttpServletRequest request) {
        String adapterXMLString = "";
        // Holds the wrapped adapter reply that gets parsed, and afterwards also the VDisks section
        // appended after it.
        String adapters="<Controllers>";
        String vdisks="";
        String containers="";

        String ID		= request.getParameter("ID");
        // A missing ID gives <ID>null</ID>, because escapeXml returns null and concatenation
        // writes "null".
        String xmlString="<ID>"+escapeXml(ID)+"</ID>";

           String getContainersString [] = new String[2];
           getContainersString[0] = "omacmd=report";
           getContainersString[1] = "param1=containers";

           // The container reply is neither parsed nor cleaned; it goes into the page as it is.
           containers = sendCmdToDA("dcsif",getContainersString);
           containers = "<Containers>"+containers+"</Containers>";

           String getAdapterString [] = new String[2];
           getAdapterString[0] = "omacmd=report";
           getAdapterString[1] = "param1=adapters";

           // get all adaptrs attached
           adapters = adapters +sendCmdToDA("dcsif",getAdapterString);
           // The closing tag is written before parsing, so the VDisks section appended later sits
           // outside Controllers and is never part of what gets parsed.
           adapters = adapters + "</Controllers>";

// replace control characters the XML parser rejects
for (int k=0;k<adapters.length();k++) {
  char m= adapters.charAt(k);
  // replace swaps every occurrence of this char at once, so the length and index k stay valid.
  // NUL, newline, carriage return and tab are left as they are.
  if ((m<0x20) && (m !='\n') && (m !='\r') && (m !='\t') && (m !=0x00)) {
   adapters=adapters.replace(m,'.');
  }
}
        // Logs the whole cleaned adapter reply at level 5.
        _log.write(5,"ControllerWebPlugin.getXMLString: First XML get: "+adapters);

              // A StringReader inside an InputSource hands the parser the chars unchanged.
              StringReader bin = new StringReader(adapters);

                  DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
                  try {
                      // If the first setFeature throws, the second is skipped and the factory
                      // keeps its defaults.
                      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                  }
                  catch(ParserConfigurationException e0) {
                      // parser without these features keeps its defaults
                  }

                  DocumentBuilder builder = null;
                    try
            {
                    builder = factory.newDocumentBuilder();

                    try {
            Document docVDisks = builder.parse(new InputSource(bin));
                    // ObjID and Name are paired by index, so the reply needs one Name per ObjID in
                    // the same document order; any extra nested Name element shifts the pairing.
                    NodeList parentList = docVDisks.getElementsByTagName("ObjID");
                    NodeList nameList   = docVDisks.getElementsByTagName("Name");
                    // Reused on every pass; all three entries are set each time before the query.
                    String [] getDiskString = new String[3];
            String ctrlName = "";
            // With no ObjID, no VDisks element is written at all, not even an empty one.
            if(parentList.getLength()>0) {
              adapters=adapters+"<VDisks>";
                        for(int j = 0;j < parentList.getLength();j++){
                                Node adapterId= parentList.item(j).getFirstChild();
                                _log.write(5,"ControllerWebPlugin.getXMLString: node list length and i: "+parentList.getLength()+"  i:"+j);
                                // An empty ObjID element gives a null first child, so this logging
                                // call throws. The catch below logs it, and the loop ends.
                                _log.write(5,"ControllerWebPlugin.getXMLString: node value after parse: "+adapterId.getNodeValue());
                                ctrlName = nameList.item(j).getFirstChild().getNodeValue();
                                _log.write(5,"ControllerWebPlugin.getXMLString: ControllerName: "+ctrlName);
                                // The name is placed, escaped, in a double-quoted attribute.
                                adapters=adapters+"<VDisk controller=\""+escapeXml(ctrlName)+"\">";
                                getDiskString[0] = "omacmd=getassoc";
                                getDiskString[1] = "param1=vdisks";
                                // Uses this adapter's ObjID text as the object id whose virtual
                                // disks are requested.
                                getDiskString[2] = "objid="+adapterId.getNodeValue();
                                // The vdisks reply is inserted raw inside the VDisk element.
                                vdisks = sendCmdToDA("dcsif",getDiskString);
                                adapters=adapters+vdisks;
                                adapters=adapters+"</VDisk>";
                        }
            adapters=adapters+"</VDisks>";
                        }
                    }
                catch(Exception e1) {
           // Logs the failure; adapters keeps everything appended before it.
           _log.write(1,"ControllerWebPlugin.getXMLString: Parser Exception "+e1.toString());
          }
            }
                 catch(ParserConfigurationException e2 ) {
           // Failing to build the parser leaves adapters as the raw wrapped reply, with no VDisks
           // section.
           _log.write(1,"ControllerWebPlugin.getXMLString: Parser Exception "+e2.toString());
                    // handle parse exception
                 }

      // The result is containers, then controllers with their VDisks, then <ID>, with no shared
      // root element.
      adapterXMLString= containers+adapters+xmlString;


        return(adapterXMLString);
    }

    /**
     * Null stays null. Example: "x&y" becomes "x&amp;y".
     */
    private static String escapeXml(String s) {
        if (s == null) return null;
        // Sized to the input; it grows when entities make the result longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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
