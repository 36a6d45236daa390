/*
 * Maps numeric error codes to human-readable messages and formats each one as a small XML error
 * fragment. The codes are public int constants grouped by range: 10001 to 10011 for basic lookup
 * and connector failures, and 11001 to 11999 for input-format and operation errors. The static
 * initialize method fills a shared table from those constants. The static getErrorMessage method
 * then reads that table, so initialize must run first.
 */
package com.selnenia.om.ns.api;

import java.util.Hashtable;

public class NetStartErrorEnum
{
    /**
     * Keys are boxed Integer codes and values are message Strings. The field stays null until
     * initialize runs, and every call to initialize replaces it with a freshly built table.
     */
    private static Hashtable m_errorTable;

    // -----------------  Basic errors
    private static final String DEFAULT_MSG = "NetStart Internal Error!";
    /**
     * Each code has a private message constant of the same name plus _MSG, and initialize pairs
     * the two. A new code needs both constants and a matching put, or it will only ever show the
     * default text.
     */
    public static final int NULL_POINTER = 10001;
    private static final String NULL_POINTER_MSG = "Null Pointer Error.";
    public static final int NULL_SERVER_ID = 10002;
    private static final String NULL_SERVER_ID_MSG = "Cannot get server ID.";
    public static final int NULL_SERVER_ASSET_ID = 10003;
    private static final String NULL_SERVER_ASSET_ID_MSG = "Cannot get server asset ID.";
    public static final int CANNOT_GET_HOSTNAME = 10004;
    private static final String CANNOT_GET_HOSTNAME_MSG = "Cannot get host name.";
    public static final int NULL_PACKAGE_ID = 10005;
    private static final String NULL_PACKAGE_ID_MSG = "Cannot get package ID.";
    public static final int NULL_JXML_PACKAGE_ID = 10006;
    private static final String NULL_JXML_PACKAGE_ID_MSG = "Cannot get JXML package ID.";
    public static final int NULL_FREE_STORAGE_ID = 10007;
    private static final String NULL_FREE_STORAGE_ID_MSG = "Cannot get free storage ID.";
    public static final int NULL_FREE_STORAGE_SIZE = 10008;
    private static final String NULL_FREE_STORAGE_SIZE_MSG = "Cannot get free storage size.";
    public static final int JXML_CONNECTOR_ERROR = 10010;
    private static final String JXML_CONNECTOR_ERROR_MSG = "JXML Connector error.";
    public static final int JXML_PARSER_ERROR = 10011;
    private static final String JXML_PARSER_ERROR_MSG = "JXML Parser error.";

