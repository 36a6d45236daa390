/*
 * Runs a BIOS update from a package file given as a "path" argument on the command line.
 * sendRequest answers help requests, then requires the path, asks "Ludb" whether this system
 * supports BIOS updates, and fetches the package's info. It checks the package status, support,
 * compatibility and prerequisites (isPreReqMet, which compares versions with isGreater) before
 * sending the update command and appending a command-log entry. Replies are read with indexOf on
 * fixed tag and attribute text, and every outcome is built as XML text in pDataBuf, wrapped in an
 * OMA root and paired with the BIOS result stylesheet.
 */
package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;

import java.util.StringTokenizer;

public class CLIPBiosUpdate extends AOMACLIPlugin {

	/**
	 * Message id used for the help response when usage help is requested.
	 */
	public static final int LUCLIP_BIOSUPDATE_HELP_MSGID = 1 ;


	/**
	 * Returns the same rights value whatever the arguments.
	 */
	public int getRequiredUserRights(String[] args)	
	{
		return 7;
	}


	public CLIPCmdResponse sendRequest(String[] args) throws InvalidRequestException
	{

		CLIPCmdResponse respObj = new CLIPCmdResponse() ;
		String strUserInfo = getUserInfo(args);
		String strPath = this.getParamValueByName (args, "path") ;
		String strRetMsg = "" ;

		if (this.isUsageHelp (args))
			return this.setRespObjUsageXML (args, CLIPBiosUpdate.LUCLIP_BIOSUPDATE_HELP_MSGID, "More Help", "luclp.xsl") ;

		respObj.dataBufType = 21 ;
		respObj.pDataBuf = "" ;


		boolean isFound = false;
		// Matches the key before the first '=' case-insensitively, so "PATH=/tmp/x" counts; an
		// argument without '=' is skipped, so a bare "path" leads to the SMStatus -6 result.
		for (int i = 0; i < args.length; i++)	{
			int eqPos = args[i].indexOf("=");

			if (eqPos != -1) {
				if (args[i].substring(0,eqPos).equalsIgnoreCase("path")) {
					isFound = true;
					break;
				} else
					isFound = false;
			}
		}

		if (isFound) {

			strPath = getParamValueByName (args, "path") ;
			// A path key with an empty value gives SMStatus -5 instead of -6.
			if(strPath == null || strPath.equals("")) {
				respObj.pDataBuf += "<Result>" ;
				respObj.pDataBuf += "<SMStatus>-5</SMStatus>" ;
				respObj.pDataBuf += "<Message>absolute path of the Update Package file expected.</Message>" ;
				respObj.pDataBuf += "</Result>" ;
			} else {

			    System.out.println("Operation in progress. Please wait...\n");

			     String[] strCmds = {"omacmd=getmenucomps"} ;
			     String strRetString = sendCmdToDA ("Ludb", strCmds) ;
			     // The support flag is read as the character just before "</Update>\n</BIOS>" in
			     // the menu-components reply; '0' gives SMStatus -2. If the marker is absent or at
			     // index 0, no Result is added and only the empty OMA root is returned.
			     int bEnabledPos = strRetString.indexOf("</Update>\n</BIOS>");
			     if (bEnabledPos > 0)	{
				     if (strRetString.charAt(bEnabledPos - 1) == '0') {

					strRetMsg = "There is no RBU support on this system." ;

					respObj.pDataBuf += "<Result>" ;
					respObj.pDataBuf += "<SMStatus>-2</SMStatus>" ;
					respObj.pDataBuf += "<Message>" + strRetMsg + "</Message>"  ;
					respObj.pDataBuf += "</Result>";

				     } else {

					 String[] strCmds2 = {"omacmd=getpkginfo", "path=" + strPath , "category=bios" } ;
					 String strRetString2 = sendCmdToDA ("Ludb", strCmds2) ;

					// calculate local version of the bios
					 int locverPos = strRetString2.indexOf("localversion");
					 // The value is the text between the quote after the attribute name and the
					 // next quote, so localversion="1.2.3" gives 1.2.3; when the attribute is
					 // absent the ternary below yields an empty string.
					 String strTempLocver = strRetString2.substring(locverPos + "localversion=\"".length());                                                                                          
					 String strLocalVer = (locverPos < 0) ? "" : strTempLocver.substring(0, strTempLocver.indexOf("\"")) ;

					// calculate pkg version for the bios update
					 int pkgverPos = strRetString2.indexOf("pkgversion");
					 String strTempPkgver = strRetString2.substring(pkgverPos + "pkgversion=\"".length());                                                                                          
					 String strPkgVer = (pkgverPos < 0) ? "" : strTempPkgver.substring(0, strTempPkgver.indexOf("\"")) ;

					 // The checks run in order: a status whose last digit is not '0' passes the
					 // package reply through unchanged, then unsupported gives -3, incompatible
					 // gives -4 and an unmet prerequisite gives -7; only a package passing all
					 // four is updated.
					 int statusPos = strRetString2.indexOf("</SMStatus>");
					 int isSupportPos = strRetString2.indexOf("issupported=");
					 // Each position is moved past the attribute name and opening quote, so it
					 // points at the value's first character, which is tested for 't'.
					 isSupportPos += "issupported=\"".length() ;
					 int isCompPos = strRetString2.indexOf("iscompatible=");
					 isCompPos += "iscompatible=\"".length() ;
					 boolean isPreReqMet = isPreReqMet(strRetString2, strLocalVer) ;
					 if (statusPos > 0)	{
						 if (strRetString2.charAt(statusPos - 1) != '0')
							 respObj.pDataBuf += strRetString2 ;
						 else if (strRetString2.charAt(isSupportPos) != 't') {
								 respObj.pDataBuf += "<Result>" ;
								 respObj.pDataBuf += "<SMStatus>-3</SMStatus>" ;
								 respObj.pDataBuf += "<Message>The Update Package is not for this system.</Message>" ;
								 respObj.pDataBuf += "</Result>";
							 } else if (strRetString2.charAt(isCompPos) != 't')	{

								 respObj.pDataBuf += "<Result>" ;
								 respObj.pDataBuf += "<SMStatus>-4</SMStatus>" ;
								 respObj.pDataBuf += "<Message>The Update Package is not for bios.</Message>" ;
								 respObj.pDataBuf += "</Result>";
							 } 
							 else if (! isPreReqMet) {

								 respObj.pDataBuf += "<Result>" ;
								 respObj.pDataBuf += "<SMStatus>-7</SMStatus>" ;
								 respObj.pDataBuf += "<Message>The prerequisit has not met.</Message>" ;
								 respObj.pDataBuf += "</Result>";
							 } else {

									String fileName = "" ;
									// Takes the text after whichever separator, / or \, comes
									// last: "/tmp/bios.hdr" gives "bios.hdr". With neither present
									// both positions are -1 and the whole path is kept.
									int lastFSlashPos = strPath.lastIndexOf("/");
									int lastBkSlashPos = strPath.lastIndexOf("\\");

									if (lastFSlashPos > lastBkSlashPos)
										fileName = strPath.substring(lastFSlashPos + 1) ;
									else
										fileName = strPath.substring(lastBkSlashPos + 1) ;

									String[] strCmds3 = {"omacmd=update", "path=" + strPath , "category=bios" , "silent=yes" } ;
									respObj.pDataBuf += sendCmdToDA ("Ludb", strCmds3) ;

									// pDataBuf holds only the update reply at this point, since
									// the earlier branches appended nothing on this path, so the
									// first </SMStatus> belongs to the update.
									int updateStatusPos = respObj.pDataBuf.indexOf("</SMStatus>") ;

									if (updateStatusPos > 0) {
										OMACSUtil csUtil = new OMACSUtil() ;
										// Both outcomes log the local version, package version and
										// file name; a nonzero last status digit records SMStatus
										// -1, otherwise 0 is recorded.
										if (respObj.pDataBuf.charAt(updateStatusPos - 1) != '0') {
											String tmplogStr = "<SMStatus>-1</SMStatus>" ;
											tmplogStr += "<Parameter name=\"locver\" value=\""+strLocalVer +"\"/>";
											tmplogStr += "<Parameter name=\"pkgver\" value=\""+strPkgVer +"\"/>";
											tmplogStr += "<Parameter name=\"pkgname\" value=\""+ fileName +"\"/>";
											csUtil.appendToCmdLog (5605, strUserInfo, "LUDA", tmplogStr, 1) ;
										}else {
											String tmplogStr = "<SMStatus>0</SMStatus>" ;
											tmplogStr += "<Parameter name=\"locver\" value=\""+strLocalVer +"\"/>";
											tmplogStr += "<Parameter name=\"pkgver\" value=\""+strPkgVer +"\"/>";
											tmplogStr += "<Parameter name=\"pkgname\" value=\""+ fileName +"\"/>";
											csUtil.appendToCmdLog (5602, strUserInfo, "LUDA", tmplogStr, 0) ;
										}
									}
							 }
					 }
				     }
			     } 
			}
		} else {

			respObj.pDataBuf += "<Result>" ;
			respObj.pDataBuf += "<SMStatus>-6</SMStatus>" ;
			respObj.pDataBuf += "<Message>Required parameter missing: path = absolute path of the Update Package file.</Message>" ;
			respObj.pDataBuf += "</Result>" ;
		}

		// Every path ends here, and retCode is 0 even for failures; the outcome travels in the
		// SMStatus inside the data buffer.
		respObj.pDataBuf = "<OMA>" + respObj.pDataBuf + "</OMA>" ;
		respObj.styleBufType = 32 ;
		respObj.pStyleBuf = getXSLDocPath ("lu", "cli", "BIOSRslt.xsl") ;
		respObj.dataType = 41 ;
		respObj.retCode = 0 ;

		return respObj ;
	}

