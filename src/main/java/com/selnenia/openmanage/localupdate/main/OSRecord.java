/*
 * Mutable holder for an operating system's name, version and service pack. Every setter and the
 * package-private constructor copy their argument with new String, so a null argument throws
 * NullPointerException instead of being stored.
 */
package com.selnenia.openmanage.localupdate.main;

/**
 * Used to store the information of an instance of the OS
 */
 public class OSRecord {
   private String name;
   private String version;
   private String servicePack;
    
   OSRecord(String name, String version, String sp) {
       this.name = new String(name);
       this.version = new String(version);
       servicePack = new String(sp);        
    }     
    
    public void setName(String name)    { this.name = new String(name);}
    public void setVersion(String name) { this.version = new String(name);}
    public void setServicePack(String sp){ this.servicePack = new String(sp);}
    public String getName()             { return name;}
    public String getVersion()          { return version;}
    public String getServicePack()      { return servicePack;}
    
}
