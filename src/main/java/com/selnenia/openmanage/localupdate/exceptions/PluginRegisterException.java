package com.selnenia.openmanage.localupdate.exceptions;

/**
 ****************************************************************************************
 * This class is to handle Plugin Register exception
 */

public class PluginRegisterException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public PluginRegisterException(String message) {
        super(message);
    }
}
