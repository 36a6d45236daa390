/*
 * Bridges to a native library, loaded once when the class initializes, to read the BIOS version,
 * machine ID and model name, check update support, compute an image's CRC and load an image. A
 * failure to load the library is only logged, so the class still initializes, and a later native
 * call then throws UnsatisfiedLinkError. Each public method wraps one native method; updateBios
 * turns a false result into an exception.
 */
package com.selnenia.openmanage.localupdate.bios;

import com.selnenia.openmanage.localupdate.exceptions.InstrumentationConnectionException;
import com.selnenia.openmanage.localupdate.exceptions.UnabletoLoadBiosException;
import com.selnenia.openmanage.localupdate.utils.Debug;

public class BiosJni {

    static {
        try {
            System.loadLibrary("LuBios");
        }
        catch (UnsatisfiedLinkError e) {
            Debug.out("BiosJni", "static loadlibrary", "UnsatisfiedLinkError: " + e);
        }
    }

    private native boolean init();
    private native String getBiosVersion();
    private native int getServerMachineID();
    private native String getServerModeName();
    private native boolean isBiosUpdateSupport();
    private native boolean loadBiosFile(String file);
    private native String getCRCNative( String file);

    public
    boolean serverInit()
            throws InstrumentationConnectionException
    {
        boolean status = false;
        int attempt;
        // Tries init up to eight times and sleeps two seconds after each failure, so a service
        // that never answers costs about 16 seconds before the exception. An interrupt during a
        // sleep is ignored and the retries continue.
        for (attempt = 0; attempt < 8; attempt++) {
            status = init();
            if (status == true) {
                break;
            }
            else {
                //wait before retrying so the instrumentation service has time to come up
                try {
                    Thread.sleep(2000); 
                    Debug.out("BiosJni", "serverInit", "We put some time delay here to wait for service to come up.");
                }
                catch ( InterruptedException x) {}
            }
        }
        
        if (status != true) {
            throw new InstrumentationConnectionException("Can't connect to the instrumentation service" );
        }
        return status;
    }

    public
    String serverBiosVersion() {
        return (getBiosVersion());
    }

    public
    int serverMachineID() {
        return getServerMachineID();
    } 

    public
    String serverModeName() {
        return getServerModeName();
    } 

    public
    boolean serverBiosUpdateSupport() {
        return (isBiosUpdateSupport());
    }

    public
    boolean updateBios(String biosFile) throws UnabletoLoadBiosException{
        boolean status;
        status = loadBiosFile(biosFile);
        if (status != true) {
            throw new UnabletoLoadBiosException("Error loading the BIOS image into the memory" );
        }
        return status;
    }

    public
    String getCRC (String biosFile)
    {
        return getCRCNative(biosFile);
    }

}
