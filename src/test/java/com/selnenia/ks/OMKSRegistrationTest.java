/*
 * Checks that the console's start page, fetched by path, names the Kick-Start engine with its
 * repeated version text.
 */
package com.selnenia.ks;

import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import org.junit.Test;

public class OMKSRegistrationTest
{
  @Test
  public void theStartPageShowsTheKickStartRegistration() throws Exception
  {
    String html = new ConsoleClient().get("/");
    assertTrue(html, html.contains("Kick-Start Engine Version 3.1 Version 3.1"));
  }
}
