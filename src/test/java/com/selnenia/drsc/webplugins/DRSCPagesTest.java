/*
 * Drives each read-only page of the remote access card's web plugins through one ConsoleClient and
 * checks the HTTP status and a marker of the card's data in the returned HTML. A page is requested
 * by its fully qualified plugin name, built from P, followed by alternating parameter names and
 * values. Entry pages are checked both for a known oid and for an unknown one; for the unknown oid
 * the page must report status 2 and show no form. Status and count parameters must come back
 * HTML-escaped.
 */
package com.selnenia.drsc.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

public class DRSCPagesTest
{
  /**
   * Package prefix of the plugins; the other test classes of this package reuse it.
   */
  static final String P = "com.selnenia.drsc.webplugins.";

  @Test
  public void eachReadOnlyPageShowsTheCardsData() throws Exception
  {
    // Each row pairs a plugin's simple name with a text its HTML must contain. The name also
    // serves as the assertion message, so a failure names the page.
    String[][] pages = {
      { "SummaryWebPlugin", "Remote Access Controller" }, { "AboutWebPlugin", "00:06:5b:10:20:30" },
      { "DRSCView", "RHostFWUpdateTFTPPath" }, { "DRSCNetwrk", "name=\"SMTPAddrBox4\"" }, { "DRSCModem", "57600" },
      { "DRSCOutOfBand", "plugin=" + P + "DRSCDialInUsers" }, { "DRSCRemoteFeatures", "name=\"RemoteFirmwareUpdatePath\"" },
      { "DRSCUsers", "root" }, { "DRSCDialInUsers", "dialin" }, { "DRSCDemandDialOutUsers", "5550100" },
      { "DRSCConfigureSNMPTraps", "public" }, { "RACCSRView", "CN=rac.localdomain" }, { "RACGetAuthConfig", "name=\"osAuth\"" },
      { "DRSCUpdate", "1.20" }, { "RACCSRGenerate", "name=\"CN\"" }, { "RACCSRUpload", "name=\"ufile\"" } };
    ConsoleClient c = new ConsoleClient();
    for (String[] page : pages)
    {
      String html = c.page(P + page[0]);
      assertEquals(page[0], 200, c.status);
      assertTrue(page[0] + ": " + html, html.contains(page[1]));
    }
  }

  @Test
  public void entryPagesShowTheEntryOrTheCardsStatus() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    assertTrue(c.page(P + "DRSCGetUserEntry", "oid", "11", "c", "1").contains("value=\"root@localhost\""));
    assertTrue(c.page(P + "DRSCGetDialInUserEntry", "oid", "31").contains("value=\"dialin\""));
    assertTrue(c.page(P + "DRSCGetDialOutEntry", "oid", "41").contains("value=\"5550100\""));
    assertTrue(c.page(P + "DRSCGetSNMPTrap", "oid", "21").contains("value=\"public\""));
    for (String plugin : new String[] { "DRSCGetUserEntry", "DRSCGetDialInUserEntry", "DRSCGetDialOutEntry", "DRSCGetSNMPTrap" })
    {
      // Oid 999 matches none of the entries the four lines above read (11, 31, 41 and 21).
      String html = c.page(P + plugin, "oid", "999");
      assertTrue(plugin + ": " + html, html.contains("status 2") && !html.contains("<form"));
    }
    // Without an oid the dial-in entry page is the add form: mode ModeAdd and no status line.
    String add = c.page(P + "DRSCGetDialInUserEntry");
    assertTrue(add, add.contains("value=\"ModeAdd\"") && !add.contains("status"));
  }

  @Test
  public void userEntryShowsTheCountAndStatusItIsGivenAsText() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A count holding '<' must not stop the page from rendering the entry.
    String html = c.page(P + "DRSCGetUserEntry", "oid", "11", "c", "1<2");
    assertTrue(html, c.status == 200 && html.contains("value=\"root@localhost\""));
    html = c.page(P + "DRSCGetUserEntry", "smstatus", "3&4", "c", "1");
    // The status 3&4 must appear as 3&amp;4, while c=1 still shows as the user count.
    assertTrue(html, html.contains("status 3&amp;4") && html.contains("Users configured: 1"));
  }

  @Test
  public void confirmPagesShowTheStatusTheyAreGiven() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    assertTrue(c.page(P + "RACCSRGenerateConfirm", "SMStatus", "0").contains("was generated"));
    assertTrue(c.page(P + "RACCSRUploadConfirm", "SMStatus", "0").contains("was uploaded"));
    String failed = c.page(P + "RACCSRUploadConfirm", "SMStatus", "<b>5");
    assertTrue(failed, failed.contains("status &lt;b&gt;5") && !failed.contains("was uploaded"));
  }
}
