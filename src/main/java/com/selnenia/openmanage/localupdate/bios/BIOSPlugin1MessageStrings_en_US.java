/*
 * en_US message bundle, chosen over the base bundle for that locale; its text is the same as the
 * base bundle's.
 */
package com.selnenia.openmanage.localupdate.bios;

import java.util.ListResourceBundle;

public class BIOSPlugin1MessageStrings_en_US extends ListResourceBundle
{
	public Object[][] getContents() { return contents; }

	static final Object[][] contents =
	{
		// LOCALIZE THE TRANSLATABLE STRINGS
		{ "BIOSUpdateSuccess", "Ready to update the BIOS on the next reboot. Do not apply firmware updates until after the reboot." }
	}; 
}
