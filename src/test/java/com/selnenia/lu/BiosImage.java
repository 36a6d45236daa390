/*
 * Builds a BIOS image in memory: a 120-byte body with ASCII markers and flag bytes at fixed
 * offsets, followed by the CRC32 of that body. The result is always 124 bytes.
 */
package com.selnenia.lu;

import com.selnenia.lu.cliplugins.CLIPSummary;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/** A BIOS image for machine id 0x1B2 (stubs/lunative/machine.txt) as BIOSPlugin checks it, with its CRC in the last four bytes. */
public final class BiosImage
{
  /** The maker's name as the update utility carries it (BIOSPlugin checks it in an image's header). */
  private static class Maker extends CLIPSummary
  {
    /**
     * Reached through a subclass of CLIPSummary, whose VER_COMPANYNAME_STR it inherits.
     */
    static final String NAME = VER_COMPANYNAME_STR;
  }

  private BiosImage()
  {
  }

  public static byte[] carrying(String version)
  {
    byte[] body = new byte[120];
    put(body, 0, "$RBU");
    put(body, 8, "Copyright");
    put(body, 23, Maker.NAME);
    body[51] = 1;
    body[60] = (byte) 0xB2;
    body[61] = 1;
    // The version may be at most 32 characters: the body ends 36 bytes after offset 84, and $VER
    // takes four of them.
    put(body, 84, "$VER" + version);
    CRC32 crc = new CRC32();
    crc.update(body);
    ByteArrayOutputStream image = new ByteArrayOutputStream();
    image.writeBytes(body);
    // Appends the checksum low byte first, so a CRC of 0x12345678 gives 78 56 34 12; write keeps
    // only the low eight bits of each shifted value.
    for (int i = 0; i < 4; i++)
      image.write((int) (crc.getValue() >> (8 * i)));
    return image.toByteArray();
  }

  private static void put(byte[] b, int at, String s)
  {
    // Copies one byte per character; a string that runs past the end of the array makes arraycopy
    // throw.
    System.arraycopy(s.getBytes(StandardCharsets.US_ASCII), 0, b, at, s.length());
  }
}
