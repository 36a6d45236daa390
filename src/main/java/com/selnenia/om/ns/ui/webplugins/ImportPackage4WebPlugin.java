/*
 * Builds the XML for the fourth step of importing an update package, which is rendered with
 * importPackage4.xsl. The chosen "file" location from the request is saved in the session under
 * "importLocation". The update type and destination are read from the session under "packagetype"
 * and "storageDestination". The three values are escaped and wrapped in UpdateType,
 * UpdateDestination and UpdateLocation elements.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class ImportPackage4WebPlugin extends OMADataAreaWebPlugin {

	  public int getRequiredUserRights()
	  {
	    return 1;
	  }

	  public String getXSLPath()
	  {
	    return getXSLDocPath("ns", "web", "importPackage4.xsl");
	  }

	  public String getXMLStringFromWebPlugin(HttpServletRequest request)
	  {
		  String importloc = request.getParameter("file");

		  // The raw, unescaped value is stored, and it may be null if the request had no "file"
		  // parameter.
		  NSUtil.addToSession(request, "importLocation", importloc);
		  
	    StringBuffer xmlBuffer = new StringBuffer();
	    xmlBuffer.append("<UpdateType>");
	    // If a session value is missing, escapeXml returns null, and StringBuffer.append writes
	    // the four letters "null" into the element.
	    xmlBuffer.append(escapeXml((String)NSUtil.getFromSession(request, "packagetype")));
	    xmlBuffer.append("</UpdateType>");
	    xmlBuffer.append("<UpdateDestination>");
	    xmlBuffer.append(escapeXml((String)NSUtil.getFromSession(request, "storageDestination")));
	    xmlBuffer.append("</UpdateDestination>");
	    xmlBuffer.append("<UpdateLocation>");
	    xmlBuffer.append(escapeXml(importloc));
	    xmlBuffer.append("</UpdateLocation>");
	    return xmlBuffer.toString();
	  }

	  /**
	   * Replaces the five XML special characters with entities, e.g. a&b<c becomes a&amp;b&lt;c.
	   * Null in gives null out.
	   */
	  private static String escapeXml(String s)
	  {
	    if (s == null) {
	      return null;
	    }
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
