/*
 * Exposes the management operations as one static facade with no fields, so no state is shared
 * between calls and each call depends only on its arguments. Most methods pack their arguments
 * into an ordered String array and pass it to NetStartWorks.getJXMLResponse with an integer
 * operation code and the session ticket; in that array, position alone binds each value to its
 * meaning. Other methods forward to a named NetStartWorks method. The detail, library and
 * capture-by-service-tag methods chain several requests and stitch the replies together.
 * getSystemGroups makes no request and builds its markup from the NetStartStatus lists.
 */
package com.selnenia.om.ns.api;

public class NetStartInterface {
	
	/**
	 * No session exists before login, so the ticket argument is null and the credentials travel as
	 * elements 0 and 1 of operation 1.
	 */
	public static String login(String userName, String password) {
		String[] params = {userName, password }; 
		return NetStartWorks.getJXMLResponse(1, null,
				params);
	}
	
	/**
	 * Only the ticket identifies what to end, so the parameter array is null rather than empty.
	 */
	public static String logoutUserTicket(String ticket) {
		return NetStartWorks.getJXMLResponse(98, ticket,
				null);
	}
	/**
	 * A null parameter array here means the listing takes no filters.
	 */
	public static String listUser(String ticket) {
		return NetStartWorks.getJXMLResponse(2, ticket,
				null);		
	}
	
	/**
	 * Forwards to the full overload with ten empty strings, so the account is created with only a
	 * name. For example, addUser(t, "bob") sends {"bob", "", "", "", "", "", "", "", "", "", ""}
	 * under code 3.
	 */
	public static String addUser(String ticket, String userName) {
		return addUser(ticket, userName, "", "", "","", "", "", "", "", "","");
	}
	
	public static String addUser(String ticket, String userName, String groupName, 
			String address, String phoneNumber, String remark, 
			String creditLimit, String creditSet, String priviledge,
			String defaultLanguage, String enablePasswd, 
			String passwd) {
				
		// The eleven-element order here is the same one editUser builds for code 6, so adding or
		// moving a field means changing both methods together.
		String[] params = {userName, groupName, address, phoneNumber,
				remark, creditLimit, creditSet, priviledge, defaultLanguage,
				enablePasswd, passwd};
		return NetStartWorks.getJXMLResponse(3, ticket, params);
	}	

