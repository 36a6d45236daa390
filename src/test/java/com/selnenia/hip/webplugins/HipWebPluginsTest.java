/*
 * Checks the hardware asset pages. The summary must show the system model, BIOS and backplane
 * data. Each cmd of SetAssetInfoWebPlugin writes its fields, each addressed by its own oid
 * parameter, and returns the asset page with the new values. The owner case posts old and new
 * values side by side.
 */
package com.selnenia.hip.webplugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

public class HipWebPluginsTest
{
  private static final String SET = "com.selnenia.hip.webplugins.SetAssetInfoWebPlugin";
  private final ConsoleClient c = new ConsoleClient();

  @Test
  public void summaryShowsTheSystem() throws Exception
  {
    String html = c.page("com.selnenia.hip.webplugins.SummaryWebPlugin");
    assertTrue(html, html.contains("S2650") && html.contains("A05") && html.contains("Primary Backplane"));
  }

  @Test
  public void setWarrantyThenSeeItOnAssetInfo() throws Exception
  {
    String html = c.submit(SET, "cmd", "warranty", "woid", "116", "wduration", "5", "wunittype", "years",
        "wedate", "2031-01-02", "wcost", "77");
    assertTrue(html, html.contains("value=\"2031-01-02\"") && html.contains("value=\"77\""));
  }

  @Test
  public void acquisitionAlsoSetsOmconfigAndCostCenter() throws Exception
  {
    // Besides the acquisition fields, the one submit carries the omconfig oid 102 and the cost
    // center oid 103 with their values, and the returned page must show the cost center too.
    String html = c.submit(SET, "cmd", "acquisition", "acqoid", "101", "acqpcost", "9100", "acqwbillnum", "WB-9",
        "acqinstalldate", "d1", "acqprchsedate", "d2", "acqponum", "PO-9", "acqsignauth", "A. Test",
        "omcnfgoid", "102", "omcnfgexpnsd", "1", "cstctroid", "103", "cstctr", "CC-acq-9");
    assertTrue(html, html.contains("value=\"9100\"") && html.contains("value=\"PO-9\"") && html.contains("value=\"CC-acq-9\""));
  }

  @Test
  public void systemSetsLocationAndPrimaryUser() throws Exception
  {
    // The system values are checked on the summary page, not on the page the submit returns.
    c.submit(SET, "cmd", "system", "sysoid", "2", "sysname", "n", "syslocation", "Room 9Z",
        "syspusername", "Pat Sys", "syspuserphone", "555-0999");
    String html = c.page("com.selnenia.hip.webplugins.SummaryWebPlugin");
    assertTrue(html, html.contains("Room 9Z") && html.contains("Pat Sys") && html.contains("555-0999"));
  }

  @Test
  public void ownerSendsOnlyChangedValues() throws Exception
  {
    // Ownership type and insurance company are posted equal to their old values, and the corporate
    // owner is changed. The page must show the new owner and must not show the unchanged insurance
    // name.
    String html = c.submit(SET, "cmd", "owner", "ownershipoid", "109", "oldownershiptype", "owned",
        "ownershiptype", "owned", "corpowneroid", "110", "oldcorpownername", "Example Corp",
        "corpownername", "Owner Test Co", "insuranceoid", "111", "oldinsurancecomp", "Stale Name",
        "insurancecomp", "Stale Name");
    assertTrue(html, html.contains("value=\"Owner Test Co\""));
    assertFalse(html, html.contains("Stale Name"));
  }
}
