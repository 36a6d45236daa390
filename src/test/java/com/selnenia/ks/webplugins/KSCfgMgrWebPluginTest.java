/*
 * Walks the Kick-Start deployment screens through one client session. A system check offers
 * images, and the dispatch plugin with the chosen image code opens the configuration manager. The
 * configuration form is opened in add or edit mode before save() posts it. Saved configurations
 * are files under the ks.dir setting, and their assignment to systems is kept in
 * autoconfig.properties there; some tests read or alter these directly. configureSystems() drives
 * the ns Configure Systems form as a browser would.
 */
package com.selnenia.ks.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;
import com.selnenia.oma.console.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Deployment configuration: system check, image selection, the configuration manager and editor. */
public class KSCfgMgrWebPluginTest
{
  private static final String P = "com.selnenia.ks.webplugins.";
  private final ConsoleClient console = new ConsoleClient();
  /**
   * Configuration name for this test instance, made unique by the clock.
   */
  private final String cfg = "cfg" + System.nanoTime();

  /** Posts the configuration form of a Linux configuration: one adapter, global DNS. */
  private String save(String name, String hostname) throws Exception
  {
    return console.submit(P + "KSCfgSaveWebPlugin", "cfgname", name, "timezone", "Europe/Berlin",
        "hostname", hostname, "domain", "example.test", "nspassword", "a", "nsuser", "deploy", "userpassword", "b",
        "dns1", "10", "dns2", "0", "dns3", "0", "dns4", "2", "dns21", "", "dns22", "", "dns23", "", "dns24", "",
        "ip1", "10", "ip2", "0", "ip3", "0", "ip4", "5", "subnet1", "255", "subnet2", "255", "subnet3", "255", "subnet4", "0",
        "router1", "10", "router2", "0", "router3", "0", "router4", "1", "scriptextension", "sh", "userscript", "echo done");
  }

  /** An unknown system goes to image selection; the chosen type opens the manager. */
  private void openManager(String type) throws Exception
  {
    String images = console.submit(P + "KSCheckSysWebPlugin");
    // Both image codes must be offered before one is dispatched.
    assertTrue(images, images.contains("value=\"w2k\"") && images.contains("value=\"lnx\""));
    String manager = console.submit(P + "KSDispatchWebPlugin", "code", type);
    assertTrue(manager, manager.contains("Deployment Configuration of System"));
  }

  @Test
  public void saveReadBackInTheManagerEditAndRemoveAConfiguration() throws Exception
  {
    openManager("lnx");
    // The tests open the form in add mode before any save that is to create a configuration.
    String form = console.page(P + "KSConfigWebPlugin", "operation", "add");
    assertTrue(form, form.contains("<option selected>UTC</option>") && form.contains("#!/bin/sh"));

    String name = "R&D " + cfg, shown = "R&amp;D " + cfg;
    String manager = save(name, "web1");
    assertTrue(manager, manager.contains("value=\"" + shown + "\""));
    // the manager's Edit link of the configuration
    form = console.follow(manager.substring(manager.indexOf("<td>" + shown + "</td>")), "Edit");
    assertTrue(form, form.contains("value=\"web1\"") && form.contains("<option selected>Europe/Berlin</option>"));
    assertTrue(form, form.contains("name=\"ip4\" size=\"3\" value=\"5\"") && form.contains("echo done"));

    // After the Edit link was followed, saving under the same name updates the configuration,
    // which the edit page below confirms with web2.
    manager = save(name, "web2");
    assertTrue(console.page(P + "KSConfigWebPlugin", "operation", "edit", "cfgname", name).contains("value=\"web2\""));

    manager = console.submit(P + "KSCfgRemoveWebPlugin", "cfgname", name);
    assertFalse(manager, manager.contains(cfg));
  }

