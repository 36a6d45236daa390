/*
 * Builds local-update packages in memory and drives them through the engine. Each package is a zip
 * of a DUPlugin.ini plus one image entry, written to a temp file. The tests send omacmd commands
 * through the "Ludb" data bridge, or call a Luda instance directly, and read the <SMStatus> from
 * the XML reply. Tests read the installed BIOS from the inventory. The machine-id test changes
 * Machine settings and restores them in finally, because other tests depend on them.
 */
package com.selnenia.openmanage.localupdate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnenia.lu.BiosImage;
import com.selnenia.oma.db.DataBridgeBroker;

import standins.Machine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The local update engine as the console joins it: Ludb commands through LudbDataBridge, and Luda itself, on packages made here. */
public class LudaTest
{
  /** DUPlugin.ini lines every package here shares: this machine (id 434 = 1B2 in stubs/lunative/machine.txt), any OS. */
  private static final String INI = "LUVersion=1.6.0\nNumSystems=1\nSupportedSystem.1=1B2\nModel.1=SV-2650\nBrand.1=NA\nNumOses=1\n"
      + "SupportedOSName.1=NA\nSupportedOSVersion.1=NA\nSupportedOSServicePack.1=\nNumNames=1\nNumPreRequisites=0\nNumPostRequisites=0\n";

  /** A package zip: INI with the given lines, and the image entry. */
  private static byte[] zip(String ini, String image, byte[] content) throws Exception
  {
    // The given lines come after INI, so a key in both (SupportedSystem.1 in a BIOS package)
    // appears twice in the ini.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Closing the stream writes the zip's central directory before toByteArray. The cut-short test
    // patches that directory.
    try (ZipOutputStream zip = new ZipOutputStream(bytes))
    {
      zip.putNextEntry(new ZipEntry("DUPlugin.ini"));
      zip.write((INI + ini).getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry(image));
      zip.write(content);
    }
    return bytes.toByteArray();
  }

  private static String file(byte[] zip) throws Exception
  {
    // Removed when the JVM exits. The absolute path lets the engine open it whatever its working
    // directory.
    File file = File.createTempFile("luda", ".zip");
    file.deleteOnExit();
    try (FileOutputStream out = new FileOutputStream(file))
    {
      out.write(zip);
    }
    return file.getAbsolutePath();
  }

  private static String biosPkg(String version, String system, byte[] image) throws Exception
  {
    // The image entry has the same name as CommandLineInstall.
    return file(zip("Category=BIOS\nName.1=BIOS\nVendorVersion.1=" + version + "\nCommandLineInstall=bios.hdr\nSupportedSystem.1=" + system + "\n",
        "bios.hdr", image));
  }

  private static String fwPkg(String version, String lines) throws Exception
  {
    // The firmware image holds "$VER" plus the version and a newline in ASCII, for example
    // "$VER1.40\n".
    return file(zip("Category=FW_ESM2\nName.1=Baseboard Management Controller\nVendorVersion.1=" + version + "\nCommandLineInstall=fw.bin\n" + lines,
        "fw.bin", ("$VER" + version + "\n").getBytes(StandardCharsets.US_ASCII)));
  }

  private static String ludb(String... args) throws Exception
  {
    // Each argument is one "name=value" string; the reply is the engine's XML text.
    return DataBridgeBroker.getInstance().getDataBridge("Ludb").sendCmd(args);
  }

  private static String status(String reply)
  {
    // String.valueOf turns a null reply into "null" instead of throwing. A reply without a status
    // yields "none in ..." so the failing assert shows the whole reply.
    Matcher m = Pattern.compile("<SMStatus>([^<]*)</SMStatus>").matcher(String.valueOf(reply));
    return m.find() ? m.group(1) : "none in " + reply;
  }

  private static String installedBios() throws Exception
  {
    // Takes the first vendorVersion attribute of the BIOS inventory, or "" when there is none.
    Matcher m = Pattern.compile("vendorVersion=\"([^\"]*)\"").matcher(ludb("omacmd=inventory", "category=BIOS"));
    return m.find() ? m.group(1) : "";
  }

