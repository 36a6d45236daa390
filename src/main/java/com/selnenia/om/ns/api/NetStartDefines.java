/*
 * Collects the shared constants used across the code. They include trace levels, report parameter
 * names, property keys read through NetStartUtil.getConstant, and template placeholders replaced
 * while loading request templates. There are also XML tag strings, group and sort keys, and RAID
 * package, script and output file names. Nothing is computed; every member is a static final
 * value.
 */
package com.selnenia.om.ns.api;

/** 
 * Constant definitions for NetStart
 */
public class NetStartDefines{
	/**
		debug levels
	*/
	
	public static final int DEBUG_EXEPTIONS = 1;
	/**
	 * These are the levels passed to NetStartUtil.trace. JXMLParser uses DEBUG_ALL for raw
	 * response text and DEBUG_EXEPTIONS for caught exceptions. The template readers use
	 * DEBUG_LOGIC_ERROR for bad function types and DEBUG_LOGIC_FLOW for parsed case values.
	 */
	public static final int DEBUG_LOGIC_ERROR = 2;
	public static final int DEBUG_LOGIC_WARNING = 3;
	public static final int DEBUG_LOGIC_FLOW = 4;
	public static final int DEBUG_LOGIC_HELP = 5;
	public static final int DEBUG_JXML_IO = 6;
	public static final int DEBUG_ALL = 9;
	
	/**
	 * REPORT_PARAMS_NAME has exactly REPORT_MAX_PARAM entries, Param0 to Param4, so changing one
	 * needs the other changed too.
	 */
	public static final int REPORT_MAX_PARAM = 5;
	public static final String REPORT_MESSAGE_NAME = "Message";
	public static final String[] REPORT_PARAMS_NAME = {"Param0", "Param1", "Param2", "Param3", "Param4"};
	
	
	public static final String JXML_NAMESPACE="xmlns";
	public static final String JXML_ATTRIBUTE_XMLNS_JXML="jxml";	
	public static final String JXML_ATTRIBUTE_XMLNS_FO="fo";
	
	/**
	* RAID adapter name, directory and packages
	*/	
	
	public static final String DELL_SHREDDER_RAID_NAME = "PE1655MC";
	/**
	 * The directory already ends in a backslash, so joining it with FILE0 or FILE1 needs no
	 * separator added.
	 */
	public static final String DELL_SHREDDER_RAID_DIR = "mobilePkg\\raid\\";
	public static final String DELL_SHREDDER_RAID_FILE1 = "LSILogic_createMirror.zip";
	public static final String DELL_SHREDDER_RAID_FILE0 = "LSILogic_deleteMirror.zip";
		
	/**
		properties used to indicate the install directory for NetStart and OMA
	*/	

	public static final String PROPERTY_NSDIR = "ns.installation.nsdir";
	public static final String PROPERTY_OMADIR = "ns.installation.omadir";
	public static final String STRING_DEFAULT = "default";


	/**
		properties for debug output and debug level
	*/	
	
	public static final String PROPERTY_OUTPUT = "ns.debug.output";
	public static final String PROPERTY_DEBUG = "ns.debug.level";
	
	/**
		property for XSL processing
	*/
	
	public static final String PROPERTY_XSL_PATH = "ns.xsl.path";
	
	
	/**
		propertites for JXML requests
	*/
	public static final String PROPERTY_TEMPLATE_FILE = "ns.template.file";
	public static final String PROPERTY_CASE_FILE = "ns.jxml.case";
	/**
	 * JXMLConnector opens this property's value as a URL and posts each request to it as text/xml.
	 */
	public static final String PROPERTY_ZCIL = "ns.jxml.zcil";
	/**
	 * JXMLRequestTemplate uses the values of these two keys in place of Template_defaultUser and
	 * Template_defaultPassword in every template body line.
	 */
	public static final String PROPERTY_DEFAULT_USER = "ns.template.defaultUser";
	public static final String PROPERTY_DEFAULT_PASSWORD = "ns.template.defaultPassword";
	public static final String PROPERTY_UserTicket_Timeout = "ns.jxml.userTicketTimeout";
	public static final String PROPERTY_UserTicket_RenewTime = "ns.jxml.userTickectRenewTime";
	public static final String PROPERTY_USER_DELETE_TIMEOUT = "ns.deleteUserTimeOut";
	/**
	 * The two defaults have different types: the renew time is a long, and the delete timeout is a
	 * String of digits.
	 */
	public static final long PROPERTY_UserTicket_RenewTime_Default = 120;
	public static final String DELETE_USER_TIME_OUT_DEFAULT = "30";
	
	/**
	 * These placeholders are matched literally, double percent signs included, when template lines
	 * pass through NetStartUtil.replace.
	 */
	public static final String Template_defaultUser = "%%defaultUser%%";
	public static final String Template_defaultPassword = "%%defaultPassword%%";
	public static final String NS_PROPERTY_FILE = "NS.properties";
	/**
	 * Holds the same value, 100, as JXMLRequestTemplate.Max_Request.
	 */
	public static final int MAX_PRIMITIVE_FUNCTIONS = 100;

	public static final String ServerID="ServerId";
	public static final String OSType="OSType";
	public static final String ServerAssetID="ServerAssetId";
	public static final String FreeStorageID="FreeStorageID";
	public static final String FreeStorageTotalSize="FreeStorageTotalSize";
	public static final String PackageId="PackageId";
	public static final String ImageStatusInfo="ImageStatusInfo";
	public static final String HostName="HostName";
		
