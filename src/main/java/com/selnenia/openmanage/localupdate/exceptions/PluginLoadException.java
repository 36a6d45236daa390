package com.selnenia.openmanage.localupdate.exceptions;

/**
 ****************************************************************************************
 * This class is to handle Plugin Load exception
 */

public class PluginLoadException extends java.lang.Exception {

    /**
     * Only constructor, so a message is always supplied.
     */
    public PluginLoadException(String message) {
        super(message);
    }
}
