package com.selnenia.openmanage.localupdate.exceptions;

/**
 ***********************************************************************************************************************************
 * Exception thrown when a component category is not found.
 * <p>
 * 
 */

public class CategoryNotFoundException extends java.lang.Exception {

    /**
     * Constructor with user defined message
     * @param message which will be displaied when an CategoryNotFoundException is thrown
     */
    public CategoryNotFoundException(String message) {
        // Only constructor, so a message is always supplied. Checked, so callers must catch or
        // declare it.
        super(message);
    }
}
