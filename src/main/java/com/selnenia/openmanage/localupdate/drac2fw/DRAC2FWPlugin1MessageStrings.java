package com.selnenia.openmanage.localupdate.drac2fw;

import java.util.ListResourceBundle;

/**
 *******************************************************************************************
 * DRAC2 Firmware Plugin Resource Strings
 * <p>
 * Stores Locale specific Resources in the form of Strings
 * <p>
 *******************************************************************************************
 */


public class DRAC2FWPlugin1MessageStrings extends ListResourceBundle {
    /**
     * Base bundle, used when no locale-specific class matches. The plugin looks up both keys, so
     * they must stay present.
     */
    static final Object[][] contents = {
    	{"UPDATE_DRAC2FW_SUCCESS",
         "Your DRAC2 Firmware has been successfully updated."},
        {"UPDATE_DRAC2FW_FAILED",
         "Failed to update DRAC2 firmware."},
       };

    public Object[][] getContents() {
        return contents;
    }

}
