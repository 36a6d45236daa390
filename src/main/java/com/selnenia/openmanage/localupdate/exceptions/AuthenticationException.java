package com.selnenia.openmanage.localupdate.exceptions;

/**
 ****************************************************************************************
 * <P>
 * This exception is thrown when user authentication fails
 * </P>
 */

public class AuthenticationException extends java.lang.Exception {

    /**
     * Default constructor of an AuthenticationException
     */
    public AuthenticationException() {
        // Checked exception: callers must catch or declare it. This form leaves getMessage null.
        super();
    }

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an AuthenticationException is thrown
     */
    public AuthenticationException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
