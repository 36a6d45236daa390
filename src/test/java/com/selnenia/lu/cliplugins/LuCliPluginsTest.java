/*
 * Runs each lu command through Cli.run inside this JVM, and once as a separate java process,
 * against zip update packages that pkg writes to temp files from the shared INI lines plus each
 * category's own lines. Each result is checked up to three ways: the Status line the command
 * prints, the command log line naming the package (logEntry), and the version that the Ludb data
 * bridge or a later version command reports. Tests that flash something first read the installed
 * version and flash it back in finally. Tests that change Machine values or system properties
 * restore them the same way, so each test starts from the machine state the previous one found.
 */
package com.selnenia.lu.cliplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.lu.BiosImage;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.console.Cli;
import com.selnenia.oma.console.ConsoleClient;
import com.selnenia.oma.db.DataBridgeBroker;

import standins.Machine;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The lu commands as the command-line front end (README's second start command) runs them, on update packages made here. */
public class LuCliPluginsTest
{
  /** The update utility's own product strings. */
  private static class Product extends CLIPSummary
  {
    /**
     * The expected strings come from the constants inherited from CLIPSummary rather than from
     * copies, so the summary test follows them if they change.
     */
    static final String NAME = VER_PRODUCTNAME_STR;
    static final String COMPANY = VER_COMPANYNAME_STR;
  }

  /** DUPlugin.ini lines every package here shares: this machine (id 434 = 1B2 in stubs/lunative/machine.txt), any OS. */
  private static final String INI = "LUVersion=1.6.0\nNumSystems=1\nSupportedSystem.1=1B2\nModel.1=SV-2650\nBrand.1=NA\nNumOses=1\n"
      + "SupportedOSName.1=NA\nSupportedOSVersion.1=NA\nSupportedOSServicePack.1=\nNumNames=1\nNumPreRequisites=0\nNumPostRequisites=0\n";
  /** The machine's RAID controller by its PCI ids. */
  private static final String PERC4 = "NumSupportedDevices=1\nSupportedDevice.1=PERC4\nPCIDeviceID.1=1960\nPCIVendorID.1=1000\n"
      + "PCISubsystemID.1=0520\nPCISubsystemVendorID.1=1A2B\n";

  /** "path=" of a new package: INI with the given lines, and the image entry. */
  private static String pkg(String ini, String image, byte[] content) throws Exception
  {
    // Every call makes its own temp file, so packages never share a name, and deleteOnExit removes
    // them when the JVM ends.
    File file = File.createTempFile("lucli", ".zip");
    file.deleteOnExit();
    // The try-with-resources closes the zip, which writes its directory before the path is handed
    // to a command.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
    {
      // DUPlugin.ini holds INI followed by the caller's lines, so a key can appear twice; the
      // tests expect the later line to count, since biosPkg with "1A0" is refused as not for this
      // system.
      zip.putNextEntry(new ZipEntry("DUPlugin.ini"));
      zip.write((INI + ini).getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry(image));
      zip.write(content);
    }
    // The result is the whole command argument, "path=" included; logEntry cuts those five
    // characters back off.
    return "path=" + file.getAbsolutePath();
  }

  /** A firmware image carrying its version after "$VER". */
  private static byte[] image(String version)
  {
    // For "1.31" the entry holds the ASCII bytes of "$VER1.31" and a newline.
    return ("$VER" + version + "\n").getBytes(StandardCharsets.US_ASCII);
  }

  /**
   * The image bytes come from BiosImage.carrying, and system is added after INI's
   * SupportedSystem.1, so passing "1A0" makes a package that this machine refuses.
   */
  private static String biosPkg(String version, String system) throws Exception
  {
    return pkg("Category=BIOS\nName.1=BIOS\nVendorVersion.1=" + version + "\nCommandLineInstall=bios.hdr\nSupportedSystem.1=" + system + "\n",
        "bios.hdr", BiosImage.carrying(version));
  }

  private static String fwPkg(String version) throws Exception
  {
    return pkg("Category=FW_ESM2\nName.1=Baseboard Management Controller\nVendorVersion.1=" + version + "\nCommandLineInstall=fw.bin\n",
        "fw.bin", image(version));
  }

  /**
   * The category picks firmware (FW_PERC) or driver (DR_PERC), and the PERC4 lines tie the package
   * to the controller that device=PERC4 names.
   */
  private static String percPkg(String category, String version) throws Exception
  {
    return pkg("Category=" + category + "\nName.1=RAID Controller 4/DC\nVendorVersion.1=" + version + "\nCommandLineInstall=c.bin\n" + PERC4,
        "c.bin", image(version));
  }

  private static String nicPkg(String version) throws Exception
  {
    // Holds no Name or CommandLineInstall, and its only other entry is an empty readme, so the
    // package carries just its category and version.
    return pkg("Category=DR_NIC\nVendorVersion.1=" + version + "\n", "readme.txt", new byte[0]);
  }

  /** The command log's entry for the package of path=, or "". */
  private static String logEntry(String path) throws Exception
  {
    // Matches on the zip's file name inside the pkgname parameter; the first matching line of
    // cmdlog.xml wins, and "" comes back when none matches.
    String name = "name=\"pkgname\" value=\"" + new File(path.substring(5)).getName() + "\"";
    for (String line : Files.readAllLines(Paths.get(new OMACSUtil().getOMAInstallPath(), "log/cmdlog.xml")))
      if (line.contains(name))
        return line;
    return "";
  }

  /** The version of the category's component in the engine's inventory. */
  private static String installed(String category) throws Exception
  {
    // Asks the Ludb bridge directly instead of running a command, so the check does not rest on
    // the command under test; the first vendorVersion attribute in the reply is used, or "" when
    // there is none.
    String inventory = DataBridgeBroker.getInstance().getDataBridge("Ludb").sendCmd(new String[] {"omacmd=inventory", "category=" + category});
    Matcher m = Pattern.compile("vendorVersion=\"([^\"]*)\"").matcher(inventory);
    return m.find() ? m.group(1) : "";
  }

  private static String racPkg(String version) throws Exception
  {
    return pkg("Category=FW_RAC\nName.1=Remote Access Controller Firmware\nVendorVersion.1=" + version + "\nCommandLineInstall=firmimg.bin\n"
        + "PCIDeviceID.1=0007\n", "firmimg.bin", image(version));
  }

  private static String drac2Pkg(String version) throws Exception
  {
    // CommandLineInstall is left empty, and the device is named by its PCI ids and a
    // SupportedDevice entry.
    return pkg("Category=FW_RAC\nName.1=II\nVendorVersion.1=" + version + "\nCommandLineInstall=\nNumSupportedDevices=1\nSupportedDevice.1=DRAC2\n"
        + "PCIDeviceID.1=9063\nPCIVendorID.1=1028\nPCISubsystemID.1=9063\nPCISubsystemVendorID.1=1028\n", "d25_0201.ima", image(version));
  }

  /** The text a command prints when run as its own program, as a user runs the next command. */
  private static String nextProcess(String... args) throws Exception
  {
    // Starts java from the running JRE with this JVM's class path and native library path, so the
    // child loads the same Cli and libraries but shares none of this process's memory.
    List<String> command = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"), Cli.class.getName()));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).start();
    // Standard output is read to its end before waitFor, so a child that fills that pipe cannot
    // stall; standard error is not read.
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    process.waitFor();
    return out;
  }

  /** How many files this process holds open that are the debug logs of the given plugins. */
  private static int openLogs(String... plugins) throws Exception
  {
    int open = 0;
    // Reads Linux /proc/self/fd, resolving each descriptor with getCanonicalPath to the file it
    // points at and counting paths that end in "/<plugin>.log".
    for (File fd : new File("/proc/self/fd").listFiles())
      for (String plugin : plugins)
        if (fd.getCanonicalPath().endsWith("/" + plugin + ".log"))
          open++;
    return open;
  }

  private static String version(String text, String name)
  {
    // Finds name, skips everything up to the next colon, and takes the word after ": "; "Network
    // Adapter Driver (DR_NIC): 8.0.1" gives "8.0.1", and a missing name gives "".
    Matcher m = Pattern.compile(Pattern.quote(name) + "[^:]*: (\\S+)").matcher(text);
    return m.find() ? m.group(1) : "";
  }

  @Test
  public void summaryShowsTheProduct() throws Exception
  {
    String out = Cli.run("summary");
    assertTrue(out, out.contains("ProductName: " + Product.NAME) && out.contains("Manufacturer: " + Product.COMPANY));
  }

  @Test
  public void biosUpdateFlashesTheBiosAndLogsIt() throws Exception
  {
    // The version found now is the one finally flashes back, whether or not the asserts pass.
    String before = installed("BIOS");
    try
    {
      String path = biosPkg("A10", "1B2");
      String out = Cli.run("biosupdate", path);
      assertTrue(out, out.startsWith("Status: 0 Ready to update the BIOS"));
      // The log line has to carry msgid 5602, which the firmware commands below never expect.
      assertTrue(logEntry(path).contains("msgid=\"5602\""));
      assertEquals("A10", installed("BIOS"));
    }
    finally
    {
      Cli.run("biosupdate", biosPkg(before, "1B2"));
    }
  }

  /** The web Update Summary shows the firmware version applied. */
  @Test
  public void firmwareUpdate() throws Exception
  {
    String path = fwPkg("1.31");
    assertTrue(Cli.run("fwupdate", path).startsWith("Status: 0 Your system's Firmware has been successfully updated"));
    // Each logEntry call reads the command log again; all three must find the same line with msgid
    // 5603 and the applied version.
    assertTrue(logEntry(path), logEntry(path).contains("msgid=\"5603\"") && logEntry(path).contains("value=\"1.31\""));
    // The web page is read after the CLI update, so the check covers both front ends seeing one
    // result.
    String html = new ConsoleClient().page("com.selnenia.lu.webplugins.UpdateWebPlugin");
    assertTrue(html, html.contains("Baseboard Management Controller</td><td>1.31"));
  }

  /** The engine's inventory and the card's data area (the web Update Summary) show the version flashed. */
  @Test
  public void racFirmwareUpdateThenItsVersion() throws Exception
  {
    String before = installed("FW_RAC");
    try
    {
      String path = racPkg("1.35");
      assertEquals("Status: 0 Your RAC Firmware has been successfully updated.", Cli.run("racfwupdate", path));
      assertTrue(logEntry(path).contains("msgid=\"5603\""));
      assertEquals("1.35", installed("FW_RAC"));
      String html = new ConsoleClient().page("com.selnenia.lu.webplugins.UpdateWebPlugin");
      assertTrue(html, html.contains("Remote Access Controller Firmware</td><td>1.35"));
    }
    finally
    {
      Cli.run("racfwupdate", racPkg(before));
    }
  }

  /** The next command, a program of its own, reads the version the update left on the machine. */
  @Test
  public void drac2FirmwareUpdateThenItsVersion() throws Exception
  {
    // The greedy ".*: " removes everything up to the last ": " on the line, so output ending in ":
    // 1.12" leaves "1.12".
    String before = Cli.run("drac2fwversion").replaceAll(".*: ", "");
    try
    {
      String path = drac2Pkg("1.12");
      assertEquals("Status: 0 Your DRAC2 Firmware has been successfully updated.", Cli.run("drac2fwupdate", path));
      assertTrue(logEntry(path).contains("msgid=\"5603\""));
      // The version is read by a new JVM, so it can only come from what the update left on the
      // machine and not from anything cached in this process.
      String out = nextProcess("drac2fwversion");
      assertTrue(out, out.endsWith(": 1.12"));
    }
    finally
    {
      Cli.run("drac2fwupdate", drac2Pkg(before));
    }
  }

  /** The engine's menu has no network driver section (network drivers are new devices), so nothing is updated. */
  @Test
  public void nicDriverUpdateFindsNoNetworkDriverSection() throws Exception
  {
    // The whole output must be exactly "No result.", with no Status line.
    assertEquals("No result.", Cli.run("nicdrvupdate", nicPkg("7.3")));
  }

  @Test
  public void percFirmwareUpdateThenTheControllerVersions() throws Exception
  {
    // Only text after "Firmware:" is searched, because the same controller name also appears under
    // "Drivers:"; split(...)[1] throws if that heading is missing.
    String before = version(Cli.run("percdrvversion").split("Firmware:")[1], "RAID Controller 4/DC");
    try
    {
      String path = percPkg("FW_PERC", "3.61");
      assertTrue(Cli.run("percupdate", path, "device=PERC4").startsWith("Status: 0 The update was successful."));
      assertTrue(logEntry(path).contains("msgid=\"5603\""));
      String out = Cli.run("percdrvversion");
      assertTrue(out, out.contains("Firmware:\n  RAID Controller 4/DC: 3.61 (updateable)"));
    }
    finally
    {
      Cli.run("percupdate", percPkg("FW_PERC", before), "device=PERC4");
    }
  }

  /** The controller's driver package passes the plugin's checks; the engine's driver update is for Windows only and fails here. */
  @Test
  public void percDriverUpdateHandsThePackageToTheEngine() throws Exception
  {
    String path = percPkg("DR_PERC", "6.46.2.0");
    // Only the "Status: -1 " prefix is fixed, together with a log line carrying msgid 5605; the
    // message after it is left open.
    assertTrue(Cli.run("percdrvupdate", path, "device=PERC4").startsWith("Status: -1 "));
    assertTrue(logEntry(path).contains("msgid=\"5605\""));
  }

  @Test
  public void newDevicesUpdateThenTheirVersion() throws Exception
  {
    // The "[^:]*" in version skips the "(DR_NIC)" that stands between the driver name and its
    // colon.
    String before = version(Cli.run("newdevicesversion"), "Network Adapter Driver");
    try
    {
      String path = nicPkg("8.0.1");
      assertTrue(Cli.run("newdevicesupdate", path, "device=DR_NIC").startsWith("Status: 0 The update was successful."));
      assertTrue(logEntry(path).contains("msgid=\"5603\""));
      assertEquals("Network Adapter Driver (DR_NIC): 8.0.1 (updateable)", Cli.run("newdevicesversion"));
      // another device type of the controller commands goes to the new devices
      assertTrue(Cli.run("percdrvupdate", nicPkg("8.0.2"), "device=DR_NIC").startsWith("Status: 0"));
    }
    finally
    {
      Cli.run("newdevicesupdate", nicPkg(before), "device=DR_NIC");
    }
  }

  /** Version parts written with a leading zero (08, 09) are decimal: a BIOS 1.08 is older than the 1.09 a package requires. */
  @Test
  public void prerequisiteVersionsWithLeadingZeros() throws Exception
  {
    String before = Machine.get("bios.version");
    // The BIOS version is set directly on the machine, with no flash, so both commands below
    // compare 1.08 against the package's 1.09.
    Machine.set("bios.version", "1.08");
    try
    {
      // One prerequisite, titled BIOS with version 1.09, shared by the BIOS package and the
      // controller package.
      String prereq = "NumPreRequisites=1\nPreReqVersion.1=1.09\nPreReqTitle.1=BIOS\nPreReqDesc.1=BIOS\n";
      assertEquals("Status: -7 The prerequisit has not met.", Cli.run("biosupdate",
          pkg("Category=BIOS\nName.1=BIOS\nVendorVersion.1=1.10\nCommandLineInstall=bios.hdr\n" + prereq, "bios.hdr", BiosImage.carrying("1.10"))));
      // The controller command refuses the same unmet prerequisite with its own code and text:
      // -11, where biosupdate gives -7.
      assertEquals("Status: -11 BIOS pre-requisite doesn't meet", Cli.run("percupdate", pkg("Category=FW_PERC\nName.1=RAID Controller 4/DC\n"
          + "VendorVersion.1=3.62\nCommandLineInstall=c.bin\n" + PERC4 + prereq, "c.bin", image("3.62")), "device=PERC4"));
      // The BIOS is still 1.08, so neither refused package reached a flash.
      assertEquals("1.08", installed("BIOS"));
    }
    finally
    {
      Machine.set("bios.version", before);
    }
  }

  /** On a machine without a DRAC II card the engine's inventory has no version of it, and nothing is updated. */
  @Test
  public void drac2UpdateWithoutTheCard() throws Exception
  {
    String before = Machine.get("drac2.version");
    // An empty drac2.version is how this test gives the machine no card; the old value returns in
    // finally.
    Machine.set("drac2.version", "");
    try
    {
      assertEquals("No result.", Cli.run("drac2fwupdate", drac2Pkg("1.13")));
      // The value is still empty, so the refused update wrote nothing.
      assertEquals("", Machine.get("drac2.version"));
    }
    finally
    {
      Machine.set("drac2.version", before);
    }
  }

  /** A command closes its debug log when it is done. */
  @Test
  public void commandsCloseTheirDebugLogs() throws Exception
  {
    Cli.run("newdevicesversion");
    // A package path that does not exist makes percupdate fail, so the log must be closed on the
    // error path as well.
    Cli.run("percupdate", "path=/no/such/package.zip", "device=PERC4");
    // Counting in this process works because Cli.run runs commands in the same JVM, so a log left
    // open would still hold a descriptor here.
    assertEquals(0, openLogs("CLIPNewDevicesVersion", "CLIPPERCUpdate"));
  }

  @Test
  public void eachUpdateCommandAnswersItsUsageHelp() throws Exception
  {
    // Each command's help, asked for with "-?", must start with "More Help" on its own line and
    // then the command's name.
    for (String command : new String[] {"summary", "biosupdate", "fwupdate", "racfwupdate", "drac2fwupdate", "nicdrvupdate", "percupdate", "percdrvupdate"})
      assertTrue(command, Cli.run(command, "-?").startsWith("More Help\n" + command));
    assertTrue(Cli.run("newdevicesupdate", "-?").endsWith("Categories:\n  DR_NIC: Network Adapter Driver"));
  }

  @Test
  public void updateCommandsWithoutPathAreRefused() throws Exception
  {
    // device=PERC4 is given so that path is the only missing parameter; the regex accepts the
    // message with or without "Error! " and any text after "path = ".
    for (String command : new String[] {"biosupdate", "fwupdate", "racfwupdate", "drac2fwupdate", "nicdrvupdate", "percupdate", "percdrvupdate", "newdevicesupdate"})
      assertTrue(command, Cli.run(command, "device=PERC4").matches("Status: -6 (Error! )?Required parameter missing: path = .*"));
    // An empty path= is refused with its own code, -5, rather than as a missing parameter.
    assertEquals("Status: -5 absolute path of the Update Package file expected.", Cli.run("biosupdate", "path="));
    // Though the package is for firmware, not a controller, the missing device= is what gets
    // reported.
    assertTrue(Cli.run("percupdate", fwPkg("1.40")).startsWith("Status: -7 Required parameter missing: device ="));
    // The same missing device= gives newdevicesupdate a fixed message of its own, also with -7.
    assertEquals("Status: -7 Error! Required parameter missing: device=Category name.", Cli.run("newdevicesupdate", nicPkg("9.1")));
  }

  @Test
  public void packagesNotForTheCommandOrMachineAreRefused() throws Exception
  {
    // One BIOS package is tried with fwupdate and with percupdate, and each command refuses it
    // with its own code.
    String bios = biosPkg("A11", "1B2");
    assertEquals("Status: -4 The Update Package is not for firmware.", Cli.run("fwupdate", bios));
    assertEquals("Status: -4 The Update Package is not for bios.", Cli.run("biosupdate", fwPkg("1.41")));
    assertEquals("Status: -3 The Update Package is not for this system.", Cli.run("biosupdate", biosPkg("A11", "1A0")));
    assertEquals("Status: -9 Package not appropriate for this system.", Cli.run("percupdate", bios, "device=PERC4"));
    // A DR_NIC package for system 1A0 is refused through the update's generic failure, -1, not
    // through a system-check code.
    assertTrue(Cli.run("newdevicesupdate", pkg("Category=DR_NIC\nVendorVersion.1=9.2\nSupportedSystem.1=1A0\n", "readme.txt", new byte[0]),
        "device=DR_NIC").startsWith("Status: -1 The update was not successful"));
    // A controller name that matches nothing on the machine gives -12.
    assertEquals("Status: -12 Device is not present on the system OR Invalid update file.",
        Cli.run("percupdate", pkg("Category=FW_PERC\nName.1=No Such Controller\nVendorVersion.1=1.0\nCommandLineInstall=c.bin\n", "c.bin", image("1.0")), "device=PERC4"));
    assertEquals("Status: -12 Error! This Update Package is not supported by this system.",
        Cli.run("racfwupdate", pkg("Category=FW_RAC\nName.1=Remote Access Controller Firmware\nVendorVersion.1=1.36\nCommandLineInstall=firmimg.bin\n"
            + "PCIDeviceID.1=0007\nSupportedSystem.1=1A0\n", "firmimg.bin", image("1.36"))));
  }

  @Test
  public void userWithoutUpdateRightsOnlySeesVersions() throws Exception
  {
    String rights = System.getProperty("user.rights");
    // Within this JVM the value "1" gives a user whose update commands are refused but whose
    // version commands still run.
    System.setProperty("user.rights", "1");
    try
    {
      assertEquals("Error: insufficient user rights for biosupdate", Cli.run("biosupdate", biosPkg("A12", "1B2")));
      assertEquals("Error: insufficient user rights for newdevicesupdate", Cli.run("newdevicesupdate", nicPkg("9.0"), "device=DR_NIC"));
      assertFalse(Cli.run("newdevicesversion").contains("(updateable)"));
      String out = Cli.run("percdrvversion");
      // Versions are still listed for this user, but none is marked "(updateable)".
      assertTrue(out, out.startsWith("Drivers:\n  RAID Controller 4/DC: ") && !out.contains("(updateable)"));
    }
    finally
    {
      // When the property was unset it is cleared, since System.setProperty throws on a null
      // value.
      if (rights == null)
        System.clearProperty("user.rights");
      else
        System.setProperty("user.rights", rights);
    }
  }
}
