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
    new ConsoleClient();
    NetStartUtil.initialize(NSUtil.getNSPropertiesFilePath());
    ticket = NetStartUtil.getXMLTagFirstValue(NetStartInterface.login("nsadmin", "nsadmin"), JXMLParser.USER_TICKET_TAG);
  }

  @Test
  public void serverAndConnectorErrorsAreErrorRepliesWithStatusMinusOne()
  {
    String unknown = NetStartInterface.getIDsForServiceTag(ticket, "NOSUCH2");
    assertTrue(unknown, NetStartWorks.isErrorResponse(unknown) && unknown.contains("<ErrorType>20003</ErrorType>"));
    assertEquals(-1, NSUtil.getStatus(unknown));
    assertTrue(NetStartInterface.listUser("no-ticket").contains("<ErrorType>20002</ErrorType>"));
    String zcil = NetStartUtil.getConstant(NetStartDefines.PROPERTY_ZCIL);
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
      NetStartWorks.getJXMLResponse(36, ticket, new String[] {"205"});
      throw new AssertionError("missing value accepted");
    }
    catch (ArrayIndexOutOfBoundsException expected)
    {
    }
  }
}
