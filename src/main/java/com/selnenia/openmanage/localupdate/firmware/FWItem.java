/*
 * Holds one firmware entry: a name and version, and optionally vendor, device, sub-vendor and
 * sub-device ID strings plus a short update flag. FirmJni.AddFW builds entries with the
 * two-argument constructor, and FWPlugin.inventory reads the public name and version fields
 * directly.
 */
package com.selnenia.openmanage.localupdate.firmware;

/*
 *Stores the information for a particular instance of 
 *a FW.  
 */

public class FWItem {
    
    
    
    public String name;
    public String version;
    
    private String m_vendorID;
    private String m_deviceID;
    private String m_subVendorID;
    private String m_subDeviceID;
    private short m_Updateable;
    
    
    /**
     * Leaves the four ID fields null and the update flag 0.
     */
    public FWItem(String name, String version){
        
        this.name = name;
        this.version = version;
    }
    public FWItem(String name, String version, String vendorID, String deviceID, String subvendorID, String subdeviceID, short updateable){
        
        this.name = name;
        this.version = version;
        m_vendorID = vendorID;
        m_deviceID = deviceID;
        m_subVendorID= subvendorID;
        m_subDeviceID = subdeviceID;
        m_Updateable = updateable;
        
    }
    
    public String getDeviceName() {
        return name;
    }
    
    public String getVerion(){
        return version;
    }
    
    public String getVendorID(){
        return m_vendorID;
    }

    public String getDeviceID(){
        return m_deviceID;
    }
    
    public String getSubVendorID(){
        return m_subVendorID;
    }
    
    public String getSubDeviceID(){
        return m_subDeviceID;
    }
    
    /**
     * Returns the raw short passed to the seven-argument constructor rather than a boolean, or 0
     * when the two-argument constructor was used.
     */
    public short isUpdateable(){
        return m_Updateable;
    }
    
    
}