	public void destroyCLIP()	{

	}


	/**
	 * Returns true unless the first isprereq attribute starts with 't' and a listed prerequisite
	 * version is newer than the installed one. At most two prerequisites are examined, each
	 * matched by the first letter of its name attribute: 'B' is compared with the package's local
	 * BIOS version, 'E' with the ESM firmware version.
	 */
	private boolean isPreReqMet(String strBuf, String strLocalVer ) {

		int prereqPos = strBuf.indexOf("isprereq=");
		prereqPos += ("isprereq=\"".length()) ;
		String strCompName = "";
		String strPreReqVersion =  "";
		String strOtherPreReqVersion = "";
		String strOtherCompName = "" ;
		String strESMVer = "";

		boolean isPreReqSatisfied = true ;

		if (strBuf.charAt(prereqPos) == 't') {
			// The ESM firmware version is fetched only when "ESM" appears past the first character
			// of the package info; it is read from the vendorVersion attribute after "Embedded
			// System", or after "Baseboard" when the first is not found past index 0.
			if (strBuf.indexOf("ESM") > 0) {

				String[] strESMcmds = {"omacmd=inventory", "category=FW_ESM2"} ;
				String strESMRetString = sendCmdToDA ("Ludb", strESMcmds) ;
				int vendPos = strESMRetString.indexOf("Embedded System") ;
				if (vendPos <= 0)
					vendPos = strESMRetString.indexOf("Baseboard") ;

				String strESMTemp = strESMRetString.substring(vendPos) ;
				vendPos = strESMTemp.indexOf("vendorVersion=") ;
				vendPos += ("vendorVersion=\"".length()) ;
				strESMVer = strESMTemp.substring(vendPos);
				strESMVer = strESMVer.substring(0, strESMVer.indexOf("\""));
			}

			int preReqVerPos = strBuf.indexOf("prereqversion=");
			preReqVerPos += ("prereqversion=\"".length()) ;
			String strTempPkgver = strBuf.substring(preReqVerPos);                                                                                          
			strPreReqVersion = strTempPkgver.substring(0, strTempPkgver.indexOf("\"")) ;

			// Searching again inside the text after the first prereqversion finds the second
			// prerequisite's version, if any.
			preReqVerPos = strTempPkgver.indexOf("prereqversion=");

			if (preReqVerPos > 0) {

				preReqVerPos += ("prereqversion=\"".length()) ;
				strOtherPreReqVersion = strTempPkgver.substring(preReqVerPos);                                              
				strOtherPreReqVersion = strOtherPreReqVersion.substring(0, strOtherPreReqVersion.indexOf("\"")) ;
			}

			// Name lookups start at isprereq, so the first name attribute after it pairs with the
			// first prerequisite version.
			int nNameWOPreVerPos = strBuf.indexOf("isprereq=") ;
			String strNameWOPretVer = strBuf.substring(nNameWOPreVerPos) ;
			nNameWOPreVerPos = strNameWOPretVer.indexOf("name=") ;
			nNameWOPreVerPos += "name=\"".length();

			if (strNameWOPretVer.charAt(nNameWOPreVerPos) == 'B') {
				if (isGreater (strPreReqVersion, strLocalVer)) {
					isPreReqSatisfied = false ;
				}
			} 

			if (strNameWOPretVer.charAt(nNameWOPreVerPos) == 'E') {
				if (isGreater (strPreReqVersion, strESMVer)) {
					isPreReqSatisfied = false ;
				}
			}

			// Cutting at the first name's value lets the next indexOf find the second
			// prerequisite's name.
			strNameWOPretVer = strNameWOPretVer.substring(nNameWOPreVerPos) ;
			nNameWOPreVerPos = strNameWOPretVer.indexOf("name=") ;

			if (nNameWOPreVerPos > 0) {

				nNameWOPreVerPos += "name=\"".length();

				if (strNameWOPretVer.charAt(nNameWOPreVerPos) == 'B') {
					if (isGreater (strOtherPreReqVersion, strLocalVer)) {
						isPreReqSatisfied = false ;
					}
				} 

				if (strNameWOPretVer.charAt(nNameWOPreVerPos) == 'E') {
					if (isGreater (strOtherPreReqVersion, strESMVer)) {
						isPreReqSatisfied = false ;
					}
				}
			}
		}

		return isPreReqSatisfied ;
	}