    // ------------------  Error caught by detecting format etc
    public static final int USERID_FORMAT_ERROR = 11001;
    /**
     * The message texts are placed verbatim inside the ErrorMessage element, so their wording
     * reaches the caller as is.
     */
    private static final String USERID_FORMAT_ERROR_MSG = "User ID format error: should only contain alphaenumaric, dash, underscore characters.";
    public static final int EMAIL_FORMAT_ERROR = 11002;
    private static final String EMAIL_FORMAT_ERROR_MSG = "Email address format error: no @ symbol.";
    public static final int INVALID_PHONE_NUMBER = 11003;
    private static final String INVALID_PHONE_NUMBER_MSG = "Invalid phone number format: should only contain alphaneumaric, dash and parenthesis.";
    public static final int DELETE_LAST_USER = 11004;
    private static final String DELETE_LAST_USER_MSG = "Cannot delete the last user for the system.";
    public static final int INVALID_SERVICE_TAG = 11005;
    private static final String INVALID_SERVICE_TAG_MSG = "Invalid service tag: must be 5 or 7 alphaenumaric characters.";
    public static final int INVALID_IMAGE_NAME = 11006;
    private static final String INVALID_IMAGE_NAME_MSG = "Invalid image name format. Image name may consist of alphanumeric, hyphen underscore characters. No space is allowed";
    public static final int INVALID_IMAGE_DESC = 11007;
    private static final String INVALID_IMAGE_DESC_MSG = "Invalid image description: too many characters.";
    public static final int CANNOT_FIND_IMAGE_FILE = 11008;
    private static final String CANNOT_FIND_IMAGE_FILE_MSG = "Image file does not exist.";
    public static final int INVALID_EXPORT_IMAGE_FILE_NAME = 11009;
    private static final String INVALID_EXPORT_IMAGE_FILE_NAME_MSG = "Invalid exported image file name: missing appropriate suffix (e.g., .ZIP or gz).";
    public static final int CANNOT_FIND_PACKAGE_FILE = 11010;
    private static final String CANNOT_FIND_PACKAGE_FILE_MSG = "Invalid package file location: specified package does not exist.";
    public static final int INVALID_PACKAGE_NAME = 11011;
    private static final String INVALID_PACKAGE_NAME_MSG = "Invalid package name format. Package name may consist of alphanumeric, hyphen, underscore characters. No space is allowed.";
    public static final int INVALID_EXPORT_PACKAGE_FILE_NAME = 11012;
    private static final String INVALID_EXPORT_PACKAGE_FILE_NAME_MSG = "Invalid package file name: missing appropriate suffix (e.g., .ZIP or .gz).";
    public static final int STORAGE_LOCATION_FORMAT_ERROR = 11013;
    /**
     * Java unescapes the doubled backslashes in this literal, so the runtime text shows a location
     * such as \\ipAddress\sharedDirectory, with two leading backslashes and one separator.
     */
    private static final String STORAGE_LOCATION_FORMAT_ERROR_MSG = "storage location format error:  The location should have the format of \\\\ipAddress\\sharedDirectory";
    public static final int STORAGE_LOCATION_NOT_EXIST = 11014;
    private static final String STORAGE_LOCATION_NOT_EXIST_MSG = "Invalid storage location: specified storage location does not exist.";
    public static final int DELETE_DEFAULT_USER = 11015;
    private static final String DELETE_DEFAULT_USER_MSG = "Cannot delete default user.";
    public static final int DELETE_CURRENT_USER = 11016;
    private static final String DELETE_CURRENT_USER_MSG = "Cannot delete current user.";
    public static final int CANNOT_FIND_DESTINATION_DIR = 11017;
    private static final String CANNOT_FIND_DESTINATION_DIR_MSG = "Destination diretory does not exist.";
    /**
     * These three codes and INTERNAL_ERROR have no message constant and no table entry.
     * getErrorMessage therefore reports them with DEFAULT_MSG while still printing the specific
     * code number.
     */
    public static final int SERVICE_TAG_ALREADY_EXISTS = 11018;
    public static final int CANNOT_LAUNCH_RAID_PACKAGE = 11019;
    public static final int RAID_PACKAGE_RETURN_ERROR = 11020;
    public static final int INTERNAL_ERROR = 11997;

    /**
     * STATUS_ERROR and INPUT_FIELD_BLANK sit at the top of the 11xxx range, separate from the
     * sequential codes above, and both have their own messages.
     */
    public static final int STATUS_ERROR = 11998;
    private static final String STATUS_ERROR_MSG = "Internal error (Cannot perform operation on a system in this status)";
    public static final int INPUT_FIELD_BLANK = 11999;
    private static final String INPUT_FIELD_BLANK_MSG = "Input field is missing from html form.";

