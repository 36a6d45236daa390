/*
 * Supplies the default texts for driver and firmware update outcomes as a ListResourceBundle,
 * which ResourceBundle.getBundle falls back to when no locale-specific variant matches. Callers
 * pass one of the keys below to getString and get back the user-facing text.
 */
package com.selnenia.openmanage.localupdate.storctls;

import java.util.ListResourceBundle;

public class DriverPlugin1MessageStrings
    extends ListResourceBundle {
    /**
     * ResourceBundle reads the key/value pairs through this method, and each inner array must hold
     * a non-null String key followed by its non-null value.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * UPDATE_FW contains an embedded newline, so that message prints on two lines.
     */
    static final Object[][] contents = {
        {
        "UPDATE_DRV_FAILED", "Driver update failed"}
        , {
        "UPDATE_DRV_SUCCESS_NO_REBOOT",
        "The update was successful.  Updating your Storage service is not required to work with these versions of driver and firmware.  But please consider updating Storage service to take advantage of new features, whenever convenient."}
        , {
        "UPDATE_DRV_SUCCESS_REBOOT",
        "The update was successful.  Please reboot your system.  Updating your Storage service is not required to work with these versions of driver and firmware.  Please consider updating Storage service to take advantage of new features, whenever convenient."}
        , {
        "UPDATE_FW", "Updating the firmware. This will take several minutes. \nPlease wait..."
    }
        , {
        "UPDATE_FW_SUCCESS",
        "The update was successful.  Please reboot your system.  Updating your Storage service is not required to work with these versions of driver and firmware.  But please consider updating Storage service to take advantage of new features whenever convenient."}
        , {
        "FW_FILE_MISSING", "Firmware package is not valid."}
        , {
        "DRV_FILE_MISSING", "Driver package is not valid."}
        , {
        "START_AM_FAILED",
        "The Storage service Agent could not be restarted. Please reboot your system."}
    };
}
