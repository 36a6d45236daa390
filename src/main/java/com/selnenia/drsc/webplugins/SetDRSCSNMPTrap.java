package com.selnenia.drsc.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles setting Trap properties
 */
public class SetDRSCSNMPTrap extends OMASubmitWebPlugin
{
	/**
	 * This function specifies the minimum user rights needed
	 * to execute the plugin.
	 * @return int Minimum User Rights Required
	 */
	public int getRequiredUserRights()
	{
		//Minimum user privilege is 3
		return(3);
	}

	/**
	 * This function is overridden by the submit plugin to set all of the values based on
	 * the form
	 * @param req HTTP Servlet Request information (in this case the HTML form data). All of the information
	 * in the HTML form can be retrieved by calling req.getParameter(parameter_name)
	 */
	public String setDataFromForm(HttpServletRequest req)
	{
		int iOidStart;
		int iEndQuote;

		String[] sWriteCmd = new String[3];
		String sOid = "";
		String sEnable = "";
		boolean bFound = false;

		String sResponse;

		String sModeUpdSNMPTrap = req.getParameter( "ModeUpdSNMPTrap" );

		// "ModeRemove" clears an entry and "ModeUpdate" rewrites the posted oid. Any other value
		// writes to the next free entry reported by the agent.
		if ( sModeUpdSNMPTrap.equals("ModeRemove") )
		{
			sOid = req.getParameter( "oid" );

			sWriteCmd[0] = "omacmd=setrsctrapdestipaddr";
			sWriteCmd[1] = "oid=" +  sOid;
			sWriteCmd[2] = "RSCTrapDestIPAddr=" + "0.0.0.0";
			sResponse = sendCmdToDA("drsda",sWriteCmd);

			//Setting ResetSoft to restart the agent with the new values
			sWriteCmd = new String[2];
			sWriteCmd[0] = "omacmd=setresetsoft";
			sWriteCmd[1] = "RSCResetSoft=1";
			sResponse = sendCmdToDA("drsda", sWriteCmd);

			return("/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCConfigureSNMPTraps");
		}
		else
		{
			if (sModeUpdSNMPTrap.equals("ModeUpdate"))
			{
				sOid = req.getParameter( "oid" );
			}
			else
			{
				//Ask the agent for the next free trap entry
				String[] sReadCmd = new String[1];
				sReadCmd[0] = "omacmd=getrscnexttrapentry";
				sResponse = sendCmdToDA("drsda", sReadCmd);

				// The OID is read from oid="..." between its quotes. A match at index 0, or no
				// closing quote, counts as not found.
				if ( ( sResponse.length() > 0 ) && ( ( iOidStart = sResponse.indexOf("oid" ) ) > 0 ) &&
					( ( iEndQuote = sResponse.indexOf("\"",iOidStart + 5) ) > 0 ) )
				{
					sOid = sResponse.substring(iOidStart + 5, iEndQuote);
					bFound = true;
				}

				// With no free entry, nothing is written and the list page is shown again.
				if ( !bFound )
				{
					return("/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCConfigureSNMPTraps");
				}
			}

			//Enable SNMP Traps Button
			sEnable = ((req.getParameter("enableSNMPTraps") == null) ? "false" : "true" );
			// An unchecked box is absent from the form, so sEnable is "false" in that case.
			sWriteCmd[0] = "omacmd=setrscenabletraps";
			sWriteCmd[1] = "oid=" +  sOid;
			sWriteCmd[2] = "RSCTrapsEnable=" + sEnable;
			sResponse = sendCmdToDA("drsda",sWriteCmd);

			//IP Address
			sWriteCmd[0] = "omacmd=setrsctrapdestipaddr";
			sWriteCmd[1] = "oid=" +  sOid;
			// The four boxes are joined in order as a dotted-quad address.
			sWriteCmd[2] = "RSCTrapDestIPAddr=" + req.getParameter("TrapsIPAddressBox1") + "." + req.getParameter("TrapsIPAddressBox2") + "." +
				req.getParameter("TrapsIPAddressBox3") + "." + req.getParameter("TrapsIPAddressBox4");
			sResponse = sendCmdToDA("drsda",sWriteCmd);

			//SNMP Community
			sWriteCmd[0] = "omacmd=setrsctrapssnmpcommunity";
			sWriteCmd[1] = "oid=" +  sOid;
			sWriteCmd[2] = "RSCSNMPCommunity=" + req.getParameter("TrapsCommunity");
			sResponse = sendCmdToDA("drsda",sWriteCmd);

			//DRS Trap Filters
			sWriteCmd[0] = "omacmd=setrsctrapsfilters";
			sWriteCmd[1] = "oid=" +  sOid;
			// Each filter write merges the form checkboxes into the posted current filter word.
			sWriteCmd[2] = "RSCDRSCTrapsFilters=" + Integer.toString(getDrsFilter(req));
			sResponse = sendCmdToDA("drsda",sWriteCmd);

			//System Trap Filters
			sWriteCmd[0] = "omacmd=setrscsystemtrapsfilters";
			sWriteCmd[1] = "oid=" +  sOid;
			sWriteCmd[2] = "RSCSystemTrapsFilters=" + Integer.toString(getSystemFilter(req));
			sResponse = sendCmdToDA("drsda",sWriteCmd);

			//Setting ResetSoft to restart the agent with the new values
			sWriteCmd = new String[2];
			// The reset is sent last so the agent restarts only after every field of the entry is
			// written. The array is replaced because this command takes two arguments.
			sWriteCmd[0] = "omacmd=setresetsoft";
			sWriteCmd[1] = "RSCResetSoft=1";
			sResponse = sendCmdToDA("drsda", sWriteCmd);

			// return to the main page
			return("/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.DRSCConfigureSNMPTraps");
		}
	}

