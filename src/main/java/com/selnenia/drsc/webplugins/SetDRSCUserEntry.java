/*
 * Saves a user entry from the edit form by sending one drsda data-area command per setting.
 * setDataFromForm picks the mode from UpdUserMode: remove clears the name, update reuses the
 * posted oid, and anything else asks the data area for a free oid. It then sends the name,
 * password, numeric, email and alphanumeric paging settings, plus two trap-filter masks built by
 * getDrsFilter and getSystemFilter with getChecked. It ends with a soft reset and returns the URL
 * of the next page; getXMLStringFromWebPlugin contributes no XML.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * SetDRSCUserEntry.java
 *
 * Description: A web plugin that updates the data corresponding to a user entry.
 *    
 * 
 */

public class SetDRSCUserEntry extends OMASubmitWebPlugin 
{
	/***************************************************************/
	/*
	 * Method Name: getRequiredUserRights
	 *
	 * Note: This method returns the required user rights.
	 */
	/**************************************************************/
	
	public int
	getRequiredUserRights()
	{
		return 3;
	}

	
	/**************************************************************/
	/*
	 * Method Name: getXMLStringFromWebPlugin
	 *
	 * Note: This method provides the XML string
	 */
	/**************************************************************/
	
	public String
	getXMLStringFromWebPlugin(
		HttpServletRequest req )
	{
		return( "" );
	}
	
	
	/**************************************************************/
	/*
	 * Method Name: setDataFromForm
	 *
	 * Note: This method sets the data from the form
	 */
	/**************************************************************/
	
