package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * This exception will be thrown when performing update.
 * <p>
 * 
 */

public class UpdateFailedException extends java.lang.Exception {

    /**
     * Without a message, getMessage returns null.
     */
    public UpdateFailedException() {
        super();
    }

    public UpdateFailedException(String message) {
        // The plugin passes the failing exit code in this message.
        super(message);
    }
}
