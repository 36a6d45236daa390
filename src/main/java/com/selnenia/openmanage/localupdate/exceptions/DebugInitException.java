package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when debug initialization fails.
 * <p>
 * 
 */

public class DebugInitException extends java.lang.Exception {

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an DebugInitException is thrown
     */
    public DebugInitException(String message) {
        // Only constructor, so a message is always supplied. Checked for callers.
        super(message);
    }
}
