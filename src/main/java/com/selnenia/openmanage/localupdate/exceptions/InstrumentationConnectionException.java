package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * The exception will be thrown when the connection to the instrumentation fails
 * <p>
 * 
 */

public class InstrumentationConnectionException 
    extends java.lang.Exception {
    
    /**
     * Default Constructor for InstrumentationConnectionException
     */
    public InstrumentationConnectionException() {
        // Checked exception, so callers must catch or declare it. getMessage returns null here.
        super();
    }
    
    /**
     * Constructor with a user-defined String
     * @param message - the string which will be displayed when the exception gets fired
     */
    public InstrumentationConnectionException(String message) {
        // The message is returned by getMessage.
        super(message);
    }
}
