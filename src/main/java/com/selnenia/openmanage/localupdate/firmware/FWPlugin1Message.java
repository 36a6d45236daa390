/*
 * Loads the FWPlugin1MessageStrings bundle for the JVM default locale once, in the constructor,
 * and serves its texts by key, either returned or printed to standard output. FWPlugin uses
 * getString for its result text.
 */
package com.selnenia.openmanage.localupdate.firmware;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * FWPlugin1Message encapsulates all messages needed by FWPlugin.
 */
public class FWPlugin1Message {
    Locale currentLocale;
    ResourceBundle messages;
    
    /** Creates a new instance of FWPlugin1Message */
    public FWPlugin1Message() throws MissingResourceException{
        // ResourceBundle picks FWPlugin1MessageStrings_en_US for an en_US default locale and falls
        // back to the base FWPlugin1MessageStrings class otherwise.
        try {
            currentLocale = Locale.getDefault();
            messages = ResourceBundle.getBundle(
            "com.selnenia.openmanage.localupdate.firmware.FWPlugin1MessageStrings",
                currentLocale);
        } catch (MissingResourceException e) {
            throw e;
        }
    }
    
    public void display(String key){
        System.out.println(messages.getString(key));
    }
    
    public void display(String key, String txt){
        System.out.println(messages.getString(key) + ": " + txt);
    }
    
    /**
     * An absent key throws MissingResourceException rather than returning null.
     */
    public String getString(String key){
        return messages.getString(key);
    }
    
}