	public String
	setDataFromForm(HttpServletRequest req)
	{
		String nextPage = "";
		OMACSUtil util = new OMACSUtil();
			
		String updUserMode = req.getParameter("UpdUserMode");
		
		String mode = "";
		String oid = "";
		// Removing only sends an empty RSCUserName for the oid followed by a soft reset; no other
		// setting of the entry is sent.
		if (updUserMode.equals("ModeRemove"))
		{
			//If the mode is remove, clear the user name and send a soft reset
			String[] clearNameCmds =
			{
				"omacmd=setrscusername",
				"oid=" + req.getParameter("oid"),
				"RSCUserName="
			};
		
			this.sendCmdToDA( "drsda", clearNameCmds );
			
			String[] resetCmds =
				{
					"omacmd=setresetsoft",
					"RSCResetSoft=" + "1"
				};
		
			this.sendCmdToDA( "drsda", resetCmds );
			
			nextPage = "/servlet/DataArea?plugin=" 
				+ "com.selnenia.drsc.webplugins.DRSCUsers";
						
			return( nextPage );
		}
		else if (updUserMode.equals("ModeUpdate"))
		{
			// User oid
			mode = "ModeUpdate";
			oid = req.getParameter("oid");
		}
		else
		{
			//if the mode is "Add", find an available oid.
			mode = "ModeAdd";
			// Any mode other than ModeRemove and ModeUpdate is treated as an add, which needs a
			// free oid from the data area.
			String[] cmds =
			{
				"omacmd=getrscnextavailableuser",
			};
	
			String response = this.sendCmdToDA( "drsda", cmds );
			
			String oidAttr = "oid";
			boolean validOid = false;
			
			if ( response.length() > 0 )
			{
				// The oid is cut from the reply as the text between oid=" and the next quote. With
				// a reply such as <User oid="5"/>, start points at oid, start + 5 skips the five
				// characters oid=" and the result is 5. A match at index 0 or no match leaves
				// validOid false.
				int start = response.indexOf( oidAttr );
				if ( start > 0)
				{
					int end = response.indexOf( "\"", start + 5 );
					if ( end > 0)
					{
						oid = response.substring(start+5,end);
						validOid = true;
					}
				}
			}
			
			// With no free oid nothing is written and the user goes back to the user list.
			if ( !validOid )
			{
				nextPage = "/servlet/DataArea?plugin=" 
					+ "com.selnenia.drsc.webplugins.DRSCUsers";
						
				return( nextPage );
			}

		}
		
		String user = req.getParameter( "usrName" );
		String password = req.getParameter( "Password" );
		
		String passChange = req.getParameter( "passwordChange" );
		// An absent passwordChange field counts as true, so the password is sent unless the form
		// says otherwise.
		if ( passChange == null )
			passChange = "true";
		
		// Command mode sent as the last argument of every user command;
		// stays null when no user name was given
		String cmdMode = null;
		
		// Without usrName neither name nor password is sent, yet the paging and filter commands
		// below still go out for the oid.
		if ( user != null )
		{
			cmdMode = "RSCCommandMode=" + mode;
			
			//Send the user name to SM
			String[] cmds =
			{
				"omacmd=setrscusername",
				"oid=" + oid,
				"RSCUserName=" + user,
				cmdMode
			};
	
			String response = this.sendCmdToDA( "drsda", cmds );
			
			// Only an add checks the reply. A nonzero SMStatus stops before anything else is
			// written and opens DRSCGetUserEntry with smstatus set, which puts that status into
			// the page's SMStatus element in place of the data area's.
			if( mode.equalsIgnoreCase("ModeAdd") )
			{
				//If by some reason, set user name fails... go back
				int status = util.getIntFromXML( response, "SMStatus" );
				if( status != 0)
				{
					nextPage = 
						"/servlet/DataArea?plugin=" 
							+ "com.selnenia.drsc.webplugins.DRSCGetUserEntry" 
							+ "&smstatus=" 
							+ status;
														
					return( nextPage );
				}
			}
			
		
			// Any value other than exactly true skips the password command.
			if (passChange.equals("true"))
			{		
				//Send the user password to SM
				String[] passwordCmds =
				{
					"omacmd=setrscuserpassword",
					"oid=" + oid,
					"RSCUserPassword=" + password,
					cmdMode
				};
		
				this.sendCmdToDA( "drsda", passwordCmds );
			}
			
		}	
	
	
		// Get numeric paging info
		String enableNumPage = req.getParameter( "enableNumPage" );
		// A checkbox is posted only when ticked, so presence alone decides the flag and its value
		// is ignored.
		if ( enableNumPage == null )
			enableNumPage = "false";
		else
			enableNumPage = "true";
		
		// The enable flag is always sent, false included, while the pager number and message below
		// are sent only when it is true.
		String[] numPageEnableCmds =
		{
			"omacmd=setrscuserpagenumericenable",
			"oid=" + oid,
			"RSCUserEnableNumericPaging=" + enableNumPage,
			cmdMode
		};
		
		this.sendCmdToDA( "drsda", numPageEnableCmds );
		
		if (enableNumPage.equals("true"))
		{
			// Get numeric pager number
			String pagerNumber = req.getParameter( "PagerNumber" );

			String[] numPagerNumberCmds =
			{
				"omacmd=setrscuserpagenumericnumber",
				"oid=" + oid,
				"RSCUserNumericPagerNumber=" + pagerNumber,
				cmdMode
			};

			this.sendCmdToDA( "drsda", numPagerNumberCmds );

			// Get numeric pager custom message
			String numericMessage = req.getParameter( "NumericMessage" );

			String[] numPagerMsgCmds =
			{
				"omacmd=setrscuserpagenumericmsg",
				"oid=" + oid,
				"RSCUserNumericPagerMsg=" + numericMessage,
				cmdMode
			};
	
			this.sendCmdToDA( "drsda", numPagerMsgCmds );

		}


		// Get email paging info
		String enableEmailPage = req.getParameter( "enableEmailPage" );
		// As for numeric paging, the email enable flag is always sent, and the address and custom
		// message only when it is true.
		if ( enableEmailPage == null )
			enableEmailPage = "false";
		else
			enableEmailPage = "true";

		String[] emailEnableCmds =
		{
			"omacmd=setrscuseremailenable",
			"oid=" + oid,
			"RSCUserEnableEmailPaging=" + enableEmailPage,
			cmdMode
		};
		
		this.sendCmdToDA( "drsda", emailEnableCmds );
		
		if (enableEmailPage.equals("true"))
		{
			String emailAddress = req.getParameter("EmailAddr");

			String[] emailAddressCmds =
			{
				"omacmd=setrscuseremailaddress",
				"oid=" + oid,
				"RSCUserEmailAddress=" + emailAddress,
				cmdMode
			};
			
			this.sendCmdToDA( "drsda", emailAddressCmds );

			String emailMsg = req.getParameter("emailMsg");

			String[] emailMsgCmds =
			{
				"omacmd=setrscuseremailcustommesg",
				"oid=" + oid,
				"RSCUserEmailMsg=" + emailMsg,
				cmdMode
			};
			
			this.sendCmdToDA( "drsda", emailMsgCmds );
		}
	

		// Get alphanumeric paging info
		String enableAlphaPage = req.getParameter( "enableAlphaPage" );
		// Alphanumeric paging follows the same rule; when enabled, six further commands send
		// number, protocol, baud rate, message, pager ID and pager password.
		if ( enableAlphaPage == null )
			enableAlphaPage = "false";
		else
			enableAlphaPage = "true";

		String[] alphaPageEnableCmds =
		{
			"omacmd=setrscuserpagealphaenable",
			"oid=" + oid,
			"RSCUserEnableAlphaPaging=" + enableAlphaPage,
			cmdMode
		};
		
		this.sendCmdToDA( "drsda", alphaPageEnableCmds );
		
		if (enableAlphaPage.equals("true"))
		{
			// Get Alpha pager number 
			String alphaNumber = req.getParameter("AlphaPagerNum");

			String[] alphaNumberCmds =
			{
				"omacmd=setrscuserpagealphanumber",
				"oid=" + oid,
				"RSCUserAlphaNumber=" + alphaNumber,
				cmdMode
			};
	
			this.sendCmdToDA( "drsda", alphaNumberCmds );
		
			// Get Alphanumeric pager protocol
			String alphaProtocol = req.getParameter("alphaPrtcl");
			String[] alphaProtocolCmds =
			{
				"omacmd=setrscuserpagealphaprotocol",
				"oid=" + oid,
				"RSCUserAlphaProtocol=" + alphaProtocol,
				cmdMode
			};
		
			this.sendCmdToDA( "drsda", alphaProtocolCmds );
			
			// Get Alphanumeric pager baudrate
			String alphaBaudRate = req.getParameter("AlphaBaudrate");
			String[] alphaBaudRateCmds =
		 	{
				"omacmd=setrscuserpagealphabaudrate",
				"oid=" + oid,
				"RSCUserAlphaBaudRate=" + alphaBaudRate,
				cmdMode
			};
		
			this.sendCmdToDA( "drsda", alphaBaudRateCmds );		
		
			// Get Alphanumeric pager custom message string
			String alphaMsg = req.getParameter("CustomMsg");
	
			String[] alphaMsgCmds =
			{
				"omacmd=setrscuserpagealphacustommsg",
				"oid=" + oid,
				"RSCUserAlphaCustomMsg=" + alphaMsg,
				cmdMode
			};
	
			this.sendCmdToDA( "drsda", alphaMsgCmds );		
		
			// Get Alphanumeric pager PagerId string
			String pagerId = req.getParameter("PagerID");

			String[] pagerIdCmds =
			{
				"omacmd=setrscuserpagealphapagerid",
				"oid=" + oid,
				"RSCUserAlphaPagerID=" + pagerId,
				cmdMode
			};
		
			this.sendCmdToDA( "drsda", pagerIdCmds );

			// Get Alphanumeric pager password string
			String pagerPasswd = req.getParameter("PagerPassword");	
		
			String[] pagerPasswdCmds =
			{
				"omacmd=setrscuserpagealphapasswd",
				"oid=" + oid,
				"RSCUserAlphaPagerPassword=" + pagerPasswd,
				cmdMode
			};
		
			this.sendCmdToDA( "drsda", pagerPasswdCmds );			
		}
		
		
		//Send command to set the DR sensor filters
		String[] drsFiltersCmds =
		{
			"omacmd=setrscuserdrsctrapsfilters",
			"oid=" + oid,
			"RSCUserDRSCTrapsFilters=" + Integer.toString(getDrsFilter(req)),
			cmdMode
		};
		
		// Each filter mask goes out as a decimal integer string built from the posted old mask and
		// the ticked boxes.
		this.sendCmdToDA( "drsda", drsFiltersCmds );
	
		//Send command to set the System Event sensor filters
		String[] systemFiltersCmds =
		{
			"omacmd=setrscusersystemtrapsfilters",
			"oid=" + oid,
			"RSCUserSystemTrapsFilters=" + Integer.toString(getSystemFilter(req)),
			cmdMode
		};
		
		this.sendCmdToDA( "drsda", systemFiltersCmds );
		
		String[] cmds =
		{
			"omacmd=setresetsoft",
			"RSCResetSoft=" + "1"
		};
		
		// One soft reset follows all the writes of an add or update, as it does after a remove.
		this.sendCmdToDA( "drsda", cmds );	
	
		// Every path except a failed add or a missing free oid ends here at the DRSCUsers list.
		nextPage = "/servlet/DataArea?plugin=" 
			+ "com.selnenia.drsc.webplugins.DRSCUsers";
						
		return( nextPage );
	}

	
	/**************************************************************/
	/*
	 * Method Name: getDrsFilter
	 *
	 * Note: This method gets the filters for DRAC events
	 */
	/**************************************************************/
	
