/*
 * Posts each settings form of the remote access card and reads the result back, either from the
 * page the submit returns or from the matching entry page. Values are made distinct per run with
 * unique() or System.nanoTime(), so rows left by earlier runs cannot satisfy the assertions. The
 * oid that a list row links to is pulled out with a regex and reused for the later get, update and
 * remove calls. resets() reads the card's ResetCount, so a test can tell which submits reset the
 * card.
 */
package com.selnenia.drsc.webplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DRSCSettingsTest
{
  static final String P = DRSCPagesTest.P;
  /**
   * Starting point of unique(), taken from the clock so that separate runs begin at different
   * numbers; all tests of the class share it.
   */
  static int next = (int) (System.nanoTime() % 200);

  /** A number of its own for each use, 20..249. */
  static String unique()
  {
    // next % 230 is 0..229, so the result stays a valid octet, 20..249. For example, next = 229
    // gives 249, and the following call, with next = 230, wraps to 20.
    return String.valueOf(20 + (next++ % 230));
  }

  static int resets(ConsoleClient c) throws Exception
  {
    // Takes the digits in the table cell after the ResetCount label; the assertion fails the
    // calling test when the summary page has no such row.
    Matcher m = Pattern.compile("ResetCount</td>\\s*<td>(\\d+)").matcher(c.page(P + "SummaryWebPlugin"));
    assertTrue(m.find());
    return Integer.parseInt(m.group(1));
  }

  static boolean checked(String html, String name)
  {
    return Pattern.compile("name=\"" + name + "\" value=\"true\" checked").matcher(html).find();
  }

  @Test
  public void modemFormSendsEachValueToItsOwnCommand() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String init = "ATZ" + unique();
    // One submit sets three kinds of control: radio, text and select. The returned page must show
    // each of them and must still show the modem's 57600.
    String html = c.submit(P + "SetDRSCModem", "radioDialMode", "pulse", "ModemInitString", init, "DialInAuthentication", "CHAP");
    assertTrue(html, html.contains("value=\"" + init + "\""));
    assertTrue(html, html.contains("value=\"pulse\" checked"));
    assertTrue(html, html.contains("<option value=\"CHAP\" selected>"));
    assertTrue(html, html.contains("57600"));
  }

  @Test
  public void networkFormSetsOnlyWhatItsCheckBoxesEnable() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String n = unique();
    // EnableNIC and EnableSMTP are posted; EnableDHCPNIC and EnableDialIn are not. The same n in
    // the third octet of the address, gateway and SMTP fields ties them to this run.
    String html = c.submit(P + "SetDRSCNetwork", "EnableNIC", "true", "IPAddressBox1", "127", "IPAddressBox2", "0", "IPAddressBox3", n,
        "IPAddressBox4", "9", "SubnetAddrBox1", "255", "SubnetAddrBox2", "255", "SubnetAddrBox3", "0", "SubnetAddrBox4", "0",
        "GatewayAddrBox1", "127", "GatewayAddrBox2", "0", "GatewayAddrBox3", n, "GatewayAddrBox4", "1",
        "EnableSMTP", "true", "SMTPAddrBox1", "127", "SMTPAddrBox2", "0", "SMTPAddrBox3", n, "SMTPAddrBox4", "25",
        "BaseIPAddrBox1", "10", "BaseIPAddrBox2", "0", "BaseIPAddrBox3", "0", "BaseIPAddrBox4", "1", "DialInAuthentication", "CHAP");
    assertTrue(html, html.contains("name=\"IPAddressBox3\" size=\"3\" value=\"" + n + "\""));
    assertTrue(html, html.contains("name=\"SMTPAddrBox4\" size=\"3\" value=\"25\""));
    assertTrue(checked(html, "EnableNIC") && !checked(html, "EnableDHCPNIC") && !checked(html, "EnableDialIn"));
    // The base IP boxes are posted with 10, but with dial-in not enabled they must not take that
    // value.
    assertFalse(html, html.contains("name=\"BaseIPAddrBox1\" size=\"3\" value=\"10\""));
  }

  @Test
  public void snmpTrapIsAddedAtTheNextFreeEntryThenSwitchedAndRemoved() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // The community string carries a clock value, so the list row found below belongs to this run.
    String community = "c" + unique() + System.nanoTime();
    String list = c.submit(P + "SetDRSCSNMPTrap", "ModeUpdSNMPTrap", "ModeAdd", "enableSNMPTraps", "true", "TrapsIPAddressBox1", "127",
        "TrapsIPAddressBox2", "0", "TrapsIPAddressBox3", unique(), "TrapsIPAddressBox4", "162", "TrapsCommunity", community,
        "drsFilter", "8", "EnableDRSCTemp2", "true", "EnableDRSCCommEMCLost", "true", "AlertFilterSysEvents", "0", "EnableSystemFan3", "true");
    // Finds the row whose link text is 127.0.<n>.162 followed by this community, and captures the
    // oid from its link.
    Matcher m = Pattern.compile("oid=(\\d+)\">127\\.0\\.\\d+\\.162</a></td>\\s*<td>" + community).matcher(list);
    assertTrue(list, m.find());
    String oid = m.group(1);
    String entry = c.page(P + "DRSCGetSNMPTrap", "oid", oid);
    // Expects the posted drsFilter of 8 plus 2 and 1 << 21 (2097152), 2097162 in all, so the
    // stored filter holds more than the posted field.
    assertTrue(entry, entry.contains("name=\"drsFilter\" value=\"" + (8 + 2 + (1 << 21)) + "\""));
    assertTrue(checked(entry, "EnableDRSCTemp2") && checked(entry, "EnableSystemFan3") && !checked(entry, "EnableDRSCTemp1"));
    assertTrue(c.page(P + "TestDRSCSMNPTrap", "oid", oid).contains("test trap was sent"));

    // Once the trap is disabled, the test send must be refused with status 3.
    c.submit(P + "SetDRSCSNMPTrapEnable", "oid", oid, "EnableTrap", "false");
    String test = c.page(P + "TestDRSCSMNPTrap", "oid", oid);
    assertTrue(test, test.contains("status 3") && !test.contains("was sent"));

    list = c.submit(P + "SetDRSCSNMPTrap", "ModeUpdSNMPTrap", "ModeRemove", "oid", oid);
    assertFalse(list, list.contains(community));
  }

  @Test
  public void userIsAddedUpdatedAndADuplicateNameIsRefused() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = "u" + System.nanoTime() % 100000;
    String[] form = { "UpdUserMode", "ModeAdd", "usrName", name, "Password", "pw", "passwordChange", "true", "enableEmailPage", "true",
        "EmailAddr", name + "@localhost", "emailMsg", "hello", "drsFilter", "0", "AlertFilterSysEvents", "0" };
    String list = c.submit(P + "SetDRSCUserEntry", form);
    // In the list, the link joins oid and count with an escaped &amp; and has the user name as its
    // link text.
    Matcher m = Pattern.compile("oid=(\\d+)&amp;c=\\d+\">" + name + "<").matcher(list);
    assertTrue(list, m.find());
    String oid = m.group(1);
    // With only e-mail paging enabled, id 0 must send a test page and id 1 must be refused with
    // status 3.
    assertTrue(c.page(P + "TestDRSCPageTrap", "id", "0", "oid", oid).contains("test page was sent"));
    assertTrue(c.page(P + "TestDRSCPageTrap", "id", "1", "oid", oid).contains("status 3"));

    String again = c.submit(P + "SetDRSCUserEntry", form);
    // A refused add returns the add form again (ModeAdd) with status 3, instead of the list.
    assertTrue(again, again.contains("status 3") && again.contains("value=\"ModeAdd\""));

    // The update posts enableAlphaPage but not enableEmailPage, with passwordChange false; the
    // entry read back must have e-mail paging switched off.
    c.submit(P + "SetDRSCUserEntry", "UpdUserMode", "ModeUpdate", "oid", oid, "usrName", name, "passwordChange", "false",
        "enableAlphaPage", "true", "AlphaPagerNum", "5550199", "drsFilter", "0", "AlertFilterSysEvents", "0");
    String entry = c.page(P + "DRSCGetUserEntry", "oid", oid);
    assertTrue(entry, entry.contains("value=\"5550199\"") && checked(entry, "enableAlphaPage") && !checked(entry, "enableEmailPage"));

    list = c.submit(P + "SetDRSCUserEntry", "UpdUserMode", "ModeRemove", "oid", oid);
    assertFalse(list, list.contains(name));
  }

  @Test
  public void dialInAndDialOutEntriesAreAddedUpdatedAndRemoved() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = "d" + System.nanoTime() % 100000;
    String list = c.submit(P + "SetDialInUserEntry", "ModeUpdDialInUsr", "ModeAdd", "UserName", name, "Password", "pw",
        "PhoneNumber", "", "CallbackType", "none");
    Matcher m = Pattern.compile("oid=(\\d+)\">" + name + "<").matcher(list);
    assertTrue(list, m.find());
    c.submit(P + "SetDialInUserEntry", "ModeUpdDialInUsr", "ModeUpdate", "oid", m.group(1), "UserName", name, "Password", "pw",
        "PhoneNumber", "5550142", "CallbackType", "preset");
    String entry = c.page(P + "DRSCGetDialInUserEntry", "oid", m.group(1));
    assertTrue(entry, entry.contains("value=\"5550142\"") && entry.contains("<option value=\"preset\" selected>"));
    assertFalse(c.submit(P + "SetDialInUserEntry", "ModeUpdDialInUsr", "ModeRemove", "oid", m.group(1)).contains(name));

    String phone = "555" + System.nanoTime() % 10000;
    list = c.submit(P + "SetDemandDialOutEntry", "ModeUpdDialOutUsr", "ModeAdd", "UserName", name, "Password", "pw", "PhoneNumber", phone,
        "DemandAuthentication", "CHAP", "IPAddressBox1", "127", "IPAddressBox2", "3", "IPAddressBox3", unique(), "IPAddressBox4", "1");
    // Dial-out rows are matched by their address link, 127.3.<n>.1, followed by the phone number
    // cell.
    m = Pattern.compile("oid=(\\d+)\">127\\.3\\.\\d+\\.1</a></td>\\s*<td>" + phone).matcher(list);
    assertTrue(list, m.find());
    assertFalse(c.submit(P + "SetDemandDialOutEntry", "ModeUpdDialOutUsr", "ModeRemove", "oid", m.group(1)).contains(phone));
  }

  @Test
  public void remoteFeaturesAndAuthFormsShowOnTheirPages() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String path = "/tftp/fw" + unique() + ".dm1";
    // EnableFloppy is not posted, so the floppy path sent along must not appear on the returned
    // page.
    String html = c.submit(P + "SetRemoteInfo", "FWAddrBox1", "127", "FWAddrBox2", "0", "FWAddrBox3", "0", "FWAddrBox4", "1",
        "RemoteFirmwareUpdatePath", path, "RemoteFloppyTFTPPath", "/ignored");
    assertTrue(html, html.contains("value=\"" + path + "\"") && !checked(html, "EnableFloppy") && !html.contains("/ignored"));
    assertTrue(checked(c.submit(P + "RACSetAuthConfig", "osAuth", "on"), "osAuth"));
    assertFalse(checked(c.submit(P + "RACSetAuthConfig"), "osAuth"));
  }

  @Test
  public void aUserWithoutPowerUserRightsCannotChangeTheAuthSettings() throws Exception
  {
    // The previous value is kept so that the finally block can restore or clear it, and later
    // tests in the same JVM see the usual rights.
    String rights = System.getProperty("user.rights");
    System.setProperty("user.rights", "1");
    try
    {
      ConsoleClient user = new ConsoleClient();
      user.submit(P + "RACSetAuthConfig", "osAuth", "on");
      assertEquals(403, user.status);
    }
    finally
    {
      if (rights == null)
        System.clearProperty("user.rights");
      else
        System.setProperty("user.rights", rights);
    }
  }

  @Test
  public void settingsFormsSoftResetTheCardButTheTrapSwitchDoesNot() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    int before = resets(c);
    c.submit(P + "SetRemoteInfo", "FWAddrBox1", "127", "FWAddrBox2", "0", "FWAddrBox3", "0", "FWAddrBox4", "1", "RemoteFirmwareUpdatePath", "/tftp/x");
    assertEquals(before + 1, resets(c));
    // Oid 21 is the trap entry that DRSCPagesTest reads; switching it on must leave ResetCount
    // where the settings form left it.
    c.submit(P + "SetDRSCSNMPTrapEnable", "oid", "21", "EnableTrap", "true");
    assertEquals(before + 1, resets(c));
  }
}
