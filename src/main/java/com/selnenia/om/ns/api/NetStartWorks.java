package com.selnenia.om.ns.api;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Builds the JXML request strings, sends them to the NS JXML server and returns
 * the UI friendly XML. It also holds helpers that filter and interpret those
 * responses.
 *
 * <p>The numeric request IDs passed to getJXMLResponse() are the ones of the
 * "JXMLRequestTemplate" class. Error codes are the ones of "NetStartErrorEnum".
 */
public class NetStartWorks {
    //Task identifiers
    public static final int CaptureImageFromSystem = 101;
    public static final int AddSystem = 102;
    public static final int DeploySystems = 103;
    public static final int DeploySystem = 104;
    public static final int DeleteSystems = 105;
    public static final int DeleteSystem = 106;
    public static final int ExportImage = 107;
    public static final int ImportImage = 108;
    public static final int ListSystem = 109;
    public static final int RebootSystem = 110;
    public static final int ListReportByUser = 111;
    public static final int ListReportByTime = 112;
    public static final int InstallUpdatePackage = 113;
    public static final int ExportUpdatePackage = 114;
    public static final int ImportUpdatePackage = 115;
    public static final int ListAllLogFiles = 116;
    public static final int ExportLogFile = 117;
    public static final int AddStorage = 118;
    public static final int DeleteStorage = 119;
    public static final int GetSystemProgress = 120;

    public static final int GoIntoAdminState = 121;

    /** a test task for get system status */
    public static final int TestGetSystemStatus = 1001;

    public static final int TestFilterSystemStatus = 1002;

