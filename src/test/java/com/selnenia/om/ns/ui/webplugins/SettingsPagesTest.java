package com.selnenia.om.ns.ui.webplugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

public class SettingsPagesTest
{
  static final String P = "com.selnenia.om.ns.ui.webplugins.";

  @Test
  public void throttleIsSavedAndShown() throws Exception
  {
    String html = new ConsoleClient().submit(P + "ServerSettingSubmitWebPlugin", "maxnum", "7");
    assertTrue(html, html.contains("at once: <b>7</b>"));
  }

  @Test
  public void throttleTheServerDoesNotTakeShowsTheServerError() throws Exception
  {
    String html = new ConsoleClient().submit(P + "ServerSettingSubmitWebPlugin", "maxnum", "a lot").replaceAll("\\s+", " ");
    assertTrue(html, html.contains("Error 20003: no Throttle a lot"));
  }

  @Test
  public void userIsAddedOnceThenTheServerRefusesTheSameId() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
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
    assertTrue(list, list.contains("<td>192.0.2.10</td>") && list.contains("select=lab"));
    assertTrue(c.page(P + "EditSubnetWebPlugin", "select", "lab").contains("value=\"198.51.100.199\""));
    assertTrue(c.page(P + "DeleteSubnetWebPlugin", "select", "lab").contains("<b>lab</b>"));
    assertTrue(c.page(P + "AddSubnetWebPlugin").contains("name=\"maxip\""));
  }

  @Test
  public void subnetNamedWithAPathLoadsNoFile() throws Exception
  {
    String html = new ConsoleClient().page(P + "DeleteSubnetWebPlugin", "select", "lab/../../NIxml/subnet");
    assertTrue(html, html.contains("No such subnet."));
    assertFalse(html.contains("198.51.100"));
  }
}
