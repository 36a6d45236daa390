/*
 * Builds the XML page that lists a controller's buses and enclosures, each with its array disks.
 * The controller object id comes from the ID request parameter. A getassoc query for its buses is
 * wrapped in one root, cleared of control characters and parsed with DOM. Each ObjID found is then
 * queried for its arraydisks and written out as a Channel entry typed CHANNEL. The same steps run
 * for the controller's enclosures, and their entries, typed ENCLOSURE, are added to the same
 * ArrayDisks list. A parse failure is logged, and the page keeps whatever was built before it.
 */
package com.selnenia.am.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.StringBufferInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * OMA Plugin listing the channels and enclosures of a controller with their array disks
 */
public class ArrayWebPlugin extends OMADataAreaWebPlugin
{
    /**
     * Shared logger, written at level 1 when the bus or enclosure reply cannot be parsed.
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
       return(getXSLDocPath("am","common","Array.xsl"));
    }

    /** @return a help context string for this page */
    public String getHelpContextName(HttpServletRequest request)
    {
       return("Array");
    }

    public String getApplicationName()
    {
        return("am");
    }

    /** @return the XML to render this page */
    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {
        // Holds the wrapped bus reply only so it can be parsed; at the end the same variable is
        // reused for the finished page.
        String channelXMLString = "";
        // Collects the ArrayDisks element across both the bus block and the enclosure block.
        String channels="";

        channelXMLString = "<Channels>";
        // Parsed like the bus reply, but unlike it also copied whole into the returned page.
        String enclosuresXml="<Enclosures>";
        String channelName, channelId, channelStatus, devices;


    // ID drives both getassoc queries; ctlrName is only echoed back, as the <Name> element and as
    // the ArrayDisks controller attribute.
    String  ID		= request.getParameter("ID");
    String  ctlrName = request.getParameter("Name");

    // A missing parameter gives <ID>null</ID> here, and the query below then sends "objid=null".
    String xmlString="<ID>"+escapeXml(ID)+"</ID>";
    String ctlrString="<Name>"+escapeXml(ctlrName)+"</Name>";

    // Reused for the enclosure query further down, where all three entries are overwritten.
    String ctrl_paramString [] = new String[3];
    ctrl_paramString[0] = "omacmd=getassoc";
    ctrl_paramString[1] = "param1=bus";
    ctrl_paramString[2] = "objid="+ID;


           // get all channels attached
           channelXMLString = channelXMLString +sendCmdToDA("dcsif",ctrl_paramString);
           // Concatenating the reply inside one <Channels> root gives the parser a single document
           // element, whatever the reply holds at its top level.
           channelXMLString = channelXMLString +"</Channels>";

// replace control characters the XML parser rejects
for (int k=0;k<channelXMLString.length();k++) {
  char m= channelXMLString.charAt(k);
  if ((m<0x20) && (m !='\n') && (m !='\r') && (m !='\t') && (m !=0x00)) {
   channelXMLString=channelXMLString.replace(m,'.');
  }
}


              // Each char is passed on to the parser as only its low eight bits.
              StringBufferInputStream channelsIn = new StringBufferInputStream(channelXMLString);
                    DocumentBuilderFactory channelsFactory =  DocumentBuilderFactory.newInstance();
                    try {
                        // Turns off external entity loading. If the first setFeature throws, the
                        // second is never tried.
                        channelsFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        channelsFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    }
                    catch(ParserConfigurationException e0) {
                        // parser without these features keeps its defaults
                    }

                    // This outer try only covers building the DocumentBuilder; the inner try
                    // catches anything from parsing and from the loop.
                    try
            {
                    DocumentBuilder channelsBuilder = channelsFactory.newDocumentBuilder();
                    try {
                        Document docChannels = channelsBuilder.parse(channelsIn);
                        // The three lists are read with the same index j, so the reply must have
                        // exactly one Name and one ObjStatus per ObjID, in the same document
                        // order. getElementsByTagName searches the whole tree, so a nested Name
                        // element would shift the pairing.
                        NodeList parentList = docChannels.getElementsByTagName("ObjID");
                        NodeList nameList   = docChannels.getElementsByTagName("Name");
                        NodeList objStatus  = docChannels.getElementsByTagName("ObjStatus");

                        // The controller attribute is single-quoted, and escapeXml turns ' into
                        // &apos;, so the value cannot end the attribute. This opening tag is
                        // written only when the bus reply parsed.
                        channels=channels+"<ArrayDisks controller='"+escapeXml(ctlrName)+"'>";
                                for(int j = 0;j < parentList.getLength();j++){
                                        // Same text node that channelId reads. Its value becomes the
                                        // objid for the disk query.
                                        Node objId= parentList.item(j).getFirstChild();

                                        // Make Channel Node
                                        channelName = nameList.item(j).getFirstChild().getNodeValue();
                                        // An empty element has no first child, so getNodeValue
                                        // throws a NullPointerException. The catch below logs it,
                                        // and the loop stops for the remaining buses.
                                        channelId =  parentList.item(j).getFirstChild().getNodeValue();
                                        channelStatus =  objStatus.item(j).getFirstChild().getNodeValue();

                                        channels=channels+"<Channel>";
                                        // getNodeValue returns the text with entities already
                                        // decoded, and these values are concatenated as they are.
                                        channels=channels+"<Name>"+channelName+"</Name>";
                                        channels=channels+"<ID>"+channelId+"</ID>";
                                        // The TYPE tag is the only thing that tells bus entries
                                        // apart from enclosure entries, since both share the
                                        // Channel element.
                                        channels=channels+"<TYPE>CHANNEL</TYPE>";
                                        channels=channels+"<ObjStatus>"+channelStatus+"</ObjStatus>";
                                        channels=channels+"<Disks>";

                                // go get disk for this numbered Channel

                                        String devicesString [] = new String[3];
                                        devicesString[0] = "omacmd=getassoc";
                                        devicesString[1] = "param1=arraydisks";
                                        // Uses the text of this bus's ObjID node as the object id
                                        // whose array disks are requested.
                                        devicesString[2] = "objid="+objId.getNodeValue();

                                        // The disk reply is not parsed; it goes whole between the
                                        // Disks tags.
                                        devices = sendCmdToDA("dcsif",devicesString);
                                        channels=channels+devices;
                                        channels=channels+"</Disks>"+"</Channel>";
                                    }
    }
               catch(Exception e1) {
          // Logs the failure, and the method goes on to the enclosure query with everything
          // appended so far left in channels.
          _log.write(1,"ArrayWebPlugin.getXMLString: Parser Exception "+e1.toString());
    }
           }
        catch(ParserConfigurationException e2 ) {
          // Failing to build the parser skips every bus entry, and the ArrayDisks opening tag is
          // not written either.
          _log.write(1,"ArrayWebPlugin.getXMLString: Parser Exception "+e2.toString());
          // handle parse exception
        }


           // get all Enclosures attached
           ctrl_paramString[0] = "omacmd=getassoc";
           // The same array is reused; all three entries are reset, so no bus-query argument
           // carries over.
           ctrl_paramString[1] = "param1=enclosures";
           ctrl_paramString[2] = "objid="+ID;
           enclosuresXml = enclosuresXml + sendCmdToDA("dcsif",ctrl_paramString);
           // As with the bus reply, wrapping gives the parser one root element.
           enclosuresXml = enclosuresXml + "</Enclosures>";

// replace control characters the XML parser rejects
for (int k=0;k<enclosuresXml.length();k++) {
  char m= enclosuresXml.charAt(k);
  // The same control-character pass as for the bus reply, for the same reason.
  if ((m<0x20) && (m !='\n') && (m !='\r') && (m !='\t') && (m !=0x00)) {
   enclosuresXml=enclosuresXml.replace(m,'.');
  }
}

              // Each char again reaches the parser as its low eight bits.
              StringBufferInputStream enclosuresIn = new StringBufferInputStream(enclosuresXml);
                    DocumentBuilderFactory enclosuresFactory =  DocumentBuilderFactory.newInstance();
                    try {
                        // Turns off external entity loading again, here for this second factory.
                        enclosuresFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        enclosuresFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    }
                    catch(ParserConfigurationException e0) {
                        // parser without these features keeps its defaults
                    }

                    // Mirrors the bus block: the outer catch covers building the parser, and the
                    // inner catch covers parsing and the loop.
                    try
            {
                    DocumentBuilder enclosuresBuilder = enclosuresFactory.newDocumentBuilder();
            try {
                        Document docEnclosures = enclosuresBuilder.parse(enclosuresIn);

                        // Paired by index exactly as in the bus block, with the same
                        // one-Name-one-ObjStatus-per-ObjID requirement.
                        NodeList parentList = docEnclosures.getElementsByTagName("ObjID");
                        NodeList nameList   = docEnclosures.getElementsByTagName("Name");
                        NodeList objStatus  = docEnclosures.getElementsByTagName("ObjStatus");

                                // The entries are added to the same channels string, so they land
                                // inside the ArrayDisks element opened in the bus block.
                                for(int j = 0;j < parentList.getLength();j++){
                                        Node objId= parentList.item(j).getFirstChild();

                                        // Make Channel Node
                                        channelName = nameList.item(j).getFirstChild().getNodeValue();
                                        // An empty element makes this throw, which ends the loop
                                        // at the catch below.
                                        channelId =  parentList.item(j).getFirstChild().getNodeValue();
                                        channelStatus =  objStatus.item(j).getFirstChild().getNodeValue();

                                        channels=channels+"<Channel>";
                                        channels=channels+"<Name>"+channelName+"</Name>";
                                        channels=channels+"<ID>"+channelId+"</ID>";
                                        // Marks these entries as enclosures within the shared
                                        // Channel list.
                                        channels=channels+"<TYPE>ENCLOSURE</TYPE>";
                                        channels=channels+"<ObjStatus>"+channelStatus+"</ObjStatus>";
                                        channels=channels+"<Disks>";

                                // Now go and gather the assoc disk information if any for this Channel

                                        String [] getDeviceString = new String[3];
                                        getDeviceString[0] = "omacmd=getassoc";
                                        getDeviceString[1] = "param1=arraydisks";
                                        getDeviceString[2] = "objid="+objId.getNodeValue();

                                        // The enclosure's disk reply is inserted raw, exactly as
                                        // for buses.
                                        devices = sendCmdToDA("dcsif",getDeviceString);
                                        channels=channels+devices;
                                        channels=channels+"</Disks>"+"</Channel>";
                                    }
                        // The closing tag is written only after the enclosure loop finishes
                        // without an exception; it pairs with the opening tag from the bus block.
                        channels=channels+"</ArrayDisks>";
    }
               catch(Exception e1) {
          // Logs the failure; whatever enclosure entries were already appended stay in channels.
          _log.write(1,"ArrayWebPlugin.getXMLString: Parser Exception "+e1.toString());
    }
           }
        catch(ParserConfigurationException e2 ) {
          _log.write(1,"ArrayWebPlugin.getXMLString: Parser Exception "+e2.toString());
          // handle parse exception
        }

        // The page is four pieces side by side with no shared root: ArrayDisks with the bus and
        // enclosure entries, the Enclosures wrapper holding the raw enclosure reply, then <ID> and
        // <Name>.
        channelXMLString=channels+enclosuresXml+xmlString+ctlrString;

        return(channelXMLString);
    }

    /**
     * Null stays null, and concatenation then writes "null". Example: a<b&' becomes
     * a&lt;b&amp;&apos;.
     */
    private static String escapeXml(String s) {
        if (s == null) return null;
        // Sized to the input length; the buffer grows when entities make the result longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only the five XML special characters change; every other char, control characters
            // included, is copied as it is.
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
