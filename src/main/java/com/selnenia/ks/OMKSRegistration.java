/*
 * Registers the Kick-Start application with the hosting framework by reporting a fixed name,
 * program name, display text and version. It supplies no data bridge and no component list, and
 * both return null.
 */
package com.selnenia.ks;

import Kickstart3.KSEngine;

import com.selnenia.oma.common.OMAComponentListCreationException;
import com.selnenia.oma.db.IOMADataBridge;
import com.selnenia.oma.registration.OMAApplicationRegistration;

import java.util.Locale;
import java.util.Vector;

public class OMKSRegistration extends OMAApplicationRegistration {

	public OMKSRegistration()
	{
		// The result is discarded. The call is made for whatever setup getInstance performs, so
		// that setup runs as soon as the registration object is built.
		KSEngine.getInstance();
		System.out.println("DHCP and Kick-Start classes instantiated");
	}
	
	public IOMADataBridge getDataBridge() {

		return null;
	}

	public String getName() {
		return "Kick-Start";
	}

	public String getProgramName() {
		return "NS";
	}

	public String getDisplayName()
	{
		return "Kick-Start Engine Version 3.1";
	}

	public String getVersion()
	{
		return "Version 3.1";
	}

	public Vector getComponentList(Locale locale) throws OMAComponentListCreationException {

		return null;
	}

	public static void unitTest(String[] args) {
		System.out.println("OMKSRegistration.unitTest: entering");
	}

}
