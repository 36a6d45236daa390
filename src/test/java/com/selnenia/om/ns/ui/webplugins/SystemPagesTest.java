/*
 * Tests the system pages: statuses in the list, the filtered lists for configure, pre-deploy and
 * capture, abort, progress bars, the prototype pages, deploy confirmation, and the error and
 * message pages. Systems are seeded under fixed service tags, and the tests look for those tags in
 * the HTML. Where a tag and its status must share a table row, the regex (?:(?!<tr>).)* stops at
 * the next row. The start page is loaded once before the tests.
 */
package com.selnenia.om.ns.ui.webplugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.BeforeClass;
import org.junit.Test;

public class SystemPagesTest
{
  static final String P = "com.selnenia.om.ns.ui.webplugins.";

  @BeforeClass
  public static void registrations() throws Exception
  {
    // the start page makes the registrations, as the console does; OMNSRegistration installs the XPath functions
    String start = new ConsoleClient().get("/");
    // The start page must carry its heading text and a link to the system list.
    assertTrue(start, start.contains("Network Install7.0") && start.contains("SystemListWebPlugin"));
  }

  @Test
  public void systemListShowsStatusesFromCodesInTheRequestedOrder() throws Exception
  {
    String html = new ConsoleClient().page(P + "SystemListWebPlugin", "sort", "SortTypeName");
    // Each seeded status must appear as a cell of its own.
    for (String status : new String[] {"Wait For Configuration", "Invalid Configuration", "Virtual", "Capture Failure",
        "Deploying Image", "Wait For Deployment", "Up"})
      assertTrue(status, html.contains("<td>" + status + "</td>"));
    // the list's sort flags ask for descending order
    assertTrue(html.indexOf("wdp1") < html.indexOf("adm1"));
  }

  @Test
  public void configureListsOnlySystemsWaitingForConfiguration() throws Exception
  {
    String html = new ConsoleClient().page(P + "ConfigSystemWebPlugin");
    // Only systems waiting for configuration are listed, so an admin system must be absent.
    assertTrue(html, html.contains("CFG0001") && html.contains("CFG0002"));
    assertFalse(html.contains("ADM0001"));
  }

  @Test
  public void preDeployListsVirtualSystems() throws Exception
  {
    String html = new ConsoleClient().page(P + "PreDeployWebPlugin");
    assertTrue(html.contains("VRT0001"));
    assertFalse(html.contains("CFG0001"));
  }

