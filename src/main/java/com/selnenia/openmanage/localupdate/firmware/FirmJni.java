/*
 * Java side of the LuFirm native library: loads the library once per class, exposes the private
 * native methods through public server* wrappers, and keeps a vector of FWItem. serverGetFirmware
 * clears that vector, runs the native getFirmware and returns the same vector. The private AddFW
 * appends to it, so any AddFW calls made during getFirmware end up in the result. serverInit
 * retries the native init until it succeeds or the attempts run out.
 */
package com.selnenia.openmanage.localupdate.firmware;

import com.selnenia.openmanage.localupdate.exceptions.InstrumentationConnectionException;
import com.selnenia.openmanage.localupdate.exceptions.UnabletoGetFirmwareException;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.util.Vector;

/*
 * FirmJni.java
 *
 * This is the Firmware class for firmware information and flash
 *
 */


public class FirmJni {
    
    /**
     * One list per instance, returned by reference from serverGetFirmware. A later call on the
     * same instance clears it under any caller still holding it.
     */
    private Vector FwVector;
    
    public FirmJni(){
        
        FwVector = new Vector();
    }
    
    //this function loads the native dll in the JVM.
    static {
        // A failed load is only logged. The class still loads, and each native method then throws
        // UnsatisfiedLinkError when called.
        try{
            System.loadLibrary("LuFirm");
        } catch (UnsatisfiedLinkError e){
            Debug.out("FirmJni", "static loadlibrary", "UnsatisfiedLinkError: " +  e);
        }
    }
    
    /**
     * The Interface to the Native DLL.
     */
    private native boolean init();
    private native int getServerMachineID();
    private native String getServerModeName();
    
    private native boolean getFirmware();
    private native String getDRAC2Firmware(String filename);
    private native String getDRAC2FirmwareType(String filename);
    
    private native int StopService(String sServiceName, String sDisplayName, boolean full, boolean service);
    private native int StartService(String sServiceName, String sDisplayName, boolean full);
    private native int RemoveService(String sServiceName, String sDisplayName, boolean full);
    private native int InstallService(String sServiceName, String sDisplayName, String full, boolean service);
    private native int GetServiceStatus(String sServiceName, String sDisplayName, boolean full);
    private native int ExecuteSilentCommand(String command);
    
    /**
     * These wrappers pass their arguments and integer status straight through. FWPlugin treats 0
     * from ExecuteSilentCommand as success and -1 from the service calls as failure.
     */
    public int serverStopService(String sServiceName, String sDisplayName, boolean full, boolean service) {return StopService(sServiceName, sDisplayName, full, service);};
    public int serverStartService(String sServiceName, String sDisplayName, boolean full){return StartService(sServiceName, sDisplayName, full);};
    public int serverRemoveService(String sServiceName, String sDisplayName, boolean full){return RemoveService(sServiceName, sDisplayName, full);};
    public int serverInstallService(String sServiceName, String sDisplayName, String full, boolean service){return InstallService(sServiceName, sDisplayName, full, service);};
    public int serverGetServiceStatus(String sServiceName, String sDisplayName, boolean full){return GetServiceStatus(sServiceName, sDisplayName, full);};
    public int serverExecuteSilentCommand(String command){return ExecuteSilentCommand(command);};
    
    public boolean serverInit() throws InstrumentationConnectionException{
        
        boolean ret = false;
        
        //---------------------------------------------
        // The instrumentation service may still be starting, so
        // init() is retried up to 8 times, 2 seconds apart.
        //---------------------------------------------
        for (int i=0; i<8; i++)
        {
            // The pause also follows the eighth failed attempt, so a total failure waits 8 x 2 =
            // 16 seconds before throwing.
            ret = init();
            if (ret)
            break;
            try {
                Thread.sleep(2000); //wait for 2 seconds
                Debug.out("FirmJni", "serverInit", "We put some time delay here to wait for service to come up.");
            }
            catch(InterruptedException e) { }
        }
        
        // serverInit never returns false: it returns true or throws.
        if (ret == false)
        {
            throw new InstrumentationConnectionException("Can't connect to the instrumentation service");
        }
        
        return ret;
    }
    
    public int serverMachineID(){
        return getServerMachineID();
    }
    
    public String serverModeName(){
        return getServerModeName();
    }
    
    public String serverDRAC2Firmware (String filename){
        return getDRAC2Firmware(filename);
    }
    
    public String serverDRAC2FirmwareType(String filename){
        return getDRAC2FirmwareType(filename);
    }
    public Vector serverGetFirmware() throws UnabletoGetFirmwareException{
        
        // Clearing first means a failed native call leaves the list empty, and the exception is
        // thrown instead of returning partial data.
        FwVector.clear();
        
        if (!getFirmware())
        {
            throw new UnabletoGetFirmwareException();
        }
        
        return FwVector;
    }
    
    /*
     * Private Add FW used by native calls to fill the vector
     * @params the String values of the found field node.
     */
    
    
    private void AddFW(String name, String version){
        FWItem item = null;
        
        // Builds an item with null IDs and update flag 0.
        item = new FWItem(name,version);
        FwVector.addElement(item);
        
    }
}
