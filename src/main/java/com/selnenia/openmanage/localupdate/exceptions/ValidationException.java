package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * This exception will be thrown when performing Validation.
 * <p>
 * 
 */

public class ValidationException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public ValidationException(String message) {
        super(message);
    }
}
