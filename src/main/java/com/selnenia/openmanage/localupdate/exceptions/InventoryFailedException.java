package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * This exception will be thrown when performing inventory.
 * <p>
 * 
 */

public class InventoryFailedException extends java.lang.Exception {

    /**
     * Without a message, getMessage returns null.
     */
    public InventoryFailedException() {
        super();
    }

    public InventoryFailedException(String message) {
        // The plugin uses this form with a failure description.
        super(message);
    }
}
