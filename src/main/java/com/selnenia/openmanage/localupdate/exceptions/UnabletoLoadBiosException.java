package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception will be thrown we fail to load the BIOS
 * <p>
 * 
 */

public class UnabletoLoadBiosException extends java.lang.Exception {

    /**
     * UnabletoLoadBiosException default constructor
     */
    public UnabletoLoadBiosException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoLoadBiosException is thrown
     */
    public UnabletoLoadBiosException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
