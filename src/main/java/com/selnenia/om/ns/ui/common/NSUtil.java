/*
 * Static helpers for the NS servlets. Paths are resolved from the OMA install directory, and files
 * are read or written under the NIxml root. A set of helpers wraps the current HttpSession.
 * getUserTicket gets a NetStart user ticket, caches it in the session and renews it near expiry.
 * When login fails, it logs in as the default user, deletes stale users, adds the caller and logs
 * in again. Other helpers read status and error markers from XML replies, build back-navigation
 * XML from request parameters, and pick a locale and charset from browser headers. The session
 * helpers call getSession(false), so a session must already exist.
 */
package com.selnenia.om.ns.ui.common;

import com.selnenia.om.ns.api.JXMLParser;
import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.oma.common.GenericXMLParser;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class NSUtil{

	/**
	 * Reads the whole file relative to <install>/NIxml/ and decodes it with the platform default
	 * charset. If the file is missing or an I/O error occurs, the stack trace is printed and an
	 * empty string is returned.
	 */
	public static String loadFile(String file) {

		String xmlString = new String();

		try {
			FileInputStream inStream = new FileInputStream(getNSInstallPath() + NSDefines.NS_XML_ROOT + "/" + file);
			xmlString = new String(inStream.readAllBytes());
			inStream.close();
		} catch (FileNotFoundException ffe) {
			ffe.printStackTrace();
		} catch (IOException ie) {
			ie.printStackTrace();
		}
		return xmlString;
	}
	
	/**
	 * Writes relative to the same root as loadFile, replacing any existing file. getBytes uses the
	 * platform default charset. An IOException is printed and not reported to the caller.
	 */
	public static void writeFile(String filePath, String fileContent)
	{
		try {
			FileOutputStream outStream = new FileOutputStream(getNSInstallPath() + NSDefines.NS_XML_ROOT + "/" + filePath);
			byte[] utf8Content = fileContent.getBytes();
			outStream.write(utf8Content); 
		} catch (IOException ie) {
			ie.printStackTrace(); 
		}   
	}
	/**
	 * Keeps everything before the first "oma" and appends "ns". For example, "/opt/x/oma/..."
	 * becomes "/opt/x/ns". If the path has no "oma", substring(0, -1) throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getNSInstallPath(){
		String omaCommonPath = new OMACSUtil().getOMAInstallPath();
		int loc = omaCommonPath.indexOf("oma");
		String path = omaCommonPath.substring(0, loc) + NSDefines.NS_INSTALL_DIR;

		return path;
	}

	/**
	 * getUserTicket passes this path to NetStartUtil.initialize before reading any ns.* constants.
	 */
	public static String getNSPropertiesFilePath(){
		String path = getNSInstallPath();
		return path + "/nsapi/properties/NS.properties";
	}

	public static String getSystemFromSession(HttpServletRequest req){
		String value = "Unknown";
		return value;
	}

	public static String[] getSelectedSystemFromSession(HttpServletRequest req){
		return (String[])getFromSession(req, NSDefines.PARAM_SELECTSYSTEM);
	}
	public static String getImageFromSession(HttpServletRequest req){
		return (String)getFromSession(req, NSDefines.PARAM_SELECTIMAGE);
	}

	/**
	 * A null name or value is ignored. putValue stores the value as a session attribute, the same
	 * as setAttribute.
	 */
	public static void addToSession(HttpServletRequest req, String name, String value){
		HttpSession session = req.getSession(false);
		if(name == null || value == null)
			return;
		session.putValue(name, value);
	}

	public static void addToSession(HttpServletRequest req, String name, Integer value){
		HttpSession session = req.getSession(false);
		if(name == null || value == null)
			return;
		session.putValue(name, value);
	}

	public static void addToSession(HttpServletRequest req, String name, String[] value){
		HttpSession session = req.getSession(false);
		if(name == null || value == null)
			return;
		session.putValue(name, value);
	}

	/**
	 * A null name is ignored. Removing an absent attribute leaves the session unchanged.
	 */
	public static void removeFromSession(HttpServletRequest req, String name){
		HttpSession session = req.getSession(false);
		if(name == null)
			return;
		session.removeAttribute(name);
	}

	/**
	 * Returns null when the attribute is absent. The String[] and String getters above cast
	 * whatever is stored here.
	 */
	public static Object getFromSession(HttpServletRequest req, String name){
		HttpSession session = req.getSession(false);
		return (session.getValue(name));
	}

	public static String getUserTicket(HttpServletRequest req){
		// Loads NS.properties, because the timeout, renew and default-user constants below come
		// from it.
		NetStartUtil.initialize(getNSPropertiesFilePath());

		HttpSession session = req.getSession(false);
		String userTicket = (String)session.getValue(NSDefines.NS_USERTICKET_STR );

		if(userTicket != null){//in session
			//Reset user ticket
			long timeout = getUserTicketTimeLeft(getLastAccessedTime(session));
			long renewTime = getUserTicketRenewTime();
			if(timeout > 60 && timeout < renewTime){
				NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Clean ticket that is to expire. userTicketTimeLeft=" + timeout);
				NetStartInterface.logoutUserTicket(userTicket);
			}
			if(timeout < renewTime){
				NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Ready to renew the user ticket userTicketTimeLeft=" + timeout + "::userTicketRenewTime=" + renewTime);
				userTicket = null;
			}
		}

		if(null == userTicket){//not in session yet or expired, get a new one
			// Login uses the session's "UserInfo" name, with any "DOMAIN\" prefix removed. The
			// password is the configured default password, not one supplied by the user.
			String userName = (String) session.getValue("UserInfo");

			//Windows client includes the domain name, strip it

			if(userName.indexOf('\\') != -1)
				userName = userName.substring(userName.indexOf('\\')+1);

			String password = NetStartUtil.getConstant("ns.template.defaultPassword");
			String xmlString =  NetStartInterface.login(userName, password);
			userTicket = NetStartUtil.getXMLTagFirstValue(xmlString, JXMLParser.USER_TICKET_TAG);

			//re-try to add this user
			if(userTicket == null){

				// Login failed, so the user is assumed unknown. A ticket for the default user is
				// needed to list, delete and add users.
				NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Cannot login user " + userName + ", adding this user.");
				String defUser = NetStartUtil.getConstant("ns.template.defaultUser");
				String defPassword = NetStartUtil.getConstant("ns.template.defaultPassword");
				String defTicket = NetStartUtil.getXMLTagFirstValue(NetStartInterface.login(defUser, defPassword), JXMLParser.USER_TICKET_TAG);

				//We need default user to add new user
				if(null == defTicket){
					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Cannot login as default user " + defUser);
					return defTicket;
				}else{
					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Login as default user " + defUser);
				}

				//defTicket is OK, we do things
				String allUserTags = NetStartInterface.listUser(defTicket);

				// Every full user tag is replaced by "%" and the text split on it. Index 0 holds
				// only the text before the first user, which is why the loop starts at 1.
				String[] users = NetStartUtil.split(NetStartUtil.replace(allUserTags, JXMLParser.USER_FULL_TAG, "%"), "%");
				String queryUserTag = null;
				String lastLogonTimeTag = null;	
				for(int i = 1; i < users.length; i++){
					queryUserTag = NetStartUtil.getXMLTagFirstValue(users[i], JXMLParser.USER_ID);
					lastLogonTimeTag = NetStartUtil.getXMLTagFirstValue(users[i], JXMLParser.USER_LAST_LOGON_TIME);

					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "user " + queryUserTag + " last login " + lastLogonTimeTag);

					long now = System.currentTimeMillis();
					// If the last-logon value is missing or not numeric, parseLong throws
					// NumberFormatException, and that leaves getUserTicket.
					long last = Long.parseLong(lastLogonTimeTag);

					String userExpired = NetStartUtil.getConstant("ns.deleteUserTimeOut");

					if(null == userExpired){
						NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "cannot find user expired value in properties, using programming default.");
						userExpired = "30";
					}

					// Days to milliseconds in long arithmetic. The fallback of 30 gives 30 ×
					// 86,400,000 = 2,592,000,000 ms.
					long userExpiredValue = Long.parseLong(userExpired) *3600*24*1000;// unit is millisecond

					if((now - last) > userExpiredValue){

						NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "user " + queryUserTag + " expired (timeout " + userExpiredValue +"), "
								+ "deleting.");

						// A failed delete is only traced, and the loop moves on to the next user.
						xmlString = NetStartInterface.deleteUser(defTicket, queryUserTag, defUser);
						if(getStatus(xmlString) != 0)
							NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Cannot delete expired user: " + queryUserTag);

						NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "user " + queryUserTag + " deleted.");
					}
					else{
						NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "user " + queryUserTag + " is not expired.");
					}
				}
				//Now we delete expired user, add current user
				if(getStatus(NetStartInterface.addUser(defTicket, userName)) != 0){
					// The default user's ticket is logged out and null returned. The session cache
					// and access time are not touched.
					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Cannot add current user " + userName);
					NetStartInterface.logoutUserTicket(defTicket);	// the default user's ticket is not the caller's
					return null;
				}else
					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Added current user " + userName);

				if(getStatus(NetStartInterface.logoutUserTicket(defTicket)) != 0){
					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Cannot logout default user " + defUser);
					return null;
				}else
					NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "logout default user " + defUser);

				// Second login for the newly added user, with the same default-password property
				// as the first attempt.
				userTicket = NetStartUtil.getXMLTagFirstValue(NetStartInterface.login(userName, defPassword), JXMLParser.USER_TICKET_TAG);
			}

			// A null ticket is not cached, so the next call tries again from scratch.
			if(null != userTicket) session.putValue(NSDefines.NS_USERTICKET_STR, userTicket);
		}

		// Stamped on every path that reaches here, including when the ticket is null. The next
		// call reads it through getLastAccessedTime to compute the time left.
		String currenttime = String.valueOf(System.currentTimeMillis());
		session.putValue("Last_JXML_Access_Time", currenttime);

		return userTicket;
	}

	/**
	 * Result is the configured timeout in seconds minus the seconds elapsed since lastAccessTime.
	 * A lastAccessTime of 0 gives a large negative value, which forces renewal. A missing or
	 * invalid property returns -1.
	 */
	public static long getUserTicketTimeLeft(long lastAccessTime){
		long time = 0;
		try{
			time = Long.parseLong(NetStartUtil.getConstant("ns.jxml.userTicketTimeout"));
			time -= ((System.currentTimeMillis() - lastAccessTime)/1000);
			return time;
		}catch(Exception e){
			NetStartUtil.trace(NetStartDefines.DEBUG_EXEPTIONS, "Invalid userTicketTimeOut and userTicketTimeLeft in getUserTicketTimeLeft.");
			return -1;
		}
	}

	/**
	 * Falls back to 120 seconds when the property is missing or not numeric.
	 */
	public static long getUserTicketRenewTime(){
		long time = 120;
		try{
			time = Long.parseLong(NetStartUtil.getConstant("ns.jxml.userTickectRenewTime"));
		}catch(Exception e){
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Invalid userTicketRenewTime in getUserTicketRenewTime().");
		}
		return time;
	}

	/**
	 * Returns 0 when there is no session or the stored stamp is missing or not numeric.
	 * getUserTicketTimeLeft then goes negative and the ticket is renewed.
	 */
	public static long getLastAccessedTime(HttpSession session){
		long time = 0;

		if(session == null)
			return time;

		try{
			String str = (String)session.getValue("Last_JXML_Access_Time");
			time = Long.parseLong(str);
		}catch(Exception e){
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Invalid lastAccessTime in getLastAccessTime(). Set it to 0 to force user-ticket renew");
		}
		return time;
	}

	public static String getUserName(HttpServletRequest req){
		HttpSession session = req.getSession(false);
		String userName = (String) session.getValue("UserInfo");
		if(userName.indexOf('\\') != -1)
			userName = userName.substring(userName.indexOf('\\')+1);
		return userName;
	}

	public static boolean checkError(String xmlString){
		// Returns false when the reply contains "jxml:error" and true otherwise, so true means no
		// error.
		if(xmlString.indexOf("jxml:error") != -1)
			return false;
		else return true;
	}

	public static String getAllOS(String jxml, String xml) {

		OMACSUtil oma = new OMACSUtil();
		String os = oma.getAstrFromXML(jxml, xml);
		return os;
	}

	/**
	 * Reads the "Status" astring from the reply. Returns -1 when it is absent or not an integer.
	 * getUserTicket treats 0 as success.
	 */
	public static int getStatus(String xml){
		int status = -1;
		GenericXMLParser parser = new GenericXMLParser("astring", xml, "Status");
		String value = parser.get_astring();
		try{
			status = Integer.parseInt(value);
		}catch(Exception e){
			status = -1;
		}
		return status;
	}
