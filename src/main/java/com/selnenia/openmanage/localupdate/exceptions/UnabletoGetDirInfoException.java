package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when directory information cannot be obtained.
 * <p>
 * 
 */

public class UnabletoGetDirInfoException extends java.lang.Exception {

    /**
     * UnabletoGetDirInfoException default constructor
     */
    public UnabletoGetDirInfoException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoGetDirInfoException is thrown
     */
    public UnabletoGetDirInfoException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
