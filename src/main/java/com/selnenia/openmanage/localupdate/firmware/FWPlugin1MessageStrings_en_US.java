/*
 * en_US message table for the plugin, chosen by ResourceBundle when the default locale is en_US.
 * It holds the same keys and texts as the base table.
 */
package com.selnenia.openmanage.localupdate.firmware;

import java.util.ListResourceBundle;

/**
 * FWPlugin1MessageStrings for the en_US locale.
 */
public class FWPlugin1MessageStrings_en_US extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Rows are key and text pairs. A key missing here would be looked up in the base table
     * FWPlugin1MessageStrings.
     */
    static final Object[][] contents = {
        //    LOCALIZE THE TEXT IN THE FOLLOWING STRINGS
        {"UPDATE_FW", "Updating the firmware. This will take several minutes. \n" +
        "Please wait..."},
        {"UPDATE_FW_SUCCESS", "Your system's Firmware has been successfully updated. " +
        "Reboot now to reset your system."},
        {"START_DISNEY_FAILED","The Server Agent could not be restarted. Please reboot the server."}
    };
}