/**
	 * Get XML string from the parameters provided in the
	 * request
	 * The servlet uses this information to get back to the caller
	 * page
	 * 
	 * @param request
	 */
	public static String getBackPageXML(HttpServletRequest req)
	{
		String display = req.getParameter("backdisplay");
		String target = req.getParameter("backtarget");
		String[] paramNames = req.getParameterValues("paramname");
		String[] paramValues = req.getParameterValues("paramvalue");
		// The first paramvalue is also kept in the session as "callerWP", which needs an existing
		// session.
		if(paramValues != null && paramValues.length > 0)
			NSUtil.addToSession(req, "callerWP", paramValues[0]);
		//<BackUrl><Display>Display</Display><Target>Target</Target><Parameters><Name></Name><Value></Value></Parameters></BackUrl>
		StringBuffer stringBuf = new StringBuffer();
	stringBuf.append("<BackUrl>");
	stringBuf.append("<Display>");
	if(display != null)
		stringBuf.append(escapeXml(display));
	stringBuf.append("</Display>");
	stringBuf.append("<Target>");
	if(target != null)
		stringBuf.append(escapeXml(target));
	stringBuf.append("</Target>");
	stringBuf.append("<Parameters>");
	if((paramNames != null)&&(paramValues != null))
	{
		// Names and values are paired by index, and the loop runs for the length of paramNames.
		for(int i=0;i<paramNames.length; i++)
		{
			stringBuf.append("<Name>");
			stringBuf.append(escapeXml(paramNames[i]));
			stringBuf.append("</Name>");
			stringBuf.append("<Value>");
			stringBuf.append(escapeXml(paramValues[i]));
			stringBuf.append("</Value>");
		}
	}
	stringBuf.append("</Parameters>");
	stringBuf.append("</BackUrl>");
	return stringBuf.toString();
}

	/**
	 * Escapes request text so it can be placed inside XML element content
	 */
	private static String escapeXml(String text){
		if(text == null)
			return null;
		// The ampersand is replaced first, so the entities added by the later replacements are not
		// escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 *  get the locale and charset from Browser info (Accept-Language, Accept-Charset etc)
	 *  Default American Locale is set before while
	 * 
	 * @param HttpServletRequest
	 * 
	 * @return Vector: [0]->Locale, [1]->charset
	 */
	public static Vector getBrowserInfo(HttpServletRequest req){
		String languages_str = req.getHeader("Accept-Language");
		String charsets = req.getHeader("Accept-Charset");
		
		// Used when there is no Accept-Language header, or when no listed language maps to a
		// charset.
		Locale loc = new Locale("en", "US");//The default Locale for CE
	 	String charset = "ISO-8859-1"; //The default charset for CE
					
		if (languages_str == null) {
			return setVectorLocChar(loc, charset);
		} else {
			// Tokens are tried in header order, not by quality value, and any ";q=" suffix is
			// passed on as part of the token. The first locale for which Util returns a charset
			// wins.
			StringTokenizer st = new StringTokenizer(languages_str, ",");
			while (st.hasMoreTokens()) {
				Locale tokenLoc = Util.getLocaleForLanguage(st.nextToken());
				String tokenCharset = Util.getCharsetForLocale(tokenLoc);
				if (tokenCharset!=null){
					return setVectorLocChar(tokenLoc, tokenCharset);
				}
			}
		}	
		
		return setVectorLocChar(loc, charset);//If no charset matched, return default locale and default charset		
	}
	
	/**
	 * Get the Locale from the request
	 * Locale get's picked up from Accept-Language HTTP Header
	 * Default American English Locale is set if lanugages_str=null or if no Tokens available
	 * 
	 * @param HttpServletRequest
	 * @return Locale
	 */
	public static Locale getLocale(HttpServletRequest req){
		// Element 0 of the Vector is always the Locale, including the en_US default.
		return (Locale)(getBrowserInfo(req)).elementAt(0);
	}
	
	/**
	 *  set loc and the charset into vector
	 * 
	 * @param Locale
	 * @param String
	 * 
	 * @return Vector: [0]->Locale, [1]->charset
	 */
	public static Vector setVectorLocChar(Locale l, String c){
		// Raw Vector with the Locale at index 0 and the charset String at index 1.
		Vector v = new Vector();
		v.addElement(l);
		v.addElement(c);
		return v;
	}
	
	/**
	 * quick method to get NetStart supported Locale string
	 * 
	 * @param HttpServletRequest
	 * 
	 * @return String
	 */
	public static String getNSLocaleStr(HttpServletRequest req){
		Locale l=getLocale(req);
		// Uses the first two characters of Locale.toString. For example, "fr_FR" gives "fr", while
		// "pt_BR" gives "pt", which is not in the list and so becomes "en".
		String langStr= l.toString().substring(0, 2); //get first 2 letters
		//NS supports "en", "ja", "de", "fr", "es", and "zh". Use en for all others.
		if(!((langStr.equals("de"))||(langStr.equals("es"))||(langStr.equals("fr"))||(langStr.equals("ja"))||(langStr.equals("zh"))))
			langStr = "en";
		return(langStr);
	}
	
}
