package com.selnenia.openmanage.localupdate.drac2fw;

import java.util.ListResourceBundle;

/**
 *******************************************************************************************
 * Drac2 FW Plugin Resource Strings for en_US locale
 * <p>
 * Stores Locale specific Resources in the form of Strings
 * <p>
 *******************************************************************************************
 */


public class DRAC2FWPlugin1MessageStrings_en_US extends ListResourceBundle {
    /**
     * Chosen when the default locale is en_US. Keys must match the base bundle so lookups behave
     * the same.
     */
    static final Object[][] contents = {
    	{"UPDATE_DRAC2FW_SUCCESS",
         "Your DRAC2 Firmware has been successfully updated."},
        {"UPDATE_DRAC2FW_FAILED",
         "Failed to update DRAC2 firmware."},
       };

    public Object[][] getContents() { return contents; }

}
