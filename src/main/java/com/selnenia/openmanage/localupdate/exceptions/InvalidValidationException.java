package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * This exception will be thrown when performing Validation.
 * <p>
 * 
 */

public class InvalidValidationException extends java.lang.Exception {

    /**
     * Without a message, getMessage returns null.
     */
    public InvalidValidationException() {
        super();
    }

    public InvalidValidationException(String message) {
        // Message returned by getMessage.
        super(message);
    }
}
