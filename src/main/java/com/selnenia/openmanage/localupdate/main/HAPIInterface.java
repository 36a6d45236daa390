package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.exceptions.GetMachineIDException;
import com.selnenia.openmanage.localupdate.exceptions.GetOSInfoException;
import com.selnenia.openmanage.localupdate.exceptions.InstrumentationConnectionException;

/**
 * This is the interface that the HAPI class will comply with
 */
public interface HAPIInterface{
    /*
     *Creates the connection to lower level processes
     *@return false if connection cannot be initialized.
     */
    public boolean serverInit() throws InstrumentationConnectionException;
    /**
     * Failure is reported by GetMachineIDException, not by a sentinel return value.
     */
    public int serverMachineID() throws GetMachineIDException;
    
    /*
     * Gets the set of attributes that define the operating system
     * @param osObject Stores the set of operating system attributes
     */
    public void serverOSInfo(ServerComponentCtr osObject) throws GetOSInfoException;
    /**
     * Capability checks return plain booleans and declare no checked exceptions.
     */
    public boolean serverBiosUpdateSupport();
    public boolean serverFirmwareUpdateSupport();
    public String getCRC(String path);
    public int resellerMachineID();
    
    /**
     * The RAC queries declare no exceptions, so implementations must pick their own value for the
     * absent case.
     */
    public String RACFWVersion();
    public boolean serverRACSupport();
    public int serverRACType();
    public String serverRACName();
}