  @Test
  public void preDeployedVirtualSystemIsDeployingAfterTheConfirmation() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = LibraryPagesTest.unique("pimg");
    // Imports an image first, to get a real id for the successful confirmation.
    String imageId = LibraryPagesTest.id(LibraryPagesTest.importImage(c, name), name);
    String form = c.page(P + "PreDeployWebPlugin");
    // Takes the hidden submitwebplugin value from the form; if the field is absent, the whole page
    // is returned instead.
    String handler = form.replaceAll("(?s).*name=\"submitwebplugin\" value=\"([^\"]*)\".*", "$1");
    // An unknown image id is chosen first, so submitting the handler must fail with not found.
    c.submit(P + "SubmitToKsWebPlugin", "selectsystem", "VRT0002", "selectimage", "999995", "submitwebplugin", handler);
    assertTrue(c.submit(handler).replaceAll("\\s+", " ").contains("Error 20003: no Package"));
    // With the real image, the confirmation must show the system and image and link back to the
    // handler. Submitting that handler then moves VRT0002 to Deploying Image.
    String confirm = c.submit(P + "SubmitToKsWebPlugin", "selectsystem", "VRT0002", "selectimage", imageId, "submitwebplugin", handler);
    assertTrue(confirm, confirm.contains("<td>VRT0002</td>") && confirm.contains(name) && confirm.contains("plugin=" + handler));
    String list = c.submit(handler);
    assertTrue(list, list.matches("(?s).*<td>VRT0002</td>(?:(?!<tr>).)*<td>Deploying Image</td>.*"));
  }

  @Test
  public void captureListsAdminUpAndCaptureFailureSystems() throws Exception
  {
    String html = new ConsoleClient().page(P + "SystemCapture1WebPlugin");
    // Capture lists admin, up and capture-failure systems, but never virtual or deploying ones.
    assertTrue(html.contains("CAPF001") && html.contains("UP00001") && html.contains("PRC0001"));
    assertFalse(html.contains("VRT0001") || html.contains("DEP0002"));
  }

  @Test
  public void abortReturnsTheSystemToAdmin() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // The abort page shows the chosen system, and the submit returns it to Admin in its own row.
    assertTrue(c.page(P + "SystemAbortWebPlugin", "selectsystem", "DEP0001").contains("DEP0001"));
    String list = c.submit(P + "SystemAbortSubmitWebPlugin");
    assertTrue(list, list.matches("(?s).*DEP0001</td><td>dep1</td>(?:(?!<tr>).)*<td>Admin</td>.*"));
  }

  @Test
  public void abortOfAnUnknownSystemShowsTheWholeServerError() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Choosing an unknown system and submitting must show the full not-found error.
    c.page(P + "SystemAbortWebPlugin", "selectsystem", "NOSUCH1");
    String html = c.submit(P + "SystemAbortSubmitWebPlugin").replaceAll("\\s+", " ");
    assertTrue(html, html.contains("Error 20003: no System NOSUCH1"));
  }

  @Test
  public void progressBarShowsThePercentOfTheRunningAction() throws Exception
  {
    // DEP0002 is seeded with a running action at 42%.
    assertTrue(new ConsoleClient().page(P + "ProgressBarWebPlugin", "param", "DEP0002").contains("42%"));
  }

  @Test
  public void prototypePagesShowTheirFiles() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // The prototype list shows PROTO02. Its detail page shows that system's values and not another
    // system's.
    assertTrue(c.page(P + "NetstartWebPlugin", "ct", "Systems", "snb", "List", "lsnb", "All").contains("PROTO02"));
    String detail = c.page(P + "NetstartWebPlugin", "ct", "Systems", "snb", "List", "lsnb", "All", "link", "Detail", "servicetag", "PROTO02");
    assertTrue(detail, detail.contains("192.168.0.12") && !detail.contains("PROTO01"));
  }

  @Test
  public void deployConfirmShowsEachSystemWithItsConfiguration() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // The system chosen on the abort page is the one the confirm page lists with the chosen
    // configuration.
    c.page(P + "SystemAbortWebPlugin", "selectsystem", "UP00001");
    String html = c.page("com.selnenia.ns.webplugins.NSConfirmWebPlugin", "cfgname", "web1.cfg");
    assertTrue(html, html.contains("<td>UP00001</td><td>web1.cfg</td>"));
  }

  @Test
  public void deployConfirmWithoutPerSystemChoicesShowsTheConfigurationForEachSystem() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Both systems passed as repeated system parameters must each appear with the configuration.
    c.page(P + "InstallPackage2WebPlugin", "system", "UP00001", "system", "UPD0001");
    String html = c.page("com.selnenia.ns.webplugins.NSConfirmWebPlugin", "cfgname", "web1.cfg");
    assertTrue(html, html.contains("<td>UP00001</td><td>web1.cfg</td>") && html.contains("<td>UPD0001</td><td>web1.cfg</td>"));
  }

  @Test
  public void errorPageShowsTheMessageOfItsTypeAndItsParameters() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Given an error XML with its type and Param0, the page must show the message text for that
    // type with the parameter filled in.
    String html = c.page(P + "ErrorWebPlugin", "error", "<Error><ErrorType>12613</ErrorType><Param0>scope7</Param0></Error>");
    assertTrue(html, html.contains("A DHCP scope with this name already exists") && html.contains("scope7"));
    // The message page must echo the text it is given.
    assertTrue(c.page("com.selnenia.ns.webplugins.MessageWebPlugin", "message", "Saved.").contains("Saved."));
  }
}
