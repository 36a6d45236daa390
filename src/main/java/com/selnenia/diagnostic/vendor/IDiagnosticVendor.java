package com.selnenia.diagnostic.vendor;

import com.selnenia.diagnostic.engine.TestCollection;
import com.selnenia.diagnostic.obj.Device;
import com.selnenia.diagnostic.obj.DiagnosticSettings;
import com.selnenia.diagnostic.obj.Package;
import com.selnenia.diagnostic.obj.Result;
import com.selnenia.diagnostic.obj.Test;
import com.selnenia.diagnostic.obj.TestRequest;

import java.util.Collection;
import java.util.Locale;

/**
 *    Will be bridged to the actual vendor software
 *  
 */
public interface IDiagnosticVendor 
{
    /**
     * Used during the shutdown process for the vendor specific code may need to be called
     *
     */
    public void shutdown() throws DiagnosticVendorException;

    /**
     * Like every method here, vendor-side failures are reported as DiagnosticVendorException.
     */
    public void reset() throws DiagnosticVendorException;
    
    public void abortAllTests() throws DiagnosticVendorException;

    /**
     * Stops only the test identified by testRequest. abortAllTests stops every test.
     */
    public void abortTest(TestRequest testRequest) throws DiagnosticVendorException;

    /**
     * Queues the test against the given device with the given settings. The int it returns comes
     * from the vendor implementation.
     */
    public int queueTestOnDevice(Test test, Device device, DiagnosticSettings settings)
        throws DiagnosticVendorException;

    /**
     * Only returns results on tests that are finished.
     * @param testRequest
     * @return
     * @throws DiagnosticVendorException
     */
    public Result getResult(TestRequest testRequest) throws DiagnosticVendorException;

    /**
     * Retrieves all the tests from the vendor.
     *        
     * @return
     * @throws DiagnosticVendorException
     */
    public TestCollection enumerateAll() throws DiagnosticVendorException;

    /**
     * Retrieves all the test that are listed under a particular package.
     *  
     * @param pkg
     * @return
     * @throws DiagnosticVendorException
     */
    public TestCollection enumeratePackage(Package pkg) throws DiagnosticVendorException;

    /**
     * Used by tests to handle localization within the particular vendors
     * set of localized strings.
     *  
     * @param pkg
     * @param key
     * @param locale
     * @return
     * @throws DiagnosticVendorException
     */
    public String getLocalizedString(Package pkg, String key, Locale locale)
        throws DiagnosticVendorException;

    /**
     * Used by tests to handle localization within the particular vendors
     * set of localized strings.
     *  
     * @param pkg
     * @param key
     * @param locale
     * @return
     * @throws DiagnosticVendorException
     */
    public String getLocalizedString(Package pkg, String key, Locale locale, Collection args)
        throws DiagnosticVendorException;

    /**
     * resumeTest continues a test suspended here, identified by the same TestRequest.
     */
    public void suspendTest(TestRequest testRequest) throws DiagnosticVendorException;

    public void resumeTest(TestRequest testRequest) throws DiagnosticVendorException;

    /**
     * The int status comes from the vendor. getDeviceStatusToken takes a device and such a status
     * value and returns a String token for it.
     */
    public int getDeviceStatus(Device device) throws DiagnosticVendorException;

    public String getDeviceStatusToken(Device device, int deviceStatus) throws DiagnosticVendorException;
}
