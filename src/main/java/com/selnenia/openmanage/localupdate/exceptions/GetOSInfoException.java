package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when the OS information cannot be obtained.
 * <p>
 * 
 */

public class GetOSInfoException extends java.lang.Exception {

    /**
     * GetOSInfoException default constructor
     */
    public GetOSInfoException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an GetOSInfoException is thrown
     */
    public GetOSInfoException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
