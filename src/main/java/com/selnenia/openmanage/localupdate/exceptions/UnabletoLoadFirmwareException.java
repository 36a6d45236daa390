package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception will be thrown we fail to load the firmware
 * <p>
 * 
 */

public class UnabletoLoadFirmwareException extends java.lang.Exception {

    /**
     * UnabletoLoadFirmwareException default constructor
     */
    public UnabletoLoadFirmwareException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoLoadFirmwareException is thrown
     */
    public UnabletoLoadFirmwareException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
