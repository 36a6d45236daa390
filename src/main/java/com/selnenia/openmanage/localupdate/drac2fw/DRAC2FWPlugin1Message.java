package com.selnenia.openmanage.localupdate.drac2fw;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 ************************************************************************************************************
 * Extract Locale specific messages from the resource bundle
 * and perform the operations find, print on the messages (Strings)
 * <p>
 * Method: display - prints the message given by the token
 *         display - prints the message given by the token, colon and the given message
 *         getString - gets the localized message from resource bundle
 * members: messages <ResourceBundle>, the resource bundle of messages.
 * currentLocale <Locale>, the current Locale of the message.
 */

public class DRAC2FWPlugin1Message {
    
    /**
     * Captured once at construction. Later changes to the default locale do not affect this
     * instance.
     */
    Locale currentLocale;
    ResourceBundle messages;

    public DRAC2FWPlugin1Message() throws MissingResourceException {
        try {
            this.currentLocale = Locale.getDefault();
            this.messages = ResourceBundle.getBundle
                ("com.selnenia.openmanage.localupdate.drac2fw.DRAC2FWPlugin1MessageStrings", 
                 currentLocale);
        } catch (MissingResourceException e) {
            // Rethrown so construction fails. The plugin constructor then throws
            // MissingResourceException too.
            throw e;
        }
    }
    
    /** 
     * Method: display
     * Find and read the message. Display the message. 
     *
     * @param  token key to localized word in resource bundle
     */
    public void display(String token) {
        // An unknown token throws MissingResourceException instead of printing.
        String str = messages.getString(token);
        System.out.println(str);
    }    
  
    /** 
     * Method: display
     * Find the token message. Display the message, colon, and the given message.
     * @param  token  key to localized word in resource bundle
     * @param  label appended after the localized word as a label
     */
    public void display(String token, String label) {
        String str = messages.getString(token);
        // The label is printed after ": ". For example, token text "Failed" with label "x" prints
        // "Failed: x".
        System.out.println(str + ": " + label);
    }
    
    /** 
     * Method: getString
     * Find the token message. 
     *
     * @param  token key to localized word in resource bundle
     * @return requested message <String>
     */
    public String getString(String token) {
        return messages.getString(token);
    }
}
