/*
 * Singleton access to the native storage controller library, loaded once at class initialisation;
 * a load failure is only logged. The controller listing comes from one native string, parsed into
 * DriverItem objects. Each item carries either the driver version or the firmware version,
 * depending on which public accessor is called. Every accessor calls the native layer again, so
 * nothing is cached.
 */
package com.selnenia.openmanage.localupdate.storctls;

import com.selnenia.openmanage.localupdate.utils.Debug;

import java.util.Vector;

/**
 * Native wrapper of the storage controllers (library LuStor). One instance per program.
 */
public class storCtrlsJni {

    private static storCtrlsJni instance = null;

    static {
        try {
            System.loadLibrary("LuStor");
        } catch (UnsatisfiedLinkError e) {
            Debug.out("storCtrlsJni", "static loadlibrary", "UnsatisfiedLinkError: " + e);
        }
    }

    /**
     * One line per controller: description|hardware id|driver version|driver date|vendor id|
     * device id|sub vendor id|sub device id|updateable|firmware version
     */
    private native String getCtrls();
    public native int getAMServiceStatus();
    public native int stopAMService();
    public native int startAMService();
    public native int executeUpdateDriverCommand(String command);
    public native boolean isFWUpdateSupported();
    public native int updateFirmware(String imagePath);

    /**
     * The private constructor makes getInstance the only way to obtain the instance.
     */
    private storCtrlsJni() {
    }

    public static synchronized storCtrlsJni getInstance() {
        if (instance == null) {
            instance = new storCtrlsJni();
        }
        return instance;
    }

    /** The controllers with their driver versions. */
    public Vector getCtrlsVector() {
        return items(false);
    }

    /** The controllers with their firmware versions. */
    public Vector getFirmwareVector() {
        return items(true);
    }

    private Vector items(boolean firmware) {
        Vector list = new Vector();
        // Lines with fewer than ten '|' fields are skipped, such as an empty trailing line. The
        // limit of -1 keeps empty trailing fields, so a line that ends with an empty firmware
        // version still counts.
        String[] lines = getCtrls().split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] fields = lines[i].split("\\|", -1);
            if (fields.length < 10) {
                continue;
            }
            // Field 9 supplies the version for the firmware list and field 2 for the driver list.
            // Short.parseShort throws NumberFormatException if field 8 is not a number, which
            // aborts the whole list.
            list.addElement(new DriverItem(fields[0], fields[1], firmware ? fields[9] : fields[2], fields[3], fields[4],
                fields[5], fields[6], fields[7], Short.parseShort(fields[8])));
        }
        return list;
    }
}
