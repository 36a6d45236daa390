/*
 * Builds the system list for RAIDConfig1.xsl. It fetches every system for the user ticket and
 * passes the result through filterSystemStatus with five status strings. It then parses the
 * filtered XML and rewrites the RaidType text of each System element into a display name, turning
 * an empty type into "N/A". If parsing throws a JDOMException, the exception is traced and the
 * filtered XML is returned unedited.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.StringReader;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class RAIDConfig1WebPlugin extends OMADataAreaWebPlugin
{
  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web",
        "RAIDConfig1.xsl");
  }

  public int getRequiredUserRights()
  {
    return (1); // user rights required to use this web plugin
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    String xml = NetStartWorks.filterSystemStatus(NetStartInterface
        .listAllSystems(NSUtil.getUserTicket(request)), new String[] {
        "Wait For Deployment", "Admin",
        "UpdatePackage Failure",
        "Capture Failure",
        "Deployment Failure"});

    Element rootNode;
    String raidType = null;
    Element raidChild = null;
    try
    {
      SAXBuilder builder = new SAXBuilder();
      Document doc = builder.build(new StringReader(xml));
      rootNode = doc.getRootElement();
      Iterator sysChildren = rootNode.getChildren(
          "System").iterator();

      // Each System element is edited in place, so serializing rootNode afterwards carries the new
      // text.
      while (sysChildren.hasNext())
      {
        // GET THE RAIDTYPE
        Element sysNode = (Element)sysChildren.next();
        raidChild = sysNode.getChild("RaidType");
        raidType = raidChild.getText();
        NetStartUtil
            .trace(NetStartDefines.DEBUG_LOGIC_HELP,
                "RaidConfig1WP: get a raid type " + raidType);

        if (raidType == null || raidType.equals(""))
        {
          raidType = "N/A";
        }

        // replace the raw controller names with their display names
        if ((raidType.indexOf("MegaIDE") != -1
            || raidType.indexOf("LSILOGIC") != -1)
            && raidType.indexOf("PE/PV") != -1)
        {
          // Reached when the type holds "PE/PV" and either of the other two markers; both display
          // names are joined with ", ". This branch must come first, or the single-marker branches
          // below would keep only one name.
          raidType = "CERC ATA (IDE)" + ", " + "PERC 4/DI (SCSI)";
        }
        else if (raidType.indexOf("PE/PV") != -1)
        {
          raidType = "PERC 4/DI (SCSI)";
        }
        else if (raidType.indexOf("MegaIDE") != -1
            || raidType.indexOf("LSILOGIC") != -1)
        {
          raidType = "CERC ATA (IDE)";
        }

        // set the raid type
        raidChild.setText(raidType);
      }

      // out to get a string format;
      XMLOutputter outputter = new XMLOutputter();
      // Serializes only the root element and replaces xml with it. When a JDOMException is thrown,
      // this line is skipped and the filtered input is returned as it came.
      xml = outputter.outputString(rootNode);
    }
    catch (JDOMException jdomex)
    {
      NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, jdomex);
    }

    return (xml);
  }
}
