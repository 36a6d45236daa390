package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * This class returns the properties that are presented in a 
 * given device info properties file
 * 
 */

public class DeviceInfoLoader {
    private Properties props;
    private String pathToPlugin;
    
    /** Creates a new instance of DeviceInfoLoader */
    public DeviceInfoLoader() {
    }
    
    /*
     * Initializes the object by loading the properties from the property-file
     *
     *@param path The path to properties file
     *@param filename The name of the properties file
     *@return false if the file does not exist
     *@throws ResourceFileException
     */
    public boolean Initialize(String path, String filename) throws ResourceFileException{
        FileInputStream propsIn;
            
        // Replaced on every call, so after a missing file getProps gives an empty Properties, not
        // null.
        props = new Properties();
        pathToPlugin = path;
        
        try {
            //Initializes the properties object from data in the given file
            Debug.out("DeviceInfoLoader", "DeviceInfoLoader", "path for plugin resource file: " + path + "\\" + filename);
            // Joined with a backslash. For example, path C:\lu and dev.ini give C:\lu\dev.ini.
            propsIn = new FileInputStream(path + "\\" + filename);
            try {
                props.load(propsIn);
            } finally {
                propsIn.close();
            }
            return true;
            
        } catch(FileNotFoundException e){
            Debug.out("DeviceInfoLoader", "DeviceInfoLoader", "FileNotFoundException: " + e);
            // A missing file is not an error. The caller tells it apart by the false return, and
            // other I/O errors throw.
            return false;
        } catch(IOException e){
            Debug.out("DeviceInfoLoader", "DeviceInfoLoader", "IOException: " + e);
            throw new ResourceFileException("Error in loading properties from " +
            " Master Resource File");
        }
    }
    
    public String getPathToPlugin() {
        // Holds the last path passed, even when the file was not found.
        return pathToPlugin;
    }
    
    public Properties getProps(){
        return props;
    }
    
}
