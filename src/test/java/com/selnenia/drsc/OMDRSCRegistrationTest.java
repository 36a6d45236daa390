/*
 * Checks that the console start page shows the card's heading and menu links to its Summary and
 * SNMP Traps plugins, which shows that the card is registered with the console.
 */
package com.selnenia.drsc;

import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

public class OMDRSCRegistrationTest
{
  @Test
  public void startPageListsTheCardsMenuComponents() throws Exception
  {
    String html = new ConsoleClient().get("/");
    assertTrue(html, html.contains("<h2>Remote Service Card 1.2</h2>"));
    assertTrue(html, html.contains("<a href=\"/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.SummaryWebPlugin\">Summary</a>"));
    assertTrue(html, html.contains("plugin=com.selnenia.drsc.webplugins.DRSCConfigureSNMPTraps\">SNMP Traps</a>"));
  }
}
