package com.selnenia.ks.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

/** Deployment configuration: system check, image selection, the configuration manager and editor. */
public class KSCfgMgrWebPluginTest
{
  private static final String P = "com.selnenia.ks.webplugins.";
  private final ConsoleClient console = new ConsoleClient();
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
    assertTrue(images, images.contains("value=\"w2k\"") && images.contains("value=\"lnx\""));
    String manager = console.submit(P + "KSDispatchWebPlugin", "code", type);
    assertTrue(manager, manager.contains("Deployment Configuration of System"));
  }

  @Test
  public void saveReadBackInTheManagerEditAndRemoveAConfiguration() throws Exception
  {
    openManager("lnx");
    String form = console.page(P + "KSConfigWebPlugin", "operation", "add");
    assertTrue(form, form.contains("<option selected>UTC</option>") && form.contains("#!/bin/sh"));

    String manager = save(cfg, "web1");
    assertTrue(manager, manager.contains("value=\"" + cfg + "\""));
    form = console.page(P + "KSConfigWebPlugin", "operation", "edit", "cfgname", cfg);
    assertTrue(form, form.contains("value=\"web1\"") && form.contains("<option selected>Europe/Berlin</option>"));
    assertTrue(form, form.contains("name=\"ip4\" size=\"3\" value=\"5\"") && form.contains("echo done"));

    manager = save(cfg, "web2");
    assertTrue(console.page(P + "KSConfigWebPlugin", "operation", "edit", "cfgname", cfg).contains("value=\"web2\""));

    manager = console.submit(P + "KSCfgRemoveWebPlugin", "cfgname", cfg);
    assertFalse(manager, manager.contains(cfg));
  }

  @Test
  public void aWindowsConfigurationHasDaylightSavingsAndDNSPerAdapter() throws Exception
  {
    openManager("w2k");
    String form = console.page(P + "KSConfigWebPlugin", "operation", "add");
    assertTrue(form, form.contains("name=\"daylight\" value=\"True\" checked"));
    assertTrue(form, form.contains("<td>0</td>") && form.contains("<th>Primary DNS</th>"));
  }

  @Test
  public void savingWithoutANameOrUnderAnExistingNameIsRefused() throws Exception
  {
    openManager("lnx");
    console.page(P + "KSConfigWebPlugin", "operation", "add");
    String manager = save("", "web1");
    assertEquals(200, console.status);
    assertTrue(manager, manager.contains("Deployment Configuration of System"));

    save(cfg, "web1");
    console.page(P + "KSConfigWebPlugin", "operation", "add");
    String error = save(cfg, "web3");
    assertTrue(error, error.contains("12508") && error.contains(cfg));
    assertTrue(console.page(P + "KSConfigWebPlugin", "operation", "edit", "cfgname", cfg).contains("value=\"web1\""));
    console.submit(P + "KSCfgRemoveWebPlugin", "cfgname", cfg);
  }
}