	public int
	getDrsFilter( HttpServletRequest req )
	{
        // Rebuilds the DR trap-filter mask. Five 4-bit groups in bits 0 to 19 (temperature,
        // voltage, battery, PCI voltage, PCI AUX voltage) each keep bit 3 of the matching group of
        // drsFilter and take bits 0 to 2 from their three checkboxes. Bits 21, 20, 24 and 25 come
        // only from single checkboxes, and every other bit of drsFilter is dropped.
        int drsFilter = 0;
		int drsParam = 0;
		byte fChecked = 0;
        
		String drsParamStr = req.getParameter("drsFilter");
			
		// drsFilter must be a decimal integer; a missing or non-numeric value makes parseInt throw
		// NumberFormatException.
		drsParam = Integer.parseInt(drsParamStr);
			
		drsFilter = getChecked((byte)(drsParam & 0xF),
			req.getParameter("EnableDRSCTemp1") != null,
			req.getParameter("EnableDRSCTemp2") != null,
			req.getParameter("EnableDRSCTemp3") != null);
			
		// Example: drsParam 0xF5 gives old group 0xF; with only Volt2 ticked, getChecked returns
		// 0x8 | 2 = 0xA, which the shift turns into 0xA0.
		drsFilter |= 
            (getChecked((byte)((drsParam >> 4) &  0xF),
		        req.getParameter("EnableDRSCVolt1") != null,
		        req.getParameter("EnableDRSCVolt2") != null,
			    req.getParameter("EnableDRSCVolt3") != null) << 4) & 0xF0;

		drsFilter |= 
            (getChecked((byte)((drsParam >> 8) &  0xF),
		        req.getParameter("EnableDRSCBattery1") != null,
		        req.getParameter("EnableDRSCBattery2") != null,
			    req.getParameter("EnableDRSCBattery3") != null) << 8) & 0xF00;
			    
		drsFilter |= 
            (getChecked((byte)((drsParam >> 12) &  0xF),
		        req.getParameter("EnableDRSCPCIVolt1") != null,
		        req.getParameter("EnableDRSCPCIVolt2") != null,
			    req.getParameter("EnableDRSCPCIVolt3") != null) << 12) & 0xF000;
			    		    
		drsFilter |= 
            (getChecked((byte)((drsParam >> 16) &  0xF),
		        req.getParameter("EnableDRSCPCIAUXVolt1") != null,
		        req.getParameter("EnableDRSCPCIAUXVolt2") != null,
			    req.getParameter("EnableDRSCPCIAUXVolt3") != null) << 16) & 0xF0000;
			    	
		// fChecked is 1 when the box was posted and 0 otherwise; & 0xff widens it to an int before
		// the compare.
		fChecked = (byte)(req.getParameter("EnableDRSCCommEMCLost") != null ? 1: 0);

		if ( (fChecked & 0xff) == 1 )
		 	drsFilter |= 0x00200000;
		else
			drsFilter &= 0xFFDFFFFF; //mask off the bit
	
		fChecked = (byte)(req.getParameter("EnableDRSCCommEMCRestored") != null ? 1: 0);
				
		if ( (fChecked & 0xff) == 1 )
	 		drsFilter |= 0x00100000;
		else
			drsFilter &= 0xFFEFFFFF; //mask off the bit
		
		fChecked = (byte)(req.getParameter("EnableDRSCAuthenticationFail") != null ? 1: 0);
				
		if ( (fChecked & 0xff) == 1 )
		 	drsFilter |= 0x01000000;
		else
			drsFilter &= 0xFEFFFFFF; //mask off the bit

		fChecked = (byte)(req.getParameter("EnableDRSCBatteryChargeLow") != null ? 1: 0);
			
		if ( (fChecked & 0xff) == 1 )
	 		drsFilter |= 0x02000000;
		else
			drsFilter &= 0xFDFFFFFF; //mask off the bit

        return drsFilter;
	}
	
