package com.selnenia.openmanage.localupdate.exceptions;

/**
 ****************************************************************************************
 * This class is to handle Plugin file copy exception
 */

public class PluginCopyException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public PluginCopyException(String message) {
        super(message);
    }
}
