/*
 * Converts between a configuration XML made of PAGE elements (holding GUIITEM, GUIGROUP and
 * MULTIGUIGROUP entries) and a web form. getXML reads a saved configuration or a template through
 * KSEngine and pulls out single-valued fields, the user script and per-NIC address groups. It
 * merges these with the entries under NETWORK in the tconfig XML for a service tag and returns a
 * flat KSConfig document as a string. saveConfig goes the other way: it loads the same kind of
 * source, overwrites VALUE and script content from request parameters, appends NIC groups cloned
 * from a TEMPLATEGROUP, and writes the tree back under a checked file name. Both methods are
 * static synchronized and both pass their file name through isPlainFileName before using it.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.common.CharConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Has no fields; every call builds fresh JDOM trees and reaches storage only through
 * KSEngine.getInstance(). The two public methods lock on the class, so only one of them runs at a
 * time.
 */
public class KSHelper
{
    /**
     * Builds a flat KSConfig XML string for the web form. The source is a saved configuration
     * (operation 1 or 2 with a name) or otherwise the template, merged with per-NIC data from the
     * tconfig XML for serviceTag. Returns null for a name that fails isPlainFileName, or on any
     * exception while parsing or building. The method is static synchronized, so it never runs
     * alongside another call to it or to saveConfig.
     */
    public static synchronized String getXML(String serviceTag, String typeCode, String configName, String onCancel, int operation)
    {
        // Every engine call in this method passes 0L as its first argument. The reads and
        // GetBaseOS also take typeCode, while the tconfig lookup takes serviceTag.
        KSEngine ksEngine = KSEngine.getInstance();
        String xml = null;
        SAXBuilder saxBuilder = new SAXBuilder();
        XMLOutputter outputter = new XMLOutputter();
        String xmlReturnString = null;
        // With declaration and encoding omitted, the returned string begins directly with the
        // KSConfig start tag and has no XML declaration in front of it.
        outputter.setOmitEncoding(true);
        outputter.setOmitDeclaration(true);
        // nicCount counts GUIGROUP children of MULTIGUIGROUP elements across every PAGE and fixes
        // the suffix each group's item names must carry. disketteMax keeps the diskettemax
        // attribute and only sizes the output when there is no tconfig XML.
        int nicCount = 0;
        int disketteMax = 0;
        // number of network devices found in the tconfig XML
        int tConfigCount = 0;
        // These are ten slots per field, indexed by group position: slot 0 holds the values of
        // IP0, Subnet0 and so on. A null slot means the group had no such item, or the item had no
        // VALUE child.
        String ip[] = new String[10];
        String subnet[] = new String[10];
        String gateway[] = new String[10];
        String dns1[] = new String[10];
        String dns2[] = new String[10];
        // These elements are created empty before any parsing. Each one that is later added to
        // KSConfig therefore appears even when the source holds nothing for it, as an empty
        // element.
        Element ksConfig = new Element("KSConfig");
        Element tag = new Element("ServiceTag");
        Element osType = new Element("OSType");
        Element fileName = new Element("ConfigFileName");
        Element tz = new Element("TimeZone");
        Element daylightSavings = new Element("DaylightSavings");
        Element hostName = new Element("HostName");
        Element domain = new Element("Domain");
        Element adminPassword = new Element("AdminPassword");
        Element user = new Element("User");
        Element password = new Element("Password");
        Element uScript = new Element("UserScript");
        Element scriptType = new Element("ScriptExt");
        Element primaryDNS = new Element("PrimaryDNS");
        Element secondaryDNS = new Element("SecondaryDNS");
        Element nicCountElm = new Element("NicCount");
        // The name is checked before any read, so a name such as ../x never reaches
        // ReadConfiguration. A null name skips the check and later selects the template.
        if(configName != null && !isPlainFileName(configName))
        {
            ksEngine.debugMsg("KSHelper:getXML: Invalid config file name:" + configName);
            return null;
        }
        // ServiceTag is filled from the argument, not from anything in the loaded XML.
        tag.addContent(serviceTag);
        // A null name, or an operation other than 1 or 2, loads the template instead of a saved
        // file.
        if(configName == null || (operation != 1 && operation != 2))
        {
            try
            {
                // On an IOException only a debug line is written, and xml stays null.
                xml = ksEngine.ReadTemplateXML(0L, typeCode);
            }
            catch (IOException e1)
            {
                ksEngine.debugMsg("KSHelper:getXML: Exception loading template KSXML:" + e1);
            }
        }
        else
        {
            try
            {
                // Operations 1 and 2 both read the saved file named configName. They differ only
                // in whether ConfigFileName is filled further down.
                xml = ksEngine.ReadConfiguration(0L, configName, typeCode);
            }
            catch (IOException e)
            {
                ksEngine.debugMsg("KSHelper:getXML: Exception loading specific KSXML:" + e);
            }
        }
        try
        {
            //Strip BOM if present
            byte bom[] = new byte[3];
            // These three bytes decode under UTF-8 to the single character U+FEFF. So the
            // startsWith test compares one character, and substring(1) drops exactly that one.
            bom[0] = (byte) 0xEF;
            bom[1] = (byte) 0xBB;
            bom[2] = (byte) 0xBF;

            // If the read above failed, xml is null and this throws into the general handler, so the
            // method returns null.
            if(xml.startsWith(new String(bom, StandardCharsets.UTF_8)))
                xml = xml.substring(1);

            // Trimming removes leading and trailing whitespace, so whitespace in front of an XML
            // declaration does not fail the parse. The text reaches SAXBuilder as characters
            // through a Reader.
            Document document = saxBuilder.build(new BufferedReader(new StringReader(xml.trim())));
            Element rootElement = document.getRootElement();
            // OSType holds the GetBaseOS result for typeCode. The same call, compared with
            // "windows", later decides the Nic numbering and where the DNS and daylight elements
            // go.
            osType.addContent(ksEngine.GetBaseOS(0L, typeCode));
            // operation 2 loads the named file but leaves ConfigFileName empty.
            if(configName != null && operation != 2)
                fileName.addContent(configName);
            // Only direct children of the root named PAGE are searched, and within each PAGE only
            // GUIITEM, GUIGROUP and MULTIGUIGROUP children. Every other element is passed over.
            List elementsChildren = rootElement.getChildren();
            for(int i = 0; i < elementsChildren.size(); i++)
            {
                Element page = (Element) elementsChildren.get(i);
                if(page != null && page.getName().compareTo("PAGE") == 0)
                {
                    List items = page.getChildren();
                    for(int j = 0; j < items.size(); j++)
                    {
                        Element tempElm = (Element) items.get(j);
                        if(tempElm != null)
                        {
                            if(tempElm.getName().compareTo("GUIITEM") == 0)
                            {
                                String itemName = tempElm.getAttributeValue("name");
                                if(itemName != null)
                                {
                                    // At page level only the GUIITEM named UserScript is read. Its
                                    // SCRIPT child gives both the file extension and the script
                                    // text.
                                    if(itemName.compareTo("UserScript") == 0)
                                    {
                                        Element scriptElm = tempElm.getChild("SCRIPT");
                                        if(scriptElm != null)
                                        {
                                            Attribute scriptFileName = scriptElm.getAttribute("filename");
                                            if(scriptFileName != null)
                                            {
                                                String sName = scriptFileName.getValue();
                                                if(sName != null)
                                                {
                                                    // The extension is everything after the last dot:
                                                    // "setup.bat" yields "bat". A name with no dot gives
                                                    // lastIndexOf -1, so the whole name is used.
                                                    String ext = sName.substring(sName.lastIndexOf('.') + 1);
                                                    if(ext != null)
                                                        scriptType.addContent(ext);
                                                }
                                            }
                                            Element codeElm = scriptElm.getChild("CODE");
                                            if(codeElm != null)
                                            {
                                                List codeChildren = codeElm.getContent();
                                                if(codeChildren != null)
                                                {
                                                    try
                                                    {
                                                        // Only the first content node of CODE is read, and
                                                        // it must be a CDATA section. If CODE starts with
                                                        // plain text such as a line break, or has no
                                                        // content, the get or the cast throws. The inner
                                                        // handler logs it and UserScript stays empty while
                                                        // the rest of the page is still read.
                                                        CDATA scriptData = (CDATA) codeChildren.get(0);
                                                        if(scriptData != null)
                                                        {
                                                            String cData = scriptData.getText();
                                                            if(cData != null)
                                                                uScript.addContent(cData);
                                                        }
                                                    }
                                                    catch(Exception e3)
                                                    {
                                                        ksEngine.debugMsg("KSHelper:getXML: Exception getting UserScript CDATA:" + e3);
                                                    }
                                                }
                                                else
                                                {
                                                    ksEngine.debugMsg("KSHelper:getXML: CodeChildren is null");
                                                }
                                            }
                                            else
                                            {
                                                ksEngine.debugMsg("KSHelper:getXML: CodeElm is null");
                                            }
                                        }
                                    }
                                }
                            }
                            else if(tempElm.getName().compareTo("GUIGROUP") == 0)
                            {
                                // A page-level GUIGROUP holds the single-valued settings. Each
                                // GUIITEM is matched by its exact name, and the trimmed text of
                                // its VALUE child fills the matching output element.
                                List it = tempElm.getChildren();
                                for(int l = 0; l < it.size(); l++)
                                {
                                    Element itemElement = (Element) it.get(l);
                                    if(itemElement != null && itemElement.getName().compareTo("GUIITEM") == 0)
                                    {
                                        String itemName = itemElement.getAttributeValue("name");
                                        if(itemName != null)
                                            if(itemName.compareTo("Timezone") == 0)
                                            {
                                                // value is the trimmed VALUE text and marks the
                                                // current choice; the children of LIST give the full
                                                // set of choices.
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                Element listElm = itemElement.getChild("LIST");
                                                if(listElm != null)
                                                {
                                                    List li = listElm.getChildren();
                                                    for(int o = 0; o < li.size(); o++)
                                                    {
                                                        Element listItem = (Element) li.get(o);
                                                        if(listItem != null)
                                                        {
                                                            // Every LIST child must carry a value attribute.
                                                            // Without one, getAttribute returns null, the call
                                                            // on it throws, and the general handler makes the
                                                            // method return null.
                                                            String textValue = listItem.getAttribute("value").getValue();
                                                            if(textValue != null)
                                                            {
                                                                Element listEl = new Element("Item");
                                                                listEl.addContent(textValue);
                                                                // Only an exactly matching entry gets
                                                                // selected="yes". With VALUE "UTC" and list values
                                                                // "GMT" and "UTC", only the second Item is marked;
                                                                // with no VALUE child, none is marked.
                                                                if(value != null)
                                                                    if(textValue.compareTo(value) == 0)
                                                                        listEl.setAttribute("selected", "yes");
                                                                tz.addContent(listEl);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else
                                            if(itemName.compareTo("Daylight") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                // getChildTextTrim returns null only when there is
                                                // no VALUE child. So a missing VALUE defaults
                                                // DaylightSavings to "True", while an empty VALUE
                                                // gives an empty element.
                                                if(value != null)
                                                    daylightSavings.addContent(value);
                                                else
                                                    daylightSavings.addContent("True");
                                            }
                                            else
                                            if(itemName.compareTo("AdminPassword1") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    adminPassword.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("HostName") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    hostName.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("DomainName") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    domain.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("UserName") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    user.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("Password1") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    password.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("FTPName") == 0)
                                            {
                                                // FTPName fills the same User element as UserName,
                                                // and FTPPassword1 below fills Password like
                                                // Password1. A source holding both names of a pair
                                                // gets both texts appended into one element.
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    user.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("FTPPassword1") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    password.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("DNS1") == 0)
                                            {
                                                // DNS1 and DNS2 fill the global PrimaryDNS and
                                                // SecondaryDNS. These are only output for
                                                // non-windows bases; windows output carries DNS per
                                                // Nic instead.
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    primaryDNS.addContent(value);
                                            }
                                            else
                                            if(itemName.compareTo("DNS2") == 0)
                                            {
                                                String value = itemElement.getChildTextTrim("VALUE");
                                                if(value != null)
                                                    secondaryDNS.addContent(value);
                                            }
                                    }
                                }

                            }
                            else
                            if(tempElm.getName().compareTo("MULTIGUIGROUP") == 0)
                            {
                                // diskettemax is parsed with new Integer, so a non-numeric value
                                // throws NumberFormatException and the method returns null. If
                                // several MULTIGUIGROUPs carry the attribute, the last one read
                                // wins.
                                String maxText = tempElm.getAttributeValue("diskettemax");
                                if(maxText != null)
                                {
                                    Integer temp = new Integer(maxText);
                                    disketteMax = temp.intValue();
                                }
                                List it = tempElm.getChildren();
                                for(int l = 0; l < it.size(); l++)
                                {
                                    Element itemElement = (Element) it.get(l);
                                    if(itemElement != null && itemElement.getName().compareTo("GUIGROUP") == 0)
                                    {
                                        // nicCount is incremented before the group's items are
                                        // read. The first group therefore looks for IP0, Subnet0,
                                        // Gateway0, nameserver10 and nameserver20, and the second
                                        // for IP1, Subnet1 and so on.
                                        nicCount++;
                                        List it2 = itemElement.getChildren();
                                        for(int m = 0; m < it2.size(); m++)
                                        {
                                            Element item = (Element) it2.get(m);
                                            if(item != null && item.getName().compareTo("GUIITEM") == 0)
                                            {
                                                String itemName = item.getAttributeValue("name");
                                                if(itemName != null)
                                                    if(itemName.compareTo("IP" + (nicCount - 1)) == 0)
                                                    {
                                                        String value = item.getChildTextTrim("VALUE");
                                                        // Slots are filled by group position, and an item
                                                        // whose suffix differs from that position is
                                                        // ignored. An eleventh group with a matching item
                                                        // writes past the ten slots, and the general handler
                                                        // returns null.
                                                        ip[nicCount - 1] = value;
                                                    }
                                                    else
                                                    if(itemName.compareTo("Subnet" + (nicCount - 1)) == 0)
                                                    {
                                                        String value = item.getChildTextTrim("VALUE");
                                                        subnet[nicCount - 1] = value;
                                                    }
                                                    else
                                                    if(itemName.compareTo("Gateway" + (nicCount - 1)) == 0)
                                                    {
                                                        String value = item.getChildTextTrim("VALUE");
                                                        gateway[nicCount - 1] = value;
                                                    }
                                                    else
                                                    if(itemName.compareTo("nameserver1" + (nicCount - 1)) == 0)
                                                    {
                                                        String value = item.getChildTextTrim("VALUE");
                                                        dns1[nicCount - 1] = value;
                                                    }
                                                    else
                                                    if(itemName.compareTo("nameserver2" + (nicCount - 1)) == 0)
                                                    {
                                                        String value = item.getChildTextTrim("VALUE");
                                                        dns2[nicCount - 1] = value;
                                                    }
                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }

                }
            }
            // There is one holder per output Nic position. Only indices 0 to 7 have one, so an
            // entry built at index 8 or 9 is not output. Holders left null are skipped when
            // KSConfig is assembled.
            Element nic0 = null;
            Element nic1 = null;
            Element nic2 = null;
            Element nic3 = null;
            Element nic4 = null;
            Element nic5 = null;
            Element nic6 = null;
            Element nic7 = null;
            String tconfigXML = null;
            // serviceTag is used both as the ServiceTag text and as the key for this lookup. A null
            // result switches NIC building to the config-file-only path below.
            tconfigXML = ksEngine.GetTConfigXML(0L, serviceTag);
            // With tconfig XML, Nic entries combine config-file groups and tconfig devices by
            // position. Without it, the diskettemax count drives the loop further down.
            if(tconfigXML != null)
            {
                // There are ten slots, as for the config arrays. A NETWORK element with an
                // eleventh child throws inside the try below, which resets tConfigCount to 0.
                Element tConfigElm[] = new Element[10];
                //Strip BOM if present
                if(tconfigXML.startsWith(new String(bom, StandardCharsets.UTF_8)))
                    tconfigXML = tconfigXML.substring(1);
                try
                {
                    // The tconfig document is parsed with the same SAXBuilder. A failure here is
                    // caught locally, so the form can still be built from the config file alone.
                    Document document2 = saxBuilder.build(new BufferedReader(new StringReader(tconfigXML.trim())));
                    Element tConfigRoot = document2.getRootElement();
                    List tConfigList = tConfigRoot.getChildren();
                    for(int tc = 0; tc < tConfigList.size(); tc++)
                    {
                        Element page = (Element) tConfigList.get(tc);
                        if(page != null && page.getName().compareTo("NETWORK") == 0)
                        {
                            List networkList = page.getChildren();
                            for(int nd = 0; nd < networkList.size(); nd++)
                            {
                                Element networkDev = (Element) networkList.get(nd);
                                if(networkDev != null)
                                {
                                    tConfigCount++;
                                    // Slot nd holds the nd-th child of a NETWORK element. With
                                    // more than one NETWORK element, later ones write into the
                                    // same low slots while tConfigCount keeps adding.
                                    tConfigElm[nd] = networkDev;
                                }
                            }

                        }
                    }

                }
                catch(Exception e)
                {
                    // After a failure tConfigCount is 0, but slots filled before the failure stay
                    // in tConfigElm. If nicCount is also 0, max is 0 and no Nic is built.
                    tConfigCount = 0;
                }
                int max;
                // The loop covers whichever source has more entries: 3 config groups and 2 tconfig
                // devices give max 3.
                if(tConfigCount > nicCount)
                    max = tConfigCount;
                else
                    max = nicCount;
                for(int i = 0; i < max; i++)
                {
                    // One debug line per position, so the log shows how far the loop got before
                    // any failure.
                    ksEngine.debugMsg("KSHelper:In loop at:" + i );
                    // Positions up to and including nicCount take the config-file branch whenever
                    // any config group exists. With nicCount 2 and tConfigCount 4, indices 0 to 2
                    // use this branch and index 3 the tconfig-only branch. With nicCount 0, every
                    // index uses the tconfig-only branch.
                    if(i <= nicCount && nicCount != 0)
                    {
                        Element nic = new Element("Nic");
                        Element number = new Element("Number");
                        Element access = new Element("OSAccess");
                        Element nicType = new Element("NicType");
                        Element ipEl = new Element("ip");
                        Element subnetEl = new Element("subnet");
                        Element gatewayEl = new Element("gateway");
                        Element pdns = new Element("PrimaryDNS");
                        Element sdns = new Element("SecondaryDNS");
                        // A config-file address wins. The tconfig ADDRESS/IP text is used only
                        // when the config slot is null, and then tConfigElm[i] and its ADDRESS
                        // child must exist, or the general handler returns null.
                        if(ip[i] != null)
                        {
                            ipEl.addContent(ip[i]);
                            ksEngine.debugMsg("KSHelper:Already a ip address in config file");

                        }
                        else if(tConfigElm[i].getChild("ADDRESS").getChildTextTrim("IP") != null)
                        {
                            ipEl.addContent(tConfigElm[i].getChild("ADDRESS").getChildTextTrim("IP"));
                            ksEngine.debugMsg("KSHelper:Adding tconfig nic address");

                        }
                        // Subnet, gateway and DNS come only from the config file. tconfig supplies
                        // none of them, so they stay empty at positions without a config group.
                        if(subnet[i] != null)
                            subnetEl.addContent(subnet[i]);
                        if(gateway[i] != null)
                            gatewayEl.addContent(gateway[i]);
                        if(dns1[i] != null)
                            pdns.addContent(dns1[i]);
                        if(dns2[i] != null)
                            sdns.addContent(dns2[i]);
                        // OSAccess and NicType come from the tconfig device at this position when
                        // one exists, that is when i is less than tConfigCount.
                        if(tConfigCount - 1 >= i)
                        {
                            access.addContent(tConfigElm[i].getChildTextTrim("ACCESS"));
                            nicType.addContent(tConfigElm[i].getChildTextTrim("MODEL"));
                        }
                        // Windows bases number adapters as plain indices ("0", "1"); any other
                        // base uses "eth0", "eth1".
                        if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                        {
                            Integer num = new Integer(i);
                            number.addContent(num.toString());
                        }
                        else
                        {
                            number.addContent("eth" + i);
                        }
                        nic.addContent(number);
                        nic.addContent(access);
                        nic.addContent(nicType);
                        nic.addContent(ipEl);
                        nic.addContent(subnetEl);
                        nic.addContent(gatewayEl);
                        // Per-Nic DNS elements are attached only for windows. Other bases get the
                        // global PrimaryDNS and SecondaryDNS at the end of KSConfig.
                        if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                        {
                            nic.addContent(pdns);
                            nic.addContent(sdns);
                        }
                        // Each position's element is kept as a clone in its holder and added to
                        // KSConfig after the loop.
                        if(i == 0)
                            nic0 = (Element) nic.clone();
                        else if(i == 1)
                            nic1 = (Element) nic.clone();
                        else if(i == 2)
                            nic2 = (Element) nic.clone();
                        else if(i == 3)
                            nic3 = (Element) nic.clone();
                        else if(i == 4)
                            nic4 = (Element) nic.clone();
                        else if(i == 5)
                            nic5 = (Element) nic.clone();
                        else if(i == 6)
                            nic6 = (Element) nic.clone();
                        else if(i == 7)
                            nic7 = (Element) nic.clone();
                    }
                    else
                    {
                        Element nic = new Element("Nic");
                        Element number = new Element("Number");
                        Element access = new Element("OSAccess");
                        Element nicType = new Element("NicType");
                        Element ipEl = new Element("ip");
                        Element subnetEl = new Element("subnet");
                        Element gatewayEl = new Element("gateway");
                        Element pdns = new Element("PrimaryDNS");
                        Element sdns = new Element("SecondaryDNS");
                        // This branch needs tConfigElm[i] to be filled: ACCESS, MODEL and
                        // ADDRESS/IP all come from the tconfig device. Subnet, gateway and DNS
                        // elements stay empty because no config group supplies them.
                        access.addContent(tConfigElm[i].getChildTextTrim("ACCESS"));
                        nicType.addContent(tConfigElm[i].getChildTextTrim("MODEL"));
                        if(tConfigElm[i].getChild("ADDRESS").getChildTextTrim("IP") != null)
                        {
                            ipEl.addContent(tConfigElm[i].getChild("ADDRESS").getChildTextTrim("IP"));
                            ksEngine.debugMsg("KSHelper:Adding tconfig nic address(i<configfilecount or configfilecount=0");
                        }
                        if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                        {
                            Integer num = new Integer(i);
                            number.addContent(num.toString());
                        }
                        else
                        {
                            number.addContent("eth" + i);
                        }
                        nic.addContent(number);
                        nic.addContent(access);
                        nic.addContent(nicType);
                        nic.addContent(ipEl);
                        nic.addContent(subnetEl);
                        nic.addContent(gatewayEl);
                        if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                        {
                            nic.addContent(pdns);
                            nic.addContent(sdns);
                        }
                        if(i == 0)
                            nic0 = (Element) nic.clone();
                        else if(i == 1)
                            nic1 = (Element) nic.clone();
                        else if(i == 2)
                            nic2 = (Element) nic.clone();
                        else if(i == 3)
                            nic3 = (Element) nic.clone();
                        else if(i == 4)
                            nic4 = (Element) nic.clone();
                        else if(i == 5)
                            nic5 = (Element) nic.clone();
                        else if(i == 6)
                            nic6 = (Element) nic.clone();
                        else if(i == 7)
                            nic7 = (Element) nic.clone();
                    }
                }

            }
            else
            {
                // With no tconfig XML, the number of entries comes from diskettemax alone. Slots
                // past the last config-file group are null. A value of disketteMax above 10 throws
                // and the method returns null.
                for(int i = 0; i < disketteMax; i++)
                {
                    Element nic = new Element("Nic");
                    Element number = new Element("Number");
                    Element access = new Element("OSAccess");
                    Element nicType = new Element("NicType");
                    Element ipEl = new Element("ip");
                    Element subnetEl = new Element("subnet");
                    Element gatewayEl = new Element("gateway");
                    Element pdns = new Element("PrimaryDNS");
                    Element sdns = new Element("SecondaryDNS");
                    // Values are copied straight from the config arrays by position; nothing else
                    // fills them in this branch.
                    ipEl.addContent(ip[i]);
                    subnetEl.addContent(subnet[i]);
                    gatewayEl.addContent(gateway[i]);
                    pdns.addContent(dns1[i]);
                    sdns.addContent(dns2[i]);
                    if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                    {
                        Integer num = new Integer(i);
                        number.addContent(num.toString());
                    }
                    else
                    {
                        number.addContent("eth" + i);
                    }
                    nic.addContent(number);
                    if(tconfigXML != null)
                    {
                        if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                            nic.addContent(access);
                        nic.addContent(nicType);
                    }
                    nic.addContent(ipEl);
                    nic.addContent(subnetEl);
                    nic.addContent(gatewayEl);
                    if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                    {
                        nic.addContent(pdns);
                        nic.addContent(sdns);
                    }
                    if(i == 0)
                        nic0 = (Element)nic.clone();
                    else if(i == 1)
                        nic1 = (Element)nic.clone();
                    else if(i == 2)
                        nic2 = (Element)nic.clone();
                    else if(i == 3)
                        nic3 = (Element)nic.clone();
                    else if(i == 4)
                        nic4 = (Element)nic.clone();
                    else if(i == 5)
                        nic5 = (Element)nic.clone();
                    else if(i == 6)
                        nic6 = (Element)nic.clone();
                    else if(i == 7)
                        nic7 = (Element)nic.clone();
                }

            }
            // With tconfig XML, NicCount reports the larger of the two sources: 2 config groups
            // and 3 devices give 3. Without tconfig XML, tConfigCount is still 0, so diskettemax
            // decides, and a diskettemax of 0 gives "0".
            if(tconfigXML != null)
            {
                if(nicCount > tConfigCount)
                {
                    Integer t = new Integer(nicCount);
                    nicCountElm.addContent(t.toString());
                }
                else
                {
                    Integer t = new Integer(tConfigCount);
                    nicCountElm.addContent(t.toString());
                }
            }
            else if(disketteMax > tConfigCount)
            {
                Integer t = new Integer(disketteMax);
                nicCountElm.addContent(t.toString());
            }
            else
            {
                Integer t = new Integer(tConfigCount);
                nicCountElm.addContent(t.toString());
            }
            // Children are appended in a fixed order: ServiceTag, OSType, ConfigFileName,
            // TimeZone, DaylightSavings (windows only), the text fields, ScriptExt, UserScript,
            // NicCount, the Nic entries, and last the global DNS pair for non-windows bases.
            ksConfig.addContent(tag);
            ksConfig.addContent(osType);
            ksConfig.addContent(fileName);
            ksConfig.addContent(tz);
            // DaylightSavings is read for every base but output only for windows bases.
            if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                ksConfig.addContent(daylightSavings);
            ksConfig.addContent(hostName);
            ksConfig.addContent(domain);
            ksConfig.addContent(adminPassword);
            ksConfig.addContent(user);
            ksConfig.addContent(password);
            ksConfig.addContent(scriptType);
            ksConfig.addContent(uScript);
            ksConfig.addContent(nicCountElm);
            // Holders stay null for positions the loops never reached, and a null holder is
            // skipped here. Output order therefore follows position.
            if(nic0 != null)
                ksConfig.addContent(nic0);
            if(nic1 != null)
                ksConfig.addContent(nic1);
            if(nic2 != null)
                ksConfig.addContent(nic2);
            if(nic3 != null)
                ksConfig.addContent(nic3);
            if(nic4 != null)
                ksConfig.addContent(nic4);
            if(nic5 != null)
                ksConfig.addContent(nic5);
            if(nic6 != null)
                ksConfig.addContent(nic6);
            if(nic7 != null)
                ksConfig.addContent(nic7);
            // Only non-windows bases get the global DNS pair; windows bases carry DNS inside each
            // Nic instead.
            if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") != 0)
            {
                ksConfig.addContent(primaryDNS);
                ksConfig.addContent(secondaryDNS);
            }
            Document returnDocument = new Document(ksConfig);
            StringWriter sw = new StringWriter();
            // The tree is serialized into a StringWriter; closing it after toString does not
            // change the returned text.
            outputter.output(returnDocument, sw);
            xmlReturnString = sw.toString();
            sw.close();
        }
        catch(Exception e)
        {
            // Only a debug line records the failure. A caller cannot tell a rejected name from a
            // parse or build error, because both give null.
            ksEngine.debugMsg("KSHelper:getXML: General Exception:" + e);
        }
        return xmlReturnString;
    }

    /**
     * Writes the form back into a configuration file. Returns 0 on success; 1 when action is 0 or
     * 2 and a file with the name already exists; and 2 for a rejected name, a failed existence
     * check or a failed write. Action 1 starts from the saved file and any other action from the
     * template. Request parameters overwrite values in memory and new NIC rows are cloned from
     * TEMPLATEGROUP before anything is written.
     */
    public static synchronized int saveConfig(HttpServletRequest request)
    {
        KSEngine ksEngine = KSEngine.getInstance();
        SAXBuilder saxBuilder = new SAXBuilder();
        // Unlike getXML's outputter, this one keeps its default settings.
        XMLOutputter xmlOutputter = new XMLOutputter();
        int uCount = 0;
        byte xmlBytes[];
        Document document = null;
        Element templateGroup = null;
        Element multiGroup = null;
        // The operation comes from the session, not the request, and must be an Integer. A missing
        // attribute or another type throws here, before any try block, and the exception leaves
        // the method.
        HttpSession session = request.getSession();
        String xmlString = null;
        Object actionValue = session.getAttribute("KSHelper_operation");
        int action = ((Integer)actionValue).intValue();
        String fileName = request.getParameter("cfgname");
        // The cfgname parameter goes through CharConverter.toEscapeString. The returned form is
        // the name that is checked below and then used to read, test and write the file.
        String escFileName = CharConverter.toEscapeString(1, fileName, "UTF8");
        ksEngine.debugMsg("KSHelper.java, saveConfig(): Saving config file. File name saved in html escape: " + escFileName);
        fileName = escFileName;
        // If the escaped name is null, the check is skipped and the null name is passed on to the
        // engine calls.
        if(fileName != null && !isPlainFileName(fileName))
        {
            ksEngine.debugMsg("KSHelper:saveConfig: Invalid config file name:" + fileName);
            return 2;
        }
        // The type code is read from the session under ksconfig_typecode and passed to every
        // engine call below.
        String typeCode = (String)session.getAttribute("ksconfig_typecode");
        // Action 1 edits the saved file named cfgname. Every other action starts from the
        // template, so the written file is the template filled in from the form.
        if(action == 1)
        {
            try
            {
                xmlString = ksEngine.ReadConfiguration(0L, fileName, typeCode);
            }
            catch(IOException e1)
            {
                // logEntry receives 12506 with the file name and type code. xmlString stays null,
                // so the parse below throws and document stays null.
                ksEngine.logEntry(null,12506,fileName,typeCode,null,null,null,false);
                ksEngine.debugMsg("KSHelper:getXML: Exception loading specific KSXML:" + e1);
            }
        } else
        {
            try
            {
                xmlString = ksEngine.ReadTemplateXML(0L, typeCode);
            }
            catch(IOException e1)
            {
                // The template failure is logged through logEntry with 12507 and the type code. It
                // has the same outcome: xmlString stays null.
                ksEngine.logEntry(null,12507,typeCode,null,null,null,null,false);
                ksEngine.debugMsg("KSHelper:getXML: Exception loading template KSXML:" + e1);
            }
        }
        try
        {
            //Strip BOM if present
            byte bom[] = new byte[3];
            bom[0] = (byte) 0xEF;
            bom[1] = (byte) 0xBB;
            bom[2] = (byte) 0xBF;

            // As in getXML, the three bytes decode to one character, so substring(1) removes just
            // the byte order mark.
            if(xmlString.startsWith(new String(bom, StandardCharsets.UTF_8)))
                xmlString = xmlString.substring(1);

            // document is assigned here and is the tree written at the end. If reading or parsing
            // failed, it stays null.
            document = saxBuilder.build(new BufferedReader(new StringReader(xmlString.trim())));
            Element rootElement = document.getRootElement();
            List pages = rootElement.getChildren();
            for(int i = 0; i < pages.size(); i++)
            {
                Element theElement = (Element)pages.get(i);
                // The walk mirrors the one in getXML, using the same element and item names, so
                // values saved here are found there on the next load.
                if(theElement != null && theElement.getName().compareTo("PAGE") == 0)
                {
                    List pageItems = theElement.getChildren();
                    for(int j = 0; j < pageItems.size(); j++)
                    {
                        Element theItem = (Element)pageItems.get(j);
                        if(theItem != null)
                            if(theItem.getName().compareTo("GUIITEM") == 0)
                            {
                                String itemName = theItem.getAttributeValue("name");
                                if(itemName != null && itemName.compareTo("UserScript") == 0)
                                {
                                    // The userscript parameter is escaped before use. A null
                                    // result leaves the SCRIPT element untouched.
                                    String value = request.getParameter("userscript");
                                    String userScriptValue = CharConverter.toEscapeString(1, value, "UTF8");
                                    if(userScriptValue != null)
                                    {
                                        Element elem = theItem.getChild("SCRIPT");
                                        if(elem != null)
                                        {
                                            Attribute scriptFileName = elem.getAttribute("filename");
                                            if(scriptFileName != null)
                                            {
                                                // The filename attribute becomes "UserScript." plus
                                                // the submitted extension: scriptextension "sh"
                                                // gives "UserScript.sh". The attribute is changed
                                                // only when it already exists and the parameter is
                                                // present.
                                                String ext = request.getParameter("scriptextension");
                                                if(ext != null)
                                                    scriptFileName.setValue("UserScript." + ext);
                                            }
                                            elem = elem.getChild("CODE");
                                            if(elem != null)
                                            {
                                                List codeChildren = elem.getContent();
                                                if(codeChildren != null)
                                                {
                                                    try
                                                    {
                                                        CDATA scriptData = (CDATA)codeChildren.get(0);
                                                        if(scriptData != null)
                                                        {
                                                            // The first content node of CODE is removed and a
                                                            // new CDATA with the escaped script is appended. Any
                                                            // other content of CODE stays, and the new section
                                                            // goes after it. If the first node is not CDATA, the
                                                            // cast throws and the old script is kept.
                                                            elem.removeContent(scriptData);
                                                            scriptData = new CDATA(userScriptValue);
                                                            elem.addContent(scriptData);
                                                        }
                                                    }
                                                    catch(Exception e3)
                                                    {
                                                        ksEngine.debugMsg("KSHelper:saveXML: Exception getting UserScript CDATA:" + e3);
                                                    }
                                                }
                                            } else
                                            {
                                                ksEngine.debugMsg("KSHelper:saveConfig: CODE ELM is null");
                                            }
                                        }
                                    }
                                }
                            } else
                            if(theItem.getName().compareTo("GUIGROUP") == 0)
                            {
                                List items = theItem.getChildren();
                                for(int k = 0; k < items.size(); k++)
                                {
                                    Element item = (Element)items.get(k);
                                    if(item != null && item.getName().compareTo("GUIITEM") == 0)
                                    {
                                        String itemName = item.getAttributeValue("name");
                                        if(itemName != null)
                                            if(itemName.compareTo("Timezone") == 0)
                                            {
                                                // The submitted time zone is stored as it is. getXML
                                                // only marks an Item selected when this text equals
                                                // a LIST value exactly.
                                                String value = request.getParameter("timezone");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            } else
                                            if(itemName.compareTo("Daylight") == 0)
                                            {
                                                String value = request.getParameter("daylight");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                } else
                                                {
                                                    // An absent daylight parameter stores "False".
                                                    // getXML reads this back as is, while a VALUE
                                                    // missing altogether reads as "True" there.
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText("False");
                                                }
                                            } else
                                            if(itemName.compareTo("AdminPassword1") == 0)
                                            {
                                                String value = request.getParameter("nspassword");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            } else
                                            if(itemName.compareTo("HostName") == 0)
                                            {
                                                String value = request.getParameter("hostname");
                                                // Host name and domain are escaped through
                                                // CharConverter.toEscapeString before storing,
                                                // whereas user names and passwords are stored
                                                // exactly as submitted.
                                                String escValue = CharConverter.toEscapeString(1, value, "UTF8");
                                                if(escValue != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(escValue);
                                                }
                                            } else
                                            if(itemName.compareTo("DomainName") == 0)
                                            {
                                                String value = request.getParameter("domain");
                                                String escValue = CharConverter.toEscapeString(1, value, "UTF8");
                                                if(escValue != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(escValue);
                                                }
                                            } else
                                            if(itemName.compareTo("UserName") == 0)
                                            {
                                                // nsuser fills both UserName and FTPName, and
                                                // userpassword fills both Password1 and
                                                // FTPPassword1. This matches how getXML merges each
                                                // pair into one output element.
                                                String value = request.getParameter("nsuser");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            } else
                                            if(itemName.compareTo("Password1") == 0)
                                            {
                                                String value = request.getParameter("userpassword");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            } else
                                            if(itemName.compareTo("FTPName") == 0)
                                            {
                                                String value = request.getParameter("nsuser");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            } else
                                            if(itemName.compareTo("FTPPassword1") == 0)
                                            {
                                                String value = request.getParameter("userpassword");
                                                if(value != null)
                                                {
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            } else
                                            if(itemName.compareTo("DNS1") == 0)
                                            {
                                                String dns[] = new String[4];
                                                // The global DNS takes index 0 of the repeated dns1
                                                // to dns4 parameters, the same parameters that
                                                // per-NIC nameserver1 items read by row. Each
                                                // parameter must be present, or getParameterValues
                                                // returns null and the general handler takes over.
                                                dns[0] = request.getParameterValues("dns1")[0];
                                                dns[1] = request.getParameterValues("dns2")[0];
                                                dns[2] = request.getParameterValues("dns3")[0];
                                                dns[3] = request.getParameterValues("dns4")[0];
                                                String dnsResult = dns[0] + "." + dns[1] + "." + dns[2] + "." + dns[3];
                                                if(dnsResult.compareTo("...") != 0)
                                                    item.getChild("VALUE").setText(dnsResult);
                                                else
                                                    item.getChild("VALUE").setText("");
                                            } else
                                            if(itemName.compareTo("DNS2") == 0)
                                            {
                                                String dns[] = new String[4];
                                                dns[0] = request.getParameterValues("dns21")[0];
                                                dns[1] = request.getParameterValues("dns22")[0];
                                                dns[2] = request.getParameterValues("dns23")[0];
                                                dns[3] = request.getParameterValues("dns24")[0];
                                                String dnsResult = dns[0] + "." + dns[1] + "." + dns[2] + "." + dns[3];
                                                if(dnsResult.compareTo("...") != 0)
                                                    item.getChild("VALUE").setText(dnsResult);
                                                else
                                                    item.getChild("VALUE").setText("");
                                            } else
                                            if(itemName.compareTo("WinDomainName") == 0)
                                            {
                                                // WinDomainName takes domname when it is non-empty
                                                // and falls back to workgroupname otherwise, so a
                                                // domain entry overrides a workgroup entry.
                                                String value = request.getParameter("domname");
                                                if(value == null || value.compareTo("") == 0)
                                                {
                                                    value = request.getParameter("workgroupname");
                                                    if(value != null)
                                                        item.getChild("VALUE").setText(value);
                                                } else
                                                {
                                                    // Unlike the workgroup path, this one checks that
                                                    // VALUE exists before setting it.
                                                    Element elem = item.getChild("VALUE");
                                                    if(elem != null)
                                                        elem.setText(value);
                                                }
                                            }
                                    }
                                }

                            } else
                            if(theItem.getName().compareTo("MULTIGUIGROUP") == 0)
                            {
                                // multiGroup and templateGroup keep the last MULTIGUIGROUP and the
                                // last TEMPLATEGROUP seen. New rows are cloned from that template
                                // and appended to that group.
                                multiGroup = theItem;
                                List items = theItem.getChildren();
                                for(int l = 0; l < items.size(); l++)
                                {
                                    Element item = (Element)items.get(l);
                                    if(item != null)
                                        if(item.getName().compareTo("TEMPLATEGROUP") == 0)
                                        {
                                            templateGroup = item;
                                        } else
                                        if(item.getName().compareTo("GUIGROUP") == 0)
                                        {
                                            // uCount numbers the existing GUIGROUP rows. Row n
                                            // reads index n-1 of every repeated parameter and
                                            // matches items suffixed n-1, so the first row uses
                                            // ip1[0] and item IP0.
                                            uCount++;
                                            List groupItems = item.getChildren();
                                            for(int k = 0; k < groupItems.size(); k++)
                                            {
                                                Element groupItem = (Element)groupItems.get(k);
                                                if(groupItem != null && groupItem.getName().compareTo("GUIITEM") == 0)
                                                {
                                                    String itemName = groupItem.getAttributeValue("name");
                                                    if(itemName != null)
                                                        if(itemName.compareTo("IP" + (uCount - 1)) == 0)
                                                        {
                                                            String ip[] = new String[4];
                                                            // Every repeated parameter needs at least uCount
                                                            // values. Fewer values make the index throw, and the
                                                            // general handler skips the rest of the update.
                                                            ip[0] = request.getParameterValues("ip1")[uCount - 1];
                                                            ip[1] = request.getParameterValues("ip2")[uCount - 1];
                                                            ip[2] = request.getParameterValues("ip3")[uCount - 1];
                                                            ip[3] = request.getParameterValues("ip4")[uCount - 1];
                                                            String ipAddress = ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3];
                                                            if(ipAddress.compareTo("...") != 0)
                                                                groupItem.getChild("VALUE").setText(ipAddress);
                                                            else
                                                                groupItem.getChild("VALUE").setText("");
                                                        } else
                                                        if(itemName.compareTo("Subnet" + (uCount - 1)) == 0)
                                                        {
                                                            String subnet[] = new String[4];
                                                            subnet[0] = request.getParameterValues("subnet1")[uCount - 1];
                                                            subnet[1] = request.getParameterValues("subnet2")[uCount - 1];
                                                            subnet[2] = request.getParameterValues("subnet3")[uCount - 1];
                                                            subnet[3] = request.getParameterValues("subnet4")[uCount - 1];
                                                            String subnetMask = subnet[0] + "." + subnet[1] + "." + subnet[2] + "." + subnet[3];
                                                            if(subnetMask.compareTo("...") != 0)
                                                                groupItem.getChild("VALUE").setText(subnetMask);
                                                            else
                                                                groupItem.getChild("VALUE").setText("");
                                                        } else
                                                        if(itemName.compareTo("Gateway" + (uCount - 1)) == 0)
                                                        {
                                                            String gw[] = new String[4];
                                                            // The gateway octets come from the router1 to
                                                            // router4 parameters, indexed by row like the
                                                            // others.
                                                            gw[0] = request.getParameterValues("router1")[uCount - 1];
                                                            gw[1] = request.getParameterValues("router2")[uCount - 1];
                                                            gw[2] = request.getParameterValues("router3")[uCount - 1];
                                                            gw[3] = request.getParameterValues("router4")[uCount - 1];
                                                            String gwAddy = gw[0] + "." + gw[1] + "." + gw[2] + "." + gw[3];
                                                            if(gwAddy.compareTo("...") != 0)
                                                                groupItem.getChild("VALUE").setText(gwAddy);
                                                            else
                                                                groupItem.getChild("VALUE").setText("");
                                                        } else
                                                        if(itemName.compareTo("nameserver1" + (uCount - 1)) == 0)
                                                        {
                                                            String dns[] = new String[4];
                                                            // nameserver1 rows read the same dns1 to dns4
                                                            // parameters as the global DNS1 item, but at their
                                                            // own row index.
                                                            dns[0] = request.getParameterValues("dns1")[uCount - 1];
                                                            dns[1] = request.getParameterValues("dns2")[uCount - 1];
                                                            dns[2] = request.getParameterValues("dns3")[uCount - 1];
                                                            dns[3] = request.getParameterValues("dns4")[uCount - 1];
                                                            String dnsResult = dns[0] + "." + dns[1] + "." + dns[2] + "." + dns[3];
                                                            if(dnsResult.compareTo("...") != 0)
                                                                groupItem.getChild("VALUE").setText(dnsResult);
                                                            else
                                                                groupItem.getChild("VALUE").setText("");
                                                        } else
                                                        if(itemName.compareTo("nameserver2" + (uCount - 1)) == 0)
                                                        {
                                                            String dns[] = new String[4];
                                                            dns[0] = request.getParameterValues("dns21")[uCount - 1];
                                                            dns[1] = request.getParameterValues("dns22")[uCount - 1];
                                                            dns[2] = request.getParameterValues("dns23")[uCount - 1];
                                                            dns[3] = request.getParameterValues("dns24")[uCount - 1];
                                                            String dnsResult = dns[0] + "." + dns[1] + "." + dns[2] + "." + dns[3];
                                                            if(dnsResult.compareTo("...") != 0)
                                                                groupItem.getChild("VALUE").setText(dnsResult);
                                                            else
                                                                groupItem.getChild("VALUE").setText("");
                                                        }
                                                }
                                            }

                                        }
                                }

                            }
                    }

                }
            }
            // The number of ip1 values is taken as the number of rows the form submitted, so ip1
            // must be present.
            int length = request.getParameterValues("ip1").length;
            if(uCount < length)
            {
                // Each row past the existing GUIGROUPs is a clone of TEMPLATEGROUP renamed to
                // GUIGROUP. For example, two saved groups and four ip1 values add rows 2 and 3.
                // With no TEMPLATEGROUP, templateGroup is null and the clone throws. The general
                // handler logs it, and the write further down still runs with only the existing
                // rows updated.
                for(int i = uCount; i < length; i++)
                {
                    Element newGroup = (Element)templateGroup.clone();
                    // Renaming the clone to GUIGROUP makes getXML and a later saveConfig count it
                    // like a saved row. The TEMPLATEGROUP itself stays in place for further rows.
                    newGroup.setName("GUIGROUP");
                    List items = newGroup.getChildren();
                    for(int j = 0; j < items.size(); j++)
                    {
                        Element item = (Element)items.get(j);
                        if(item.getName().compareTo("SCRIPT") == 0)
                        {
                            Attribute fNameAttr = item.getAttribute("errorfilename");
                            if(fNameAttr != null)
                            {
                                String errorFileName = fNameAttr.getValue();
                                if(errorFileName != null)
                                {
                                    // The row index is inserted before the last dot of
                                    // errorfilename: "err.log" for row 2 becomes "err2.log". A
                                    // value with no dot makes substring(0, -1) throw, and the
                                    // general handler ends the update.
                                    int dot = errorFileName.lastIndexOf('.');
                                    fNameAttr.setValue(errorFileName.substring(0, dot) + (new Integer(i)).toString() + errorFileName.substring(dot));
                                }
                            }
                        }
                        String itemName = item.getAttributeValue("name");
                        if(itemName != null)
                        {
                            if(itemName.compareTo("IP") == 0)
                            {
                                // Template items carry bare names, and each is renamed with the
                                // row index, so IP becomes IP2 for row 2. getXML's suffix match
                                // then finds it.
                                item.getAttribute("name").setValue("IP" + i);
                                String ip[] = new String[4];
                                ip[0] = request.getParameterValues("ip1")[i];
                                ip[1] = request.getParameterValues("ip2")[i];
                                ip[2] = request.getParameterValues("ip3")[i];
                                ip[3] = request.getParameterValues("ip4")[i];
                                String ipAddress = ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3];
                                // Unlike the update of existing rows, the address is appended to
                                // the template's VALUE with addContent, and an all-empty "..."
                                // adds nothing.
                                if(ipAddress.compareTo("...") != 0)
                                    item.getChild("VALUE").addContent(ipAddress);
                            } else
                            if(itemName.compareTo("Subnet") == 0)
                            {
                                item.getAttribute("name").setValue("Subnet" + i);
                                String subnet[] = new String[4];
                                subnet[0] = request.getParameterValues("subnet1")[i];
                                subnet[1] = request.getParameterValues("subnet2")[i];
                                subnet[2] = request.getParameterValues("subnet3")[i];
                                subnet[3] = request.getParameterValues("subnet4")[i];
                                String subnetMask = subnet[0] + "." + subnet[1] + "." + subnet[2] + "." + subnet[3];
                                if(subnetMask.compareTo("...") != 0)
                                    item.getChild("VALUE").addContent(subnetMask);
                            } else
                            if(itemName.compareTo("Gateway") == 0)
                            {
                                item.getAttribute("name").setValue("Gateway" + i);
                                String gw[] = new String[4];
                                gw[0] = request.getParameterValues("router1")[i];
                                gw[1] = request.getParameterValues("router2")[i];
                                gw[2] = request.getParameterValues("router3")[i];
                                gw[3] = request.getParameterValues("router4")[i];
                                String gwAddy = gw[0] + "." + gw[1] + "." + gw[2] + "." + gw[3];
                                if(gwAddy.compareTo("...") != 0)
                                    item.getChild("VALUE").addContent(gwAddy);
                            } else
                            if(itemName.compareTo("nameserver1") == 0)
                            {
                                item.getAttribute("name").setValue("nameserver1" + i);
                                String dns[] = new String[4];
                                dns[0] = request.getParameterValues("dns1")[i];
                                dns[1] = request.getParameterValues("dns2")[i];
                                dns[2] = request.getParameterValues("dns3")[i];
                                dns[3] = request.getParameterValues("dns4")[i];
                                String dnsResult = dns[0] + "." + dns[1] + "." + dns[2] + "." + dns[3];
                                if(dnsResult.compareTo("...") != 0)
                                    item.getChild("VALUE").addContent(dnsResult);
                            } else
                            if(itemName.compareTo("nameserver2") == 0)
                            {
                                item.getAttribute("name").setValue("nameserver2" + i);
                                String dns[] = new String[4];
                                dns[0] = request.getParameterValues("dns21")[i];
                                dns[1] = request.getParameterValues("dns22")[i];
                                dns[2] = request.getParameterValues("dns23")[i];
                                dns[3] = request.getParameterValues("dns24")[i];
                                String dnsResult = dns[0] + "." + dns[1] + "." + dns[2] + "." + dns[3];
                                if(dnsResult.compareTo("...") != 0)
                                    item.getChild("VALUE").addContent(dnsResult);
                            } else
                            if(itemName.compareTo("AdapterNumber") == 0)
                            {
                                String number;
                                Integer num;
                                // AdapterNumber uses the same numbering as getXML's Number: "2"
                                // for windows bases and "eth2" otherwise.
                                if(ksEngine.GetBaseOS(0L, typeCode).compareTo("windows") == 0)
                                {
                                    num = new Integer(i);
                                    number = num.toString();
                                } else
                                {
                                    number = "eth" + i;
                                }
                                item.getChild("VALUE").addContent(number);
                            }
                        }
                    }

                    // Each new row is appended at the end of the MULTIGUIGROUP, after the existing
                    // groups and the template.
                    multiGroup.addContent(newGroup);
                }

            }
        }
        catch(Exception e)
        {
            // Exceptions during the update are only logged. Execution goes on to the existence
            // check and the write, with whatever changes were made before the failure.
            ksEngine.debugMsg("KSHelper:saveConfig: General Exception:" + e);
        }
        try
        {
            // The existence check comes after the in-memory edits but before any write. Actions 0
            // and 2 refuse an existing name with 1, while action 1 skips the check and overwrites
            // the file it read.
            if(action == 0 || action == 2)
                if(ksEngine.ConfigExists(0L, fileName, typeCode))
                    return 1;
        }
        catch(Exception e)
        {
            ksEngine.debugMsg("KSHelper:saveConfig: General Exception 2:" + e);
            return 2;
        }
        try
        {
            StringWriter sw = new StringWriter();
            // With default settings the written text starts with an XML declaration, unlike
            // getXML's output. It is encoded to UTF-8 bytes for WriteConfiguration.
            xmlOutputter.output(document, sw);
            xmlBytes = sw.toString().getBytes(StandardCharsets.UTF_8);
            sw.close();
            // 0 is returned only after WriteConfiguration completes without an exception.
            ksEngine.WriteConfiguration(0L, fileName, xmlBytes, typeCode);
            return 0;
        }

        catch(Exception e)
        {
            ksEngine.debugMsg("KSHelper:saveConfig: General Exception 2:" + e);
        }
        // Reached only when serializing or writing failed.
        return 2;
    }

    /**
     * Rejects names that contain a slash or a backslash, and the exact names "." and "..". For
     * example "cfg.xml" and "..." pass, while "a/b" and "..\x" fail. The name must not be null, so
     * both callers test for null first.
     */
    private static boolean isPlainFileName(String name)
    {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
            && name.compareTo(".") != 0 && name.compareTo("..") != 0;
    }
}
