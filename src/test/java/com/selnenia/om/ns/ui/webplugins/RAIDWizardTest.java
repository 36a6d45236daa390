/*
 * Runs the RAID configuration wizard through the console. The dispatch page takes a system string
 * of service tag, model and controllers, separated by colons; confirm and submit pages finish the
 * job. Each test keeps one ConsoleClient, and the submit uses the choices made on its earlier
 * pages rather than fields of its own. Results are read back from the system list or, for the disk
 * array, from the server's interface after logging in.
 */
package com.selnenia.om.ns.ui.webplugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.om.ns.api.JXMLParser;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.oma.console.ConsoleClient;

import org.junit.BeforeClass;
import org.junit.Test;

public class RAIDWizardTest
{
  static final String P = "com.selnenia.om.ns.ui.webplugins.";

  /**
   * Loads the start page once before any test, as the console does, so the wizard pages are
   * registered when first asked for.
   */
  @BeforeClass
  public static void registrations() throws Exception
  {
    new ConsoleClient().get("/");
  }

  @Test
  public void ideControllerGetsTheUpdatePackageOfItsLevel() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String systems = c.page(P + "RAIDConfig1WebPlugin");
    // The first page must offer the IDE system in the same form that dispatch takes.
    assertTrue(systems, systems.contains("ADM0001:PowerEdge 1655MC:CERC ATA (IDE)"));
    assertTrue(c.submit(P + "RAIDDispatchWebPlugin", "system", "ADM0001:PowerEdge 1655MC:CERC ATA (IDE)").contains("System ADM0001"));
    assertTrue(c.page(P + "RAIDConfirmWebPlugin", "flag", "wiz3", "raidlevel", "RAID 1").contains("RAID 1"));
    // Submitting RAID 1 for the IDE controller schedules an update package. The system list then
    // shows Running Update Package in that system's own row.
    assertFalse(c.submit(P + "RAIDConfigSubmitWebPlugin").contains("ADM0001"));
    String list = c.page(P + "SystemListWebPlugin");
    assertTrue(list.matches("(?s).*ADM0001</td>(?:(?!<tr>).)*<td>Running Update Package</td>.*"));
  }

  @Test
  public void levelWithoutPackageShowsTheError() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    c.submit(P + "RAIDDispatchWebPlugin", "system", "WDP0001:PowerEdge 1655MC:CERC ATA (IDE)");
    c.page(P + "RAIDConfirmWebPlugin", "flag", "wiz3", "raidlevel", "RAID 5");
    // RAID 5 on this system has no package, so the submit must show the internal error page.
    assertTrue(c.submit(P + "RAIDConfigSubmitWebPlugin").contains("NetStart Internal Error!"));
  }

  @Test
  public void scsiControllerGetsANewArrayOfTheChosenDisks() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A system with two controllers must ask which one to use, through the ctype field.
    assertTrue(c.submit(P + "RAIDDispatchWebPlugin", "system", "ADM0002:PowerEdge 2755MC:CERC ATA (IDE), PERC 4/DI (SCSI)")
        .contains("name=\"ctype\""));
    long start = System.currentTimeMillis();
    String disks = c.submit(P + "RAIDDispatch2WebPlugin", "ctype", "PERC4");
    // the controller's output is read once the system reports it ready (one 10 s wait, not four)
    assertTrue(System.currentTimeMillis() - start < 30000);
    // A disk value is size:channel:id; 140000:1:0 is shown as "1:0 (140000 MB)" on confirm and as
    // Channel 1, Id 0, SizeMB 140000 on the server.
    assertTrue(disks, disks.contains("value=\"140000:1:0\""));
    assertTrue(c.page(P + "RAIDConfig6WebPlugin", "selectdisk", "140000:1:0").contains("140000 MB"));
    assertTrue(c.page(P + "RAIDConfirmWebPlugin", "flag", "wiz6", "raidlevel", "raid0", "size", "1000").contains("1:0 (140000 MB)"));
    c.submit(P + "RAIDConfigSubmitWebPlugin");
    // Logs in through the API and takes the user ticket from the XML reply, which the detail
    // request for ADM0002 needs.
    String ticket = NetStartUtil.getXMLTagFirstValue(NetStartInterface.login("nsadmin", "nsadmin"), JXMLParser.USER_TICKET_TAG);
    String detail = NetStartWorks.getJXMLResponse(11, ticket, new String[] {"ADM0002"});
    // After the submit, the chosen disk must belong to array 1.
    assertTrue(detail, detail.contains("<Channel>1</Channel><Id>0</Id><SizeMB>140000</SizeMB><Array>1</Array>"));
  }

  @Test
  public void wizardPagesShowWhenNoDiskOrReadPolicyIsChecked() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    c.submit(P + "RAIDDispatchWebPlugin", "system", "ADM0002:PowerEdge 2755MC:CERC ATA (IDE), PERC 4/DI (SCSI)");
    // With no disk checked, the page must still render, counting 0 disks.
    assertTrue(c.page(P + "RAIDConfig6WebPlugin").contains("0 disks"));
    c.page(P + "RAIDConfig6WebPlugin", "selectdisk", "140000:1:0");
    // The advanced flag sends stripe size and write policy but no read policy, and the confirm
    // must still list the disk chosen before.
    String confirm = c.page(P + "RAIDConfirmWebPlugin", "flag", "wizadv", "stripesize", "64", "writepolicy", "Write Back");
    assertTrue(confirm, confirm.contains("1:0 (140000 MB)"));
  }

  @Test
  public void raidFlowKeepsTheSelectedSystemInTheFormOtherFlowsRead() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // A system with an empty controller list. Aborting right after dispatch must return it to
    // Admin, so the abort flow reads the system this flow kept.
    c.submit(P + "RAIDDispatchWebPlugin", "system", "MIX0001:Rack Server 2650:");
    String list = c.submit(P + "SystemAbortSubmitWebPlugin");
    assertTrue(list, list.matches("(?s).*MIX0001</td>.*?<td>Admin</td>.*"));
  }
}
