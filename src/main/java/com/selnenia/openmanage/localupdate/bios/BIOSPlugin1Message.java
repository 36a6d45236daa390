/*
 * Loads the plugin's message bundle for the default locale when it is constructed, and looks up or
 * prints its strings by key. A missing bundle is rethrown from the constructor as
 * MissingResourceException, and an unknown key makes display and getString throw the same
 * exception.
 */
package com.selnenia.openmanage.localupdate.bios;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BIOSPlugin1Message {

 Locale currentLocale;
 ResourceBundle messages;

public BIOSPlugin1Message() throws MissingResourceException {
try 
   { currentLocale = Locale.getDefault();
	
	messages =
	   ResourceBundle.getBundle("com.selnenia.openmanage.localupdate.bios.BIOSPlugin1MessageStrings", currentLocale);
	}
catch (MissingResourceException mre)
     {
		throw mre;
     }
	
	return;
}
	
public void display(String key) {
	System.out.println(messages.getString(key));
}

public void display(String key, String aFormat) {
	System.out.println( messages.getString(key) +": " + aFormat);
}
 
public String getString(String key){
	
return messages.getString(key);
}

}
