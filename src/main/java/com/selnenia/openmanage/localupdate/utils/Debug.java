/*
 * Provides process-wide logging and user messaging through static state. init loads the localized
 * Messages bundle and opens an append-mode log file, setLevel chooses where trace output goes, and
 * out and msg write to the console, the file or both. Every writer uses the fields that init sets,
 * so init must run before out or msg can write or look up text. Write failures are reported
 * through the console-only msg path, which never touches the file.
 */
package com.selnenia.openmanage.localupdate.utils;

import com.selnenia.openmanage.localupdate.exceptions.DebugInitException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Debug {

    /**
     * These are the trace destinations that out compares against defaultLevel, and setLevel
     * accepts only the values 0 to 2.
     */
    public static short LOG_LEVEL_NO_LOG = 0;
    public static short LOG_LEVEL_LOG_FILE = 1;
    public static short LOG_LEVEL_SYSTEM_OUT = 2;
    /**
     * These are the destinations for msg: 0 prints to the console, 1 appends to the log file and
     * then prints, and the two msg overloads treat 2 differently.
     */
    public static final short MSG_LEVEL_SYSTEM_ONLY = 0;
    public static final short MSG_LEVEL_SYSTEM_AND_LOG = 1;
    public static final short MSG_LEVEL_LOG_ONLY = 2;

    /**
     * This starts at 0, so out writes nothing until setLevel raises it.
     */
    static short defaultLevel;
    static Locale currentLocale;
    static ResourceBundle messages;
    static FileOutputStream fos;

    public static void init(String invokeRoot)
        throws DebugInitException {

        try {
            // The bundle is resolved before the log file is opened, so a missing bundle leaves fos
            // unset.
            currentLocale = Locale.getDefault();

            messages = ResourceBundle.getBundle(
                "com.selnenia.openmanage.localupdate.utils.Messages",
                currentLocale);
        }
        catch (MissingResourceException mre) {
            throw new DebugInitException(
                "Could not load Messages file: " + mre);
        }

        try {
            String logFilePath =
                new String(invokeRoot + "/" + "DULog.txt");
            // Opening with append set to true keeps entries from earlier runs in DULog.txt under
            // invokeRoot.
            fos = new FileOutputStream(logFilePath, true);
        }
        catch (FileNotFoundException fnfe) {
            throw new DebugInitException(
                "Could not open log file: " + fnfe);
        }
    }    //  init

    public static void setLevel(short logLevel) {
        // Values outside 0 to 2 are ignored and the previous level stays, so setLevel(5) leaves a
        // level of 1 unchanged.
        if ((logLevel >= 0)
            && (logLevel <= 2)) {
            defaultLevel = logLevel;
        }
    }    //  setLevel

    public static short getLevel() {
        return defaultLevel;
    }    //  getLevel

    public static void out(String className, String methodName,
        String message, short debugLevel) {

        // At level 1 the line goes only to the file, at level 2 it goes to both the console and
        // the file, and at 0 nothing is written.
        if (defaultLevel == LOG_LEVEL_LOG_FILE) {
            String logWrite = new String(new Date() + ": " +
                "In " + className + "." +
                methodName + "():" + " " + message);

            try {
                fos.write(logWrite.getBytes());
            }
            catch (IOException e) {
                // The console-only path performs no file write, so a failing log file cannot make
                // this handler loop.
                msg("logFileWriteError", MSG_LEVEL_SYSTEM_ONLY);
            }
        }

        if (defaultLevel == LOG_LEVEL_SYSTEM_OUT) {
            System.out.println(new Date() + ": " +
                "In " + className + "." +
                methodName + "():" + " " + message);

            String logWrite = new String(new Date() + ": " +
                "In " + className + "." +
                methodName + "():" + " " + message);

            try {
                fos.write(logWrite.getBytes());
            }
            catch (IOException e) {
                msg("logFileWriteError", MSG_LEVEL_SYSTEM_ONLY);
            }
        }
    }    //  out

    public static void out(String className, String methodName,
        String message) {
        out(className, methodName, message, defaultLevel);
    }    //  out

    public static void msg(String key, short debugLevel) {
        String sysNewLine = System.getProperty("line.separator");

        try {
            // SYSTEM_ONLY falls through to the console print, SYSTEM_AND_LOG writes to the file
            // first and then prints, and LOG_ONLY or any other value returns here with no output.
            switch (debugLevel) {
                case MSG_LEVEL_SYSTEM_ONLY:
                    break;

                case MSG_LEVEL_SYSTEM_AND_LOG: {
                    String logWrite = new String(new Date() + ":  " +
                        messages.getString(key) + sysNewLine);
                    fos.write(logWrite.getBytes());
                    break;
                }
                case MSG_LEVEL_LOG_ONLY:
                default: {
                    return;
                }
            }

            System.out.println(messages.getString(key));
        }
        catch (MissingResourceException mre) {
            // A missing key is reported through out, so it shows only when the trace level is 1 or
            // 2.
            out("Debug", "msg",
                "MissingResourceException: " + mre);
        }
        catch (IOException e) {
            msg("logFileWriteError", MSG_LEVEL_SYSTEM_ONLY);
        }
    }    //  msg

    public static void msg(String key, String message, short debugLevel) {
        String sysNewLine = System.getProperty("line.separator");

        try {
            // The text is looked up before the switch, so an unknown key throws before anything is
            // written to the file or the console.
            String logWrite = new String(new Date() + ":  " +
                messages.getString(key) + ": " + message + sysNewLine);

            switch (debugLevel) {
                case MSG_LEVEL_SYSTEM_ONLY:
                    break;

                case MSG_LEVEL_SYSTEM_AND_LOG: {
                    fos.write(logWrite.getBytes());
                    break;
                }

                // Unlike the two-argument msg, this overload writes the line to the file for
                // LOG_ONLY and returns without printing.
                case MSG_LEVEL_LOG_ONLY: {
                    fos.write(logWrite.getBytes());
                    return;
                }

                default:
                    return;
            }

            System.out.println(messages.getString(key) + ": " +
                message);
        }
        catch (MissingResourceException mre) {
            out("Debug", "msg",
                "MissingResourceException: " + mre);
        }
        catch (IOException e) {
            msg("logFileWriteError", MSG_LEVEL_SYSTEM_ONLY);
        }
    }    //  msg

    public static String getMsg(String key) {
        // Throws MissingResourceException for an unknown key, and messages is set only by init.
        return messages.getString(key);
    }    //  getMsg
}  //  Debug
