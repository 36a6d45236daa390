/*
 * Locale-specific bundle that ResourceBundle.getBundle picks for the en_US locale; its two keys
 * and texts match the default bundle.
 */
package com.selnenia.openmanage.localupdate.racfw;

import java.util.ListResourceBundle;

public class RACFWPlugin1MessageStrings_en_US extends ListResourceBundle
{
    public Object[][] getContents() {
        return contents;
    }
    static final Object[][] contents = {
        {"UPDATE_RACFW_SUCCESS", "Your RAC Firmware has been successfully updated."},
        {"UPDATE_RACFW_FAILED",  "Failed to update RAC firmware."},
    };
}
