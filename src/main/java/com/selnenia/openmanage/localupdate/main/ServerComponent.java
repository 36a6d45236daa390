/*
 * Plain holder for one inventoried component, which plug-ins fill through setters before adding it
 * to a ServerComponentCtr. Fields stay null or 0 until they are set, and nothing checks or
 * converts the values.
 */
package com.selnenia.openmanage.localupdate.main;

/**
 * One component of the server found by an inventory (BIOS, firmware, driver, operating system):
 * its name, description, version, type, PCI ids and whether it can be updated.
 */
public class ServerComponent {
    private String name;
    private String description;
    private String version;
    private short type;
    /**
     * The four PCI ids are kept as strings exactly as received, with no parsing of their format.
     */
    private String deviceID;
    private String vendorID;
    private String subDeviceID;
    private String subVendorID;
    /**
     * Kept as a short, not a boolean. storPlugin copies DriverItem.isUpdateable() into it
     * unchanged, which is the number parsed from the ninth field of the native controller line.
     */
    private short updatable;

    public void setName(String name)               { this.name = name;}
    public void setDescription(String description) { this.description = description;}
    public void setVersion(String version)         { this.version = version;}
    public void setType(short type)                { this.type = type;}
    public void setDeviceID(String deviceID)       { this.deviceID = deviceID;}
    public void setVendorID(String vendorID)       { this.vendorID = vendorID;}
    public void setSubDeviceID(String subDeviceID) { this.subDeviceID = subDeviceID;}
    public void setSubVendorID(String subVendorID) { this.subVendorID = subVendorID;}
    public void setUpdatable(short updatable)      { this.updatable = updatable;}
    public String getName()                        { return name;}
    public String getDescription()                 { return description;}
    public String getVersion()                     { return version;}
    public String getDeviceID()                    { return deviceID;}
    public String getVendorID()                    { return vendorID;}
    public String getSubDeviceID()                 { return subDeviceID;}
    public String getSubVendorID()                 { return subVendorID;}
    public short getUpdatable()                    { return updatable;}
}