    /**
     * Builds the code-to-message table. It must be called before getErrorMessage, because the
     * lookup there dereferences m_errorTable. Calling it again is harmless because it rebuilds the
     * same mapping from scratch.
     */
    public static void initialize()
    {
        m_errorTable = new Hashtable();
    
        // Keys are boxed with new Integer. Hashtable matches them through equals and hashCode, so
        // the fresh Integer built in getErrorMessage finds the entry made here.
        m_errorTable.put( new Integer( NULL_POINTER ), NULL_POINTER_MSG );
        m_errorTable.put( new Integer( NULL_SERVER_ID ), NULL_SERVER_ID_MSG );
        m_errorTable.put( new Integer( NULL_SERVER_ASSET_ID ), NULL_SERVER_ASSET_ID_MSG );
        m_errorTable.put( new Integer( CANNOT_GET_HOSTNAME ), CANNOT_GET_HOSTNAME_MSG );
        m_errorTable.put( new Integer( NULL_PACKAGE_ID ), NULL_PACKAGE_ID_MSG );
        m_errorTable.put( new Integer( NULL_JXML_PACKAGE_ID ), NULL_JXML_PACKAGE_ID_MSG );
        m_errorTable.put( new Integer( NULL_FREE_STORAGE_ID ), NULL_FREE_STORAGE_ID_MSG );
        m_errorTable.put( new Integer( NULL_FREE_STORAGE_SIZE ), NULL_FREE_STORAGE_SIZE_MSG );
        m_errorTable.put( new Integer( JXML_CONNECTOR_ERROR ), JXML_CONNECTOR_ERROR_MSG );
        m_errorTable.put( new Integer( JXML_PARSER_ERROR ), JXML_PARSER_ERROR_MSG );
        m_errorTable.put( new Integer( USERID_FORMAT_ERROR ), USERID_FORMAT_ERROR_MSG );
        m_errorTable.put( new Integer( EMAIL_FORMAT_ERROR ), EMAIL_FORMAT_ERROR_MSG );
        m_errorTable.put( new Integer( INVALID_PHONE_NUMBER ), INVALID_PHONE_NUMBER_MSG );
        m_errorTable.put( new Integer( DELETE_LAST_USER ), DELETE_LAST_USER_MSG );
        m_errorTable.put( new Integer( INVALID_SERVICE_TAG ), INVALID_SERVICE_TAG_MSG );
        m_errorTable.put( new Integer( INVALID_IMAGE_NAME ), INVALID_IMAGE_NAME_MSG );
        m_errorTable.put( new Integer( INVALID_IMAGE_DESC ), INVALID_IMAGE_DESC_MSG );
        m_errorTable.put( new Integer( CANNOT_FIND_IMAGE_FILE ), CANNOT_FIND_IMAGE_FILE_MSG );
        m_errorTable.put( new Integer( INVALID_EXPORT_IMAGE_FILE_NAME ), INVALID_EXPORT_IMAGE_FILE_NAME_MSG );
        m_errorTable.put( new Integer( CANNOT_FIND_PACKAGE_FILE ), CANNOT_FIND_PACKAGE_FILE_MSG );
        m_errorTable.put( new Integer( INVALID_PACKAGE_NAME ), INVALID_PACKAGE_NAME_MSG );
        m_errorTable.put( new Integer( INVALID_EXPORT_PACKAGE_FILE_NAME ), INVALID_EXPORT_PACKAGE_FILE_NAME_MSG );
        m_errorTable.put( new Integer( STORAGE_LOCATION_FORMAT_ERROR ), STORAGE_LOCATION_FORMAT_ERROR_MSG );
        m_errorTable.put( new Integer( STORAGE_LOCATION_NOT_EXIST ), STORAGE_LOCATION_NOT_EXIST_MSG );

        // Codes whose put is left out of this list fall back to DEFAULT_MSG even if they have a
        // message constant.
        m_errorTable.put( new Integer( DELETE_DEFAULT_USER ), DELETE_DEFAULT_USER_MSG );
        m_errorTable.put( new Integer( DELETE_CURRENT_USER ), DELETE_CURRENT_USER_MSG );
        m_errorTable.put( new Integer( CANNOT_FIND_DESTINATION_DIR ), CANNOT_FIND_DESTINATION_DIR_MSG );
        m_errorTable.put( new Integer( STATUS_ERROR ), STATUS_ERROR_MSG );
        m_errorTable.put( new Integer( INPUT_FIELD_BLANK ), INPUT_FIELD_BLANK_MSG );

    }
    
    /**
     * Looks up the message for errorType and substitutes DEFAULT_MSG when none is found. It then
     * wraps the code and message in Error, ErrorType and ErrorMessage elements separated by
     * newlines. It never returns null.
     */
    public static String getErrorMessage( int errorType )
    {
        // A null result means the code has no entry in the table. If initialize has not yet run,
        // this line throws NullPointerException instead, because the table itself is null.
        String message = (String)m_errorTable.get( new Integer( errorType ) );
        
        // Example: getErrorMessage(11018) or getErrorMessage(99999) finds no entry, so the message
        // becomes "NetStart Internal Error!" and the number passed in is still shown in ErrorType.
        if( null == message )
            message = DEFAULT_MSG;
        
        // Example: for 10002 the result is
        // "<Error>\n<ErrorType>10002</ErrorType>\n<ErrorMessage>\nCannot get server
        // ID.\n</ErrorMessage></Error>". There is no newline between the closing ErrorMessage and
        // Error tags.
        return "<Error>\n<ErrorType>" + errorType + "</ErrorType>\n<ErrorMessage>\n"
               + message + "\n</ErrorMessage></Error>";
    }
}
