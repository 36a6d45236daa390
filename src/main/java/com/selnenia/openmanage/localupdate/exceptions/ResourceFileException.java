package com.selnenia.openmanage.localupdate.exceptions;

/**
 ****************************************************************************************
 * Exception will be thrown if we have a problem in reading the Resource File.
 */

public class ResourceFileException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public ResourceFileException(String message) {
        super(message);
    }
}
