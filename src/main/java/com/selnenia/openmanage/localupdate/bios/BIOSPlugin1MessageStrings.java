/*
 * Base message bundle, which ResourceBundle.getBundle falls back to when no locale-specific bundle
 * fits; it holds the update success text under BIOSUpdateSuccess.
 */
package com.selnenia.openmanage.localupdate.bios;

import java.util.ListResourceBundle;

public class BIOSPlugin1MessageStrings extends ListResourceBundle
{
	public Object[][] getContents() { return contents; }

	static final Object[][] contents =
	{
		// LOCALIZE THE TRANSLATABLE STRINGS
		{ "BIOSUpdateSuccess", "Ready to update the BIOS on the next reboot. Do not apply firmware updates until after the reboot." }
	}; 
}
