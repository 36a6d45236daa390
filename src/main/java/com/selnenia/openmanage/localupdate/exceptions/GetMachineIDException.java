package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when the machine ID cannot be obtained.
 * <p>
 * 
 */

public class GetMachineIDException extends java.lang.Exception {

    /**
     * GetMachineIDException default constructor
     */
    public GetMachineIDException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an GetMachineIDException is thrown
     */
    public GetMachineIDException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
