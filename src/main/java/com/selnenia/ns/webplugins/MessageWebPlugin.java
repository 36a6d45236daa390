/*
 * Data-area web plugin that renders Message.xsl from the ns common folder over an empty XML
 * string, requiring user-rights level 1 and reading nothing from the request.
 */
package com.selnenia.ns.webplugins;

import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class MessageWebPlugin extends OMADataAreaWebPlugin {
  public MessageWebPlugin() {
    super();
  }
  public int getRequiredUserRights() {
    return 1;
  }
  public String getXSLPath() {
    return getXSLDocPath("ns", "common", "Message.xsl");
  }
  public String getXMLStringFromWebPlugin(HttpServletRequest request) {
    return "";
  }
  public static void unitTest(String[] args) {
    MessageWebPlugin wp = new MessageWebPlugin();
  }
}