	/**
	 * Both guards run before any request is sent, so a refused delete never reaches the server and
	 * returns a local error message instead.
	 */
	public static String deleteUser(String ticket, String userName, String currentUserName) {
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface, deleteUser(): currentUserName is: " + currentUserName);	 //$NON-NLS-1$
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface, deleteUser(): userName is: " + userName);	 //$NON-NLS-1$
		// The default user name is read from configuration and compared ignoring case. Because
		// this check comes first, deleting the default account while logged in as it reports
		// DELETE_DEFAULT_USER rather than DELETE_CURRENT_USER. A null userName throws
		// NullPointerException here.
		if(userName.equalsIgnoreCase(NetStartUtil.getConstant(NetStartDefines.PROPERTY_DEFAULT_USER))) { //$NON-NLS-1$
			return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.DELETE_DEFAULT_USER);
		}
		// The comparison ignores case, so "Admin" and "admin" count as the same logged-in user.
		if(userName.equalsIgnoreCase(currentUserName)) {
			return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.DELETE_CURRENT_USER);
		}
		String[] params = {userName};
		return NetStartWorks.getJXMLResponse(4, ticket, params);
	}
	
	public static String listUserDetail(String ticket, String userName) {
		String[] params = {userName};
		return NetStartWorks.getJXMLResponse(5, ticket, params);
	}	
	
	public static String editUser(String ticket, String userName, String groupName, 
			String address, String phoneNumber, String remark, 
			String creditLimit, String creditSet, String priviledge,
			String defaultLanguage, String enablePasswd, String passwd) {
		String[] params = {userName, groupName, address, phoneNumber,
				remark, creditLimit, creditSet, priviledge, defaultLanguage,
				enablePasswd, passwd};
		return NetStartWorks.getJXMLResponse(6, ticket, params);
	}
	
	/**
	 * Goes through the five-argument listSystem with empty group, platform and os and status "1",
	 * which in turn adds descending "True" before calling NetStartWorks.ListSystem.
	 */
	public static String listAllSystems(String ticket) {
		return listSystem(ticket, "", "", "", "1"); //$NON-NLS-1$
	}
	
	public static String listSystemPrim(String ticket, String retVal, String group, String platform, String os,
			String connectTo, String secondary, String macAddress, String number,
			String arguments, String description, String service, String version,
			String virtualizationPlatform, String build, 
			String calculateConfigFile, String queryParameter, 
			String subnet, String count, String management, String metricsType,
			String updatePackages, String packageType,
			String abandoned) {
		
		// The ticket is both the session argument and element 0 of this 24-element array, and the
		// other 23 values follow in parameter order. Inserting a field shifts every later
		// position.
		String[] params = {ticket, retVal, group, platform, os,
				connectTo, secondary, macAddress, number,
				arguments, description, service, version,
				virtualizationPlatform, build, 
				calculateConfigFile, queryParameter, 				
				subnet, count, management,
				metricsType, updatePackages, packageType, abandoned};
		return NetStartWorks.getJXMLResponse(10, ticket, params);
	}
	
	/**
	 * Returns the code 11 detail reply with a ShowStatus element prepended. That element is 1 only
	 * while the progress reported by GetSystemProgress is between 1 and 100 inclusive; otherwise
	 * it is 0.
	 */
	public static String listSystemDetail(String ticket, String number) {
		
		// The detail is fetched before the progress, so the two replies come from separate
		// requests and can reflect slightly different moments.
		String systemInfo = NetStartWorks.getJXMLResponse(11, ticket, new String[] { number });

		/* show the status only while the progress value is between 1 and 100 */
		String subStatus = NetStartWorks.GetSystemProgress(ticket, number);
		// Assumes the progress reply is exactly wrapped in SubStatus tags and strips 11 characters
		// from the front and 12 from the back. For "<SubStatus>42</SubStatus>", which is 25
		// characters, substring(11, 13) gives "42". A reply shorter than 23 characters makes
		// substring throw StringIndexOutOfBoundsException, and the catch below does not handle
		// that.
		subStatus = subStatus.substring("<SubStatus>".length(), subStatus.length()-"</SubStatus>".length()); 
		try {
			// A value of 0, a value above 100, a negative value, or any non-numeric text all yield
			// ShowStatus 0. For example, "100" gives 1 and "101" gives 0.
			int status = Integer.parseInt(subStatus);
			if (status > 0 && status <= 100)
				systemInfo = "<ShowStatus>1</ShowStatus>" + systemInfo;
			else
				systemInfo = "<ShowStatus>0</ShowStatus>" + systemInfo;
		} catch (NumberFormatException e) {
				// subStatus value is not a number
				systemInfo = "<ShowStatus>0</ShowStatus>" + systemInfo;
		}
		return systemInfo;
	}	

	public static String rebootSystemFromID(String ticket, String serverAssetID) {
		String[] params = {serverAssetID};
		return NetStartWorks.getJXMLResponse(12, ticket, params);
	}

	/**
	 * bShowStatus is sent as a string, exactly as the caller supplied it, in position 1.
	 */
	public static String deleteSystemFromID(String ticket, String serverAssetID, String bShowStatus) {
		String[] params = {serverAssetID, bShowStatus};
		return NetStartWorks.getJXMLResponse(13, ticket, params);
	}
	
	/**
	 * Shares operation code 14 with getIDsForServiceTag and captureImageFromSystemID, but sends
	 * three elements here where those send only the service tag.
	 */
	public static String addSystemPhase1(String ticket, String serviceTag,
			String platform, String showall) {
		String[] params = {serviceTag, platform, showall};
		return NetStartWorks.getJXMLResponse(14, ticket, params);
	}
	
	public static String addSystemPhase2(String ticket, String lines,
			String source) {
		String[] params = {lines, source};
		return NetStartWorks.getJXMLResponse(16, ticket, params);
	}
	
	public static String captureImageFromSystemPrim(String ticket, String imageAssetID, 
			String imageFileURI, String description, String captureMode) {
		String[] params = {imageAssetID, imageFileURI, description, captureMode};
		return NetStartWorks.getJXMLResponse(17, ticket, params);
	}
	
	public static String deploySystemPrim(String ticket, String serverAssetID, 
			String imageAssetID) {
		String[] params = {serverAssetID, imageAssetID};
		return NetStartWorks.getJXMLResponse(18, ticket, params);
	}
	
	/**
	 * The default sort is "SortTypeLocation" with direction "True". The two shorter overloads fill
	 * in only the values their callers omit.
	 */
	public static String listImage(String ticket) {
		return listImage(ticket, "SortTypeLocation", "True"); //$NON-NLS-1$
	}
	
	public static String listImage(String ticket, String sortField) {
		return listImage(ticket, sortField, "True"); //$NON-NLS-1$
	}
	
	public static String listImage(String ticket, String sortField, String sortDirection) {
		// The listing reply passes through recoverJBadChars before it is returned, while
		// captureImageFromSystem and importImage apply replaceJBadChars to descriptions on the way
		// out.
		return NetStartUtil.recoverJBadChars(NetStartWorks.ListImage(ticket, sortField, sortDirection));
	}
		
	/**
	 * Unlike listSystemDetail, this method appends the ShowStatus element after the detail instead
	 * of prepending it, and it takes the progress from GetImportExportProgress rather than
	 * GetSystemProgress.
	 */
	public static String listImageDetail(String ticket, String imageAssetID) {
		
		String detail = NetStartUtil.recoverJBadChars(NetStartWorks.getJXMLResponse(
						21, ticket, 
						new String[] { imageAssetID }));

		/* show the status only while the progress value is between 1 and 100 */
		String subStatus = NetStartWorks.GetImportExportProgress(ticket, imageAssetID);
		// Relies on the same tag-stripping precondition as listSystemDetail. A reply shorter than
		// 23 characters throws, and text that is not a number falls into the catch below and
		// yields ShowStatus 0.
		subStatus = subStatus.substring("<SubStatus>".length(), subStatus.length()-"</SubStatus>".length());
		try {
			int status = Integer.parseInt(subStatus);
			if (status > 0 && status <= 100)
				detail += "<ShowStatus>1</ShowStatus>";
			else
				detail += "<ShowStatus>0</ShowStatus>";
		} catch (NumberFormatException e) {
				// subStatus value is not a number
				detail += "<ShowStatus>0</ShowStatus>";
		}		

		return detail;
			
	}
	
	public static String deleteImage(String ticket, String imageAssetID) {
		
		return NetStartWorks.getJXMLResponse(22, ticket, new String[] { imageAssetID });
		
	}
	
	public static String getImagesJxmlPackageID(String ticket, String imageAssetID) {
		
		return NetStartWorks.getJXMLResponse(23, ticket, new String[] { imageAssetID });
		
	}
	
	public static String importImageUsingJxmlPackage(String ticket, String packageID, String machinePlatform, String imageURL) {
		
		return NetStartWorks.getJXMLResponse(24, ticket, new String[] { packageID, machinePlatform, imageURL });
		
	}
	
	/**
	 * recordType travels in position 1 after the package ID under code 8.
	 */
	public static String exportJxmlPackage(String ticket, String packageID, String recordType) {
		return NetStartWorks.getJXMLResponse(8, ticket, new String[] {packageID, recordType});
	}
		
	public static String listReportByUserPrim(String ticket, String startTime, String endTime,
			String describe, String number, String keyword, String user, 
			String operation, String result, String max, String rollback,
			String desclevel) {
		
		// This array has eleven elements with number in position 3. listReportByTimePrim puts
		// group in that position and adds logType as a twelfth element, so the two layouts are not
		// interchangeable.
		String[] params = {startTime, endTime,
						   describe, number, keyword, user, 
						   operation, result, max, rollback,
						   desclevel};				   
		return NetStartWorks.getJXMLResponse(26, ticket, params);
	}
	
	public static String listReportByTimePrim(String ticket, String startTime,
			String endTime, String describe, String group, String keyword,
			String user, String operation, String result, String max,
			String rollback, String desclevel, String logType) {
		
		String[] params = {startTime, endTime,
				describe, group, keyword, user, 
				operation, result, max, rollback,
				desclevel, logType};
		return NetStartWorks.getJXMLResponse(27, ticket, params);
	}
	
	/**
	 * Lists all log files found in the log file path.
	 */
	public static String listAllLogFiles() {
		// No ticket is needed; the directory comes from NetStartWorks.getLogFilePath.
		return NetStartWorks.ListAllLogFiles(NetStartWorks.getLogFilePath());
	}
	
	public static String exportReport(String ticket, String startTime,
			String endTime, String types) {
		
		String[] params = {startTime, endTime, types};
		return NetStartWorks.getJXMLResponse(29, ticket, params);
	}
	
	/**
	 * Plain storage add, edit and delete go through dedicated NetStartWorks methods, while free
	 * and allocated storage use operation codes 30 to 35.
	 */
	public static String addStorage(String ticket, String storageID,
			String comment, String path) {
		return NetStartWorks.AddStorage(ticket, storageID, comment, path);
	}
	
	/**
	 * Sending both the old and the new ID lets an edit rename the storage entry in the same call
	 * that changes its comment and path.
	 */
	public static String editStorage(String ticket, String oldStorageID,
			String newStorageID, String comment, String path) {
		return NetStartWorks.EditStorage(ticket, oldStorageID, newStorageID, comment, path);
	}
	
	public static String deleteStorage(String ticket, String storageID) {
		return NetStartWorks.DeleteStorage(ticket, storageID);
	}
	
	public static String listFreeStorage(String ticket) {
		return NetStartWorks.getJXMLResponse(30, ticket, null);
	}	
	
	/**
	 * Combines two full listings and narrows them to one storage location, then prefixes the
	 * result with the allocate ID. Filtering uses only orcID; allocateStorageID is echoed back and
	 * plays no part in the selection.
	 */
	public static String listLibraryDetail(String ticket, String allocateStorageID, String orcID) {
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listLibraryDetail() start ..."); //$NON-NLS-1$
		
		/* first, get all images */
		String allImageXML = listImage(ticket);
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listLibraryDetail(): allImageXML is" + allImageXML); //$NON-NLS-1$
		
		/* second, get all packages */
		String allPackageXML = listUpdatePackage(ticket);
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listLibraryDetail(): allPackageXML is" + allPackageXML); //$NON-NLS-1$
		
		/* then, filter images and packages by location */
		String[] storageIDs = {orcID};
		allImageXML = NetStartWorks.filterImageLocation(allImageXML, storageIDs);
		allPackageXML = NetStartWorks.filterPackageLocation(allPackageXML, storageIDs);
		
		/* finally, return result */
		String ret = "<AllocateStorageID>" + allocateStorageID + "</AllocateStorageID>" + allImageXML + allPackageXML; //$NON-NLS-1$ //$NON-NLS-2$
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listLibraryDetail() end ..."); //$NON-NLS-1$
		return ret;		
	}
	
	public static String addFreeStorage(String ticket, String storageID,
			String storageType, String comment, String path) {
		String[] params = {storageID, storageType, comment, path};
		return NetStartWorks.getJXMLResponse(34, ticket, params);
	}
	
	public static String deleteFreeStorage(String ticket, String storageID) {
		return NetStartWorks.getJXMLResponse(35, ticket, new String[]{storageID});
	}
	
	
	public static String listAllocateStorage(String ticket) {
		return NetStartWorks.getJXMLResponse(32, ticket, null);
	}
	
	/**
	 * Uses code 85, the same code getStorageDetail sends with a local folder path in the single
	 * position.
	 */
	public static String listAllocateStorageDetail(String ticket, String storageID) {
		return NetStartWorks.getJXMLResponse(85, ticket, new String[]{storageID});
	}	
	

	public static String addAllocateStorage(String ticket, String storageID,
			String comment, String path, String packageID) {
		String[] params = {storageID, comment, path, packageID};
		return NetStartWorks.getJXMLResponse(31, ticket, params);
	}
	
	public static String deleteAllocateStorage(String ticket, String storageID) {
		String[] params = {storageID};
		return NetStartWorks.getJXMLResponse(33, ticket, params);
	}

	public static String addJxmlPackage(String ticket, String fileURL) {
		String[] params = {fileURL};
		return NetStartWorks.getJXMLResponse(9, ticket, params);	
	}	
	
	public static String setThrottle(String ticket, String throttleNum) {
		String[] params = {throttleNum};
		return NetStartWorks.getJXMLResponse(87, ticket, params);	
	}		
	
	/**
	 * The value returned is the code 37 listing, which this method sends with a null parameter
	 * array.
	 */
	public static String listUpdatePackage(String ticket)
	{
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listUpdatePackage(): start ... "); //$NON-NLS-1$
		
		String packageDetail = listUpdatePackageDetail(ticket, "7969545105805198048");	
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "package detail: " + packageDetail); //$NON-NLS-1$
		
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listUpdatePackage(): end ... "); //$NON-NLS-1$

		return NetStartWorks.getJXMLResponse(37, ticket, null);
	}	
	
	/**
	 * Sends the same code 86 as getUpdatePackageDetail, which passes a file URI where this method
	 * passes a package ID.
	 */
	public static String listUpdatePackageDetail(String ticket, String packageId)
	{
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listUpdatePackageDetail(): start ... "); //$NON-NLS-1$
		
		String[] params = {packageId};
		
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface: listUpdatePackageDetail(): end ... "); //$NON-NLS-1$
		
		return NetStartWorks.getJXMLResponse(86, ticket, params);
	}		
	
	/**
	 * The package ID comes first here, while the named installUpdatePackage overloads take the
	 * server asset ID first, so callers switching between them must reorder their arguments.
	 */
	public static String installUpdatePackageForAssetID(String ticket, String packageId, String assetID)
	{
		String [] params = {packageId, assetID};
		return NetStartWorks.getJXMLResponse(38, ticket, params);
	}
	
	public static String deleteUpdatePackage(String ticket, String packageId) {
		String[] params = {packageId};
		return NetStartWorks.getJXMLResponse(39, ticket, params);
	}	
	
	public static String importUpdatePackageUsingJxmlPackage(String ticket, String packageId, String packageURI) {
		
		return NetStartWorks.getJXMLResponse(40, ticket, new String[] { packageId, packageURI });
		
	}
	
	public static String getUpdatePackagesJxmlPackageID(String ticket, String packageId) {
		
		return NetStartWorks.getJXMLResponse(41, ticket, new String[] { packageId });
		
	}
	
	/**
	 * Same code 14 as addSystemPhase1 but with only the service tag, and the same lookup
	 * captureImageFromSystemID runs first.
	 */
	public static String getIDsForServiceTag(String ticket, String serviceTag)
	{	
		String[] params = {serviceTag};
		return NetStartWorks.getJXMLResponse(14, ticket, params);
	}
	
	public static String getDeploymentStatus(String ticket, String orchestratorServerID)
	{	
		String[] params = {orchestratorServerID};
		return NetStartWorks.getJXMLResponse(42, ticket, params);	
	}
	
	public static String getImageCaptureStatus(String ticket, String imageAssetID)
	{	
		String[] params = {imageAssetID};
		return NetStartWorks.getJXMLResponse(43, ticket, params);	
	}	
	
	public static String addDHCPScope(String ticket, String startIP, String endIP, String scope)
	{	
		String[] params = {startIP, endIP, scope};
		return NetStartWorks.getJXMLResponse(44, ticket, params);
		
	}			

	/**
	 * Makes two requests in order: it resolves the server asset ID from the service tag with code
	 * 14, then issues the capture with code 84. Either step can return early with an error instead
	 * of capturing.
	 */
	public static String captureImageFromSystemID(String ticket, String serviceTag, String imageDescription, 
			String imageFileURI, String imageAssetID)
	{	
		String serverAssetID;
		
		/* retrieving ServerAssetID from service tag */		
		String serverAssetIDXML = NetStartWorks.getJXMLResponse(14, ticket, new String[] { serviceTag });
	
		// An error reply from the lookup is returned unchanged, so the caller sees the server's
		// own error rather than a local one.
		if(NetStartWorks.isErrorResponse(serverAssetIDXML))
		{
			return serverAssetIDXML;
		}
		// Only the first ServerAssetId value is used, so if a service tag matches several servers,
		// the first one listed is the one captured.
		serverAssetID = NetStartUtil.getXMLTagFirstValue(serverAssetIDXML, "ServerAssetId");

		// A reply with no ServerAssetId tag gives null here and produces the local NULL_SERVER_ID
		// message without sending the capture request.
		if(serverAssetID == null)
		{
			return NetStartErrorEnum.getErrorMessage(NetStartErrorEnum.NULL_SERVER_ID); 
		}
		
		// The two fixed strings occupy positions 1 and 3 of the six-element array, and the
		// caller's values fill positions 0, 2, 4 and 5.
		String[] params = {serverAssetID, "SW1", imageDescription, "MyConf", imageFileURI, imageAssetID };			
		return NetStartWorks.getJXMLResponse(84, ticket, params);	
	}

	public static String getThrottle(String ticket) {
		return NetStartWorks.getJXMLResponse(93, ticket, null);
	}
	
	/**
	 * Only the description is rewritten before forwarding; the asset IDs, URI, modes and overwrite
	 * flag reach NetStartWorks.CaptureImageFromSystem exactly as given.
	 */
	public static String captureImageFromSystem(String ticket, String imageAssetID, 
			String imageFileURI, String description, 
			String captureMode, String targetImageAssetID, String operatingSystem, String bOverwriteImageFile) {
		
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface, CaptureImageFromSystem: start..."); //$NON-NLS-1$
		
		/* replace the bad chars in the description before sending it */
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartInterface, captureImageFromSystem(): " +
				"before Jreplace description is " + description); //$NON-NLS-1$ //$NON-NLS-2$
		// The description is reassigned, so the trace below and the forwarded call both see the
		// replaced text.
		description = NetStartUtil.replaceJBadChars(description);
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartInterface, captureImageFromSystem(): " +
				"after Jreplace description is " + description); //$NON-NLS-1$ //$NON-NLS-2$
		
		String ret = NetStartWorks.CaptureImageFromSystem(ticket, 
				imageAssetID, imageFileURI, description, 
				captureMode, targetImageAssetID, operatingSystem, bOverwriteImageFile); 
		
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "NetStartInterface, CaptureImageFromSystem: end..."); //$NON-NLS-1$
		return ret;
	}	
	
	public static String deploySystem(String ticket,
			String serverAssetID, String imageAssetID) {	
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,"Deployment issued for " + serverAssetID + " with image " + imageAssetID);
		return NetStartWorks.DeploySystem(ticket, serverAssetID, imageAssetID);
		
	}
	
	/**
	 * The whole ID array goes to NetStartWorks.DeploySystems in one call with a single target
	 * image rather than through one deploySystem call per server.
	 */
	public static String deploySystems(String ticket, String[] serverAssetIDs,
			String targetImageAssetID) {
		return NetStartWorks.DeploySystems(ticket, serverAssetIDs, targetImageAssetID);
	}
	
	/**
	 * Fills in descending "True" before forwarding, which is also the path listAllSystems takes.
	 */
	public static String listSystem(String ticket, String group, String platform, String os, String status) {
		return listSystem(ticket, group, platform, os, "True", status); //$NON-NLS-1$
	}
	
	public static String listSystem(String ticket, String group, String platform, 
						String os, String descending, String status) {
		return NetStartWorks.ListSystem(ticket, group, platform, os, descending, status);
	}
	
	public static String rebootSystem(String ticket, String serverAssetID) {
		return NetStartWorks.RebootSystem(ticket, serverAssetID);
	}

	public static String addSystem(String ticket, String procAssetTag,
			String template, String imageURL, String packages) {
		return NetStartWorks.AddSystem(ticket, procAssetTag, template, imageURL, packages);
	}

	public static String deleteSystems(String ticket, String[] serverAssetIDs) {
		return NetStartWorks.DeleteSystems(ticket, serverAssetIDs);
	}
	
	public static String deleteSystem(String ticket, String serverAssetID) {
		return NetStartWorks.DeleteSystem(ticket, serverAssetID);
	}
	
	public static String recoverStatus(String ticket, String serverAssetID) {
		return NetStartWorks.RecoverStatus(ticket, serverAssetID);
	}
	
	public static String abortAction(String ticket, String serverAssetID) {
		return NetStartWorks.AbortAction(ticket, serverAssetID);
	}

	/**
	 * The description is passed through replaceJBadChars before forwarding, the same way
	 * captureImageFromSystem treats its description.
	 */
	public static String importImage(String ticket, String imagePath,
			String platform, String imageTemplate, String assetID, String description) {
		
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartInterface, importImage(): " +
				"before Jreplace description is " + description); //$NON-NLS-1$ //$NON-NLS-2$
		description = NetStartUtil.replaceJBadChars(description);
		NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartInterface, importImage(): " +
				"after Jreplace description is " + description); //$NON-NLS-1$ //$NON-NLS-2$
		
		return NetStartWorks.ImportImage(ticket, imagePath, platform, imageTemplate, assetID, description);
	}

	public static String exportImage(String ticket, String assetID,
			String bootDevice, String path) {
		return NetStartWorks.ExportImage(ticket, assetID, bootDevice, path);
	}
	
	/**
	 * The fourth argument, named path here, is forwarded into the source position, with showAll
	 * "True" and logType 0.
	 */
	public static String listReportByTime(String ticket, String startTime,
			String endTime, String path, String assetID) {
		return listReportByTime(ticket, startTime, endTime, path, "True", assetID, 0); //$NON-NLS-1$
	}
	
	/**
	 * Same as the five-argument form except that the caller chooses logType; showAll stays "True".
	 */
	public static String listReportByTime(String ticket, String startTime,
			String endTime, String source, String assetID, int logType) {
		return listReportByTime(ticket, startTime, endTime, source, "True", assetID, logType); //$NON-NLS-1$
	}

	public static String listReportByTime(String ticket, String startTime,
			String endTime, String source, String showAll, String assetID, int logType) {
		return NetStartWorks.ListReportByTime(ticket, startTime, endTime, source, showAll, assetID, logType);
	}
	
	public static String installUpdatePackage(String ticket,
			String serverAssetID, String packageAssetID) {
		return NetStartWorks.InstallUpdatePackage(ticket, serverAssetID, packageAssetID);

	}
	
	/**
	 * Differs from the three-argument overload only by forwarding threadID to
	 * NetStartWorks.InstallUpdatePackage.
	 */
	public static String installUpdatePackage(String ticket,
			String serverAssetID, String packageAssetID, String threadID) {
		return NetStartWorks.InstallUpdatePackage(ticket, serverAssetID, packageAssetID, threadID);
	}

	
	public static String exportUpdatePackage(String ticket, String packageAssetID,
			String path) {
		return NetStartWorks.ExportUpdatePackage(ticket, packageAssetID, path);
	}

	public static String importUpdatePackage(String ticket, String exePath, String cmdParam,
			String platform) {
		return NetStartWorks.ImportUpdatePackage(ticket, exePath, cmdParam, platform);
	}
	
	/**
	 * Builds Group markup locally with Type, OS and State blocks from
	 * NetStartStatus.PLATFORM_LIST, OS_LIST and STATUS_LIST, and makes no request. A null groupBy
	 * or groupName throws NullPointerException.
	 */
	public static String getSystemGroups(String groupBy, String groupName) {
		StringBuffer sb = new StringBuffer();
		String selectType_PlatForm = "false"; //$NON-NLS-1$
		String selectType_OS = "false"; //$NON-NLS-1$
		String selectType_State = "false"; //$NON-NLS-1$
		// At most one block is marked selected. For example, "GroupTypeOS" gives <OS
		// select="true"> with the other two blocks false, and an unrecognised groupBy leaves all
		// three blocks false.
		if(groupBy.equals("GroupTypeSystem")) selectType_PlatForm = "true"; //$NON-NLS-1$
		else if(groupBy.equals("GroupTypeOS")) selectType_OS = "true"; //$NON-NLS-1$
		else if(groupBy.equals("GroupTypeStatus")) selectType_State = "true"; //$NON-NLS-1$

		sb.append("<Group>"); //$NON-NLS-1$
		sb.append("<Type select=\"") //$NON-NLS-1$
		.append(selectType_PlatForm).append("\">"); //$NON-NLS-1$
		for (int i = 0; i < NetStartStatus.PLATFORM_LIST.length; i++) {
			sb.append("<Value "); //$NON-NLS-1$
			// The match is exact and case-sensitive and runs in every list, so a name present in
			// two lists is marked true in both blocks, whichever block groupBy selects.
			if (groupName.equals(NetStartStatus.PLATFORM_LIST[i])) {
				sb.append("select=\"true\">"); //$NON-NLS-1$
			}
			else {
				sb.append("select=\"false\">"); //$NON-NLS-1$
			}
			sb.append(NetStartStatus.PLATFORM_LIST[i])
			.append("</Value>"); //$NON-NLS-1$
		}
		sb.append("</Type>"); //$NON-NLS-1$
		
		sb.append("<OS select=\"") //$NON-NLS-1$
		.append(selectType_OS).append("\">"); //$NON-NLS-1$
		for (int i = 0; i < NetStartStatus.OS_LIST.length; i++) {
			sb.append("<Value "); //$NON-NLS-1$
			if (groupName.equals(NetStartStatus.OS_LIST[i])) {
				sb.append("select=\"true\">"); //$NON-NLS-1$
			}
			else {
				sb.append("select=\"false\">"); //$NON-NLS-1$
			}
			sb.append(NetStartStatus.OS_LIST[i])
			.append("</Value>"); //$NON-NLS-1$
		}
		sb.append("</OS>"); //$NON-NLS-1$
		
		sb.append("<State select=\"") //$NON-NLS-1$
		.append(selectType_State).append("\">"); //$NON-NLS-1$
		for (int i = 0; i < NetStartStatus.STATUS_LIST.length; i++) {
			sb.append("<Value "); //$NON-NLS-1$
			if (groupName.equals(NetStartStatus.STATUS_LIST[i])) {
				sb.append("select=\"true\">"); //$NON-NLS-1$
			}
			else {
				sb.append("select=\"false\">"); //$NON-NLS-1$
			}
			sb.append(NetStartStatus.STATUS_LIST[i])
			.append("</Value>"); //$NON-NLS-1$
		}
		sb.append("</State>"); //$NON-NLS-1$
		
		sb.append("</Group>"); //$NON-NLS-1$
		
		return sb.toString();
		
	}
	
	/**
	 * Uses code 85 like listAllocateStorageDetail, but sends a folder path in the single position
	 * instead of a storage ID.
	 */
	public static String getStorageDetail(String ticket, String localFolderPath) {		
		return NetStartWorks.getJXMLResponse(85, ticket, new String[] {localFolderPath});
	}
	
	public static String getUpdatePackageDetail(String ticket, String packageFileURI) {
		return NetStartWorks.getJXMLResponse(86, ticket, new String[] {packageFileURI});
	}
	
	/**
	 * Returns the raw progress reply, still wrapped in SubStatus tags; listSystemDetail is the
	 * method that strips and parses it.
	 */
	public static String getSystemProgress(String ticket, String serverAssetID) {
		return NetStartWorks.GetSystemProgress(ticket, serverAssetID);
	}
	
	/**
	 * Returns the wrapped progress reply that listImageDetail parses to decide ShowStatus.
	 */
	public static String getImageImportExportProgress(String ticket, String imageAssetID) {
		return NetStartWorks.GetImportExportProgress(ticket, imageAssetID);
	}
	
	public static String resetState(String ticket, String serverAssetID,
			String bForce) {
		return NetStartWorks.resetState(ticket, serverAssetID, bForce);
	}
	
	public static String checkSystem(String ticket, String serverID) {
		return NetStartWorks.CheckSystem(ticket, serverID);
	}

	public static String getRaidSetting(String ticket, String serverAssetID) {
		return NetStartWorks.GetRaidSetting(ticket, serverAssetID);
	}
	
	public static String setRaidSetting(String ticket, String serverAssetID, String[] raidPDs,
			String[] raidVDs, String stripeSize, String policy) {
		return NetStartWorks.SetRaidSetting(ticket, serverAssetID, raidPDs, raidVDs, stripeSize, policy);
	}

	/**
	 * Extends setRaidSetting with removal, spare-disk and per-volume size options, and all twelve
	 * arguments are forwarded in the same order.
	 */
	public static String setRaidSettingAdvance(String ticket, String serverAssetID, String[] raidPDs,
			String[] raidVDs, String stripeSize, String policy, String removeAll, String[] spareDiskIDs, 
			String globalSpareAll, String globalSpareNone, String[] volumeIDs, String[] volumeSizes){
		return NetStartWorks.SetRaidSettingAdvance(ticket, serverAssetID, raidPDs, 
				raidVDs, stripeSize, policy, removeAll, spareDiskIDs, 
				globalSpareAll, globalSpareNone, volumeIDs, volumeSizes); 
	}

	
	public static String updateServer(String ticket, String lines) {
		return NetStartWorks.UpdateServer(ticket, lines);
	}	
	
	public static String listSystemDisks(String ticket, String serverId)
	{
		return NetStartWorks.ListSystemDisks(ticket, serverId);	
	}
	
	/**
	 * The disk array is forwarded whole to NetStartWorks.SetSystemDisks together with the server
	 * ID.
	 */
	public static String setSystemDisks(String ticket, String serverId, String[] serverDisks)
	{
		return NetStartWorks.SetSystemDisks(ticket, serverId, serverDisks);	
	}
}
