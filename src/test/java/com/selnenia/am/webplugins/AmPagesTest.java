/*
 * Integration tests that request the am storage pages from the console through ConsoleClient and
 * check the HTML for names from the dcsif inventory data. Each page call first asserts a 200
 * status, with the HTML as the failure message, and then looks for expected text; follow moves
 * through links by their text in the same way. The object ids used (1, 6, 13, 14, 15) must exist
 * in that inventory data, and 999 must not.
 */
package com.selnenia.am.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

/** The am storage pages, served by the console from the dcsif inventory (stubs/standins/dcsif/inventory.xml). */
public class AmPagesTest
{
  /**
   * JUnit creates a new test instance for each test method, so each test gets its own client and
   * its own last status.
   */
  private final ConsoleClient console = new ConsoleClient();

  /**
   * Plugin names are relative to the am webplugins package, and params alternate name and value,
   * e.g. "ID", "1".
   */
  private String page(String plugin, String... params) throws Exception
  {
    String html = console.page("com.selnenia.am.webplugins." + plugin, params);
    assertEquals(html, 200, console.status);
    return html;
  }

  @Test
  public void summaryListsTheEnclosuresWithTheirStatus() throws Exception
  {
    String html = page("SummaryWebPlugin");
    assertTrue(html, html.contains("Storage Enclosure 0"));
    assertTrue(html, html.contains("Non-critical"));
  }

  @Test
  public void aboutShowsTheStorageVersion() throws Exception
  {
    assertTrue(page("AboutWebPlugin").contains("Storage Management version 2.1.0"));
  }

  @Test
  public void controllerPageListsControllersTheirVirtualDisksAndContainers() throws Exception
  {
    String html = page("ControllerWebPlugin");
    assertTrue(html, html.contains("RAID Controller 0"));
    assertTrue(html, html.contains("Virtual Disk 0") && html.contains("RAID-1"));
    assertTrue(html, html.contains("Dynamic Group 0"));
  }

  @Test
  public void arrayPageListsChannelAndEnclosureDisks() throws Exception
  {
    String html = page("ArrayWebPlugin", "ID", "1", "Name", "RAID Controller 0");
    assertTrue(html, html.contains("Channel 0") && html.contains("Array Disk 0:1"));
    assertTrue(html, html.contains("Storage Enclosure 0") && html.contains("Array Disk 1:0"));
  }

  /**
   * Hands the page and link text to the console client, then requires a 200 answer for the linked
   * page.
   */
  private String follow(String html, String linkText) throws Exception
  {
    String linked = console.follow(html, linkText);
    assertEquals(linked, 200, console.status);
    return linked;
  }

  @Test
  public void disksLinkedFromAControllerShowItsHealthRolledUpAndRescanKeepsIt() throws Exception
  {
    // The Disks link from the controller page must show the rolled-up health, and its Rescan link
    // must lead to a page that still shows it.
    String html = follow(page("ControllerWebPlugin"), "Disks");
    assertTrue(html, html.contains("Health of 1: Non-critical") && html.contains("Disk 0"));
    html = follow(html, "Rescan");
    assertTrue(html, html.contains("Health of 1: Non-critical"));
  }

  @Test
  public void diskInfoFollowsTheDiskToItsVirtualDiskMembersAndControllers() throws Exception
  {
    // The VolumeName value contains '<', and the page must still render and list the virtual disk
    // and its member disks.
    String html = page("DiskInfoWebPlugin", "ID", "14", "Name", "Disk 0", "VolumeName", "a<b");
    assertTrue(html, html.contains("Virtual Disk 0") && html.contains("/boot"));
    assertTrue(html, html.contains("Array Disk 0:0") && html.contains("Array Disk 0:1"));
    // Array Disk 1:0 sits in the enclosure, as the array page test shows, and must not appear
    // among this disk's virtual disk members.
    assertFalse(html, html.contains("Array Disk 1:0"));
    assertTrue(html, html.contains("Controller Vendor"));
  }

  @Test
  public void enclosurePageShowsFansProbesAndPowerSupplies() throws Exception
  {
    String html = page("EnclosureInfoWebPlugin", "ID", "6", "Name", "Storage Enclosure 0", "ControllerID", "1", "ControllerName", "RAID Controller 0");
    assertTrue(html, html.contains("Fan 1") && html.contains("Speed: 1800"));
    assertTrue(html, html.contains("Temperature Probe 0") && html.contains("Power Supply 0"));
  }

  @Test
  public void virtualDiskPageListsItsMemberDisks() throws Exception
  {
    String html = page("VDiskWebPlugin", "ID", "13", "Name", "Virtual Disk 0");
    assertTrue(html, html.contains("Array Disk 0:0") && html.contains("Array Disk 0:1"));
    assertFalse(html, html.contains("Array Disk 1:0"));
  }

  @Test
  public void volumePagesListVolumesAndTheDiskAVolumeIsOn() throws Exception
  {
    String html = page("VolumeWebPlugin", "ID", "14");
    assertTrue(html, html.contains("/boot") && html.contains("ext3"));
    // The volume info page for ID 15 with parent 14 must name the disk the volume is on.
    assertTrue(page("VolumeInfoWebPlugin", "ID", "15", "Name", "/", "PID", "14").contains("Disk 0"));
  }

  @Test
  public void anUnknownObjectIdIsReportedOnThePage() throws Exception
  {
    // An unknown ID still answers 200, because page asserts it, and the error is reported as text
    // on the page rather than as an HTTP error.
    String html = page("ArrayWebPlugin", "ID", "999", "Name", "none");
    assertTrue(html, html.contains("no object with ObjID 999"));
    assertTrue(page("VDiskWebPlugin", "ID", "999", "Name", "none").contains("no object with ObjID 999"));
  }
}
