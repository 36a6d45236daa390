package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception will be thrown we fail to load the nic
 * <p>
 * 
 */

public class UnabletoLoadNICException extends java.lang.Exception {

    /**
     * UnabletoLoadNICException default constructor
     */
    public UnabletoLoadNICException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoLoadNICException is thrown
     */
    public UnabletoLoadNICException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