	/**************************************************************/
	/*
	 * Method Name: getSystemFilter
	 *
	 * Note: This method gets the System Event Filter
	 */
	/**************************************************************/
	
	public int
	getSystemFilter( HttpServletRequest req )
	{
        // Same scheme as getDrsFilter, applied to the system-event mask. Four groups in bits 0 to
        // 15 (temperature, voltage, fan, misc) come from AlertFilterSysEvents and the checkboxes.
        // Single bits 16, 17 and 18 come from the on-transition, off-transition and detected-hang
        // boxes, and bits of the posted value above bit 15 are dropped.
        int systemFilter = 0, systemParam = 0;
		byte fChecked = 0;
        
		String systemParamStr = req.getParameter("AlertFilterSysEvents");
			
		// AlertFilterSysEvents must likewise parse as a decimal integer.
		systemParam = Integer.parseInt(systemParamStr);
			
		systemFilter =
		 	(getChecked((byte)(systemParam & 0xF),
		        req.getParameter("EnableSystemTemp1") != null,
		        req.getParameter("EnableSystemTemp2") != null,
			    req.getParameter("EnableSystemTemp3") != null));
			
		systemFilter |= 
            (getChecked((byte)((systemParam >> 4) &  0xF),
		        req.getParameter("EnableSystemVolt1") != null,
		        req.getParameter("EnableSystemVolt2") != null,
			    req.getParameter("EnableSystemVolt3") != null) << 4) & 0xF0;

		systemFilter |= 
            (getChecked((byte)((systemParam >> 8) &  0xF),
		        req.getParameter("EnableSystemFan1") != null,
		        req.getParameter("EnableSystemFan2") != null,
			    req.getParameter("EnableSystemFan3") != null) << 8) & 0xF00;

			    
	   systemFilter |= 
		  (getChecked((byte)((systemParam >> 12) &  0xF),
		        req.getParameter("EnableSystemMisc1") != null,
		        req.getParameter("EnableSystemMisc2") != null,
			    req.getParameter("EnableSystemMisc3") != null) << 12) & 0xF000;
	    		    
		fChecked = (byte)(req.getParameter("EnableSystemTransitToOnState") != null ? 1: 0);
				
		if ( (fChecked & 0xff) == 1 )
		 	systemFilter |= 0x00010000;
		else
			systemFilter &= 0xFFFEFFFF; //mask off the bit
	
		fChecked = (byte)(req.getParameter("EnableSystemTransitToOffState") != null ? 1: 0);
				
		if ( (fChecked & 0xff) == 1 )
		 	systemFilter |= 0x00020000;
		else
			systemFilter &= 0xFFFDFFFF; //mask off the bit

		fChecked = (byte)(req.getParameter("EnableSystemDetectedHang") != null ? 1: 0);
			
		if ( (fChecked & 0xff) == 1 )
	 		systemFilter |= 0x00040000;
		else
			systemFilter &= 0xFFFBFFFF; //mask off the bit

        return systemFilter;
	}


