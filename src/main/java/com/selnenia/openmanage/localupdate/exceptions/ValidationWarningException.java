package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * This exception will be thrown when performing Validation.
 * <p>
 * 
 */

public class ValidationWarningException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public ValidationWarningException(String message) {
        super(message);
    }
}
