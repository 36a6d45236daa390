/*
 * Tests the console's activity pages from start to finish. Each test creates activity by adding
 * users through a ConsoleClient, then reads the report, export, delete and log-file pages and
 * checks their HTML. User names come from System.nanoTime, so records from earlier tests or runs
 * never match. Short sleeps keep the records' times apart, which lets the tests check time
 * ordering and date cut-offs.
 */
package com.selnenia.om.ns.ui.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import java.io.File;

import org.junit.Test;

public class ActivityPagesTest
{
  /**
   * Prefix joined to a plugin's simple class name to form the name that page and submit take.
   */
  static final String P = "com.selnenia.om.ns.ui.webplugins.";

  /** Adds network start users (each change is recorded as activity) and returns their names. */
  static String[] addUsers(ConsoleClient c, int n) throws Exception
  {
    String[] names = new String[n];
    for (int i = 0; i < n; i++)
    {
      // "act" plus System.nanoTime gives a name that differs from every earlier call, so a test
      // only ever finds its own records.
      names[i] = "act" + System.nanoTime();
      c.submit(P + "AddUserWebPlugin", "userid", names[i]);
      // The 5 ms pause spaces the records' times, so the time sort and the date cut-offs below see
      // a strict order.
      Thread.sleep(5);
    }
    return names;
  }

  @Test
  public void reportShowsEarlierActivityNewestFirstUpToTheRecordCount() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String[] users = addUsers(c, 2);
    // Descending time order with record 1 should show only the newer of the two users and leave
    // the older one out.
    String html = c.page(P + "ReportWebPlugin", "sort", "ReportSortTypeTime", "order", "descending", "record", "1");
    assertTrue(html, html.contains("<td>add User " + users[1] + "</td>"));
    assertFalse(html.contains(users[0]));
  }

  @Test
  public void exportWritesTheChosenNumberOfEntriesToAFile() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Starting one millisecond back keeps the first of the three users at or after "from", even if
    // it is added in the same millisecond.
    String from = String.valueOf(System.currentTimeMillis() - 1);
    String[] users = addUsers(c, 3);
    // With record 2, the export should hold exactly two lines, one per entry: the two oldest of
    // the three users, with the third left out.
    String file = c.submit(P + "ExportActivityWebPlugin", "from", from, "record", "2");
    assertEquals(file, 2, file.split("\n").length);
    assertTrue(file.contains("add User " + users[0]) && file.contains("add User " + users[1]));
    assertFalse(file.contains(users[2]));
  }

  @Test
  public void failedExportShowsAnErrorRatherThanAnEarlierFile() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A first export that succeeds, so a later failure can be told apart from a page that only
    // shows this earlier file.
    String earlier = c.submit(P + "ExportActivityWebPlugin");
    assertEquals(earlier, 200, c.status);
    assertFalse(earlier.contains("Error"));
    // the console's temporary files cannot be made: the install path lies under a file
    File notADirectory = File.createTempFile("install", ".txt");
    // The old value is kept so the finally block can restore it, or clear it if it was unset, and
    // later tests see the normal install path.
    String install = System.getProperty("oma.install");
    // A path under a regular file names a directory that can never be created, so the export
    // cannot make its files.
    System.setProperty("oma.install", notADirectory + "/oma");
    try
    {
      // Each run of whitespace is collapsed to one space, so the error text matches however the
      // page wraps it.
      String html = c.submit(P + "ExportActivityWebPlugin").replaceAll("\\s+", " ");
      assertTrue(html, html.contains("Error 11997"));
    }
    finally
    {
      if (install == null)
        System.clearProperty("oma.install");
      else
        System.setProperty("oma.install", install);
      notADirectory.delete();
    }
  }

  @Test
  public void deleteRemovesTheActivityUpToTheDate() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // The two confirmation pages must link forward and offer the uptodate field before any
    // deletion is submitted.
    assertTrue(c.page(P + "DeleteActivity1WebPlugin").contains("DeleteActivity2WebPlugin"));
    assertTrue(c.page(P + "DeleteActivity2WebPlugin").contains("name=\"uptodate\""));
    String older = addUsers(c, 1)[0];
    // The cut-off is taken between the two additions, and the sleep after it makes the newer
    // record's time strictly later.
    String upTo = String.valueOf(System.currentTimeMillis());
    Thread.sleep(5);
    String newer = addUsers(c, 1)[0];
    c.submit(P + "DeleteActivitySubmitWebPlugin", "uptodate", upTo);
    // each deleted record is itself logged, so look past the report's default 25 records
    String report = c.page(P + "ReportWebPlugin", "record", "100000");
    assertTrue(report, report.contains("add User " + newer));
    assertFalse(report.contains(older));
  }

  @Test
  public void deleteWithNoActivityUpToTheDateShowsTheServerError() throws Exception
  {
    // An uptodate of 1 ms is earlier than any record, so there is nothing to delete and the page
    // must show the not-found error.
    String html = new ConsoleClient().submit(P + "DeleteActivitySubmitWebPlugin", "uptodate", "1").replaceAll("\\s+", " ");
    assertTrue(html, html.contains("Error 20003: no Activity"));
  }

  @Test
  public void serverLogFilesAreListedForExportAndReset() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String export = c.page(P + "ReportExportWebPlugin");
    // The export page must name server.log and the directory it lies in, and each reset page must
    // pass the chosen file on to the next.
    assertTrue(export, export.contains("<li>server.log</li>") && export.contains("target/install/ns/log"));
    assertTrue(c.page(P + "ReportReset1WebPlugin").contains("value=\"server.log\""));
    assertTrue(c.page(P + "ReportReset2WebPlugin", "logfile", "server.log").contains("<b>server.log</b>"));
    assertTrue(c.submit(P + "ReportResetSubmitWebPlugin").contains("value=\"server.log\""));
  }
}
