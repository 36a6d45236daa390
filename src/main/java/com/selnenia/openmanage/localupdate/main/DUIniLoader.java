package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * This class returns the property that is presented in the 
 * properties file for the DUPlugin
 * 
 */

public class DUIniLoader {
    private Properties props;
    private String pathToPlugin;
    
    /** Creates a new instance of DUIniLoader */
    public DUIniLoader() {
    }
    
    /*
     * Initializes the object by loading the properties from the property-file
     *
     *@param path The path to properties file
     *@throws ResourceFileException
     */
    public void Initialize(String path) throws ResourceFileException{
        // The file name is fixed. Only the directory comes from the caller.
        String filename = new String("DUPlugin.ini");
        FileInputStream propsIn;
        
        // Each call replaces props. getProps returns null until Initialize has run.
        props = new Properties();
        pathToPlugin = path;
        
        try {
            //Initializes the properties object from data in DUPlugin.ini file
            Debug.out("IniLoader", "IniLoader", "path for plugin resource file: " + path + "/" + filename);
            // The directory and file are joined with a slash. For example, path /tmp/lu opens
            // /tmp/lu/DUPlugin.ini.
            propsIn = new FileInputStream(path + "/" + filename);
            try {
                props.load(propsIn);
            } finally {
                propsIn.close();
            }
            
        } catch(FileNotFoundException e){
            Debug.out("IniLoader", "IniLoader", "FileNotFoundException: " + e);
            // A missing file is an error here. DeviceInfoLoader instead returns false for it.
            throw new ResourceFileException("No Resource File");
        } catch(IOException e){
            Debug.out("IniLoader", "IniLoader", "IOException: " + e);
            throw new ResourceFileException("Error in loading properties from " +
            " Master Resource File");
        }
    }
    
    public String getPathToPlugin() {
        return pathToPlugin;
    }
    
    public Properties getProps(){
        return props;
    }
    
}