    /**
     * Returns true only when strver1 is newer than strver2. A leading A, X, T or P (any case)
     * switches to a case-insensitive string comparison of the rest: "A10" against "A09" compares
     * "10" with "09" and returns true.
     */
    private boolean isGreater(String strver1, String strver2)
    {
        StringTokenizer stokenver2;
        StringTokenizer stokenver1;
        boolean ismoreRecent = false;
        if(strver1.startsWith("A") || strver1.startsWith("a") || strver1.startsWith("X") || strver1.startsWith("x") || strver1.startsWith("T") || strver1.startsWith("t") || strver1.startsWith("P") || strver1.startsWith("p"))
        {
            String strver = strver1.substring(1, strver1.length());
            if(strver2.startsWith("A") || strver2.startsWith("a") || strver2.startsWith("X") || strver2.startsWith("x") || strver2.startsWith("T") || strver2.startsWith("t") || strver2.startsWith("P") || strver2.startsWith("p"))
                strver2 = strver2.substring(1, strver2.length());
            if(strver.compareToIgnoreCase(strver2) > 0)
                return true;
            else
                return false;
        }
        // Only strver2 carries a letter prefix here, so the whole strver1 is compared with the
        // stripped strver2: "1.2" against "A1.1" compares "1.2" with "1.1" and returns true.
        if(strver2.startsWith("A") || strver2.startsWith("a") || strver2.startsWith("X") || strver2.startsWith("x") || strver2.startsWith("T") || strver2.startsWith("t") || strver2.startsWith("P") || strver2.startsWith("p"))
        {
            String strver = strver2.substring(1, strver2.length());
            if(strver1.compareToIgnoreCase(strver) > 0)
                return true;
            else
                return false;
        }
        // Plain versions are compared numerically part by part on dots: "1.10" against "1.9" ties
        // on 1, then 10 beats 9, giving true.
        stokenver1 = new StringTokenizer(strver1, ".");
        stokenver2 = new StringTokenizer(strver2, ".");
        do
        {
            if(!stokenver1.hasMoreTokens() && !stokenver2.hasMoreTokens())
                break;
            Integer part1 = null;
            Integer part2 = null;
            // A missing part counts as 0. Parts are decimal, so "08" counts as 8.
            if(stokenver1.hasMoreTokens())
                part1 = Integer.valueOf(stokenver1.nextToken());
            else
                part1 = Integer.decode("0");
            if(stokenver2.hasMoreTokens())
                part2 = Integer.valueOf(stokenver2.nextToken());
            else
                part2 = Integer.decode("0");
            if(part1.intValue() > part2.intValue())
            {
                ismoreRecent = true;
                break;
            }
            if(part1.intValue() < part2.intValue())
            {
                ismoreRecent = false;
                break;
            }
        } while(true);
        // Equal versions, such as "1.2" and "1.2.0", leave the flag false.
        return ismoreRecent;
    }



}
