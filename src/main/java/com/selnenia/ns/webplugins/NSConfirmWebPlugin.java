/*
 * Builds the XML for the deploy confirmation page. For each system selected in the session it
 * emits a System element with its service tag and, unless the image type is backup, the chosen
 * disk indexes and configuration file. It then adds the image name and the submit and cancel
 * targets. Before any XML is built, the configuration list is stored back in the session as
 * nsconfirm_configs.
 */
package com.selnenia.ns.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.common.GenericXMLParser;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

public class NSConfirmWebPlugin extends OMADataAreaWebPlugin {

  public int getRequiredUserRights() {
    return 1;
  }

  public String getXSLPath() {
    return getXSLDocPath("ns", "web", "systemDeploy5.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request) {
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: started...");    
    String imageType = request.getParameter("imageType");
    String action = request.getParameter("action");
    // The comparison ignores case, and a missing imageType counts as not backup, so the
    // configuration handling runs.
    boolean isBackup = (imageType != null && imageType.equalsIgnoreCase("backup"));
    boolean isDeploy = (action != null && action.equalsIgnoreCase("deploy"));

    String[] configlist = null;
    // For backup images no list is built and configlist stays null, so the loop below writes a
    // fixed configfile text instead of indexing the list.
    if(!isBackup) {
      configlist = (String[]) NSUtil.getFromSession(request, "kscfgmgr_config");
      if (null == configlist) {
        // no per-system list: the configuration named in 'cfgname' goes to each selected system
        configlist = new String[NSUtil.getSelectedSystemFromSession(request).length];
        Arrays.fill(configlist, CharConverter.toEscapeString(1, request.getParameter("cfgname"), "UTF8"));
      }
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: get config list from session: " + configlist);
      String name = request.getParameter("cfgname");
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: get file name from http param: " + name);
      name = CharConverter.toEscapeString(1, name, "UTF8");
      // The escaped cfgname replaces the last entry. With two systems and a stored list {x, y},
      // the list saved becomes {x, name}.
      configlist[configlist.length-1] = name;
      NSUtil.addToSession(request, "nsconfirm_configs", configlist);
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: add new config list to session.");
    }

    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: config list is:");
    if(configlist!=null) {
      for(int i=0; i<configlist.length; i++)
    	NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, configlist[i]);
    }
    StringBuffer xmlCfgFilesBuf = new StringBuffer("<ConfigFiles>");
    String[] systems = NSUtil.getSelectedSystemFromSession(request);
    for (int i = 0; i < systems.length; i++) {

      if(isBackup) {
    	xmlCfgFilesBuf.append("<System");
        xmlCfgFilesBuf.append(" servicetag=\"" + escapeXml(systems[i]));
        xmlCfgFilesBuf.append("\" configfile=\"not applicable for backup image\"/>\n");        
      } else {
        xmlCfgFilesBuf.append("<System");
      	xmlCfgFilesBuf.append(" servicetag=\"" + escapeXml(systems[i]));
        
      	NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: get select disks for " + systems[i]);
      	
        // Disk selections are keyed per system as selectDisks_ plus the service tag; when none is
        // stored, the disk attribute is left out.
        String[] diskSel = (String[])NSUtil.getFromSession(request, "selectDisks_"+systems[i]);
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: got it: " + diskSel);
        
        if(null != diskSel) {
          StringBuffer buf = new StringBuffer("");
          for(int k=0; k<diskSel.length; k++) {
        	String disk = diskSel[k];
        	
        	// last letter of the disk name ('a', 'b', ...) as a 1-based index
        	char diskChar = disk.charAt(disk.length()-1);
        	// 0x61 is 'a', so a name ending in 'a' gives 1 and one ending in 'c' gives 3;
        	// selections ending in a and c produce "1,3", with commas only between items.
        	int diskIndex = diskChar-0x61+1;

        	buf.append(diskIndex);
            if( k != diskSel.length-1)
            	buf.append(',');
          }          
          // Each attribute text starts with the quote that closes the previous attribute's value,
          // so the closing quote of servicetag is written here or by the configfile append.
          xmlCfgFilesBuf.append("\" disk"+"=\""+buf.toString());
        }
        // configlist is indexed by system position, so entry i must belong to systems[i].
        xmlCfgFilesBuf.append("\" configfile=\"" + configlist[i]+"\"/>\n");        
      }
    }
    xmlCfgFilesBuf.append("</ConfigFiles>");
    // The image name is read from the ImageName field of the detail XML returned for the session's
    // image id; without an id the Image element is empty.
    String imageId = (String)NSUtil.getFromSession(request, "image");
    String imageName = "";
    if(imageId!=null) {
      String imageXML = NetStartInterface.listImageDetail(NSUtil.getUserTicket(request), imageId);
      imageName = (new GenericXMLParser("astring", imageXML, "ImageName")).get_astring();
    }
    xmlCfgFilesBuf.append("<Image>"+escapeXml(imageName)+"</Image>\n");
    
    // Session objects are concatenated through string conversion, so an absent entry appears as
    // the text null.
    Object submitWP = NSUtil.getFromSession(request, "submitwebplugin");
    xmlCfgFilesBuf.append("<OnSubmit>"+submitWP+"</OnSubmit>\n");
    Object cancelWP = NSUtil.getFromSession(request, "nsconfirm_oncancel");
    xmlCfgFilesBuf.append("<OnCancel>"+cancelWP+"</OnCancel>\n");    
    
    String xml = xmlCfgFilesBuf.toString();
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NSConfirmWP: deploy confirm page xml is\n" + xml);
    return xml;
  }

  /**
   * Replaces the five XML special characters with entity references so values can sit inside
   * double-quoted attributes and element text. Null is returned unchanged and prints as null when
   * concatenated.
   */
  private static String escapeXml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer out = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&apos;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

}