	/**
	 * This function is called to get any information not available in an HTML form.
	 * @param req HTTP Servlet Request information.
	 * @return String always empty
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest req)
	{
		return("");
	}

	/** Calls setWebPlugin on a new instance of the plugin.
	 */
	public static void main(String []args)
	{
		(new SetDRSCSNMPTrap()).setWebPlugin();
	}

	/**
	 * This function builds the DRSFilter word by parsing out the filter values from the request
	 * @param req HTTP Servlet request information (contains all of the values from the form)
	 * @return int DRSFilter
	 */

	public int getDrsFilter(HttpServletRequest req)
	{
		// drsFilter carries the current filter word. Each nibble keeps its bit 3 from it, but bits
		// 20 and above are rebuilt from checkboxes only. Example: low nibble 0x9 with Temp1 and
		// Temp3 checked becomes 0xD. parseInt throws NumberFormatException if the value is absent
		// or not numeric.
		int iFilters = Integer.parseInt(req.getParameter("drsFilter"));
		int iBitsLSB;

		//Check the temperature
		iBitsLSB = getChecked((byte)(iFilters&0xf),
			(req.getParameter("EnableDRSCTemp1") != null), (req.getParameter("EnableDRSCTemp2") != null),
			(req.getParameter("EnableDRSCTemp3") != null)) & 0xf;


		//Check the voltage
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 4)&0xf), (req.getParameter("EnableDRSCVolt1") != null),
			(req.getParameter("EnableDRSCVolt2") != null), (req.getParameter("EnableDRSCVolt3") != null)) << 4) & 0xf0);

		//Check the batteries
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 8)&0xf), (req.getParameter("EnableDRSCBattery1") != null),
			(req.getParameter("EnableDRSCBattery2") != null), (req.getParameter("EnableDRSCBattery3") != null)) << 8) & 0xf00);

		//Check the PCI Voltages
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 12)&0xf), (req.getParameter("EnableDRSCPCIVolt1") != null),
			(req.getParameter("EnableDRSCPCIVolt2") != null), (req.getParameter("EnableDRSCPCIVolt3") != null)) << 12) & 0xf000);

		//Check the PCI AUX Voltages
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 16)&0xf), (req.getParameter("EnableDRSCPCIAUXVolt1") != null),
			(req.getParameter("EnableDRSCPCIAUXVolt2") != null), (req.getParameter("EnableDRSCPCIAUXVolt3") != null)) << 16) & 0xf0000);

		//Check boolean values
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableDRSCCommEMCLost")==null) ? 0 : 1) << 21);
		// EMC restored is bit 20 and EMC lost is bit 21; bits 22 and 23 stay zero.
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableDRSCCommEMCRestored")==null) ? 0 : 1) << 20);
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableDRSCAuthenticationFail")==null) ? 0 : 1) << 24);
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableDRSCBatteryChargeLow")==null) ? 0 : 1) << 25);

		return(iBitsLSB);
	}

	/**
	 * This function builds the SystemFilter word by parsing out the filter values from the request
	 * @param req HTTP Servlet request information (contains all of the values from the form)
	 * @return int SystemFilter
	 */
	public int getSystemFilter(HttpServletRequest req)
	{
		// Same layout as getDrsFilter, with four nibbles in bits 0 to 15 and flags in bits 16 to
		// 18. Bits of AlertFilterSysEvents above 15 are dropped.
		int iFilters = Integer.parseInt(req.getParameter("AlertFilterSysEvents"));
		int iBitsLSB;

		//Check the temperature
		iBitsLSB = getChecked((byte)(iFilters&0xf),
			(req.getParameter("EnableSystemTemp1") != null), (req.getParameter("EnableSystemTemp2") != null),
			(req.getParameter("EnableSystemTemp3") != null)) & 0xf;

		//Check the voltage
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 4)&0xf), (req.getParameter("EnableSystemVolt1") != null),
			(req.getParameter("EnableSystemVolt2") != null), (req.getParameter("EnableSystemVolt3") != null)) << 4) & 0xf0);

		//Check the fans
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 8)&0xf), (req.getParameter("EnableSystemFan1") != null),
			(req.getParameter("EnableSystemFan2") != null), (req.getParameter("EnableSystemFan3") != null)) << 8) & 0xf00);

		//Check the misc
		iBitsLSB = iBitsLSB | ((getChecked(
			(byte)((iFilters >> 12)&0xf), (req.getParameter("EnableSystemMisc1") != null),
			(req.getParameter("EnableSystemMisc2") != null), (req.getParameter("EnableSystemMisc3") != null)) << 12) & 0xf000);

		//Check boolean values
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableSystemTransitToOnState")==null) ? 0 : 1) << 16);
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableSystemTransitToOffState")==null) ? 0 : 1) << 17);
		iBitsLSB = iBitsLSB | (((req.getParameter("EnableSystemDetectedHang")==null) ? 0 : 1) << 18);

		return(iBitsLSB);
	}

	/**
	 * This function determines whether or not a nibble is 'checked' and packs the checks into
	 * a byte
	 * @param bLS4B byte containing the least significant 4 bits (actually only the 3 least
	 * significant bits are changed) to be changed.
	 * @param bAL boolean Alarm On - this will set bit 0 if true
	 * @param bNO boolean Notice On - this will set bit 1 if true
	 * @param bIO boolean Information On - this will set bit 2 if true
	 * @return byte Representation of the checked values
	 */
	public byte getChecked(byte bLS4B, boolean bAL, boolean bNO, boolean bIO)
	{
		// Only bits 0 to 2 are cleared and then set from the three flags; bit 3 and the upper bits
		// keep their value. Example: 0x0F with only bAL true gives 0x09.
		bLS4B = (byte)(bLS4B & ~7);

		if ( bAL )
			bLS4B = (byte)(bLS4B | 1);

		if ( bNO )
			bLS4B = (byte)(bLS4B | 2);

		if ( bIO )
			bLS4B = (byte)(bLS4B | 4);

		return(bLS4B);
	}
}
