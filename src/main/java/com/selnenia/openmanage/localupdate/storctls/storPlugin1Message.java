/*
 * Loads the DriverPlugin1MessageStrings resource bundle for the JVM default locale once per
 * instance and looks up message texts by key. A missing bundle throws MissingResourceException
 * from the constructor, and an unknown key throws the same exception from getString.
 */
package com.selnenia.openmanage.localupdate.storctls;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the storage controller plugins, from the DriverPlugin1MessageStrings bundle of the
 * default locale.
 */
public class storPlugin1Message {
    Locale currentLocale;
    ResourceBundle messages;

    public storPlugin1Message() throws MissingResourceException {
        currentLocale = Locale.getDefault();
        messages = ResourceBundle.getBundle(
            "com.selnenia.openmanage.localupdate.storctls.DriverPlugin1MessageStrings", currentLocale);
    }

    public String getString(String key) {
        return messages.getString(key);
    }
}
