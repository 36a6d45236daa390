/*
 * Loads the XXXXMessages resource bundle for the JVM's default locale when constructed, and lets
 * MissingResourceException propagate if no bundle is found. Looking up a key that the bundle lacks
 * also throws MissingResourceException. display prints the message, optionally followed by a
 * colon, a space and the argument.
 */
package com.selnenia.openmanage.localupdate.main;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to retrieve message strings from the XXXXMessages resource bundle.
 *
 */
public class XXXXPluginMessage {


    Locale currentLocale;
    ResourceBundle messages;


    public XXXXPluginMessage ()throws MissingResourceException {

    	try {
	    currentLocale = Locale.getDefault();
	    messages = ResourceBundle.getBundle("XXXXMessages", currentLocale);
	} catch (MissingResourceException ex) {
	    throw ex;
	}

    }


    public void display(String key) {

	System.out.println(messages.getString(key));
    }


    public void display(String key, String arg0) {

	System.out.println(messages.getString(key) + ": " + arg0);

    }


    public String getString(String key) {

	return messages.getString(key);
    }
    
}