    /**
     * Captures an image from the system with the given service tag. The request
     * used depends on whether sysPrep is wanted and on the OS type of the system.
     *
     * @param serviceTag system's service tag
     * @param imageName name of image
     * @param imageLocation location of image
     * @param imageDescription description for the captured image
     * @param sysPrepValue sysPrep option as a number string
     * @param sysPrep "1" to do sysPrep first
     * @return result of the one-step process as a String
     */
    public static String CaptureImageFromSystem(String ticket, String serviceTag,
                                                String imageName, String imageLocation,
                                                String imageDescription, String sysPrepValue,
                                                String sysPrep, String restart) {
        // 1. Build JXML call, send call, and receive response.
        String[] params = { serviceTag };
        // Request 14 maps the service tag to the ServerId that every later request here uses.
        String jxmlResponse = getJXMLResponse(14, ticket, params);

        // 2. Parse response and check for errors.
        if (isErrorResponse(jxmlResponse) == true) {
            return jxmlResponse;
        }

        String serverID = NetStartUtil.getXMLTagFirstValue(jxmlResponse, "ServerId");

        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        // Send request to WBEM service for System properties and parse error.
        // The system details are read only for the OS type; this response is not checked for
        // errors.
        String sysProps = getJXMLResponse(11, ticket, params);

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "SystemDetail For: " + serviceTag);
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "SystemDetail:" + sysProps);

        boolean isWindows = true;
        String osType = NetStartUtil.getXMLTagFirstValue(sysProps, "OSType");

        // Only an OS type containing "redhat", in any case, counts as Linux. Anything else, a
        // missing OSType included, is handled as Windows.
        if ((osType != null)
            && (osType.toLowerCase().indexOf("redhat".toLowerCase()) >= 0)) {
            isWindows = false;
        }

        // Parameter order for every capture request: server ID, image name, location, description,
        // sysPrep option.
        String[] captureParams = new String[5];

        //5 parameters
        captureParams[0] = serverID;
        captureParams[1] = imageName;
        captureParams[2] = imageLocation;
        captureParams[3] = imageDescription;
        captureParams[4] = sysPrepValue;

        // Send request depending on sysPrep and Windows/Linux.
        if (sysPrep.equals("1")) {
            if (isWindows) {
                // "windotnet" must match the whole OS type, ignoring case, unlike the "redhat"
                // substring test.
                if ("windotnet".equalsIgnoreCase(osType)) {
                    // With sysPrep the option number is raised by 2, e.g. "1" becomes "3". A
                    // non-numeric sysPrepValue throws NumberFormatException here; without sysPrep
                    // the value is sent unchanged.
                    captureParams[4] = String.valueOf(2 + Integer.parseInt(sysPrepValue));
                    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Send Image Capture Request with .net sysPrep");
                    
                    return getJXMLResponse(73, ticket, captureParams);
                } else {
                    captureParams[4] = String.valueOf(2 + Integer.parseInt(sysPrepValue));
                    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Send Image Capture Request with win2k sysPrep");
                    
                    return getJXMLResponse(99, ticket, captureParams);
                }
            } else {
                captureParams[4] = String.valueOf(2 + Integer.parseInt(sysPrepValue));
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Send Image Capture Request with linux sysPrep");
                
                return getJXMLResponse(81, ticket, captureParams);
            }
        } else {
            if (isWindows) {
                if ("windotnet".equalsIgnoreCase(osType)) {
                    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Capturing Windows .net Image without sysPrep");

                    return getJXMLResponse(72, ticket, captureParams);
                } else {
                    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Capturing Windows 2000 Image without sysPrep");

                    return getJXMLResponse(17, ticket, captureParams);
                }
            } else {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "Capturing Linux Image without sysPrep");

                return getJXMLResponse(80, ticket, captureParams);
            }
        }
    }

    /**
     * Adds a system and then completes the registration with the server ID and
     * server asset ID returned by the first call.
     *
     * @param serviceTag system's service tag
     * @param systemName name of system
     * @param subnet network subnet for the system
     * @param osType operating system type
     * @return result of the process as a String
     */
    public static String AddSystem(String ticket, String serviceTag, String systemName,
                                   String subnet, String osType) {
        // 1. Build JXML call, send call, and receive response.
        String[] params1 = { serviceTag, systemName, subnet, osType };
        String jxmlResponse = getJXMLResponse(15, ticket, params1);

        // 2. Parse response and check for errors.
        if (isErrorResponse(jxmlResponse) == true) {
            return jxmlResponse;
        }

        //3. Get server ID and server asset ID from response.
        String serverID = NetStartUtil.getXMLTagFirstValue(jxmlResponse, "ServerId");
        String serverAssetID = NetStartUtil.getXMLTagFirstValue(jxmlResponse,
                                                                "ServerAssetId");

        // ServerId is checked before ServerAssetId, so a response missing both reports 10002.
        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        // 4. Build 2nd JXML call, send call, and receive response.
        String[] params2 = { serverID, serverAssetID };
        String jxmlAddSystemResponse = getJXMLResponse(16, ticket, params2);

        return jxmlAddSystemResponse;
    }

    /**
     * Deploys the image to each system in turn and stops at the first error.
     *
     * @param serviceTags all the system service tags that you want to deploy to
     * @param imageLocation location of image
     * @return the first error response, or "&lt;Status&gt;0&lt;/Status&gt;"
     */
    public static String DeploySystems(String ticket, String[] serviceTags, String imageLocation) {
        // Systems are handled one by one. On the first error, the deployments already sent are not
        // undone and the remaining ones are skipped. An empty array gives "<Status>0</Status>".
        for (int i = 0; i < serviceTags.length; i++) {
            String deployResult = DeploySystem(ticket, serviceTags[i], imageLocation);

            if (isErrorResponse(deployResult) == true) {
                return deployResult;
            }
        }

        return "<Status>0</Status>";
    }

    /**
     * Looks up the server ID and host name of the system and deploys the image to it.
     *
     * @param serviceTag system's service tag
     * @param imageLocation location of image
     * @return result of the process as a String
     */
    public static String DeploySystem(String ticket, String serviceTag, String imageLocation) {
        //1. Build the 1st JXML call, send it and receive the response.
        String[] params = new String[1];
        params[0] = serviceTag;

        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params);

        //2. Parse the JXML response and check for errors.
        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        //3. Get the serverID from the response.
        String serverID = NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                                           "ServerId");

        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        //Build the 2nd JXML call, send it, and receive the response.
        //Parse the response and check for errors.
        String[] params2 = new String[1];

        params2[0] = serverID;

        // Request 19 takes the ServerId, not the service tag. Its response is not error-checked,
        // so an error without a HostName shows up as 10004.
        String jxmlSystemDetailResponse = getJXMLResponse(19, ticket, params2);

        String hostName = NetStartUtil.getXMLTagFirstValue(jxmlSystemDetailResponse,
                                                           "HostName");

        if (hostName == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.CANNOT_GET_HOSTNAME);
        }

        //Build the 3rd JXML call, send it, and receive the response.
        String[] params3 = new String[3];

        params3[0] = serverID;
        params3[1] = imageLocation;
        params3[2] = hostName;

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "ServerID=" + serverID + "\n hostname:" + hostName);

        // Parameter order for request 18: server ID, image location, host name.
        return getJXMLResponse(18, ticket, params3);
    }

    /**
     * Lists the images.
     *
     * @param sortType type of sort that you want
     * @param sortValue value to sort with
     * @return the image list response
     */
    public static String ListImage(String ticket, String sortType, String sortValue) {
        // Sort pairs are image (0,1) and location (2,3). An unknown sortType sends both pairs with
        // the flag "0".
        String[] params = { "0", "True", "0", "True" };

        if (sortType.equals("SortTypeImage")) {
            params[0] = "1";
            params[1] = sortValue;
        } else if (sortType.equals("SortTypeLocation")) {
            params[2] = "1";
            params[3] = sortValue;
        }

        return getJXMLResponse(20, ticket, params);
    }

    /**
     * Lists the systems.
     *
     * @param groupType type of group that we want
     * @param groupValue value of the groupType
     * @param sortType type of sort that we want
     * @param sortValue value of the sortType
     * @param filter what should be used to filter the call's output
     * @return the system list response
     */
    public static String ListSystem(String ticket, String groupType, String groupValue,
                                    String sortType, String sortValue, String filter) {
        // Layout: group flag/value pairs for OS (0,1), chassis (2,3), system (4,5) and status
        // (6,7). Sort pairs follow for service tag (8,9), name (10,11), status (12,13), system
        // (14,15), OS (16,17), chassis (18,19) and IP (20,21). Index 22 is the filter and (23,24)
        // is the slot sort pair.
        String[] params = 
            {
                "0", "", "0", "", "0", "", "0", "", "0", "True", "0", "True", "0",
                "True", "0", "True", "0", "True", "0", "True", "1", "True", filter, "0", "True"
            };

        if (groupType.equals("GroupTypeOS")) {
            params[0] = "1";
            params[1] = groupValue;
        } else if (groupType.equals("GroupTypeChassis")) {
            params[2] = "1";
            params[3] = groupValue;
        } else if (groupType.equals("GroupTypeSystem")) {
            params[4] = "1";
            params[5] = groupValue;
        } else if (groupType.equals("GroupTypeStatus")) {
            params[6] = "1";
            params[7] = groupValue;
        }

        // The IP sort flag at 20 starts as "1" and no branch clears it, so it stays set whichever
        // sort type is chosen. Unknown group or sort types leave all other flags at "0".
        if (sortType.equals("SortTypeServiceTag")) {
            params[8] = "1";
            params[9] = sortValue;
        } else if (sortType.equals("SortTypeName")) {
            params[10] = "1";
            params[11] = sortValue;
        } else if (sortType.equals("SortTypeStatus")) {
            params[12] = "1";
            params[13] = sortValue;
        } else if (sortType.equals("SortTypeSystem")) {
            params[14] = "1";
            params[15] = sortValue;
        } else if (sortType.equals("SortTypeOS")) {
            params[16] = "1";
            params[17] = sortValue;
        } else if (sortType.equals("SortTypeChassis")) {
            params[18] = "1";
            params[19] = sortValue;
        } else if (sortType.equals("SortTypeIP")) {
            params[20] = "1";
            params[21] = sortValue;
        } else if (sortType.equals("SortTypeSlot")) {
            //index 22 holds the filter
            params[23] = "1";
            params[24] = sortValue;
        }

        return getJXMLResponse(10, ticket, params);
    }

    /**
     * Reboots the system - needs serverID.
     *
     * @param serviceTag system's service tag
     * @return result of the process as a String
     */
    public static String RebootSystem(String ticket, String serviceTag) {
        //1. Build the 1st JXML call, send it and receive the response.
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        //2. Parse the response and check for errors.
        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        //3. Get the server ID from the response.
        String serverID = NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                                           "ServerId");

        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        //Build the 2nd JXML call, send, and receive its response.
        String[] params2 = { serverID };

        return getJXMLResponse(12, ticket, params2);
    }

    /**
     * Deletes each system in turn and stops at the first error.
     *
     * @param serviceTags the service tags of the systems you want to delete
     * @return the first error response, or "&lt;Status&gt;0&lt;/Status&gt;"
     */
    public static String DeleteSystems(String ticket, String[] serviceTags) {
        // Systems are handled one by one. On the first error, the deletions already done stay done
        // and the remaining systems are skipped. An empty array gives "<Status>0</Status>".
        for (int i = 0; i < serviceTags.length; i++) {
            String deleteResult = DeleteSystem(ticket, serviceTags[i]);

            if (isErrorResponse(deleteResult) == true) {
                return deleteResult;
            }
        }

        return "<Status>0</Status>";
    }

    /**
     * Looks up the server ID and server asset ID of the system and deletes it.
     *
     * @param serviceTag system's service tag
     * @return the delete response, or an error message
     */
    public static String DeleteSystem(String ticket, String serviceTag) {
        //1st call to get serverID from service tag.
        String[] params1 = { serviceTag };
        String jxmlGetServerIdResponse = getJXMLResponse(14, ticket, params1);

        //Error check.
        if (isErrorResponse(jxmlGetServerIdResponse) == true) {
            return jxmlGetServerIdResponse;
        }

        //Get server ID and server asset ID from response.
        String serverID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIdResponse, "ServerId");
        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIdResponse,
                                             "ServerAssetId");

        //Error check.
        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "serverID=" + serverID + "  serverAssetID=" + 
                           serverAssetID);

        //2nd call to actually delete the system.
        String[] params2 = new String[2];

        params2[0] = serverID;
        params2[1] = serverAssetID;

        return getJXMLResponse(13, ticket, params2);
    }

    /**
     * Exports an image: gets the package ID of the image and exports that package
     * to the given path.
     *
     * @param imageID the identifier associated with the image you want to export
     * @param exportImageName the exported image's name
     * @param exportImageLocation the path that you want to save this as
     * @return the export response, or an error message
     */
    public static String ExportImage(String ticket, String imageID, String exportImageName,
                                     String exportImageLocation) {
        NetStartUtil.trace(2,
                           "NetStartWorks.java, ExportImage(): params are imageID=" + imageID + 
                           " exportImageName=" + exportImageName + 
                           " exportImageLocation=" + exportImageLocation + " over");

        //Validate that directory exists.
        //Note, file can be a directory or a file.
        File dir = new File(exportImageLocation);
    
        // Only the parent directory of the target path must exist; the target itself may be
        // missing. Example: "/exports/img.pkg" needs "/exports"; a bare "img.pkg" names no directory.
        // This check runs before any server request.
        if (dir.getParentFile() == null || dir.getParentFile().exists() != true) {
            return NetStartUtil.getErrorXML(NetStartErrorEnum.CANNOT_FIND_DESTINATION_DIR);
        }
    
        // 1. Build JXML call, send call, and receive response.
        String[] params = { imageID };
        String jxmlPackageIdResponse = getJXMLResponse(23, ticket, params);

        // 2. Parse response and check for errors.
        if (isErrorResponse(jxmlPackageIdResponse) == true) {
            return jxmlPackageIdResponse;
        }

        //Need to error check the response and extract the packageID.
        String packageID = NetStartUtil.getXMLTagFirstValue(jxmlPackageIdResponse,
                                                            "PackageId");
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "ExportImage::packageId:" + packageID);

        if (packageID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_PACKAGE_ID);
        }

        // 3. Build 2nd JXML call.
        String[] params2 = new String[2];

        params2[0] = packageID;
        params2[1] = exportImageLocation;

        // Request 8 does the export; ExportUpdatePackage sends the same request.
        return getJXMLResponse(8, ticket, params2);
    }

    /**
     * Imports a package file and then imports the image from that package.
     *
     * @param imageName name of image
     * @param importLocation imageLocation (internal to storage)
     * @param packageFile the package file used to import the image
     * @param imageDescription description for the image
     * @return the associated jxml message that tells whether this worked or
     * didn't work
     */
    public static String ImportImage(String ticket, String imageName, String importLocation,
                                     String packageFile, String adminCount, String imageDescription) {
        // 1. get PackageId from the file.
        String[] params1 = { packageFile };
        // The package file is registered first, and its PackageId then ties the image import to
        // it.
        String addJXMLPackageIdResponse = getJXMLResponse(9, ticket, params1);

        NetStartUtil.trace(NetStartDefines.DEBUG_JXML_IO,
                           "addJXMLPackageIdResponse:" + 
                           addJXMLPackageIdResponse);

        // 2. parse the first response: PackageId XML and check for errors.
        if (isErrorResponse(addJXMLPackageIdResponse) == true) {
            return addJXMLPackageIdResponse;
        }

        //get PackageId from the response.
        String packageId = NetStartUtil.getXMLTagFirstValue(addJXMLPackageIdResponse,
                                                            "PackageId");

        if (packageId == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_PACKAGE_ID);
        }

        // 3. Import the image.
        String[] params = 
        {
            imageName, importLocation, packageId, imageDescription
        };

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "imageName=" + imageName + "::" + 
                           "importLocation=" + importLocation + "::" + 
                           "packageID=" + packageId + "::imageDescription=" + imageDescription);

        String jxmlImportImageResponse = 
            getJXMLResponse(24, ticket, params);

        return jxmlImportImageResponse;
    }

    /**
     * Lists the report entries of a user.
     *
     * @param imageIDList imageIDList
     * @param sortType sortType
     * @param sortValue sortValue
     * @param allTypes 1 for all report types, else only type 8
     * @return jxmlResponse
     */
    public static String ListReportByUser(String ticket, String imageIDList, String sortType,
                                          String sortValue, int allTypes) {
        // Layout: 0 is the image ID list. Sort pairs follow for time (1,2), ID (3,4), type (5,6),
        // kind (7,8) and system (9,10). Indexes 11 and 12 are untouched and 13 holds the report
        // types. The time flag starts as "1" and stays set whichever sort is chosen.
        String[] params = 
            {
                imageIDList, "1", "True", "0", "True", "0", "True", "0", "True", "0", "True", "0",
                "True", "8"
            };

        if (sortType.equals("ReportSortTypeTime")) {
            params[1] = "1";
            params[2] = sortValue;
        } else if (sortType.equals("ReportSortTypeID")) {
            params[3] = "1";
            params[4] = sortValue;
        } else if (sortType.equals("ReportSortTypeType")) {
            params[5] = "1";
            params[6] = sortValue;
        } else if (sortType.equals("ReportSortTypeKind")) {
            params[7] = "1";
            params[8] = sortValue;
        } else if (sortType.equals("ReportSortTypeSystem")) {
            params[9] = "1";
            params[10] = sortValue;
        }

        // Only 1 selects all ten report types; any other number keeps only type 8.
        if (allTypes == 1) {
            params[13] = "1,2,3,4,5,6,7,8,9,10";
        } else {
            params[13] = "8";
        }

        return getJXMLResponse(26, ticket, params);
    }

    /**
     * Lists the report entries by time and fills the {0}..{4} placeholders of each
     * message with the entry's parameters.
     *
     * @param filterTime filterTime
     * @param filterType filterType
     * @param sortType sortType
     * @param sortValue sortValue
     * @param filterClass filterClass
     * @param allTypes 1 for all report types, else only type 8
     * @return the report list with its messages filled in
     */
    public static String ListReportByTime(String ticket, String filterTime, String filterType,
                                          String sortType, String sortValue,
                                          String filterClass, int allTypes) {
        // Layout: 0 is the filter time and 1 the filter type. Sort flag/value pairs follow for
        // time (2,3), kind (4,5), system (6,7) and user (8,9). Indexes 10 and 11 are not touched
        // here, 12 is the filter class and 13 the report types. A flag of "1" turns its pair on.
        String[] params = 
            {
                filterTime, filterType, "0", "False", "0", "True", "0", "True", "0", "True", "0",
                "True", filterClass, "8"
            };

        if (sortType.equals("ReportSortTypeTime")) {
            params[2] = "1";
            params[3] = sortValue;
        } else if (sortType.equals("ReportSortTypeKind")) {
            params[4] = "1";
            params[5] = sortValue;
        } else if (sortType.equals("ReportSortTypeSystem")) {
            params[6] = "1";
            params[7] = sortValue;
        } else if (sortType.equals("ReportSortTypeUser")) {
            params[8] = "1";
            params[9] = sortValue;
        } else {
            params[2] = "1";
            params[3] = sortValue;
        }

        // Only 1 selects all ten report types; any other number keeps only type 8.
        if (allTypes == 1) {
            params[13] = "1,2,3,4,5,6,7,8,9,10";
        } else {
            params[13] = "8";
        }

        String response = getJXMLResponse(27, ticket, params);

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "NetStartWorks, ListReportByTime(), jxml response is" + response);

        //replace all {0} {1} ... etc by localized strings.
        Document doc;
        Element root = null;
        List msgList;
        Element msgNode = null;
        String msgText = null;

        try {
            doc = new SAXBuilder().build(new StringReader(response));
            root = doc.getRootElement();
            msgList = root.getChildren();
    
            Element[] paramNodeList = new Element[NetStartDefines.REPORT_MAX_PARAM];
            String[] paramTextList = new String[NetStartDefines.REPORT_MAX_PARAM];
    
            for (Iterator it = msgList.iterator(); it.hasNext();) {
                // Every child of the root is taken as a report entry and must hold a Message child
                // and all five REPORT_PARAMS_NAME children.
                Element currNode = (Element) it.next();
                msgNode = currNode.getChild(NetStartDefines.REPORT_MESSAGE_NAME);
                msgText = msgNode.getText();

                for (int i = 0; i < NetStartDefines.REPORT_MAX_PARAM; i++) {
                    paramNodeList[i] = currNode.getChild(NetStartDefines.REPORT_PARAMS_NAME[i]);
                    paramTextList[i] = paramNodeList[i].getText();
                }

                // Replacement runs in order from {0} to {4} on the growing text. A parameter value
                // that itself contains a later placeholder such as "{3}" is therefore substituted
                // again. Example: "{0} on {1}" with parameters "A" and "B" gives "A on B".
                for (int i = 0; i < NetStartDefines.REPORT_MAX_PARAM; i++) {
                    msgText = 
                            NetStartUtil.replace(msgText, "{" + i + "}", paramTextList[i]);
                }

                //set messageText
                msgNode.setText(msgText);
            }

            //get the result
            XMLOutputter currOutPutter = new XMLOutputter();
            // Outputting the root element rather than the document leaves out the XML declaration.
            response = currOutPutter.outputString(root);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                               "NetStartWorks, ListReportByTime(), after replacing jxml response is" + 
                               response);
        } catch (org.jdom.JDOMException e) {
            // On a parse error, response still holds the raw reply, which is returned with its
            // placeholders untouched.
            NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
        }

        return response;
    }

    /**
     * Schedules the given update package on the system.
     *
     * @param serviceTag the system's service tag
     * @param packageID the package ID
     * @return the schedule update response as a String
     */
    public static String InstallUpdatePackage(String ticket, String serviceTag, String packageID) {
        //the schedule update request needs the server asset id

        // 1st call to get Server Asset ID from Service Tag.
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        //error check
        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        // Scheduling needs only the asset ID, so ServerId is not checked here.
        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        //error check
        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        // 2nd call to actually schedule the update.
        String[] params = new String[2];

        params[0] = serverAssetID;
        params[1] = packageID;

        String jxmlSchedUpdateResponse = getJXMLResponse(38, ticket, params);

        return jxmlSchedUpdateResponse;
    }

    /**
     * Schedules the RAID update package that fits the system type and RAID level.
     *
     * @param serviceTag the service tag of the system that you want
     * to install the update package to
     * @param newSystemType "PowerEdge 1655MC" or "PowerEdge 2755MC"
     * @param newRaidLevel the RAID level that you want
     * @return the schedule update response as a String
     */
    public static String InstallUpdatePackage(String ticket, String serviceTag,
                                              String newSystemType, String newRaidLevel) {
        /*
         * the schedule update request needs the server asset id
         */
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW,
                           "NetStartWorks.java, InstallUpdatePackage(raidLevel): start and params are serviceTag=" + 
                           serviceTag + " systemType=" + newSystemType + 
                           " raidLevel=" + newRaidLevel);
        // 1st call to get Server Asset ID from Service Tag.
        String[] params1 = { serviceTag };
        // The asset ID lookup runs before the system type and RAID level are checked, so an
        // unsupported combination still costs one server request.
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        //error check
        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        //error check
        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        // 2nd call to actually schedule the update.
        String jxmlSchedUpdateResponse = null;
        String[] params = new String[2];
        String packageName = null;

        if ((newSystemType == null) || (newSystemType.equals(""))) {
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, 
                               "NetStartWorks, InstallUpdatePcakge(): missing system type");
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
        }

        // System type and RAID level are both compared ignoring case. Each supported pair selects
        // one fixed package name; every other pair returns 11997.
        if (newSystemType.equalsIgnoreCase("PowerEdge 1655MC")) {
            //PowerEdge 1655MC case.
            if (newRaidLevel.equalsIgnoreCase("RAID 1")) {
                packageName = "PE1655MC_CreateMirror";
            } else if (newRaidLevel.equalsIgnoreCase("RAID 0")) {
                packageName = "PE1655MC_CreateStripe";
            } else if (newRaidLevel.equalsIgnoreCase("No RAID")) {
                packageName = "PE1655MC_DeleteMirror";
            } else {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR,
                                   "NetStartWorks, InstallUpdatePcakge(): unsupported type for Shredder: " + 
                                   newRaidLevel);
                return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
            }
        } else if (newSystemType.equalsIgnoreCase("PowerEdge 2755MC")) {
            //PowerEdge 2755MC case.
            if (newRaidLevel.equalsIgnoreCase("RAID 0")) {
                packageName = "PE2755MC_IDE_RAID0";
            } else if (newRaidLevel.equalsIgnoreCase("RAID 1")) {
                packageName = "PE2755MC_IDE_RAID1";
            } else {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR,
                                   "NetStartWorks, InstallUpdatePcakge(): unsupported type for Yellowstone: " + 
                                   newRaidLevel);
                return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
            }
        } else {
            //Other systems cases.
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR,
                               "NetStartWorks, InstallUpdatePcakge(): unsupported system type: " + 
                               newSystemType);
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
        }

        params[0] = serverAssetID;
        params[1] = packageName;
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "NetStartWorks.java, InstallUpdatePackage(raidLevel): calling package " + 
                           packageName);

        jxmlSchedUpdateResponse = 
                getJXMLResponse(38, ticket, params);
        return jxmlSchedUpdateResponse;
    }

    /**
     * Gets the real package ID of the update package and exports that package
     * the same way as ExportImage does.
     *
     * @param packageID the package ID of the package that you want to export
     * @param exportUpdatePackageFile the file to export the package to
     * @return the export response, or an error message
     */
    public static String ExportUpdatePackage(String ticket, String packageID,
                                             String exportUpdatePackageFile) {
        //validate that directory exists for export.
        //Note, file can be a directory or a file.
        File dir = new File(exportUpdatePackageFile);

        if (dir.getParentFile() == null || dir.getParentFile().exists() != true) {
            return NetStartUtil.getErrorXML(NetStartErrorEnum.CANNOT_FIND_DESTINATION_DIR);
        }

        // 1st call to get the real package ID.
        String[] params1 = { packageID };
        // The caller's package ID is first turned into the real one. A missing PackageId here
        // reports 10006, not the 10005 used by the image calls.
        String jxmlPackageIdResponse = getJXMLResponse(41, ticket, params1);

        if (isErrorResponse(jxmlPackageIdResponse) == true) {
            return jxmlPackageIdResponse;
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_JXML_IO, 
                           "jxmlPackageIdResponse:\n" + jxmlPackageIdResponse);

        //error check
        String realPackageID = 
            NetStartUtil.getXMLTagFirstValue(jxmlPackageIdResponse, "PackageId");

        if (realPackageID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_JXML_PACKAGE_ID);
        }

        // 2nd call to actually export the package.
        String[] params2 = new String[2];

        params2[0] = realPackageID;
        params2[1] = exportUpdatePackageFile;

        return getJXMLResponse(8, 
                               ticket, params2); //use exportImage method
    }

    /**
     * Lists the server log files of the given directory.
     *
     * @param logFilePaths directory holding the log files
     * @return the log file names as XML
     */
    public static String ListAllLogFiles(String logFilePaths) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "ListAllLogFiles::LogFilePaths:" + logFilePaths);

        //LogFilePaths is a directory
        File f = new File(logFilePaths);
        String logFileList = "";

        // A path that is not a directory gives an empty group, the same as a directory with no
        // matching files.
        if (f.isDirectory() == true) {
            String[] fileNameList = f.list();

            for (int i = 0; i < fileNameList.length; i++) {
                // A name is listed when ".log" appears after its first character and "server"
                // appears anywhere, both case-sensitive. "server1.log" and "ns-server.log.1"
                // match; a name starting with ".log" does not. File.list gives no fixed order.
                if ((fileNameList[i].indexOf(".log") > 0) && 
                    (fileNameList[i].indexOf("server") >= 0)) {
                    logFileList = 
                            logFileList + "<LogFile>" + 
                            fileNameList[i] + "</LogFile>";
                }
            }
        } else {
            //file path is not correct
            return "<LogFiles></LogFiles>";
        }

        return "<LogFiles>" + logFileList + "</LogFiles>";
    } //end of ListAllLogFiles

    /**
     * Imports an update package in two steps: the package file is added to get
     * a package ID, then the package is imported with its release.
     *
     * @param packageID this is the package ID used to import
     * @param imageRelease this is the release level of the import package file
     * @param packageFile this is the package File used to import
     * @return the updated XML file
     */
    public static String ImportUpdatePackage(String ticket, String packageID, String imageRelease,
                                             String packageFile) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                           "NetStartWorks, ImportUpdatePacakge(), started...");

        // 1. The first call gets the package ID.
        String[] params1 = { packageFile };
        String jxmlPackageIdResponse = getJXMLResponse(9, ticket, params1);

        if (isErrorResponse(jxmlPackageIdResponse) == true) {
            return jxmlPackageIdResponse;
        }

        //We have the package ID now.
        String realPackageID = 
            NetStartUtil.getXMLTagFirstValue(jxmlPackageIdResponse, "PackageId");

        //error check for real package ID
        if (realPackageID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_PACKAGE_ID);
        }

        // 2. The 2nd call imports the update package.
        String[] params2 = new String[3];

        // The ID read from the file goes first and the caller's packageID last.
        params2[0] = realPackageID;
        params2[1] = imageRelease;
        params2[2] = packageID;

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "Calling JXML function 40...");

        String UIresponse = 
            getJXMLResponse(40, ticket, params2);

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "NetStartWorks, ImportUpdatePackage(), after XSLT xml to UI is:");
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           UIresponse);

        return UIresponse;
    }

    /**
     * Adds free storage, allocates it, looks up the allocated storage ID and
     * auto imports the images on it. Namespace declarations are removed from an
     * error response.
     *
     * @param newStorageLocation
     * @param allocSize
     * @param freeSize
     * @return response message.
     */
    public static String AddStorage(String ticket, String newStorageLocation, String allocSize,
                                    String freeSize) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks, addStorage() start... ");

        // 1. The first call adds free storage.
        String jxmlAddFreeStorageResponse = 
            getJXMLResponse(34, ticket, 
                            new String[] { newStorageLocation, allocSize, freeSize });

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                           "NetStartWorks, addStorage(), AddFreeStorageResponse: " + 
                           jxmlAddFreeStorageResponse);

        String jxmlAddImageResponse;

        // From here on jxmlAddImageResponse holds whichever response counts as the result. An
        // error from step 1 skips every later step and goes straight to the namespace clean-up.
        if (isErrorResponse(jxmlAddFreeStorageResponse) == true) {
            jxmlAddImageResponse = jxmlAddFreeStorageResponse;
        } else {
            // 2a. Parse through the response and get FreeStorageID.
            String freeStorageID = 
                    NetStartUtil.getXMLTagFirstValue(jxmlAddFreeStorageResponse, 
                                                     "FreeStorageID");

            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                               "NetStartWorks, AddStorage(), free StorageID is: " + 
                               freeStorageID);

            if (freeStorageID == null) {
                return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_FREE_STORAGE_ID);
            }

            // 2b. Second call turns free storage into allocate storage.
            jxmlAddImageResponse = 
                getJXMLResponse(31, ticket, 
                                new String[] { freeStorageID, allocSize, freeSize });

            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks, AddStorage(), addAllocateStorage response is: " + 
                               jxmlAddImageResponse);

            // An allocation error also skips steps 2c and 2d and is returned after the namespace
            // clean-up.
            if (isErrorResponse(jxmlAddImageResponse) == false) {
                String allocateStorageID = null;

                // 2c. Get allocate storage ID.
                String jxmlListStorageResponse = getJXMLResponse(32, ticket, null);

                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                                   "NetStartWorks, AddStorage(), list storage response is: " + 
                                   jxmlListStorageResponse);

                if (isErrorResponse(jxmlListStorageResponse) == true) {
                    NetStartUtil.trace(5, 
                                       "NetStartWorks, AddStorage(), list storage return error");
                    return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
                }

                //using JDOM
                SAXBuilder scanStorageDoc = new SAXBuilder();
                Document listStorageDoc;

                try {
                    listStorageDoc = 
                            scanStorageDoc.build(new StringReader(jxmlListStorageResponse));

                    Element root = listStorageDoc.getRootElement();
                    List allStorageNodes = null;
                    Element storageNode = null;
                    String currLoc = null;

                    allStorageNodes =
                            root.getChildren("AllocateStorage");

                    if (allStorageNodes != null) {
                        for (Iterator it = allStorageNodes.iterator(); it.hasNext();) {
                            // an Element Node
                            storageNode = (Element) it.next();
                            currLoc =
                                    storageNode.getChildTextTrim("AllocateStorageLocation");

                            // The listed location is trimmed and compared with newStorageLocation
                            // ignoring case; the first match wins.
                            if (currLoc.equalsIgnoreCase(newStorageLocation)) {
                                allocateStorageID =
                                        storageNode.getChildTextTrim("AllocateStorageID");
                                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                                                   "NetStartWorks, AddStorage(), allocateStorageID is: " + 
                                                   allocateStorageID);
                                break;
                            } else {
                                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                                                   "NetStartWorks, AddStorage(), storage not match, skip");
                            }
                        }
                    }

                    // A missing or empty AllocateStorageID both report 10007, the same code as a
                    // missing free storage ID.
                    if ((allocateStorageID == null) || (allocateStorageID.equals(""))) {
                        NetStartUtil.trace(5,
                                           "NetStartWorks, AddStorage(), cannot get storage ID");
                        return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_FREE_STORAGE_ID);
                    }

                    // 2d. auto import all images on free storage
                    jxmlAddImageResponse = 
                        getJXMLResponse(35, ticket, 
                                        new String[] { allocateStorageID, freeStorageID });

                    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                                       "NetStartWorks, AddStorage(), auto-imort response is: " + 
                                       jxmlAddImageResponse);
                } catch (JDOMException e) {
                    NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
                    return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.JXML_PARSER_ERROR);
                }
            }
        }

        // remove the name space in the response message. Name space will
        // cause problem when get info from JXML response
        if (isErrorResponse(jxmlAddImageResponse) == true) {
            Document msgDoc;
            Element root;
    
            try {
                msgDoc = new SAXBuilder().build(new StringReader(jxmlAddImageResponse));
    
                root = msgDoc.getRootElement();
                // Only these two declarations on the root element are removed; declarations on
                // inner elements stay.
                root.removeNamespaceDeclaration(Namespace.getNamespace("jxml", 
                                                                       "http://www.jareva.com/jxml"));
                root.removeNamespaceDeclaration(Namespace.getNamespace("fo", 
                                                                       "http://www.w3.org/1999/XSL/Format"));
    
                //get the 'removed name space' result
                XMLOutputter currOutPutter = new XMLOutputter();
                jxmlAddImageResponse = currOutPutter.outputString(root);
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                                   "NetStartWorks, AddStorage(), delete xmlns response is" + 
                                   jxmlAddImageResponse);
    
            } catch (org.jdom.JDOMException e) {
                // An error response that cannot be parsed is returned unchanged.
                NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
                //no need to return: just use the string
            }
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartWorks, addStorage() end... ");

        return jxmlAddImageResponse;
    }

    /**
     * Remove a group of disks
     * 1.get the freeStorageId
     * 2.use the freeStorageId to free the storage
     *
     * @param ticket user ticket
     * @param driveLetter drive letter
     * @return response message
     */
    public static String DeleteStorage(String ticket, String driveLetter) {
        //Get the storageID of the storage that we want to delete. (Here 'driveletter')
        String[] params1 = { driveLetter };
        String jxmlFreeStorageIDResponse = getJXMLResponse(30, ticket, params1);

        if (isErrorResponse(jxmlFreeStorageIDResponse) == true) {
            return jxmlFreeStorageIDResponse;
        }

        //Need to error check the response and extract the storageID.
        String freeStorageID = 
            NetStartUtil.getXMLTagFirstValue(jxmlFreeStorageIDResponse,
                                             "FreeStorageID");

        //error checking
        if (freeStorageID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_FREE_STORAGE_ID);
        }

        //The 2nd call actually frees the storage.
        String[] params2 = { driveLetter, freeStorageID };

        // The drive letter is sent again together with the free storage ID that was looked up.
        return getJXMLResponse(33, ticket, params2);
    }

    /**
     * Checks to see whether an error response has occurred or not.
     *
     * @param response response of the method call
     * @return true if the response is null or holds an "ErrorType"
     */
    public static boolean isErrorResponse(String response) {
        // Any response containing "ErrorType" anywhere counts as an error, even if the word
        // appears only in data; null counts too. Every method here relies on this test to pass
        // server errors back unchanged.
        if ((response == null) || (response.indexOf("ErrorType") >= 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the JXML request from its template and sends it.
     *
     * @param requestID request ID
     * @param ticket user ticket
     * @param requestValues request values in a String[]
     * @return response
     */
    public static String getJXMLResponse(int requestID, String ticket, String[] requestValues) {
        // Values are paired with the template's comma-separated parameter names by position, so
        // each caller's array must follow that order. A template without a parameter list gives
        // null names.
        String paramList = JXMLRequestTemplate.getParamList(requestID);
        String[] paramNames = null;

        if (paramList != null) {
            paramNames = NetStartUtil.split(paramList, ",");
        }

        return getResponse(requestID, JXMLConstructor.getRequestString(JXMLRequestTemplate.getRequestTemplate(requestID),
                                                                       ticket, paramNames, requestValues));
    }

    /**
     * Get System status (e.g. "up"/"admin"/"reboot"/"capturing image").
     *
     * @param ticket user ticket
     * @param sysid service tag of the system
     * @return status of the system, or "Unknown" on an error response
     */
    public static String getSystemStatus(String ticket, String sysid) {
        String jxmlSystemDetailResponse = 
            getJXMLResponse(11, ticket, new String[] { sysid });

        // An error response gives "Unknown", while a response without a Status tag gives null, so
        // callers must handle both.
        if (isErrorResponse(jxmlSystemDetailResponse) == true) {
            return "Unknown";
        }

        return NetStartUtil.getXMLTagFirstValue(jxmlSystemDetailResponse,
                                                "Status");
    }

    /**
     * Returns the UI friendly System status value (e.g. "Up"/"Admin"/"Rebooting"/
     * "Capturing Image") for the passed in status values.
     *
     * <p><br><b><i>Important: </i></b><em>The passed in status strings should
     * always hold integers; blank or invalid ones leave the defaults.</em>
     *
     * @param serverStatus ServerStatus value as Integer
     * @param serverAssetStatus ServerAssetStatus value as Integer
     * @param sysStatus ServerSubStatus value as Integer
     * @param systemType 2 for a physical system, 5 for a virtual one
     * @param capturedImageType captured image type ("auto"/"none" mean waiting for deployment)
     * @param defaultNicAddr address of the first NIC
     * @return UI friendly System status value
     */
    public static String getSystemStatus(String serverStatus, String serverAssetStatus,
                                         String sysStatus, String systemType,
                                         String capturedImageType, String defaultNicAddr) {
        // Defaults used when a value cannot be parsed: physical system, no sub-status, server
        // status 1 and asset status 2000.
        int status_system = 2;
        int status_sub = 0;
        int status_server = 1;
        int status_asset = 2000;

        // Parsing stops at the first bad value, so fields parsed before it keep their values and
        // the rest keep the defaults. Example: systemType "2" with sysStatus "" leaves sub 0,
        // server 1 and asset 2000, which reports "Up".
        try {
            status_system = Integer.parseInt(systemType);
            status_sub = Integer.parseInt(sysStatus);
            status_server = Integer.parseInt(serverStatus);
            status_asset = Integer.parseInt(serverAssetStatus);
        } catch (Exception ex) {
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, 
                               "Some server/server-asset Statuses are blank or invalid----" + 
                               ex.getMessage());
        }

        if (status_system == 2) //status of a physical system
        {
            //first if we are in detect state, report and just return
            if (status_sub == NetStartStatus.JS_ASSET_UPDATE_RUNNING) {
                return "Detecting HW and OS";
            }

            switch (status_server) {
            case 1:
                // Order matters in this case. The disconnect, running update and connection checks
                // come first, the capture failures next, then the "Up" range. Asset 2121 is in
                // both the capture and the PostOS lists, so it reports "Capture Failure". Asset
                // 2127 counts as a capture failure only when the sub-status is not 3106.
                if (status_sub == NetStartStatus.JS_ASSET_NOT_RESPONDING) {
                    return "Disconnected";
                }

                if (status_sub == NetStartStatus.JS_ASSET_CODE_RUNNING) {
                    return "Running PostOS Update Package";
                }

                if (status_asset == NetStartStatus.JS_FAILED_CANNOT_CONTACT_MACHINE) {
                    return "Connection Failure";
                }

                //check whether in capture state
                if ((status_asset == NetStartStatus.JS_FAILED_CONFIG_EXISTS) ||
                    (status_asset == NetStartStatus.JS_FAILED_COULDNT_START_CONFIG_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_GEN_CHECK_SUM) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_BOOT_SECTOR_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_READ_ONLY_FILE_SYSTEM) ||
                    (status_asset == NetStartStatus.JS_FAILED_DISK_FULL) ||
                    (status_asset == NetStartStatus.JS_FAILED_PARTITON_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_OUT_OF_MEMORY) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_IO_ERROR) ||
                    ((status_asset == NetStartStatus.JS_FAILED_IMAGE_ACCESS_VIOLATION) &&
                     (status_sub != NetStartStatus.JS_ASSET_FAILED_COULDNT_START_UP))) {
                    return "Capture Failure";
                }

                // Asset values up to 2099, or 2115, with sub-status 0, 3090..3099, 3106 or 3107
                // report "Up". Other sub-statuses fall through to the failure checks below.
                if ((status_asset <= NetStartStatus.JS_DONE) ||
                    (status_asset == NetStartStatus.JS_FAILED_SCRUBBED)) {
                    //first if update package in failure state then return specific status
                    if ((status_sub == NetStartStatus.JS_ASSET_FAILED_CODE_EXECUTE_ERROR) ||
                        (status_sub == NetStartStatus.JS_ASSET_FAILED_CODE_RETURN_ERROR)) {
                        return "UpdatePackage Failure";
                    }

                    if ((status_sub == NetStartStatus.JS_ASSET_UP) || 
                        ((status_sub >= NetStartStatus.JS_ASSET_START_DONE) &&
                         (status_sub <= NetStartStatus.JS_ASSET_SAVE_DONE)) || 
                        (status_sub == NetStartStatus.JS_ASSET_FAILED_COULDNT_START_UP) ||
                        (status_sub == NetStartStatus.JS_ASSET_SCRUBBED)) {
                        return "Up";
                    }
                }

                if ((status_asset == NetStartStatus.JS_FAILED_CODE_EXECUTION_ERROR) ||
                    (status_asset == NetStartStatus.JS_FAILED_CODE_RETURN_ERROR)) {
                    return "UpdatePackage Failure";
                }

                if ((status_sub == NetStartStatus.JS_ASSET_FAILED_CODE_EXECUTE_ERROR) ||
                    (status_sub == NetStartStatus.JS_ASSET_FAILED_CODE_RETURN_ERROR)) {
                    return "UpdatePackage Failure";
                }

                if (((status_asset >= NetStartStatus.JS_FAILED_UNKNOWN_ERROR) &&
                     (status_asset <= NetStartStatus.JS_FAILED_HIT_SERVER_LIMIT)) ||
                    (status_asset == NetStartStatus.JS_FAILED_BOOT_FAILED) ||
                    ((status_asset >= NetStartStatus.JS_FAILED_IP_ADDRESS_RESERVED) &&
                     (status_asset <= NetStartStatus.JS_FAILED_NO_AVAILABLE_THREADS)) ||
                    (status_asset == NetStartStatus.JS_FAILED_SERVER_ASSET_NOT_ON) ||
                    (status_asset == NetStartStatus.JS_FAILED_UNREACHABLE) ||
                    (status_asset == NetStartStatus.JS_FAILED_NO_OS_DETECTED) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_IO_ERROR)) {
                    return "PostOS Internal Failure";
                }

                if ((status_sub == NetStartStatus.JS_ASSET_FAILED_CONTACT_ASSET) &&
                    (status_asset <= NetStartStatus.JS_DONE)) {
                    return "Connection Failure";
                }

                if (status_sub == NetStartStatus.JS_ASSET_CODE_RUNNING) {
                    return "Running PostOS Update Package";
                }

                if ((status_sub >= NetStartStatus.JS_ASSET_FAILED_UNKNOWN_ERROR) &&
                    (status_sub < NetStartStatus.JS_ASSET_FAILED_START_CONFIG_SAVE)) {
                    return "PostOS Internal Failure";
                }
                // A server status of 1 that none of these checks settle ends as "Unknown".
                break;
            case 2:
                if (status_asset == NetStartStatus.JS_COPYING_CONFIG) {
                    return "Deploying Image";
                }

                // Checked before the "<= 2003" range below, which would otherwise report 2001 as
                // "Preparing for Deployment".
                if (status_asset == NetStartStatus.JS_BEGIN_START_UP) {
                    return "Admin";
                }

                if ((status_asset == NetStartStatus.JS_MOUNTING_DISK) ||
                    (status_asset == NetStartStatus.JS_WAITING_TO_COPY_CONFIG)) {
                    return "Queuing for Deployment";
                }

                if ((status_asset <= NetStartStatus.JS_RESERVING_SERVER_ASSET) ||
                    (status_asset == NetStartStatus.JS_WAIT_FOR_CONFIG)) {
                    return "Preparing for Deployment";
                }

                if ((status_asset == NetStartStatus.JS_BOOTING) ||
                    (status_asset == NetStartStatus.JS_CONFIG_BOOT)) {
                    return "OS Booting";
                }
                break;
            case 3:
                return "Entering Admin";
            case 4:
                if (status_sub == NetStartStatus.JS_ASSET_NOT_RESPONDING) {
                    return "Disconnected";
                }

                if (status_sub == NetStartStatus.JS_ASSET_CODE_RUNNING) {
                    return "Running Update Package";
                }

                if ((status_asset == NetStartStatus.JS_FAILED_CONFIG_EXISTS) ||
                    (status_asset == NetStartStatus.JS_FAILED_COULDNT_START_CONFIG_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_GEN_CHECK_SUM) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_BOOT_SECTOR_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_READ_ONLY_FILE_SYSTEM) ||
                    (status_asset == NetStartStatus.JS_FAILED_DISK_FULL) ||
                    (status_asset == NetStartStatus.JS_FAILED_PARTITON_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_IO_ERROR) ||
                    (status_asset == NetStartStatus.JS_FAILED_OUT_OF_MEMORY) ||
                    ((status_asset == NetStartStatus.JS_FAILED_IMAGE_ACCESS_VIOLATION) &&
                     (status_sub != NetStartStatus.JS_ASSET_FAILED_COULDNT_START_UP))) {
                    return "Capture Failure";
                }

                if (status_asset == NetStartStatus.JS_FAILED_CANNOT_CONTACT_MACHINE) {
                    return "Connection Failure";
                }

                // In server status 4, asset 2127 with sub-status 3106 is a deployment failure;
                // without 3106 it was already reported above as a capture failure.
                if ((status_asset == NetStartStatus.JS_FAILED_COULDNT_START_CONFIG_COPY) ||
                    (status_asset == NetStartStatus.JS_FAILED_CHK_CHECK_SUM) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_RESTORE) ||
                    (status_asset == NetStartStatus.JS_FAILED_MBR_RESTORE) ||
                    (status_asset == NetStartStatus.JS_FAILED_DISK_MBR_FIX_UP) ||
                    (status_asset == NetStartStatus.JS_FAILED_BOOT_SECTOR_RESTORE) ||
                    (status_asset == NetStartStatus.JS_FAILED_FILE_SYSTEM_CREATE) ||
                    (status_asset == NetStartStatus.JS_FAILED_FILE_SYSTEM_LABEL) ||
                    (status_asset == NetStartStatus.JS_FAILED_PARTITION_RESTORE) ||
                    (status_asset == NetStartStatus.JS_FAILED_DISK_TOO_SMALL) ||
                    (status_asset == NetStartStatus.JS_FAILED_REBOOT) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_DEPLOYMENT_IO_ERROR) ||
                    (status_asset == NetStartStatus.JS_FAILED_CUSTOM_REBOOT) ||
                    ((status_asset == NetStartStatus.JS_FAILED_IMAGE_ACCESS_VIOLATION) &&
                     (status_sub == NetStartStatus.JS_ASSET_FAILED_COULDNT_START_UP))) {
                    return "Deployment Failure";
                }

                if (((status_asset >= NetStartStatus.JS_FAILED_UNKNOWN_ERROR) &&
                     (status_asset <= NetStartStatus.JS_FAILED_HIT_SERVER_LIMIT)) ||
                    (status_asset == NetStartStatus.JS_FAILED_BOOT_FAILED) ||
                    ((status_asset >= NetStartStatus.JS_FAILED_IP_ADDRESS_RESERVED) &&
                     (status_asset <= NetStartStatus.JS_FAILED_NO_AVAILABLE_THREADS)) ||
                    (status_asset == NetStartStatus.JS_FAILED_SERVER_ASSET_NOT_ON) ||
                    (status_asset == NetStartStatus.JS_FAILED_UNREACHABLE) ||
                    (status_asset == NetStartStatus.JS_FAILED_NO_OS_DETECTED) ||
                    (status_asset == NetStartStatus.JS_FAILED_IMAGE_ACCESS_VIOLATION)) {
                    return "Internal Failure";
                }

                if ((status_asset <= NetStartStatus.JS_DONE) ||
                    (status_asset == NetStartStatus.JS_FAILED_SCRUBBED)) {
                    if ((status_sub == NetStartStatus.JS_ASSET_FAILED_CODE_EXECUTE_ERROR) ||
                        (status_sub == NetStartStatus.JS_ASSET_FAILED_CODE_RETURN_ERROR)) {
                        return "UpdatePackage Failure";
                    }

                    if ((status_sub == NetStartStatus.JS_ASSET_UP) || 
                        ((status_sub >= NetStartStatus.JS_ASSET_START_DONE) &&
                         (status_sub <= NetStartStatus.JS_ASSET_SAVE_DONE)) || 
                        (status_sub == NetStartStatus.JS_ASSET_FAILED_COULDNT_START_UP) ||
                        (status_sub == NetStartStatus.JS_ASSET_SCRUBBED)) {
                        // For an idle system the captured image type decides. "auto" or "none",
                        // exact and case-sensitive, means waiting for deployment; any other value
                        // reports "Admin".
                        if (!capturedImageType.equals("auto") && !capturedImageType.equals("none")) {
                            return "Admin";
                        }

                        return "Wait For Deployment";
                    }
                }

                // Asset 2098 gets here only when its sub-status is outside the set handled above.
                if (status_asset == NetStartStatus.JS_CODE_DONE) {
                    return "Admin";
                }

                if ((status_asset == NetStartStatus.JS_FAILED_CODE_EXECUTION_ERROR) ||
                    (status_asset == NetStartStatus.JS_FAILED_CODE_RETURN_ERROR)) {
                    return "UpdatePackage Failure";
                }

                if (status_sub == NetStartStatus.JS_ASSET_FAILED_CONTACT_ASSET) {
                    return "Connection Failure";
                }

                if (((status_sub >= NetStartStatus.JS_ASSET_FAILED_UNKNOWN_ERROR) &&
                     (status_sub < NetStartStatus.JS_ASSET_FAILED_START_CONFIG_SAVE)) ||
                    (status_sub == NetStartStatus.JS_ASSET_FAILED_NO_OS_DETECTED)) {
                    return "Internal Failure";
                }
                break;
            case 5:
                return "Rebooting";
            case 6:
                // Server status 6 always returns here; unlisted asset values report "Unmanaged".
                if (status_asset == NetStartStatus.JS_WAIT_FOR_CONFIG) {
                    return "Wait For Configuration";
                } else if (status_asset == NetStartStatus.JS_CONFIGURING) {
                    return "Configuring";
                } else if (status_asset == NetStartStatus.JS_POST_CONFIG) {
                    return "Contacting Agent";
                } else if (status_asset == NetStartStatus.JS_FAILED_PERSONALIZATION) {
                    return "Invalid Configuration";
                } else {
                    return "Unmanaged";
                }
            case 7:
                return "Capturing Image";
            case 8:
                if (status_asset == NetStartStatus.JS_CODE_RUNNING) {
                    return "Running Update Package";
                }

                if ((status_asset == NetStartStatus.JS_BEGIN_SHUTDOWN) ||
                    (status_asset == NetStartStatus.JS_PREPARING_TO_SAVE) ||
                    (status_asset == NetStartStatus.JS_FAILED_POST_PERSONALIZATION)) {
                    return "Preparing to Capture";
                }

                if ((status_asset == NetStartStatus.JS_PREPARING_TO_SHUTDOWN) ||
                    (status_asset == NetStartStatus.JS_SAVING_CONFIG)) {
                    return "Capturing Image";
                }

                if ((status_asset == NetStartStatus.JS_BOOTING) ||
                    (status_asset == NetStartStatus.JS_REBOOTING)) {
                    return "OS Booting";
                }

                // Server status 8 never ends as "Unknown"; unlisted asset values report "Capturing
                // Image".
                return "Capturing Image";
            case 9:
            case 10:
                if ((status_asset == NetStartStatus.JS_CODE_RUNNING) ||
                    (status_asset == NetStartStatus.JS_CODE_UPLOADING)) {
                    return "Running Update Package";
                }

                // Mixes the raw input strings for system type and server status with the parsed
                // asset and sub-status, e.g. "Running Update Package:2_9_2050_0".
                return "Running Update Package:" + systemType + "_" + serverStatus + "_" + 
                       status_asset + "_" + status_sub;
            default:
                break;
            }
        } else if (status_system == 5) { //virtual system
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                               "NetStartWorks: getServerStatus(): virtual server found, firstNic address: " + 
                               defaultNicAddr);

            // For a virtual system only the sub-status and the NIC address count; server and asset
            // status are ignored. Sub-statuses 3108 and 3109 are taken first, and every other
            // value lands in one of the three branches below. A missing, empty or all-zero NIC
            // address counts as no NIC.
            if ((status_sub == NetStartStatus.JS_ASSET_FAILED_CONTACT_ASSET) ||
                (status_sub == NetStartStatus.JS_ASSET_NOT_RESPONDING)) {
                //system is after capture or deploy and need reboot
                return "Wait For Reboot";
            } else if ((status_sub == NetStartStatus.JS_ASSET_UPDATE_RUNNING) || 
                       ((status_sub <= NetStartStatus.JS_ASSET_SAVE_DONE) && 
                        (defaultNicAddr != null) && 
                        !(defaultNicAddr.length() == 0) && !(defaultNicAddr.equals("00:00:00:00:00:00")))) {

                //this means the agent is installed and system should enter admin soon
                return "Detecting HW and OS";
            } else if ((status_sub <= NetStartStatus.JS_ASSET_SAVE_DONE) && 
                       ((defaultNicAddr == null) || (defaultNicAddr.length() == 0) || 
                        (defaultNicAddr.equals("00:00:00:00:00:00"))))

            {
                return "Virtual";
            } else if ((status_sub >= NetStartStatus.JS_ASSET_FAILED_UNKNOWN_ERROR) && 
                       !(status_sub == NetStartStatus.JS_ASSET_FAILED_CONTACT_ASSET)) {
                return "Virtual Internal Failure";
            }
        }

        // Reached for system types other than 2 and 5, and for physical statuses that no case
        // settles.
        return "Unknown";
    }

    /**
     * Filter ListSystems result on one status value.
     *
     * @param sysPropList a list of system properties
     * @param sysID the status value to keep
     * @return filtered list of systems
     */
    public static String filterSystemStatus(String sysPropList, String sysID) {
        String[] sysIDList = new String[1];

        sysIDList[0] = sysID;

        return filterSystemStatus(sysPropList, sysIDList);
    }

    /**
     * Filter ListSystems result on a list of status values.
     *
     * @param sysPropList list of system properties to be filtered
     * @param sysIDList list of status values to keep
     * @return filtered list of systems
     */
    public static String filterSystemStatus(String sysPropList, String[] sysIDList) {
        final String BEFORE_CONDITION_STR = "<System>";

        // Input without any "<System>" comes back unchanged, null included.
        if ((sysPropList == null) || (sysPropList.indexOf(BEFORE_CONDITION_STR) < 0)) {
            return sysPropList;
        }

        final String AFTER_CONDITION_STR = "%";

        // Each "<System>" is turned into "%" and the text is split on "%", so the list must hold
        // no other "%" or the fragments fall apart. Fragment 0 is the text before the first system
        // and is always kept.
        String[] individualProp = 
        NetStartUtil.split(NetStartUtil.replace(sysPropList, BEFORE_CONDITION_STR,
                                                                     AFTER_CONDITION_STR),
                                 AFTER_CONDITION_STR);
        String tempProp = individualProp[0];

        for (int i = 1; i < individualProp.length; i++) {
            for (int j = 0; j < sysIDList.length; j++) {
                // Matches the exact text "<Status>value</Status>" inside the fragment; a value
                // with extra spaces or a different case does not match.
                if (individualProp[i].indexOf("<Status>" + 
                                              sysIDList[j] + "</Status>") > 0) {
                    tempProp = 
          tempProp + BEFORE_CONDITION_STR + individualProp[i];
                    break;
                }
            }
        }

        // The closing "</SystemGroup>" travels in the last fragment, so it is lost when the last
        // system is dropped and must be added again. Example: keeping only the first of two
        // systems leaves "<SystemGroup><System>...</System>" and gets "</SystemGroup>" appended.
        if (tempProp.endsWith("</SystemGroup>") == false) {
            tempProp = tempProp + "</SystemGroup>";
        }

        return tempProp;
    }

    /**
     * This method filters the imagelist. It accepts a list of relevant locations
     * and discards the images not belonging to those locations. When done,
     * filtered image list is returned.
     *
     * @param imageList list of images
     * @param locationList list of locations to filter
     * @return filtered list as String
     */
    public static String filterImageLocation(String imageList, String[] locationList) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks: filterImageLocation(): start ...");

        final String EXISTING_XML_STR_FOR_REPLACE = "<Image xmlns:";
        final String NEW_XML_STR_FOR_REPLACE = "%";
        final String LOCATION_OPEN_TAG = "<StorageLocation>";
        final String LOCATION_CLOSE_TAG = "</StorageLocation>";

        // Input without any "<Image xmlns:" comes back unchanged, null included.
        if ((imageList == null) || 
            (imageList.indexOf(EXISTING_XML_STR_FOR_REPLACE) < 0)) {
            return imageList;
        }

        //something matches we need to process XML
        String[] imageXMLFrags = 
        NetStartUtil.split(NetStartUtil.replace(imageList, EXISTING_XML_STR_FOR_REPLACE,
                                                        NEW_XML_STR_FOR_REPLACE),
                                 NEW_XML_STR_FOR_REPLACE);
        String tempImageList = "";

        for (int i = 0; i < imageXMLFrags.length; i++) {
            for (int j = 0; j < locationList.length; j++) {
                // The location must equal the StorageLocation text exactly, case included;
                // filterPackageLocation ignores case instead.
                if (imageXMLFrags[i].indexOf(LOCATION_OPEN_TAG + 
                                             locationList[j] + 
                                             LOCATION_CLOSE_TAG) > 0) { //match one

                    //add to tempList
                    tempImageList = 
                            tempImageList + EXISTING_XML_STR_FOR_REPLACE + 
                            imageXMLFrags[i];
                    break;
                }
            }
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks: filterImageLocation(): end ...");

        // When no image matches, the result is the empty string, not an empty group.
        return tempImageList;
    }

    /**
     * Keeps only the packages whose location is in the given list.
     */
    public static String filterPackageLocation(String packageList, String[] locationList) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks: filterPackageLocation(): start ...");

        final String EXISTING_XML_STR_FOR_REPLACE = "<Package>";

        // Input without any "<Package>" comes back unchanged, null included.
        if ((packageList == null) || 
            (packageList.indexOf(EXISTING_XML_STR_FOR_REPLACE) < 0)) {
            return packageList;
        }

        //start filtering
        Document msgDoc;
        Element root;
        // The output is rebuilt under a new bare PackageGroup root, so attributes and non-Package
        // children of the original root are dropped.
        StringBuffer buf = new StringBuffer("<PackageGroup>");

        try {
            msgDoc = new SAXBuilder().build(new StringReader(packageList));

            root = msgDoc.getRootElement();

            List packageNodeList = null;
            Element packageNode = null;
            String packageLocation = null;

            packageNodeList =
                    root.getChildren("Package");

            if (packageNodeList != null) {
                XMLOutputter currOutPutter = new XMLOutputter();

                for (Iterator it = packageNodeList.iterator();
                     it.hasNext();) {
                    // an Element Node
                    packageNode = (Element) it.next();
                    packageLocation =
                            packageNode.getChildText("PackageLocation");

                    for (int i = 0; i < locationList.length; i++) {
                        // Packages without a PackageLocation are never kept, and the location
                        // comparison ignores case.
                        if ((packageLocation != null) && 
                            (packageLocation.equalsIgnoreCase(locationList[i]))) {
                            //add this to root
                            buf.append(currOutPutter.outputString(packageNode));
                            break;
                        }
                    }
                }
            }
        } catch (org.jdom.JDOMException e) {
            // A parse failure is only traced. Nothing has been appended by then, so the result is
            // an empty "<PackageGroup></PackageGroup>".
            NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
        }

        buf.append("</PackageGroup>");

        return buf.toString();
    }

    /**
     * Return the location of the log file from the "ns.jxml.log" constant.
     */
    public static String getLogFilePath() {
        return NetStartUtil.getConstant("ns.jxml.log");
    }

    /**
     * A simple fake method to generate percentage-complete number
     * in a "state" of the system change.
     */
    public static String GetSystemProgress_simulated(String ticket, String serviceTag) {
        // Seconds since the epoch; the simulated progress repeats every 60 seconds.
        long currTime = System.currentTimeMillis() / 1000;
        // IEEEremainder rounds the quotient to the nearest integer, so p lies between -30 and 30.
        // Example: 125 s gives 125 - 2*60 = 5, and 170 s gives 170 - 3*60 = -10.
        double p = Math.IEEEremainder(currTime, 60);

        // Negative remainders give 0, so about half of each minute reports no progress.
        if (p < 0) {
            p = 0;
        } else if (p > 30) {
            p = 1.0;
        } else {
            // Scales 0..30 to a fraction from 0.0 to 1.0, e.g. 5 becomes about 0.167. This is a
            // fraction, unlike the 0..100 integers that GetSystemProgress returns.
            p = p / 30.0;
        }

        return "<SubStatus>" + p + "</SubStatus>";
    }

    /**
     * Return current percentage complete of the system, e.g. while capturing or
     * deploying. A failed or disconnected system gives -1.
     *
     * @param serviceTag the service tag for which we want progress
     * information
     * @return progress information
     */
    public static String GetSystemProgress(String ticket, String serviceTag) {
        // 1. Get Server ID for the given service tag
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = 
            getJXMLResponse(14, ticket, params1);

        // 2. Error check: Parse the first response: ServerID XML and check for errors.
        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        //ServerID
        String serverID = 
                NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                                 "ServerId");

        if (serverID == null) {
            return 
                    NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        // 3. Get Server Detailed status using server ID
        String[] params2 = { serverID };
        String jxmlGetSystemProgress = 
            getJXMLResponse(95, ticket, 
                            params2);

        // 4. Error check: Parse the second response and check for errors.
        if (isErrorResponse(jxmlGetSystemProgress) == true) {
            return jxmlGetSystemProgress;
        }

        // 5. Get the percentage completion value
        String percentage = null;
        String serverStatus = null;

        percentage = 
                NetStartUtil.getXMLTagFirstValue(jxmlGetSystemProgress,
                                                 "SubStatus");

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "Capture/Deploy System, percentage=" + percentage);

        // The status is fetched even when a percentage is present, because a status containing
        // "Failure" or equal to "Disconnected" turns any progress into -1.
        serverStatus = getSystemStatus(ticket, serviceTag);

        // With no SubStatus tag, a failed or disconnected system reports -1 and any other reports
        // 0.
        if (percentage == null) {
            //no % present
            if ((serverStatus != null) && 
                ((serverStatus.indexOf("Failure") != -1) || 
                 (serverStatus.equalsIgnoreCase("Disconnected")))) {
                //if status is failure or disconnected then no percentage. return -1;
                return "<SubStatus>-1</SubStatus>";
            }

            return "<SubStatus>0</SubStatus>";
        }

        /* percent completion value is not only a number; it can be a mixed String
         * of several tokens. We need to parse it.
         */
        StringTokenizer token = new StringTokenizer(percentage, " \r\n\t,");
        int numTokens = token.countTokens();

        if (numTokens != 1) {
            if (numTokens >= 4) {
                //the percentage is the third token
                percentage = (String) token.nextElement();
                percentage = (String) token.nextElement();
                percentage = (String) token.nextElement();
            } else {
                //Error because percentage string does not look right
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, 
                                   "NetStartWorks, GetSystemProgress(): Error! There are less than 4 tokens in status string!");
                return "<SubStatus>-1</SubStatus>";
            }
        }

        //Validate percentage value
        int progress = 0;

        try {
            progress = Integer.parseInt(percentage);
            // Clamped to 0..100, so "150" becomes 100 and "-5" becomes 0, before a failure status
            // can override it with -1.
            if (progress > 100) {
                progress = 100;
            } else if (progress < 0) {
                progress = 0;
            }

            if ((serverStatus != null) && 
                ((serverStatus.indexOf("Failure") != -1) || 
                 (serverStatus.equalsIgnoreCase("Disconnected")))) {
                //if status is failure or disconnected then no percentage. return -1;
                progress = -1;
            }

            return "<SubStatus>" + progress + "</SubStatus>";
        } //end of try
        catch (NumberFormatException e) {
            // A value that is not an integer, such as "42%", gives -1.
            return "<SubStatus>-1</SubStatus>";
        }
    }

    /**
     * This method queries percentage of import/export state for the given
     * image id and returns a number as a percentage completion response.
     */
    public static String GetImportExportProgress(String ticket, String packageName) {
        // 1. Get the image info
        String[] params = { packageName };
        String jxmlImageInfoResponse = getJXMLResponse(21, ticket, params);

        if (isErrorResponse(jxmlImageInfoResponse) == true) {
            return jxmlImageInfoResponse;
        }

        //we are interested in the value of the <ImageStatusInfo>xx</ImageStatusInfo>
        String percentage = null;

        percentage = 
                NetStartUtil.getXMLTagFirstValue(jxmlImageInfoResponse,
                                                 "ImageStatusInfo");

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                           "Import/Export image: percentage=" + percentage);

        // A missing ImageStatusInfo reports 0 and a non-numeric one -1; other values are clamped
        // to 0..100. The value is parsed whole, without the token handling of GetSystemProgress.
        if (percentage == null) {
            return "<SubStatus>0</SubStatus>";
        }

        int progress = 0;

        try {
            progress = Integer.parseInt(percentage);
            if (progress > 100) {
                progress = 100;
            } else if (progress < 0) {
                progress = 0;
            }

            return "<SubStatus>" + progress + "</SubStatus>";
        } catch (NumberFormatException e) {
            return "<SubStatus>-1</SubStatus>";
        }
    }

    /**
     * reset system state i.e. if the current state is "Admin", start the system up;
     * if it is "Up", shut it down to the admin state.
     * Other states give an error message.
     */
    public static String resetState(String ticket, String serviceTag, String newState) {
        //1. get server ID from the service tag
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerId");

        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        //2. do resume system or shutdown system base on the parameter state
        String[] params2 = { serverID };

        // newState names the state the system is in now, ignoring case. "Admin" sends start-up
        // request 79 and "Up" sends shut-down request 97. Anything else gives 11998, after the
        // ServerId lookup has already run.
        if (newState.compareToIgnoreCase("Admin") == 0) {
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "Start up system to goto Up state:" + serviceTag);

            return getJXMLResponse(79, ticket, 
                                   params2);
        } else if (newState.compareToIgnoreCase("Up") == 0) {
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                               "Shut Down system to goto Admin state:" + serviceTag);

            return getJXMLResponse(97, ticket, params2);
        }

        return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.STATUS_ERROR);
    }

    /**
     * clear/remove the failure status, using the server id and server asset id
     */
    public static String RecoverStatus(String ticket, String serviceTag) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, RecoverStatus(): start...");

        String[] params = { serviceTag };

        // 1. get server id and server asset id
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerId");
        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                           "NetStartWorks.java, RecoverStatus(): serverID=" + serverID + 
                           ", serverAssetID=" + serverAssetID);

        // 2. send set failure ack request
        String[] params2 = new String[2];

        params2[0] = serverID;
        params2[1] = serverAssetID;

        // Both IDs come from one lookup, and ServerId is checked first, so a response missing both
        // reports 10002.
        return getJXMLResponse(83, ticket, 
                               params2);
    }

    /**
     * Abort the running action on the target system, using the server id and
     * server asset id
     */
    public static String AbortAction(String ticket, String serviceTag) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, AbortAction(): start...");

        String[] params = { serviceTag };

        // 1. get server id and server asset id
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerId");
        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID);
        }

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                           "NetStartWorks.java, AbortAction(): serverID=" + serverID + 
                           ", serverAssetID=" + serverAssetID);

        // 2. send abort request
        String[] params2 = new String[2];

        params2[0] = serverID;
        params2[1] = serverAssetID;

        return getJXMLResponse(77, ticket, params2);
    }

    /**
     * modify storage location: gets the free storage id first, then sends the
     * edit request
     */
    public static String EditStorage(String ticket, String originalLocation, String allocSize,
                                     String freeSize, String newLocation) {
        // 1. get free storage id first
        String[] params = { originalLocation };
        String jxmlGetFreeStorageIDResponse = getJXMLResponse(30, ticket, params);

        if (isErrorResponse(jxmlGetFreeStorageIDResponse) == true) {
            return jxmlGetFreeStorageIDResponse;
        }

        String freeStorageID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetFreeStorageIDResponse,
                                             "FreeStorageID");

        if (freeStorageID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_FREE_STORAGE_ID);
        }

        // 2. send edit storage request
        String[] params2 = 
        {
            originalLocation, freeStorageID, allocSize, freeSize, newLocation
        };

        // The storage is found by its original location. Parameter order: original location, free
        // storage ID, allocated size, free size, new location.
        return getJXMLResponse(60, ticket, params2);
    }

    /**
     * Sends the get raid command to the system, waits for the output files and
     * parses them into the raid setting XML.
     */
    public static String GetRaidSetting(String ticket, String serviceTag) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, GetRaidSetting(): start ... ");

        // 1. get Server Asset ID from Service Tag.
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        //2. Load raid-setting files to JAVA
        // 2.1 send show raid command
        String[] params2 = new String[2];

        params2[0] = serverAssetID;
        params2[1] = NetStartRaid.GET_RAID_COMMAND;

        String jxmlRaidResponse = getJXMLResponse(36, ticket, 
                                                  params2);

        if (isErrorResponse(jxmlRaidResponse) == true) {
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, 
                               "NetStartWorks.java, GetRaidSetting(): call jxml getraid return error.");
            return jxmlRaidResponse;
        }

        String[] params = { serviceTag };
        String subStatus = null;
        String assetStatus = null;
        int status = 0;
        int assetStatus_int = 0;
        String config_file_path = NetStartUtil.getConstant(NetStartDefines.PROPERTY_NSDIR);

        // One trailing slash or backslash is cut so that the joined path has a single separator,
        // e.g. "/opt/ns/" and "/opt/ns" both give "/opt/ns/bootapps/output/".
        if (config_file_path.endsWith("/") || 
            config_file_path.endsWith("\\")) {
            config_file_path = config_file_path.substring(0, config_file_path.length() - 1);
        }

        String outputDir = 
            (new StringBuffer()).append(config_file_path).append("/bootapps/output/").toString();

        // Each system has three output files named by its asset ID with the suffixes output0,
        // output1 and output2; output2 also serves as the readiness marker.
        File controllerFile = new File(new StringBuffer().append(outputDir).append(serverAssetID).append(NetStartDefines.Pfile).toString());

        File arrayFile = new File(new StringBuffer().append(outputDir).append(serverAssetID).append(NetStartDefines.Afile).toString());

        File virtualFile = new File(new StringBuffer().append(outputDir).append(serverAssetID).append(NetStartDefines.Lfile).toString());

        // We have to retry here because the data files may not have been written yet.
        for (int i = 0; i < 4; i++) {
            // There are at most four checks, each after a 10 second sleep, so the wait is about 40
            // seconds plus request time. The loop ends early when the status is ready and output2
            // exists, or on status 3111 or 3112.
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
            }

            // 2.2 check in a loop for status and re-get serious failure status
            String systemDetail = getJXMLResponse(11, ticket, 
                                                  params);

            // The sub-status carries the 3xxx codes tested below, the asset status the 2xxx code.
            subStatus = 
                    NetStartUtil.getXMLTagFirstValue(systemDetail,
                                                     "ServerSubStatus");

            assetStatus = 
                    NetStartUtil.getXMLTagFirstValue(systemDetail,
                                                     "ServerAssetStatus");

            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks.java, GetRaidSetting(): subStatus=" + 
                               subStatus + " and assetStatus=" + assetStatus);

            if (subStatus == null) {
                //if system detail page do not provide status information: return error msg
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, 
                                   "NetStartWorks.java, GetRaidSetting(): system detail page missing ServerSubStatus!");
                return 
                        NetStartUtil.getErrorXML(NetStartErrorEnum.INTERNAL_ERROR);
            }

            // Both status tags must hold integers here; only a missing ServerSubStatus is
            // handled as an error.
            status = Integer.parseInt(subStatus);
            assetStatus_int = Integer.parseInt(assetStatus);

            if ((status == NetStartStatus.JS_ASSET_CODE_DONE) || 
                (assetStatus_int == NetStartStatus.JS_CODE_DONE)) {
                // if status is good and the last data file exists: quit loop and start parsing
                if (virtualFile.exists() == true) {
                    break;
                } else {
                    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_WARNING, 
                                       "NetStartWorks.java, GetRaidSetting(): status is good but data file missing. Keep waiting...");
                }
            } else if ((status == NetStartStatus.JS_ASSET_FAILED_CODE_EXECUTE_ERROR) || 
                       (status == NetStartStatus.JS_ASSET_FAILED_CODE_RETURN_ERROR)) {
                // if it's failure: quit loop to return error status
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                                   "NetStartWorks.java, GetRaidSetting(): get a failure status: " + 
                                   status + ", quit checking");
                break;
            } else if (status == NetStartStatus.JS_ASSET_CODE_RUNNING) //code running
            {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                                   "NetStartWorks.java, GetRaidSetting(): get a status 'code running', sleep 10 sec and try again");
            } else {
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                                   "NetStartWorks.java, GetRaidSetting(): get a odd status: " + 
                                   status + ", sleep 10 sec and try again");
            }
        } // End reading for loop.

        // exit if raid script cannot run successfully
        switch (status) {
        // Only the status from the last check counts. If the loop runs out without meeting either
        // end condition, reading still starts, and a missing file ends in the IOException path
        // with 11997.
        case NetStartStatus.JS_ASSET_FAILED_CODE_EXECUTE_ERROR:
            NetStartUtil.trace(5, 
                               "NetStartWorks.java, GetRaidSetting(): system cannot launch raid package");
            return NetStartUtil.getErrorXML(NetStartErrorEnum.CANNOT_LAUNCH_RAID_PACKAGE);
        case NetStartStatus.JS_ASSET_FAILED_CODE_RETURN_ERROR:
            NetStartUtil.trace(5, 
                               "NetStartWorks.java, GetRaidSetting(): raid package return error code");
            return NetStartUtil.getErrorXML(NetStartErrorEnum.RAID_PACKAGE_RETURN_ERROR);
        default:
            break;
        }

        // 3. Read the files of physical disks, disk arrays and logical disks and put them into
        // strings.
        String physicalDataString = null;
        String arrayDataString = null;
        String logicalDataString = null;

        try {
            //3.1 read physical disk information from file
            String controllerFileName = 
                (new StringBuffer()).append(outputDir).append(serverAssetID).append(NetStartDefines.Pfile).toString();
            // Each file is read with a single read() into a 10000-character buffer. At most 10000
            // characters, and only what that one call returns, are used.
            FileReader controllerReader = new FileReader(controllerFileName);
            char[] buffer = new char[10000];
            int physicalLength = controllerReader.read(buffer);

            controllerReader.close();
            physicalDataString = new String(buffer, 0, physicalLength);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks.java, getRaidSetting(): physical data load from file: " + 
                               physicalDataString);

            //3.2 read disk array information from file
            String arrayFileName = 
                (new StringBuffer()).append(outputDir).append(serverAssetID).append(NetStartDefines.Afile).toString();
            FileReader arrayReader = new FileReader(arrayFileName);

            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = '\0';
            }

            int arrayLength = arrayReader.read(buffer);

            arrayReader.close();
            arrayDataString = new String(buffer, 0, arrayLength);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks.java, getRaidSetting(): array data load from file: " + 
                               arrayDataString);

            //3.3 read logical disk information from file
            String diskFileName = 
                (new StringBuffer()).append(outputDir).append(serverAssetID).append(NetStartDefines.Lfile).toString();
            FileReader diskReader = new FileReader(diskFileName);

            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = '\0';
            }

            int logicalLength = diskReader.read(buffer);

            diskReader.close();
            logicalDataString = new String(buffer, 0, logicalLength);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks.java, getRaidSetting(): logical data load from file: " + 
                               logicalDataString);

            //4. Parse the data from the file.
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks.java, GetRaidSetting(): parsing all data files");

            String generatedXML = 
                NetStartRaid.parseRaidData(physicalDataString, arrayDataString, 
                                                   logicalDataString);

            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                               "NetStartWorks.java, GetRaidSetting(): parsing data done");

            //5. Delete the written file at the end.
            controllerFile.delete();
            arrayFile.delete();
            virtualFile.delete();

            return generatedXML;
        } catch (IOException e) {
            NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);

            //6. Delete the written file at the end.
            controllerFile.delete();
            arrayFile.delete();
            virtualFile.delete();

            return 
                    NetStartUtil.getErrorXML(NetStartErrorEnum.INTERNAL_ERROR);
        }
    }

    /**
     * Gets the server asset ID and sends the generated set raid command.
     */
    public static String SetRaidSetting(String ticket, String serviceTag,
                                        String[] controller_list_withoutSCSI, String[] virtual_list,
                                        String pendingFlag, String attr) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, SetRaidSetting(): start ... ");

        // 1. get Server Asset ID from Service Tag.
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        //2. generate the set raid command
        String command = 
            NetStartRaid.generateRaidCommand(controller_list_withoutSCSI, virtual_list,
                                                     pendingFlag, attr);

        //3. sends set raid command
        String[] params2 = new String[2];

        params2[0] = serverAssetID;
        params2[1] = command;

        // This is the same request 36 as the show command in GetRaidSetting; only the command text
        // differs.
        String jxmlRaidResponse = getJXMLResponse(36, ticket, 
                                                  params2);

        //4. return result
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, SetRaidSetting(): end ... ");

        return jxmlRaidResponse;
    }

    /**
     * Gets the server asset ID and sends the generated advanced set raid command.
     * advance setting includes creating raid on physical disks and virtual disks
     */
    public static String SetRaidSettingAdvance(String ticket, String serviceTag,
                                               String[] controller_list_withoutSCSI,
                                               String[] virtual_remove_list, String pendingFlag,
                                               String attr, String phy_operation, String[] disks_to_adjust,
                                               String virtual_opertion, String AdvanceFlag,
                                               String[] create_disks_info, String[] create_DIMMs_info) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, SetRaidSetting(): start ... ");

        // 1. get Server Asset ID from Service Tag.
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        //2. generate the set raid command
        String command = 
            NetStartRaid.generateRaidCommandAdvance(controller_list_withoutSCSI,
                                                            virtual_remove_list, pendingFlag,
                                                            attr, phy_operation,
                                                            disks_to_adjust, virtual_opertion,
                                                            AdvanceFlag, create_disks_info,
                                                            create_DIMMs_info);

        //3. sends set raid command
        String[] params2 = new String[2];

        params2[0] = serverAssetID;
        params2[1] = command;

        String jxmlRaidResponse = getJXMLResponse(36, ticket, 
                                                  params2);

        //4. return result
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, SetRaidSetting(): end ... ");

        return jxmlRaidResponse;
    }

    /**
     * Gets the server asset ID and sends the update server request.
     */
    public static String UpdateServer(String ticket, String serviceTag) {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, updateServer(): start ... ");

        // 1. get server asset id
        String[] params1 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params1);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        // 2. send Update server request
        String[] params2 = { serverAssetID };
        String jxmlUpdateServerResponse = getJXMLResponse(7, ticket, params2);

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, updateServer(): end ... ");

        return jxmlUpdateServerResponse;
    }

    /**
     * Gets the server asset ID and lists the disks of the system.
     */
    public static String ListSystemDisks(String ticket, String serviceTag) {
        String jxmlListSystemDisksResponse = null;

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, ListSystemDisks(): start ... ");

        // 1. get server asset id
        String[] params0 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params0);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        // 2. get the disk information
        String[] params1 = { serverAssetID };

        // The disk list is returned without an error check, so an error passes through as it came.
        jxmlListSystemDisksResponse = 
                getJXMLResponse(51, ticket, params1);

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, ListSystemDisks(): get jxml response for this system\n" + 
                           jxmlListSystemDisksResponse);

        return jxmlListSystemDisksResponse;
    }

    /**
     * Lists the disks of the system and sets each of them, marking the selected
     * ones as savable.
     */
    public static String SetSystemDisks(String ticket, String serviceTag,
                                        String[] selectDisks) {
        String jxmlSetSystemDisksResponse = null;

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, SetSystemDisks(): start ... ");

        // An empty or null selection is rejected before any server request.
        if ((null == selectDisks) || (selectDisks.length == 0))

        {
            //if no disk selected as OS disk: return err msg
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, 
                               "NetStartWorks.java, SetSystemDisks(): selectDisks is empty!");
            return 
                    NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
        }

        // 1. get server asset id
        String[] params0 = { serviceTag };
        String jxmlGetServerIDResponse = getJXMLResponse(14, ticket, params0);

        if (isErrorResponse(jxmlGetServerIDResponse) == true) {
            return jxmlGetServerIDResponse;
        }

        String serverAssetID = 
            NetStartUtil.getXMLTagFirstValue(jxmlGetServerIDResponse,
                                             "ServerAssetId");

        if (serverAssetID == null) {
            return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ASSET_ID);
        }

        // 2. get the current disk information
        String[] params1 = { serverAssetID };

        jxmlSetSystemDisksResponse = 
                getJXMLResponse(51, ticket, params1);

        if (isErrorResponse(jxmlSetSystemDisksResponse) == true) {
            return jxmlSetSystemDisksResponse;
        }

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, 
                           "NetStartWorks.java, SetSystemDisks(): current disks\n" + 
                           jxmlSetSystemDisksResponse);

        // With no disk children, the disk list response itself is returned.
        Document doc;
        Element root;

        // 3.call set system disks on every item one by one
        try {
            doc = 
                    new SAXBuilder().build(new StringReader(jxmlSetSystemDisksResponse));

            root = doc.getRootElement();

            Iterator diskIterator = root.getChildren().iterator();
            // The index counts the disk children in document order from 0 and is sent with each
            // disk.
            int index = 0;
            Element disk = null;
            String type = null;
            String devicename = null;
            String size = null;
            String raidlevel = null;
            String issavable = null;

            while (diskIterator.hasNext()) {
                disk = (Element) diskIterator.next();

                // retrieve these values for the set system disks call.
                type = disk.getChildText("Interface");
                devicename = disk.getChildText("Device");
                size = disk.getChildText("Size");
                raidlevel = disk.getChildText("RaidLevel");

                issavable = "False";
                for (int i = 0; i < selectDisks.length; i++) {
                    // Device names are compared ignoring case. Every listed disk is sent, the
                    // selected ones as "True" and the rest as "False".
                    if (devicename.equalsIgnoreCase(selectDisks[i]) == true) {
                        issavable = "True";
                        break;
                    }
                }

                String indexStr = String.valueOf(index);

                String[] params2 = new String[7];

                params2[0] = serverAssetID;
                params2[1] = indexStr;
                params2[2] = type;
                params2[3] = devicename;
                params2[4] = issavable;
                params2[5] = size;
                params2[6] = raidlevel;

                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, 
                                   "NetStartWorks.java, SetSystemDisk(): call with params serverAssetID=" + 
                                   serverAssetID + " indexStr=" + indexStr + 
                                   " type=" + type + " device=" + devicename + 
                                   " issavable=" + issavable + " size=" + size + 
                                   " raidlevel=" + raidlevel);

                jxmlSetSystemDisksResponse = 
                        getJXMLResponse(53, ticket, 
                                                params2);

                NetStartUtil.trace(2, 
                                   "NetStartWorks.java, SetSystemDisk(): set disk return jxml:\n" + 
                                   jxmlSetSystemDisksResponse);

                // Stops at the first failed disk; disks sent before it stay set.
                if (isErrorResponse(jxmlSetSystemDisksResponse) == true) {
                    return jxmlSetSystemDisksResponse;
                }

                index++;
            }
        } catch (JDOMException e) {
            NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);

            return 
                    NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.INTERNAL_ERROR);
        }

        //get return message from the latest call
        return jxmlSetSystemDisksResponse;
    }

    /**
     * Check whether a system exist by verifying its service tag
     * return null if system does not exist and
     *        err message if exist
     */
    public static String CheckSystem(String ticket, String serviceTag) {
        // The service tag is searched as a substring of the whole system list text, so a tag
        // contained in a longer tag or in other text also counts as found. The result is inverted:
        // error XML 11018 when the system exists, null when it does not.
        if (NetStartInterface.listAllSystems(ticket).indexOf(serviceTag) != -1) {
            //found system
            return NetStartUtil.getErrorXML(NetStartErrorEnum.SERVICE_TAG_ALREADY_EXISTS);
        } else {
            return null;
        }
    }

    /**
     * converts a long value (as a string) to a date string; an unparsable value
     * gives the date of time 0
     */
    public static String convertTime(String type, String value) {
        // An unparsable value keeps 0, the epoch. The text always comes from Date.toString in the
        // default time zone, whatever the type.
        long time = 0;

        try {
            time = Long.parseLong(value);
        } catch (Exception e) {
            System.out.println("parse Long Exception");
        }

        Date d = new Date(time);

        if ((type != null) && type.equals("1")) {
            return d.toString();
        }

        return d.toString();
    }

    /**
     * Wraps the request string, sends it through the JXML connector and returns
     * the UI friendly XML.
     */
    private static String getResponse(int requestID, String xmlString) {
        String wholeJXMLRequest = JXMLConstructor.XMLWrapRequest(xmlString);
        NetStartUtil.trace(NetStartDefines.DEBUG_JXML_IO, 
                           "JXML Request String:\n\n" + wholeJXMLRequest);

        // A new connector is made for every request; nothing is kept between calls.
        JXMLConnector conn = new JXMLConnector();
        String converted = conn.getParsedJXMLResponse(requestID, wholeJXMLRequest);

        //converted is just the UI friendly XML
        NetStartUtil.trace(NetStartDefines.DEBUG_JXML_IO, 
                           "Converted Response=" + converted);

        return converted;
    }
}
