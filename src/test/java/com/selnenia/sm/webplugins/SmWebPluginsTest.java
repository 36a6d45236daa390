/*
 * Creates, changes and deletes virtual disks through the storage plugins, using a ConsoleClient
 * session on controller 1. create submits a create form on disks 7 and 8 and reads the new disk's
 * OID from the table on the page it is led to. action submits VDExecuteActionWebPlugin with an
 * action code and extra pairs. Each test then checks the HTML it lands on. The tests share the
 * console's storage state, so each test that creates a disk deletes it at the end, keeping 7 and 8
 * free for the next.
 */
package com.selnenia.sm.webplugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Virtual disks created, changed and deleted on controller 1 of the dcsif inventory, through the sm plugins. */
public class SmWebPluginsTest
{
  private static final String SM = "com.selnenia.sm.webplugins.";
  /**
   * JUnit creates an instance per test, so each test has its own session on the one shared server.
   */
  private final ConsoleClient c = new ConsoleClient();

  /** Creates a virtual disk on the free disks 7 and 8 and returns its OID. */
  private String create(String plugin, String name, String layout, String... more) throws Exception
  {
    // Form defaults for controller 1. "null" is sent as the literal text, and an empty Length is
    // sent as an empty value.
    String[] form = {"ControllerOID", "1", "ControllerName", "RAID Controller 0", "VDName", name, "Layout", layout,
        "IDList", "7:8", "Length", "", "Force", "null", "OutputFileName", "null", "SpanLength", "0"};
    // Extra pairs go after the defaults in the posted form.
    String[] all = new String[form.length + more.length];
    System.arraycopy(form, 0, all, 0, form.length);
    System.arraycopy(more, 0, all, form.length, more.length);
    String html = c.submit(SM + plugin, all);
    // The OID is the digits cell right before the name cell. The name is put into the regex
    // unquoted, which works for the hyphenated names used here.
    Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + name + "</td><td>").matcher(html);
    assertTrue(html, m.find());
    return m.group(1);
  }

  private String action(String vd, String action, String... more) throws Exception
  {
    // VDiskName is always "x"; the disk is picked by VDiskOID.
    String[] form = {"ControllerOID", "1", "ControllerName", "RAID Controller 0", "VDiskOID", vd, "VDiskName", "x", "Action", action};
    String[] all = new String[form.length + more.length];
    System.arraycopy(form, 0, all, 0, form.length);
    System.arraycopy(more, 0, all, form.length, more.length);
    return c.submit(SM + "VDExecuteActionWebPlugin", all);
  }

  @Test
  public void createExpressShowsOnTheAmPageAndDeleteRemovesIt() throws Exception
  {
    String vd = create("SubmitCreateVDExpressSummaryWebPlugin", "sm-express-vd", "RAID-1");
    // The disk must also show on the am application's controller page, so both read the same
    // inventory.
    assertTrue(c.page("com.selnenia.am.webplugins.ControllerWebPlugin").contains("sm-express-vd"));
    String html = action(vd, "deletevd");
    // After the delete, the client lands on the controller's virtual disk list.
    assertTrue(html, html.contains("Virtual Disks of RAID Controller 0") && !html.contains("sm-express-vd"));
    assertFalse(c.page("com.selnenia.am.webplugins.ControllerWebPlugin").contains("sm-express-vd"));
  }

  @Test
  public void createAdvancedKeepsThePolicies() throws Exception
  {
    String vd = create("SubmitCreateVDAdvancedSummaryWebPlugin", "sm-advanced-vd", "RAID-0", "ReadPolicy", "Read Ahead",
        "WritePolicy", "Write Through", "CachePolicy", "", "StripeSize", "65536");
    String html = c.page(SM + "VDInfoWebPlugin", "ControllerOID", "1", "ControllerName", "RAID Controller 0");
    assertTrue(html, html.contains("Read Ahead") && html.contains("Write Through") && html.contains("65536"));
    action(vd, "deletevd");
  }

  @Test
  public void createOnADiskInUseShowsTheError() throws Exception
  {
    // Disk 3 is in use, so creation fails with status 2 on the error page.
    String html = c.submit(SM + "SubmitCreateVDExpressSummaryWebPlugin", "ControllerOID", "1", "ControllerName", "RAID Controller 0",
        "VDName", "null", "Layout", "RAID-0", "IDList", "3", "Length", "", "Force", "null", "OutputFileName", "null", "SpanLength", "0");
    assertTrue(html, html.contains("Storage Error") && html.contains("status 2"));
  }

  @Test
  public void renameAndConsistencyCheckChangeTheVirtualDisk() throws Exception
  {
    String vd = create("SubmitCreateVDExpressSummaryWebPlugin", "sm-action-vd", "RAID-0");
    // As the asserts show, 1024 with vdname renames, 32 starts a consistency check, 65536 pauses
    // it and 131072 resumes it.
    action(vd, "1024", "vdname", "sm-renamed-vd");
    String html = action(vd, "32");
    assertTrue(html, html.contains("sm-renamed-vd") && html.contains("Checking Consistency"));
    assertTrue(action(vd, "65536").contains("Consistency Check Paused"));
    // resuming needs a paused check: a second resume fails and leads back to the page named
    action(vd, "131072");
    html = action(vd, "131072");
    assertTrue(html, html.contains("Storage Error") && html.contains("setVDResumeCheckConsistency"));
    action(vd, "deletevd");
  }

  @Test
  public void actionErrorsReachTheErrorPage() throws Exception
  {
    // Action 256 on disk 999 fails with status 1. The error page links back to VDInfoWebPlugin.
    String html = action("999", "256");
    assertTrue(html, html.contains("Storage Error") && html.contains("status 1") && html.contains("VDInfoWebPlugin"));
    // a failed rename leads back to the rename page
    assertTrue(action("999", "1024", "vdname", "n").contains("VDRenameWebPlugin"));
    // the virtual disk the operating system uses is deleted only by force
    assertTrue(action("13", "deletevd").contains("status 2"));
    // An unknown action name gives status 2052.
    assertTrue(action("13", "nosuchaction").contains("status 2052"));
    // A form without VDiskOID gives status 2051.
    assertTrue(c.submit(SM + "VDExecuteActionWebPlugin", "ControllerOID", "1", "Action", "2").contains("status 2051"));
  }

  @Test
  public void anOutputFileGetsTheCommandsInTheUploadFolderInsteadOfTheDisk() throws Exception
  {
    // The same folder as the upload path default in OMACSUtil. The file is deleted first, so a
    // file from an earlier run can't pass the check.
    File file = new File("target/install/upload/sm-commands.txt");
    file.delete();
    String html = c.submit(SM + "SubmitCreateVDExpressSummaryWebPlugin", "ControllerOID", "1", "ControllerName", "RAID Controller 0",
        "VDName", "sm-file-vd", "Layout", "RAID-1", "IDList", "7:8", "Length", "", "Force", "null", "OutputFileName", "sm-commands.txt");
    // With an output file, no disk is created, so no row with its name appears.
    assertFalse(html, html.contains("sm-file-vd"));
    // The file holds the create command instead.
    assertTrue(new String(Files.readAllBytes(file.toPath())).contains("action=createvdisk"));
    // a file that can't be written is an error, not a return to the create page
    html = c.submit(SM + "SubmitCreateVDAdvancedSummaryWebPlugin", "ControllerOID", "1", "ControllerName", "RAID Controller 0",
        "VDName", "sm-file-vd", "Layout", "RAID-1", "IDList", "7:8", "Length", "", "StripeSize", "null", "OutputFileName", "");
    assertTrue(html, html.contains("Storage Error"));
  }
}
