package com.selnenia.openmanage.localupdate.racfw;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up plug-in message text for the default locale in the RACFWPlugin1MessageStrings bundle
 * family.
 */
public class RACFWPlugin1Message
{
    Locale currentLocale;
    ResourceBundle messages;

    /**
    * Constructor for RACFW Plug-in Messages
    *
    */
    public RACFWPlugin1Message() throws MissingResourceException
    {
        try
        {
            currentLocale = Locale.getDefault();
            // With an en_US default locale the _en_US class is picked, and otherwise the base
            // class is used.
            messages = ResourceBundle.getBundle("com.selnenia.openmanage.localupdate.racfw.RACFWPlugin1MessageStrings", currentLocale);
        }
        catch (MissingResourceException e)
        {
            // Rethrown unchanged, so construction fails when no bundle can be found.
            throw e;
        }
    }

    /**
     * Prints out a message according to the messageKey
     *
     * @param  messageKey    string message key containing the message
     */
    public void display(String messageKey)
    {
        System.out.println( messages.getString(messageKey) );
    }

    /**
     * Prints out a message according to the messageKey with an
     * additional messageDetail attached to it.
     *
     * @param  messageKey    string containing the message key containing the message
     * @param  messageDetail string containing the message details
     */
    public void display(String messageKey, String messageDetail)
    {
        System.out.println( messages.getString(messageKey) + ": " + messageDetail);
    }

    /**
     * Gets a string from the message resource bundle
     *
     * @param  messageKey    string containing the message key containing the message
     */
    public String getString(String messageKey)
    {
        // An unknown key throws MissingResourceException.
        return( messages.getString(messageKey) );
    }
}
