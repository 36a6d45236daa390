package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception will be thrown we fail to get the firmware
 * <p>
 * 
 */

public class UnabletoGetFirmwareException extends java.lang.Exception {

    /**
     * UnabletoGetFirmwareException default constructor
     */
    public UnabletoGetFirmwareException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an UnabletoGetFirmwareException is thrown
     */
    public UnabletoGetFirmwareException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
