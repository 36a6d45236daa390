/*
 * Gives the local update one shared view of the server. BiosJni handles initialisation, the
 * machine id, BIOS update support and checksums, while this class's own native methods cover the
 * operating system, firmware and RAC. The native library is loaded once when the class
 * initialises; a load failure is only logged, so the class still loads and the first native call
 * fails instead. getInstance creates the single instance lazily under the class lock.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.bios.BiosJni;
import com.selnenia.openmanage.localupdate.exceptions.GetMachineIDException;
import com.selnenia.openmanage.localupdate.exceptions.GetOSInfoException;
import com.selnenia.openmanage.localupdate.exceptions.InstrumentationConnectionException;
import com.selnenia.openmanage.localupdate.utils.Debug;

/**
 * The server as the local update sees it: machine ids, operating system, BIOS, firmware and RAC
 * support, read through the native layer (library LuBios). One instance per program.
 */
public class HAPI implements HAPIInterface {

    private static HAPI instance = null;

    /**
     * Each instance owns its BiosJni; since getInstance hands out one instance, the program shares
     * a single one.
     */
    private BiosJni bios = new BiosJni();

    static {
        try {
            System.loadLibrary("LuBios");
        } catch (UnsatisfiedLinkError e) {
            Debug.out("HAPI", "static loadlibrary", "UnsatisfiedLinkError: " + e);
        }
    }

    private native int getResellerMachineID();
    private native String getOSInfo();
    private native boolean isFirmwareUpdateSupport();
    private native String getRACFWVersion();
    private native boolean isRACSupport();
    private native int getRACType();
    private native String getRACName();

    public static synchronized HAPI getInstance() {
        if (instance == null) {
            instance = new HAPI();
        }
        return instance;
    }

    public boolean serverInit() throws InstrumentationConnectionException {
        return bios.serverInit();
    }

    public int serverMachineID() throws GetMachineIDException {
        int id = bios.serverMachineID();
        // Any id of zero or below counts as a failure and becomes an exception, so callers only
        // ever receive a positive id.
        if (id <= 0) {
            throw new GetMachineIDException("Can't get the machine id");
        }
        return id;
    }

    /**
     * Adds one OSItem: name, version and, as its description, the service pack.
     */
    public void serverOSInfo(ServerComponentCtr osObject) throws GetOSInfoException {
        // The native string is split on '|' with limit -1 so trailing empty fields are kept. For
        // example, "os|1.0|" gives three fields with an empty service pack, while "os|1.0" has
        // only two and throws.
        String[] os = getOSInfo().split("\\|", -1);
        // Fields beyond the third are ignored.
        if (os.length < 3) {
            throw new GetOSInfoException("Can't get the operating system");
        }
        OSItem item = new OSItem();
        item.setName(os[0]);
        item.setVersion(os[1]);
        item.setDescription(os[2]);
        osObject.addComponent(item);
    }

    public boolean serverBiosUpdateSupport() {
        return bios.serverBiosUpdateSupport();
    }

    public boolean serverFirmwareUpdateSupport() {
        return isFirmwareUpdateSupport();
    }

    public String getCRC(String path) {
        return bios.getCRC(path);
    }

    public int resellerMachineID() {
        return getResellerMachineID();
    }

    public String RACFWVersion() {
        return getRACFWVersion();
    }

    public boolean serverRACSupport() {
        return isRACSupport();
    }

    public int serverRACType() {
        return getRACType();
    }

    public String serverRACName() {
        return getRACName();
    }
}
