package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception will be thrown we fail to unzip the file
 * <p>
 * 
 */

public class UnzipFileException extends java.lang.Exception {

    /**
     * UnzipFileException default constructor
     */
    public UnzipFileException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnzipFileException is thrown
     */
    public UnzipFileException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
