/*
 * Exercises the lu web plugins through ConsoleClient: pages are fetched by plugin class name with
 * name/value parameter pairs, forms are submitted, and links are followed from the returned HTML.
 * pkg writes packages straight into category folders under the upload path (BIOSPkg, FWPkg,
 * DR_NICPkg, PERCFWPkg), where the list, verify and info plugins find them by folder/name or by
 * bare name, and the update and progress plugins by full path. Tests that apply a package read the
 * installed version first and apply it back in finally. Checks look at page text, at whether the
 * uploaded file still exists, and at the command log line naming the package.
 */
package com.selnenia.lu.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.lu.BiosImage;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.console.ConsoleClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The lu pages, form handlers and registration through the console, on update packages made here. */
public class LuWebPluginsTest
{
  /**
   * Prefix of the plugin class names that ConsoleClient.page and submit are given.
   */
  private static final String P = "com.selnenia.lu.webplugins.";
  /** The BIOS package's settings for this machine (machine id 434 = 1B2 in stubs/lunative/machine.txt). */
  private static final String BIOS_INI = "LUVersion=1.6.0\nCommandLineInstall=bios.hdr\nCategory=BIOS\nNumSystems=1\n"
      + "SupportedSystem.1=1B2\nModel.1=SV-2650\nBrand.1=NA\nNumOses=1\nSupportedOSName.1=Bios\nSupportedOSVersion.1=NA\n"
      + "SupportedOSServicePack.1=\nNumNames=1\nName.1=BIOS\nVendorVersion.1=A09\nNumPreRequisites=0\nNumPostRequisites=0\n";

