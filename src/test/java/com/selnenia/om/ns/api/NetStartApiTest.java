/*
 * Checks NetStart API calls against the server the console brings up, using one user ticket that
 * the @BeforeClass login stores for every test. It covers error replies from the server, from a
 * bad ticket and from the connector, how template values are matched to field names, and how
 * NetStartRaid turns controller text into RaidSetting XML.
 */
package com.selnenia.om.ns.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.console.ConsoleClient;

import org.junit.BeforeClass;
import org.junit.Test;

public class NetStartApiTest
{
  static String ticket;

  @BeforeClass
  public static void login()
  {
    // The ConsoleClient is created only for its side effects; the instance is not kept.
    new ConsoleClient();
    NetStartUtil.initialize(NSUtil.getNSPropertiesFilePath());
    ticket = NetStartUtil.getXMLTagFirstValue(NetStartInterface.login("nsadmin", "nsadmin"), JXMLParser.USER_TICKET_TAG);
  }

  @Test
  public void serverAndConnectorErrorsAreErrorRepliesWithStatusMinusOne()
  {
    String unknown = NetStartInterface.getIDsForServiceTag(ticket, "NOSUCH2");
    assertTrue(unknown, NetStartWorks.isErrorResponse(unknown) && unknown.contains("<ErrorType>20003</ErrorType>"));
    // getStatus turns an error reply into -1.
    assertEquals(-1, NSUtil.getStatus(unknown));
    assertTrue(NetStartInterface.listUser("no-ticket").contains("<ErrorType>20002</ErrorType>"));
    String zcil = NetStartUtil.getConstant(NetStartDefines.PROPERTY_ZCIL);
    // The connector setting is pointed elsewhere so that listUser has to report error 10010;
    // finally puts the saved value back for later tests.
    NetStartUtil.setConstant(NetStartDefines.PROPERTY_ZCIL, "http://127.0.0.1:1/jxml");
    try
    {
      assertTrue(NetStartInterface.listUser(ticket).contains("<ErrorType>10010</ErrorType>"));
    }
    finally
    {
      NetStartUtil.setConstant(NetStartDefines.PROPERTY_ZCIL, zcil);
    }
  }

  @Test
  public void valuesArePairedWithTheTemplateNamesByPosition()
  {
    // extra values are left out; too few values fail before anything is sent
    assertTrue(NetStartInterface.addSystemPhase1(ticket, "PRC0001", "x", "y").contains("<ServerAssetId>205</ServerAssetId>"));
    try
    {
      // Template 36 needs more values than the one given, so pairing runs past the array; getting
      // to the next line means the short array was accepted.
      NetStartWorks.getJXMLResponse(36, ticket, new String[] {"205"});
      throw new AssertionError("missing value accepted");
    }
    catch (ArrayIndexOutOfBoundsException expected)
    {
    }
  }

  @Test
  public void arrayNamingADiskMissingFromThePhysicalDataStillGivesTheOtherDisks()
  {
    // channel 0 lists disk 0 only; the array names it and disk 0:1, whose line is missing
    String physical = "Physical disk information\nRAID Channel 0\n34732MB Online SCSI Target 0\n";
    String arrays = "Free space information\nArray 0:\nDisks in array\nChannel:Target\n0:0 0:1\n";
    // Only disk 0:0 comes out, because disk 0:1 has no physical line.
    assertEquals("<RaidSetting><Physical><Channel>0</Channel><Disk>0</Disk><Size>34732</Size><Array>0</Array></Physical></RaidSetting>",
        NetStartRaid.parseRaidData(physical, arrays, ""));
  }
}
