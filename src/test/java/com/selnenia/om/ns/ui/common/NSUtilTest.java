/*
 * Tests NSUtil.getUserTicket against a live NetStart server, with the servlet request and session
 * made as dynamic proxies over a plain map. The map is shared with the test, so values the test
 * puts in, the console user under "UserInfo" and "Last_JXML_Access_Time", are what getUserTicket
 * reads, and anything it stores stays visible to the test.
 */
package com.selnenia.om.ns.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnenia.om.ns.api.JXMLParser;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.api.NetStartWorks;
import com.selnenia.oma.console.ConsoleClient;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class NSUtilTest
{
  /** A request whose session holds the given values (the console user under "UserInfo"). */
  static HttpServletRequest request(Map<String, Object> values)
  {
    // putValue and setAttribute store, getValue and getAttribute read, and every other method is
    // taken as removal by its first argument, so only methods that take a name work on this
    // session.
    HttpSession session = (HttpSession) Proxy.newProxyInstance(NSUtilTest.class.getClassLoader(),
        new Class<?>[] {HttpSession.class}, (proxy, method, args) -> {
          if (method.getName().matches("putValue|setAttribute"))
            return values.put((String) args[0], args[1]);
          if (method.getName().matches("getValue|getAttribute"))
            return values.get(args[0]);
          return values.remove(args[0]);
        });
    // Every request method returns the session, whatever it is asked.
    return (HttpServletRequest) Proxy.newProxyInstance(NSUtilTest.class.getClassLoader(),
        new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> session);
  }

  @Test
  public void unknownConsoleUserIsAddedAndIdleUsersDeleted()
  {
    new ConsoleClient();
    Map<String, Object> session = new HashMap<String, Object>();
    // The user is given with a domain prefix, yet the account shows up as nsuser1.
    session.put("UserInfo", "DOMAIN\\nsuser1");
    String ticket = NSUtil.getUserTicket(request(session));
    assertNotNull(ticket);
    String users = NetStartInterface.listUser(ticket);
    assertTrue(users, users.contains("<UserID>nsuser1</UserID>"));
    // After the call no idleuser account is listed.
    assertFalse(users.contains("idleuser"));
  }

  @Test
  public void ticketNearItsTimeoutIsLoggedOutAndRenewed()
  {
    new ConsoleClient();
    Map<String, Object> session = new HashMap<String, Object>();
    session.put("UserInfo", "nsuser2");
    String first = NSUtil.getUserTicket(request(session));
    // 100 s left of the 1800 s timeout: under the 120 s renew time
    session.put("Last_JXML_Access_Time", String.valueOf(System.currentTimeMillis() - 1700 * 1000L));
    String second = NSUtil.getUserTicket(request(session));
    assertNotEquals(first, second);
    // The first ticket was logged out, so using it gives an error reply, while the renewed one
    // works.
    assertTrue(NetStartWorks.isErrorResponse(NetStartInterface.listUser(first)));
    assertFalse(NetStartWorks.isErrorResponse(NetStartInterface.listUser(second)));
  }

  @Test
  public void consoleUserWhoseAccountCannotBeAddedGetsNoTicketOfTheDefaultUser()
  {
    new ConsoleClient();
    NetStartUtil.initialize(NSUtil.getNSPropertiesFilePath());
    String admin = NetStartUtil.getXMLTagFirstValue(NetStartInterface.login("nsadmin", "nsadmin"), JXMLParser.USER_TICKET_TAG);
    // the account exists with a password of its own: the login fails and adding it again fails
    NetStartInterface.addUser(admin, "nsuser3", "", "", "", "", "", "", "", "", "1", "own");
    Map<String, Object> session = new HashMap<String, Object>();
    session.put("UserInfo", "nsuser3");
    // getUserTicket gives null here instead of falling back to another user's ticket.
    assertNull(NSUtil.getUserTicket(request(session)));
  }
}
