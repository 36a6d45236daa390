package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when the work space cannot be created.
 * <p>
 * 
 */

public class CreateWorkSpaceException extends java.lang.Exception {

    /**
     * CreateWorkSpaceException default constructor
     */
    public CreateWorkSpaceException() {
        // Checked exception. Without a message, getMessage returns null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an CreateWorkSpaceException is thrown
     */
    public CreateWorkSpaceException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
