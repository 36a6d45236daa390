package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when the NIC information cannot be obtained.
 * <p>
 * 
 */

public class UnabletoGetNICException extends java.lang.Exception {

    /**
     * UnabletoGetNICException default constructor
     */
    public UnabletoGetNICException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoGetNICException is thrown
     */
    public UnabletoGetNICException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