  @Test
  public void aWindowsConfigurationHasDaylightSavingsAndDNSPerAdapter() throws Exception
  {
    openManager("w2k");
    String form = console.page(P + "KSConfigWebPlugin", "operation", "add");
    // For a Windows image the add form checks daylight savings and lists DNS per adapter, starting
    // with adapter 0.
    assertTrue(form, form.contains("name=\"daylight\" value=\"True\" checked"));
    assertTrue(form, form.contains("<td>0</td>") && form.contains("<th>Primary DNS</th>"));
  }

  @Test
  public void savingWithoutANameOrUnderAnExistingNameIsRefused() throws Exception
  {
    openManager("lnx");
    console.page(P + "KSConfigWebPlugin", "operation", "add");
    // An empty name gives no error page: status 200 and the manager again.
    String manager = save("", "web1");
    assertEquals(200, console.status);
    assertTrue(manager, manager.contains("Deployment Configuration of System"));

    save(cfg, "web1");
    console.page(P + "KSConfigWebPlugin", "operation", "add");
    // A fresh add under a name saved just before must be refused with 12508, and the stored
    // configuration must keep web1.
    String error = save(cfg, "web3");
    assertTrue(error, error.contains("12508") && error.contains("already exists") && error.contains(cfg));
    assertTrue(console.page(P + "KSConfigWebPlugin", "operation", "edit", "cfgname", cfg).contains("value=\"web1\""));
    // a configuration file that starts with a UTF-8 byte-order mark reads the same
    File file = new File(Settings.get("ks.dir", "target/install/ks"), "configs/lnx/" + cfg);
    byte[] xml = Files.readAllBytes(file.toPath());
    // Rewrites the file as the mark followed by its former bytes.
    Files.write(file.toPath(), new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
    Files.write(file.toPath(), xml, StandardOpenOption.APPEND);
    assertTrue(console.page(P + "KSConfigWebPlugin", "operation", "edit", "cfgname", cfg).contains("value=\"web1\""));
    console.submit(P + "KSCfgRemoveWebPlugin", "cfgname", cfg);
  }

  @Test
  public void aSystemTheEngineKnowsGoesToTheManagerWithItsTypeAndNetworkDevices() throws Exception
  {
    String tag = "ST" + System.nanoTime();
    File record = new File(Settings.get("ks.dir", "target/install/ks"), "systems/" + tag + ".xml");
    record.getParentFile().mkdirs();
    // A system record of type LNX with two network devices; the second has no address and no
    // access.
    Files.write(record.toPath(), ("<SYSTEM><STATUS>ready</STATUS><TYPE>LNX</TYPE><IP>127.0.0.1</IP><NETWORK>"
        + "<DEVICE><ACCESS>yes</ACCESS><MODEL>NIC-A</MODEL><ADDRESS><IP>10.9.0.7</IP></ADDRESS></DEVICE>"
        + "<DEVICE><ACCESS>no</ACCESS><MODEL>NIC-B</MODEL><ADDRESS><IP></IP></ADDRESS></DEVICE></NETWORK></SYSTEM>").getBytes("UTF-8"));

    String manager = console.submit("com.selnenia.om.ns.ui.webplugins.SubmitToKsWebPlugin", "selectsystem", tag, "flag", "1");
    assertTrue(manager, manager.contains("Deployment Configuration of System " + tag));
    String form = console.page(P + "KSConfigWebPlugin", "operation", "add");
    // The second device is listed as eth1, with its model and access flag.
    assertTrue(form, form.contains("(linux)") && form.contains("<td>eth1</td><td>NIC-B</td><td>no</td>"));
    String view = console.page(P + "KSViewTconfigWebPlugin", "servtag", tag);
    assertTrue(view, view.contains("NETWORK/DEVICE/MODEL") && view.contains("NIC-A"));
    // With the record gone, the view must report no configuration and must not contain the text
    // OMA.
    record.delete();
    view = console.page(P + "KSViewTconfigWebPlugin", "servtag", tag);
    assertTrue(view, view.contains("has no configuration of this system") && !view.contains("OMA"));
  }

  /** The ns Configure Systems form as its page shows it, posted with the systems checked; then the chosen OS type. */
  private String configureSystems(String type, String... systems) throws Exception
  {
    // The form's action and hidden fields are taken from the page itself, so the post carries
    // whatever state that page puts in them.
    String page = console.page("com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin");
    Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(page);
    assertTrue(page, form.find());
    List<String> fields = new ArrayList<String>();
    // Only hidden inputs written with type, name and value in this order are picked up; each adds
    // a name and a value to the alternating list.
    for (Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page); hidden.find();)
      fields.addAll(List.of(hidden.group(1), hidden.group(2)));
    for (String system : systems)
      fields.addAll(List.of("selectsystem", system));
    // The action comes from HTML, so &amp; is turned back into & before posting.
    String images = console.post(form.group(1).replace("&amp;", "&"), fields.toArray(new String[0]));
    assertTrue(images, images.contains("value=\"" + type + "\""));
    return console.submit(P + "KSDispatchWebPlugin", "code", type);
  }

