/*
 * Holds the default user-facing CLI texts as key/value pairs that Debug.msg and Debug.getMsg fetch
 * by key; DirUtil, for one, reports a failed workspace creation through CLI_MSG_WORKSPACE_CREATE.
 * Because Debug.init requests the bundle for the default locale, a locale-specific subclass would
 * take precedence, and this class serves as the fallback for any key that subclass lacks.
 */
package com.selnenia.openmanage.localupdate.utils;

import java.util.ListResourceBundle;

/**
 * Debug.init loads this bundle by the name com.selnenia.openmanage.localupdate.utils.Messages.
 * Renaming or moving this class makes init throw DebugInitException.
 */
public class Messages
        extends ListResourceBundle {
    /**
     * ListResourceBundle reads these pairs when the bundle is loaded, and keys and values must not
     * be null.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys are matched by exact string, so renaming one breaks every msg call that uses it. The
     * CLI_MSG_HELP texts are padded with spaces so the option descriptions line up in one column.
     */
    static final Object[][] contents = {
        {
        "DELETEDIR", "Please delete the following directory: <DellUpdate Root>/plugins/"}
        , {
        "CLI_MSG_PROCEED", "Would you like to proceed with the update (Y/N):"}
        , {
        "CLI_MSG_EXIT", "Exiting Dell Update"}
        , {
        "CLI_MSG_INVALID_UPDATE_FILE", "Invalid update file"}
        , {
        "CLI_MSG_CANT_STOP_SERVICE", "Cannot stop all Disney services"}
        , {
        "CLI_MSG_NOT_APPROPRIATE_UPDATE_FILE", "The selected Update Package is not valid for this system"}
        , {
        "CLI_MSG_CANT_START_SERVICE", "Cannot start all Disney services"}
        , {
        "CLI_MSG_WARNING", "Warning"}
        , {
        "CLI_MSG_UPDATE_FAILED", "The update was not successful"}
        , {
        "CLI_MSG_USER_NOT_ADMIN", "Users running Dell Update must be part of the Administrators group"}
        , {
        "CLI_MSG_AUTHENTICATION_ERROR", "An error occured while authenticating the user account"}
        , {
        "CLI_MSG_ZIP_ERROR", "The file for this update is not valid"}
        , {
        "CLI_MSG_INITIALIZE_ERROR", "Could not initialize DellUpdate. Please Reinstall."}
        , {
        "CLI_MSG_CREATE_WORKSPACE_ERROR", "Unable to proceed with update. Cannot create local workspace directory"}
        , {
        "CLI_MSG_COPY_PLUGIN_ERROR", "Unable to proceed with update. Cannot copy update files to local working directory"}
        , {
        "CLI_MSG_DIR_INFO_ERROR", "Unable to proceed with update. Cannot get directory information from update path"}
        , {
        "CLI_MSG_DEBUG", "Debug set"}
        , {
        "CLI_MSG_HELP1", "-h              This message"}
        , {
        "CLI_MSG_HELP2", "-u <path>       Update file"}
        , {
        "CLI_MSG_HELP3", "-i              Inventory"}
        , {
        "CLI_MSG_HELP4", "-s              Silent mode"}
        , {
        "CLI_MSG_INVENTORY_FAILED", "Inventory failed"}
        , {
        "CLI_MSG_WORKSPACE_CREATE", "Unable to proceed with update. Cannot create workspace directory"}
        , {
        "PLUGIN_MSG", ""}
    };
}
