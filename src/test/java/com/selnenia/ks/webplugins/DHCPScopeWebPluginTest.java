/*
 * Adds, lists, edits and deletes DHCP scopes through the scope submit plugin, and checks refusals
 * by the error codes they return. Each test instance gets its own scope name from the clock and
 * its own random 10.x.y. network, so scopes left by other runs rarely collide. submit() fills the
 * complete form: it splits the dotted start and end addresses into the four octet fields and adds
 * a fixed subnet and router.
 */
package com.selnenia.ks.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import java.util.Random;

import org.junit.Test;

/** The DHCP scope pages and their submit, on the DHCP server stand-in (scopes kept under ks.dir). */
public class DHCPScopeWebPluginTest
{
  private static final String P = "com.selnenia.ks.webplugins.";
  private final ConsoleClient console = new ConsoleClient();
  private final String name = "scope" + System.nanoTime();
  /**
   * A prefix ending in a dot; callers append the last octet, for example 10.7.42. plus 10.
   */
  private final String net = "10." + new Random().nextInt(256) + "." + new Random().nextInt(256) + ".";

  /** The scope form's fields: operation, name, type, and start, end, subnet, router split into octets. */
  private String submit(String operation, String scope, String start, String end) throws Exception
  {
    String[] s = start.split("\\."), e = end.split("\\.");
    return console.submit(P + "DHCPScopeWebPlugin", "operation", operation, "name", scope, "type", "False",
        "startip1", s[0], "startip2", s[1], "startip3", s[2], "startip4", s[3],
        "endip1", e[0], "endip2", e[1], "endip3", e[2], "endip4", e[3],
        "subnet1", "255", "subnet2", "255", "subnet3", "255", "subnet4", "0",
        "router1", "10", "router2", "0", "router3", "0", "router4", "1");
  }

  @Test
  public void addListEditAndDeleteAScope() throws Exception
  {
    // An ampersand in the name checks that the list shows it escaped while the submit still takes
    // the raw name.
    String name = "R&D lab " + this.name, shown = "R&amp;D lab " + this.name;
    String list = submit("Add", name, net + "10", net + "20");
    assertTrue(list, list.contains(shown) && list.contains(net + "10") && list.contains(net + "20"));

    // the list's link to the scope's edit form
    String edit = console.follow(list, shown);
    assertTrue(edit, edit.contains("name=\"endip4\" size=\"3\" value=\"20\""));
    // The edit is keyed by the name and moves the end of the range from .20 to .30.
    list = submit("Edit", name, net + "10", net + "30");
    assertTrue(list, list.contains(net + "30") && !list.contains(net + "20"));

    assertTrue(console.page(P + "DHCPScopeDeleteWebPlugin").contains("value=\"" + shown + "\""));
    list = console.submit(P + "DHCPScopeWebPlugin", "operation", "Delete", "name", name, "type", "False");
    assertEquals(200, console.status);
    assertFalse(list, list.contains(shown));
  }

  @Test
  public void addingAnExistingNameOrAnOverlappingRangeIsRefused() throws Exception
  {
    submit("Add", name, net + "10", net + "20");
    // Reusing the name with a disjoint range, 40..50, must be refused with 12613.
    String error = submit("Add", name, net + "40", net + "50");
    assertTrue(error, error.contains("12613") && error.contains(name));
    // A new name whose range, 15..25, overlaps the first scope's 10..20 must be refused with
    // 12612.
    error = submit("Add", name + "b", net + "15", net + "25");
    assertTrue(error, error.contains("12612") && error.contains(name));
    String list = console.page(P + "DHCPScopeListWebPlugin");
    assertFalse(list, list.contains(net + "40") || list.contains(name + "b"));
    // Removes the scope so that its name and range are free again.
    console.submit(P + "DHCPScopeWebPlugin", "operation", "Delete", "name", name, "type", "False");
  }

  @Test
  public void deletingAnUnknownScopeIsRefused() throws Exception
  {
    String error = console.submit(P + "DHCPScopeWebPlugin", "operation", "Delete", "name", name, "type", "False");
    assertTrue(error, error.contains("12615") && error.contains(name));
  }
}