  @Test
  public void applyStepsThroughTheSelectedSystemsThenConfirmationAssignsTheConfigurations() throws Exception
  {
    String ns = "com.selnenia.om.ns.ui.webplugins.", a = "CFG0003", b = "CFG0004";
    // The manager opens on the first selected system and offers the next step through
    // SystemDeployDispatchWebPlugin.
    String manager = configureSystems("w2k", a, b);
    assertTrue(manager, manager.contains("System " + a) && manager.contains("SystemDeployDispatchWebPlugin"));
    // Assigning cfg to the first system moves the manager on to the second system and offers the
    // confirm plugin.
    manager = console.submit(ns + "SystemDeployDispatchWebPlugin", "cfgname", cfg);
    assertTrue(manager, manager.contains("System " + b) && manager.contains("plugin=com.selnenia.ns.webplugins.NSConfirmWebPlugin\""));

    // The confirm post gives the second system the name cfg plus b, and the confirm page lists
    // both pairs.
    String confirm = console.post("/servlet/DataArea?plugin=com.selnenia.ns.webplugins.NSConfirmWebPlugin", "cfgname", cfg + "b");
    assertTrue(confirm, confirm.contains("<td>" + a + "</td><td>" + cfg + "</td>") && confirm.contains("<td>" + b + "</td><td>" + cfg + "b</td>"));
    console.submit(ns + "ConfigSystemSubmitWebPlugin");
    assertEquals(200, console.status);
    Properties assigned = new Properties();
    try (FileInputStream in = new FileInputStream(new File(Settings.get("ks.dir", "target/install/ks"), "autoconfig.properties")))
    {
      assigned.load(in);
    }
    // Each system maps to its image code and configuration name joined by a colon, such as
    // w2k:cfg<clock>.
    assertEquals("w2k:" + cfg, assigned.getProperty(a));
    assertEquals("w2k:" + cfg + "b", assigned.getProperty(b));
    // Assigned systems must no longer be listed as waiting.
    String waiting = console.page(ns + "ConfigSystemWebPlugin");
    assertFalse(waiting, waiting.contains(a) || waiting.contains(b));
    // a second run in the same session starts at the first system again
    assertTrue(configureSystems("lnx", a, b).contains("System " + a + "<"));
    manager = console.submit(ns + "SubmitToKsWebPlugin", "selectsystem", a, "flag", "1");
    assertTrue(manager, manager.contains("Deployment Configuration of System " + a));
  }

  @Test
  public void theErrorPageShowsTheMessageAndGoesBack() throws Exception
  {
    // The message holds < and >, which must come back escaped, and onback becomes the plugin of
    // the Back link.
    String html = console.page(P + "KSErrorWebPlugin", "errmsg", "No image <none>", "onback", P + "KSCfgMgrWebPlugin");
    assertTrue(html, html.contains("No image &lt;none&gt;") && html.contains("plugin=" + P + "KSCfgMgrWebPlugin\">Back"));
  }

  @Test
  public void theRedirectPageWithoutAReadySystemOffersNoLaunch() throws Exception
  {
    String html = console.page(P + "KSRedirectWebPlugin");
    assertTrue(html, html.contains("The system is not ready.") && !html.contains("iframe"));
  }
}
