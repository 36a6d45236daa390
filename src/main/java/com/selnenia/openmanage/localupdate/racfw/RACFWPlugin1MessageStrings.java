/*
 * Default message bundle holding the two RAC firmware update texts, used by ResourceBundle when no
 * locale-specific bundle matches.
 */
package com.selnenia.openmanage.localupdate.racfw;

import java.util.ListResourceBundle;

public class RACFWPlugin1MessageStrings extends ListResourceBundle
{
    public Object[][] getContents() {
        return contents;
    }
    static final Object[][] contents = {
        {"UPDATE_RACFW_SUCCESS", "Your RAC Firmware has been successfully updated."},
        {"UPDATE_RACFW_FAILED",  "Failed to update RAC firmware."},
    };
}