  /** A package whose ini entry is cut short of the size its zip directory gives is refused, and the engine answers. */
  @Test(timeout = 20000)
  public void packageWithAnEntryCutShortIsRefused() throws Exception
  {
    byte[] zip = zip("Category=FW_ESM2\nName.1=Baseboard Management Controller\nVendorVersion.1=1.40\nCommandLineInstall=fw.bin\n", "fw.bin",
        "$VER1.40\n".getBytes(StandardCharsets.US_ASCII));
    ByteBuffer b = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
    // Scans for zip central-directory headers (signature 0x02014b50). The entry whose name length
    // at offset 28 is 12 is "DUPlugin.ini" ("fw.bin" has 6). Its uncompressed size at offset 24 is
    // raised by 100, so the directory claims more bytes than the entry holds, while the local
    // header stays unchanged.
    for (int i = 0; i + 4 <= zip.length; i++)
      if (b.getInt(i) == 0x02014b50 && b.getShort(i + 28) == "DUPlugin.ini".length())
        b.putInt(i + 24, b.getInt(i + 24) + 100);
    String reply = ludb("omacmd=getpkginfo", "path=" + file(zip), "category=FW_ESM2");
    // The reply is the assert's message, so a failure shows what the engine answered.
    assertEquals(reply, "-1", status(reply));
  }

  /** Versions compare by their numeric parts: 10.0 is newer than the installed 1.x firmware. */
  @Test
  public void packageVersionIsComparedByItsNumbers() throws Exception
  {
    // With no extra lines, only the INI defaults describe the system and OS.
    String reply = ludb("omacmd=getpkginfo", "path=" + fwPkg("10.0", ""), "category=FW_ESM2");
    assertTrue(reply, reply.contains("<ComparisonInfo result=\"true\">"));
  }

  /** A package the checks fail on (its service pack is no number) gets an error status from both commands. */
  @Test
  public void packageFailingInTheChecksGetsAnErrorStatus() throws Exception
  {
    String path = fwPkg("1.45", "SupportedOSName.1=Linux\nSupportedOSServicePack.1=SP1\n");
    assertEquals("-1", status(ludb("omacmd=getpkginfo", "path=" + path, "category=FW_ESM2")));
    assertEquals("-1", status(ludb("omacmd=update", "path=" + path, "category=FW_ESM2", "silent=yes")));
  }

  /** After a silent update, an update that is not silent on the same Luda stops at the warning (the version is not newer). */
  @Test
  public void updateAfterASilentOneStopsAtTheWarning() throws Exception
  {
    // Packages the installed version itself, so the second update is not newer.
    String version = installedBios();
    String path = biosPkg(version, "1B2", BiosImage.carrying(version));
    // Both updates go to this one Luda, which is what the warning check depends on.
    Luda luda = new Luda();
    assertEquals("0", status(luda.update(path, "BIOS", "yes", "0", "")));
    String reply = luda.update(path, "BIOS", "", "0", "");
    // The not-silent update must stop with status 1 and give the warning text.
    assertTrue(reply, status(reply).equals("1") && reply.contains("not a newer version"));
  }

  /** A machine id below 256 in a two-byte id table (high byte 0) matches the machine's id. */
  @Test
  public void biosImageForAMachineIdBelow256() throws Exception
  {
    // Saved so the finally block can restore them for other tests.
    String id = Machine.get("machineid"), bios = Machine.get("bios.version");
    try
    {
      // 178 is 0xB2. It matches the package's SupportedSystem "B2" rather than the default 1B2
      // (434).
      Machine.set("machineid", "178");
      byte[] image = BiosImage.carrying("A07");
      // Changing a byte breaks the image's trailing checksum, which is recomputed below.
      image[61] = 0;
      CRC32 crc = new CRC32();
      // CRC32 covers everything but the last four bytes, and is stored there little-endian.
      crc.update(image, 0, image.length - 4);
      ByteBuffer.wrap(image, image.length - 4, 4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue());
      String reply = ludb("omacmd=update", "path=" + biosPkg("A07", "B2", image), "category=BIOS", "silent=yes");
      assertEquals(reply, "0", status(reply));
      // The inventory now shows A07, so the update was applied. finally puts bios.version back.
      assertEquals("A07", installedBios());
    }
    finally
    {
      Machine.set("machineid", id);
      Machine.set("bios.version", bios);
    }
  }
}
