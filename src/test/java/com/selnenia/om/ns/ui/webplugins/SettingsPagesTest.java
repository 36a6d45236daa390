/*
 * Tests the server-setting, user and subnet pages through the console. Subnets come from
 * subnet_<name>.xml files in the NIxml directory under the install path. One test writes its own
 * files there with a nanoTime name and deletes them in a finally block. Errors from the server are
 * matched after whitespace is collapsed.
 */
package com.selnenia.om.ns.ui.webplugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.console.ConsoleClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class SettingsPagesTest
{
  static final String P = "com.selnenia.om.ns.ui.webplugins.";

  @Test
  public void throttleIsSavedAndShown() throws Exception
  {
    // A numeric throttle is saved, and the page that follows shows it in bold.
    String html = new ConsoleClient().submit(P + "ServerSettingSubmitWebPlugin", "maxnum", "7");
    assertTrue(html, html.contains("at once: <b>7</b>"));
  }

  @Test
  public void throttleTheServerDoesNotTakeShowsTheServerError() throws Exception
  {
    // A throttle that is not a number is refused, and the error quotes the raw value.
    String html = new ConsoleClient().submit(P + "ServerSettingSubmitWebPlugin", "maxnum", "a lot").replaceAll("\\s+", " ");
    assertTrue(html, html.contains("Error 20003: no Throttle a lot"));
  }

  @Test
  public void userIsAddedOnceThenTheServerRefusesTheSameId() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A nanoTime name keeps the first addition new, so only the second one can clash.
    String user = "new" + System.nanoTime();
    assertTrue(c.submit(P + "AddUserWebPlugin", "userid", user, "fname", "Ann").contains("<h2>New User</h2>"));
    String html = c.submit(P + "AddUserWebPlugin", "userid", user).replaceAll("\\s+", " ");
    assertTrue(html, html.contains("Error 20004: User " + user + " exists"));
  }

  @Test
  public void subnetsShowFromTheirDataFiles() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String list = c.page(P + "SubnetWebPlugin");
    // The seeded lab subnet must appear in the list, and every page for it must load from its
    // file.
    assertTrue(list, list.contains("<td>192.0.2.10</td>") && list.contains("select=lab"));
    assertTrue(c.page(P + "EditSubnetWebPlugin", "select", "lab").contains("value=\"198.51.100.199\""));
    assertTrue(c.page(P + "DeleteSubnetWebPlugin", "select", "lab").contains("<b>lab</b>"));
    assertTrue(c.page(P + "AddSubnetWebPlugin").contains("name=\"maxip\""));
  }

  @Test
  public void subnetFileIsReadWholeAndAnEmptyOneShowsNoSubnet() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = "long" + System.nanoTime();
    // Both files share the nanoTime name; the empty one adds an e suffix.
    File longFile = new File(NSUtil.getNSInstallPath() + "/NIxml/subnet_" + name + ".xml");
    File emptyFile = new File(NSUtil.getNSInstallPath() + "/NIxml/subnet_" + name + "e.xml");
    // a long comment ahead of the fields: more than one 40 KB read
    Files.writeString(longFile.toPath(), "<!-- " + "notes ".repeat(8000) + "-->\n<Subnet><Name>" + name
        + "</Name><MaxIP>203.0.113.9</MaxIP></Subnet>");
    // An empty file must read as no subnet rather than fail the page.
    emptyFile.createNewFile();
    try
    {
      assertTrue(c.page(P + "EditSubnetWebPlugin", "select", name).contains("value=\"203.0.113.9\""));
      assertTrue(c.page(P + "DeleteSubnetWebPlugin", "select", name + "e").contains("No such subnet."));
    }
    finally
    {
      longFile.delete();
      emptyFile.delete();
    }
  }

  @Test
  public void subnetNamedWithAPathLoadsNoFile() throws Exception
  {
    // A name with ../ steps must not reach any file, so the page reports no subnet and shows none
    // of the lab subnet's values.
    String html = new ConsoleClient().page(P + "DeleteSubnetWebPlugin", "select", "lab/../../NIxml/subnet");
    assertTrue(html, html.contains("No such subnet."));
    assertFalse(html.contains("198.51.100"));
  }
}
