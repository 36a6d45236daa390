package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception will be thrown we fail to load the driver
 * <p>
 * 
 */

public class UnabletoLoadDriverException extends java.lang.Exception {

    /**
     * UnabletoLoadDriverException default constructor
     */
    public UnabletoLoadDriverException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoLoadDriverException is thrown
     */
    public UnabletoLoadDriverException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