	/**************************************************************/
	/*
	 * Method Name: getChecked
	 *
	 * Note: This method updates the check box info
	 */

	/**************************************************************/
	
	public byte getChecked(byte origVal, boolean value1, boolean value2, boolean value3)
	{
		// Keeps bits 3 to 7 of origVal and replaces bits 0 to 2 with the three flags as 1, 2 and
		// 4. Callers pass a 4-bit group, so only bit 3 survives; e.g. origVal 0x6 with value1 and
		// value3 gives 0x0 | 1 | 4 = 0x5.
		byte checkBoxes = 0;

		/*clear old settings*/
		checkBoxes = (byte)(origVal & 0xf8);

		/*form new settings*/
		if (value1)
		{
			checkBoxes = (byte)(checkBoxes | 1);
		}

		if (value2)
		{
			checkBoxes = (byte)(checkBoxes | 2);
		}

		if (value3)
		{
			checkBoxes = (byte)(checkBoxes | 4);
		}

		return(checkBoxes);
	}

	
	/**************************************************************/
	/*
	 * Method Name: main
	 *
	 * Note: This method provides main entry for testing
	 */
	/***************************************************************/
	
	public static void
	main( String [] args )
	{
		// Test entry point that builds the plugin outside a servlet and calls setWebPlugin.
		SetDRSCUserEntry wp = new SetDRSCUserEntry();
		wp.setWebPlugin();
	}
	
}
