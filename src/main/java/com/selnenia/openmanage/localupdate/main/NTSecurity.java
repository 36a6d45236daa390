/*
 * Loads the lusecmod native library once per class and turns the integer codes from its two native
 * checks into booleans or exceptions. The static error text is shared by all instances and reset
 * by each constructor. adderror appends to it, and isAdministrator reports it for codes other than
 * 0, 1 and 2.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.exceptions.AuthenticationException;
import com.selnenia.openmanage.localupdate.exceptions.UnabletoGetDirInfoException;
import com.selnenia.openmanage.localupdate.utils.Debug;

public class NTSecurity{
    private static String error;
    
    static {
        try {
            // A failed load is only logged. The native methods then throw UnsatisfiedLinkError
            // when called.
            System.loadLibrary("lusecmod");
        } catch (UnsatisfiedLinkError e) {
            Debug.out("NTSecurity", "static loadlibrary", "Failed to load library UnsatisfiedLinkError: " +  e);
        }
    }

    private native int isAdministratorNative();
    private native int isNetworkDriveNative(String path);

    /** Creates a new instance of NTSecurity */
    public NTSecurity() {
        error = new String();
    }

    public boolean isAdministrator() throws AuthenticationException{
        int result;
        result = isAdministratorNative();
        Debug.out("NTSecurity","isAdministrator", "Result of isAdministratorNative: " + result);
       // 0 means administrator, 1 means not, 2 signals a failure of the native call itself, and
       // any other value throws with the accumulated error text.
       if(result == 0)
            return true;
        else if( result == 1)
            return false;
        else if(result == 2)
            throw new AuthenticationException("Java - C++ Connection Error");
        else
            throw new AuthenticationException(error);   
    }

    public boolean isNetworkDrive(String path) throws UnabletoGetDirInfoException{
        int status=99;
        Debug.out("NTSecurity", "isNetworkDrive", "Entering Method");
        status = isNetworkDriveNative(path);
        // 0 maps to true and 1 to false. Any other code throws, so the method never silently
        // reports a local drive.
        if(status == 0)
            return true;
        else if(status == 1)
            return false;
        else
            throw  new UnabletoGetDirInfoException();
    }
    
    /**
     * Each call adds a space before the text, so two calls after a reset give " a b".
     */
    private void adderror(String text){
        error = error + " " + text;
    }
 
}
