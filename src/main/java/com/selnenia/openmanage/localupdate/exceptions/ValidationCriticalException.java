package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * This exception will be thrown when performing Validation.
 * <p>
 * 
 */

public class ValidationCriticalException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public ValidationCriticalException(String message) {
        super(message);
    }
}