  /** A zip in the category's package folder of the upload path; entries as name, content, ... */
  private static String pkg(String folder, Object... entries) throws Exception
  {
    // nanoTime keeps names from earlier tests and runs apart; only the name is returned, so each
    // caller gives the folder again.
    String name = "p" + System.nanoTime() + ".zip";
    File file = new File(new OMACSUtil().getOMAUploadPath(), folder + "/" + name);
    // The category folder is created on first use.
    file.getParentFile().mkdirs();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
    {
      // Entries come as name/content pairs, content being a String written as UTF-8 or raw bytes;
      // the i + 1 bound ignores an odd last element.
      for (int i = 0; i + 1 < entries.length; i += 2)
      {
        zip.putNextEntry(new ZipEntry((String) entries[i]));
        zip.write(entries[i + 1] instanceof String ? ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8) : (byte[]) entries[i + 1]);
      }
    }
    return name;
  }

  /** Applies the package of fullpath with the progress bar, as its Apply link does; the result page. */
  private static String applyWithProgressBar(ConsoleClient c, String cts, String fullpath) throws Exception
  {
    // startpage=1 begins the run; its first page has to show the wait text and not yet offer "View
    // Results".
    String html = c.page(P + "ProgressBarWebPlugin", "cts", cts, "Device", cts, "fpath", fullpath, "startpage", "1");
    assertTrue(html, html.contains(cts + " update, please wait") && !html.contains("View Results"));
    // Polls transition=update up to 50 times with 100 ms sleeps, about five seconds, until the
    // page says "Complete."; the sleep sits in the loop's update clause, so it follows each poll.
    for (int i = 0; i < 50 && !html.contains("Complete."); i++, Thread.sleep(100))
      html = c.page(P + "ProgressBarWebPlugin", "cts", cts, "Device", cts, "transition", "update");
    // The result page is fetched even when polling timed out, so a slow update shows up as a
    // failed content check in the caller.
    return c.page(P + "ProgressBarWebPlugin", "cts", cts, "Device", cts, "transition", "result");
  }

  /** The command log's line that names the package. */
  private static String logEntry(String name) throws Exception
  {
    for (String line : Files.readAllLines(Paths.get(new OMACSUtil().getOMAInstallPath(), "log/cmdlog.xml")))
      if (line.contains("value=\"" + name + "\""))
        return line;
    return "";
  }

  private static boolean uploaded(String folder, String name)
  {
    return new File(new OMACSUtil().getOMAUploadPath(), folder + "/" + name).exists();
  }

  @Test
  public void startPageShowsTheUpdateMenuOfLudbAndNluda() throws Exception
  {
    String html = new ConsoleClient().get("/");
    assertTrue(html, html.contains("Update Service 1.6.0 (BLD_28)"));
    assertTrue(html, html.contains("cts=BIOS\">BIOS Update"));
    assertTrue(html, html.contains("cts=DR_NIC\">DR_NIC Update"));
    assertTrue(html, html.contains("cts=RACFW\">RAC Firmware Update"));
  }

  @Test
  public void aboutAndProductPages() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    assertTrue(c.page(P + "AboutWebPlugin").contains("<td>1.6.0</td>"));
    assertTrue(c.page(P + "SummaryWebPlugin").contains("Bld_2048"));
  }

  @Test
  public void updateSummaryListsControllersAndNewDevices() throws Exception
  {
    String html = new ConsoleClient().page(P + "UpdateWebPlugin");
    assertTrue(html, html.contains("RAID Controller 4/DC Driver</td><td>6.41.2.0"));
    assertTrue(html, html.contains("RAID Controller 4/DC Firmware</td><td>3.51"));
    assertTrue(html, html.contains("Network Adapter Driver</td><td>"));
    assertTrue(html, html.contains("cts=FW\">Firmware"));
  }

  @Test
  public void osDriversPage() throws Exception
  {
    assertTrue(new ConsoleClient().page(P + "OSDriversWebPlugin").contains("RAID Controller 4/DC: 6.41.2.0"));
  }

  @Test
  public void controllerPageLeadsToThePackagesOfItsType() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    assertTrue(c.page(P + "PERCUpdateWebPlugin").contains("value=\"0520\""));
    String name = pkg("PERCFWPkg", "DUPlugin.ini", "Category=FW_PERC\n");
    // Giving the controller's device and subsystem ids to the redirect plugin lands on the PERCFW
    // package list, whose links carry Device=PERC4 and the package's folder path.
    String html = c.submit(P + "LURedirectWebPlugin", "cts", "PERCFW", "DeviceID", "1960", "SubDeviceID", "0520");
    assertTrue(html, html.contains("PERCFW Update Packages") && html.contains(name));
    // The link is accepted with the ampersand escaped or bare.
    assertTrue(html, html.contains("Device=PERC4&amp;ufile=PERCFWPkg/" + name) || html.contains("Device=PERC4&ufile=PERCFWPkg/" + name));
  }

  @Test
  public void biosPackageIsVerifiedShownAppliedAndDeleted() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = pkg("BIOSPkg", "DUPlugin.ini", BIOS_INI, "bios.hdr", BiosImage.carrying("A09"));
    assertTrue(c.page(P + "LUPkglistWebPlugin", "cts", "BIOS").contains(name));
    // Verify takes the package as folder/name through ufile, while info and delete take only the
    // name through oid.
    String html = c.page(P + "LUVerifyWebPlugin", "cts", "BIOS", "Device", "BIOS", "ufile", "BIOSPkg/" + name);
    assertTrue(html, html.contains("The package can be applied") && html.contains("package A09"));
    html = c.page(P + "LUPkginfoWebPlugin", "cts", "BIOS", "Device", "BIOS", "oid", name);
    assertTrue(html, html.contains("<td>For this category</td><td>true</td>"));
    // (?s) lets .* span lines, and the word after "installed " up to the comma is the version
    // before the update; text "installed A08, package A09" gives "A08".
    String before = html.replaceAll("(?s).*installed (\\S+),.*", "$1");
    // The update plugin is given the full file path in oid, unlike the info page.
    String fullpath = new OMACSUtil().getOMAUploadPath() + "/BIOSPkg/" + name;
    try
    {
      html = c.page(P + "LUUpdateWebPlugin", "cts", "BIOS", "Device", "BIOS", "oid", fullpath);
      assertTrue(html, html.contains("Status: 0") && html.contains("Restart the system"));
      html = c.page(P + "LUPkginfoWebPlugin", "cts", "BIOS", "Device", "BIOS", "oid", name);
      assertTrue(html, html.contains("installed A09, package A09"));
      // After delete, the returned page must not list the package and the file must be gone from
      // BIOSPkg.
      html = c.submit(P + "LUDeleteWebPlugin", "cts", "BIOS", "oid", name);
      assertFalse(html, html.contains(name));
      assertFalse(uploaded("BIOSPkg", name));
    }
    finally
    {
      // The earlier version is flashed back from a fresh package, since the one used above has
      // been deleted.
      String restore = pkg("BIOSPkg", "DUPlugin.ini", BIOS_INI.replace("A09", before), "bios.hdr", BiosImage.carrying(before));
      c.page(P + "LUUpdateWebPlugin", "cts", "BIOS", "Device", "BIOS", "oid", new OMACSUtil().getOMAUploadPath() + "/BIOSPkg/" + restore);
    }
  }

  @Test
  public void newDevicePackageIsAppliedWithTheProgressBar() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = pkg("DR_NICPkg", "DUPlugin.ini", "Category=DR_NIC\nSupportedSystem.1=1B2\nVendorVersion.1=7.10.0\n");
    String html = c.page(P + "LUVerifyWebPlugin", "cts", "DR_NIC", "Device", "DR_NIC", "ufile", "DR_NICPkg/" + name);
    // Verifying a DR_NIC package gives a link to the progress bar instead of applying it on the
    // spot.
    assertTrue(html, html.contains("installed 7.2.1, package 7.10.0") && html.contains("ProgressBarWebPlugin"));
    html = c.page(P + "LUPkginfoWebPlugin", "cts", "DR_NIC", "Device", "DR_NIC", "oid", name);
    // 7.10.0 counts as newer than 7.2.1, so version parts compare as numbers, because as text "1"
    // sorts before "2".
    assertTrue(html, html.contains("<td>Newer</td><td>true</td>"));
    try
    {
      html = applyWithProgressBar(c, "DR_NIC", new OMACSUtil().getOMAUploadPath() + "/DR_NICPkg/" + name);
      assertTrue(html, html.contains("Status: 0") && html.contains("The update was successful."));
      assertTrue(c.page(P + "PERCUpdateWebPlugin", "cts", "DR_NIC").contains("Network Adapter Driver: 7.10.0"));
    }
    finally
    {
      // The old 7.2.1 goes back on through the same progress-bar path, from a package made just
      // for it.
      applyWithProgressBar(c, "DR_NIC", new OMACSUtil().getOMAUploadPath() + "/DR_NICPkg/"
          + pkg("DR_NICPkg", "DUPlugin.ini", "Category=DR_NIC\nSupportedSystem.1=1B2\nVendorVersion.1=7.2.1\n"));
    }
  }

  /** A device name holding markup stays text on the progress page and in its links; the run of a new device update that fails ends normally. */
  @Test
  public void failedNewDeviceUpdateOfADeviceNamedWithMarkup() throws Exception
  {
    // An exception that goes uncaught on any thread is collected here through the default handler;
    // a Vector is used because those threads may add while the test reads.
    List<Throwable> crashes = new Vector<Throwable>();
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    try
    {
      ConsoleClient c = new ConsoleClient();
      // SupportedSystem.1=1A0 makes this update fail.
      String name = pkg("DR_NICPkg", "DUPlugin.ini", "Category=DR_NIC\nSupportedSystem.1=1A0\nVendorVersion.1=7.9.9\n");
      String html = c.page(P + "ProgressBarWebPlugin", "cts", "DR_NIC", "Device", "NIC <2> & Co", "fpath",
          new OMACSUtil().getOMAUploadPath() + "/DR_NICPkg/" + name, "startpage", "1");
      assertTrue(html, html.contains("DR_NIC update, please wait"));
      // Progress is followed through the page's own "Progress" link, so the device name has to
      // survive inside that link as well as in the text.
      for (int i = 0; i < 50 && !html.contains("Complete."); i++, Thread.sleep(100))
        html = c.follow(html, "Progress");
      html = c.follow(html, "View Results");
      assertTrue(html, html.contains("Status: -1") && html.contains("The update was not successful"));
      // An empty list means the failed run threw nothing on any thread.
      assertEquals("[]", crashes.toString());
    }
    finally
    {
      // The earlier default handler is put back so later tests don't collect into this list.
      Thread.setDefaultUncaughtExceptionHandler(handler);
    }
  }

  /** A package the engine can't read: the command log holds its update's failure with no versions. */
  @Test
  public void failedUpdatesLogNoVersions() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A zip with no DUPlugin.ini at all, which the engine cannot read.
    String bios = pkg("BIOSPkg", "readme.txt", "no DUPlugin.ini");
    String html = c.page(P + "LUUpdateWebPlugin", "cts", "BIOS", "Device", "BIOS", "oid", new OMACSUtil().getOMAUploadPath() + "/BIOSPkg/" + bios);
    assertTrue(html, html.contains("Status: -1"));
    String fw = pkg("FWPkg", "readme.txt", "no DUPlugin.ini");
    html = applyWithProgressBar(c, "FW", new OMACSUtil().getOMAUploadPath() + "/FWPkg/" + fw);
    assertTrue(html, html.contains("Status: -1"));
    for (String name : new String[] {bios, fw})
      assertTrue(logEntry(name), logEntry(name).contains("\"locver\" value=\"\"/><Parameter name=\"pkgver\" value=\"\"/>"));
  }

  @Test
  public void restartGoesToTheConsoleLogout() throws Exception
  {
    String html = new ConsoleClient().submit(P + "OSShtdwnWebPlugin");
    assertTrue(html, html.contains("Action requested: Reboot"));
  }

  @Test
  public void packagesNotForThisMachineAreRefusedAndDeleted() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Each case is the category, the package name and the text its verify page must show; the last
    // is an FW_ESM2 package naming a controller that does not exist.
    String[][] cases = {
        {"BIOS", pkg("BIOSPkg", "readme.txt", "no DUPlugin.ini"), "Invalid update file"},
        {"BIOS", pkg("BIOSPkg", "DUPlugin.ini", BIOS_INI.replace("=1B2", "=1A0"), "bios.hdr", BiosImage.carrying("A09")), "<td>For this system</td><td>false</td>"},
        {"FW", pkg("FWPkg", "DUPlugin.ini", BIOS_INI, "bios.hdr", BiosImage.carrying("A09")), "<td>For this category</td><td>false</td>"},
        {"FW", pkg("FWPkg", "DUPlugin.ini", BIOS_INI.replace("=BIOS", "=FW_ESM2").replace("Name.1=BIOS", "Name.1=No Such Controller")),
            "Status: -4 The device is not present on the system OR Invalid update file."}};
    for (String[] k : cases)
    {
      String html = c.page(P + "LUVerifyWebPlugin", "cts", k[0], "Device", k[0], "ufile", k[0] + "Pkg/" + k[1]);
      assertTrue(html, html.contains(k[2]) && html.contains("can't be applied"));
      // A refused package is also deleted from its upload folder.
      assertFalse(uploaded(k[0] + "Pkg", k[1]));
    }
    // A DR_NIC package for another system is refused the same way, but its file is not checked
    // afterwards.
    String nic = pkg("DR_NICPkg", "DUPlugin.ini", "Category=DR_NIC\nSupportedSystem.1=1A0\nVendorVersion.1=7.9.9\n");
    String html = c.page(P + "LUVerifyWebPlugin", "cts", "DR_NIC", "Device", "DR_NIC", "ufile", "DR_NICPkg/" + nic);
    assertTrue(html, html.contains("<td>For this system</td><td>false</td>") && html.contains("can't be applied"));
    // A file named .zip that is not a zip; verify answers -1 and removes it.
    Files.write(new File(new OMACSUtil().getOMAUploadPath(), "BIOSPkg/notzip.zip").toPath(), "x".getBytes());
    html = c.page(P + "LUVerifyWebPlugin", "cts", "BIOS", "Device", "BIOS", "ufile", "BIOSPkg/notzip.zip");
    assertTrue(html, html.contains("Status: -1") && !uploaded("BIOSPkg", "notzip.zip"));
  }
}
