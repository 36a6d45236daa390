/*
 * Exercises the certificate signing request and certificate upload plugins against files in the
 * console's install and upload folders. Generation is checked by reading the written request back
 * from the csr folder. For uploads, upload() places a file where the upload step would, and the
 * post names only that file. A successful upload must consume the file and reset the card exactly
 * once, measured with DRSCSettingsTest.resets; a refused upload must leave the reset count alone.
 */
package com.selnenia.drsc.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.console.ConsoleClient;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

public class RACCertificateTest
{
  static final String P = DRSCPagesTest.P;

  @Test
  public void generateWritesTheSigningRequestAndAFailureShowsItsStatus() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // The request file name F is unique per run, so the file read below can only be this run's
    // output.
    String name = "csr" + System.nanoTime() + ".txt";
    String html = c.submit(P + "RACCSRGeneratePost", "CN", "rac.test", "OU", "it", "O", "Test", "C", "US", "F", name, "L", "", "S", "", "E", "");
    assertTrue(html, html.contains("was generated"));
    String csr = new String(Files.readAllBytes(new File(new OMACSUtil().getOMAInstallPath(), "csr/" + name).toPath()));
    assertTrue(csr, csr.contains("CN=rac.test, OU=it, O=Test"));

    // The same request without CN must fail with status 3.
    html = c.submit(P + "RACCSRGeneratePost", "OU", "it", "O", "Test", "C", "US", "F", name);
    assertTrue(html, html.contains("status 3") && !html.contains("was generated"));
  }

  @Test
  public void uploadedCertificateShowsOnItsViewAndTheUploadIsRemoved() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A certType of 100..899, drawn from the clock so that each run views its own certificate
    // type.
    String type = String.valueOf(100 + System.nanoTime() % 800);
    File upload = upload("cert" + type + ".pem", "uploaded.pem");
    int before = DRSCSettingsTest.resets(c);
    String html = c.page(P + "RACCSRUploadPost", "certType", type, "ufile", upload.getName());
    assertTrue(html, html.contains("was uploaded"));
    assertFalse(upload.exists());
    assertEquals(before + 1, DRSCSettingsTest.resets(c));
    html = c.page(P + "RACCSRView", "certType", type);
    assertTrue(html, html.contains("CN=uploaded.test,O=Test"));
  }

  @Test
  public void failedUploadShowsItsStatusAndDoesNotResetTheCard() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    File upload = upload("notacert" + System.nanoTime() + ".pem", null);
    int before = DRSCSettingsTest.resets(c);
    String html = c.page(P + "RACCSRUploadPost", "certType", "5", "ufile", upload.getName());
    assertTrue(html, html.contains("status 3") && !html.contains("was uploaded"));
    // A file name that climbs out of the upload folder must be turned away with its own message.
    html = c.page(P + "RACCSRUploadPost", "certType", "5", "ufile", "../oma/log/oma.log");
    assertTrue(html, html.contains("was not uploaded"));
    assertEquals(before, DRSCSettingsTest.resets(c));
    // No certificate was stored for type 5, so its view reports status 2.
    assertTrue(c.page(P + "RACCSRView", "certType", "5").contains("status 2"));
  }

  /** Puts a file in the console's upload folder, as its upload would: the resource, or text that is no certificate. */
  static File upload(String name, String resource) throws Exception
  {
    File file = new File(new OMACSUtil().getOMAUploadPath(), name);
    file.getParentFile().mkdirs();
    // Files.copy below throws if the target file already exists, so callers build names from the
    // clock or a fresh type.
    if (resource == null)
      Files.write(file.toPath(), "not a certificate".getBytes());
    else
      try (InputStream in = RACCertificateTest.class.getResourceAsStream(resource))
      {
        Files.copy(in, file.toPath());
      }
    return file;
  }
}
