/*
 * Default message table for the plugin, used when no locale-specific table matches. Its keys are
 * the ones passed to FWPlugin1Message.getString and display.
 */
package com.selnenia.openmanage.localupdate.firmware;

import java.util.ListResourceBundle;

/**
 * FWPlugin1MessageStrings is a default implementation.
 */
public class FWPlugin1MessageStrings extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key and its text. Keys must stay identical across the locale tables so that
     * lookups behave the same in every locale.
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