	public static final String ErrorTypeTag="ErrorType";
	 /**
	  * Group and sort types
	**/
	public static final String Group_Type_System="GroupTypeSystem";
	public static final String Group_Type_OS="GroupTypeOS";
	public static final String Group_Type_Chassis="GroupTypeChassis";
	public static final String Group_Type_Status="GroupTypeStatus";

	/**
	 * All sort keys, including the report and image ones, hold distinct strings.
	 */
	public static final String Sort_Type_ServiceTag="SortTypeServiceTag";
	public static final String Sort_Type_Name="SortTypeName";
	public static final String Sort_Type_System="SortTypeSystem";
	public static final String Sort_Type_OS="SortTypeOS";
	public static final String Sort_Type_Chassis="SortTypeChassis";
	public static final String Sort_Type_Status="SortTypeStatus";
	public static final String Sort_Type_IP="SortTypeIP";
	public static final String Sort_Type_Slot="SortTypeSlot";
	
	public static final String Report_Sort_Type_Time="ReportSortTypeTime";
	public static final String Report_Sort_Type_ID="ReportSortTypeID";
	public static final String Report_Sort_Type_Type="ReportSortTypeType";
	public static final String Report_Sort_Type_Kind="ReportSortTypeKind";
	public static final String Report_Sort_Type_System="ReportSortTypeSystem";
	public static final String Report_Sort_Type_User="ReportSortTypeUser";
	
	public static final int Report_Basic = 0;
	public static final int Report_Advance = 1;
	/**
	 * Both hold comma-separated type numbers; the basic list, 8, is one member of the advanced
	 * list 1 to 10.
	 */
	public static final String Report_Basic_Type = "8";
	public static final String Report_Advance_Type = "1,2,3,4,5,6,7,8,9,10";
		
	public static final String Image_Sort_Type_Name="SortTypeImage";
	public static final String Image_Sort_Type_Location="SortTypeLocation";
		
	public static final String XML_VERSION = "1.0";
	public static final String XML_Encode = "UTF-8";
		
	public static final String LogFiles_Tag="LogFiles";
	public static final String LogFile_Tag="LogFile";
	public static final String LogFile_Extension=".log";
		
	public static final String LogFileFilter="server";
	/**
	 * Most tags include their angle brackets, but SubStatusOpenTag does not. ImageOpenTag ends at
	 * "xmlns:", so it is a prefix of a full opening tag whatever namespace follows.
	 */
	public static final String SystemOpenTag="<System>";
	public static final String StatusOpenTag= "<Status>";
	public static final String StatusCloseTag= "</Status>";
	public static final String SubStatusOpenTag= "SubStatus";
	public static final String SystemGroupEndTag = "</SystemGroup>";

	/**
	 * JXMLConstructor passes this name to NetStartUtil.replaceWithWrap to place the user ticket in
	 * a template.
	 */
	public static final String User_Ticket="user-ticket";
	public static final String Linux_ID_String="redhat";

	
	/**
	 * User information

	**/
	public static final String Last_JXML_Access_Time="Last_JXML_Access_Time";

	/**
	 * JXMLConnector compares the ns.jxml.responseOnly property with TRUE using String.equals, so
	 * only the exact lowercase "true" turns that mode on.
	 */
	public static final String TRUE="true";
	public static final String FALSE="false";

	public static final String ImageOpenTag = "<Image xmlns:";
	public static final String PackageOpenTag = "<Package>";
	
	public static final String LocationOpenTag = "<StorageLocation>";
	public static final String LocationCloseTag = "</StorageLocation>";
	
	public static final String PackageLocationOpenTag = "<PackageLocation>";
	public static final String PackageLocationCloseTag = "</PackageLocation>";
	
	public static final String StorageIDOpenTag = "<AllocateStorageID>";
	public static final String StorageIDCloseTag = "</AllocateStorageID>";
	
	public static final String ServerAssetStatus = "ServerAssetStatus";
	public static final String ServerSubStatus = "ServerSubStatus";

	/**
	 * RaidOutputDir starts and ends with a backslash, and the three suffixes differ only in their
	 * digit, 0 to 2.
	 */
	public static final String RaidOutputDir = "\\bootapps\\output\\";
	public static final String Pfile = ".output0.txt";
	public static final String Afile = ".output1.txt";
	public static final String Lfile = ".output2.txt";
	public static final String SHREDDER_RAID1 = "PE1655MC_CreateMirror";
	public static final String SHREDDER_RAID0 = "PE1655MC_CreateStripe";
	public static final String SHREDDER_NORAID = "PE1655MC_DeleteMirror";
	public static final String YELLOWSTONE_RAID1 = "PE2755MC_IDE_RAID1";
	public static final String YELLOWSTONE_RAID0 = "PE2755MC_IDE_RAID0";
	public static final String YELLOWSTONE_IDE = "MegaIDE";
	public static final String YELLOWSTONE_LSI = "LSILOGIC";
	public static final String YELLOWSTONE_SCSI = "PE/PV";
	public static final String YELLOWSTONE_IDE_OFFICIAL = "CERC ATA (IDE)";
	public static final String YELLOWSTONE_SCSI_OFFICIAL = "PERC 4/DI (SCSI)";
	/**
	 * Holds the IDE and SCSI display strings above, joined by ", ".
	 */
	public static final String YELLOWSTONE_IDE_SCSI_OFFICIAL = "CERC ATA (IDE), PERC 4/DI (SCSI)";
	
}
