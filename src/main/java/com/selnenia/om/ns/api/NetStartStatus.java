/*
 * Defines shared constants and nothing else: strings naming platforms, OS family identifiers and
 * status texts, each string group paired with a list array, plus int codes in four groups for job
 * state, detailed job status, asset state and detailed asset status. The int groups overlap at
 * their low end (J_FREE, J_ASSET_UNKNOWN and JS_ASSET_UP are all 0), so a bare int only has
 * meaning together with the group it came from.
 */
package com.selnenia.om.ns.api;

/**
 * 
 * This class contain all public static literal constant string
 * represents many kind of status. Also it might be other
 * static symbol constants inside such as platforms.
 */
public class NetStartStatus {
	// Platform
	public static final String DAGGER = "PowerEdge 1650";
	/**
	 * The constant names do not spell their values, so matching should use the constant's value,
	 * not text built from its name.
	 */
	public static final String SHREDDER = "PowerEdge 1655MC";
	public static final String DISCOVERY = "PowerEdge 2600";
	public static final String BOXSTER = "PowerEdge 2650";
	public static final String JAGUAR = "PowerEdge 4600";
	public static final String MERLOT = "PowerEdge 6600";	
	public static final String SLIM_MERLOT = "PowerEdge 6650";
	public static final String YELLOWSTONE = "PowerEdge 2755MC";
	
	
	/**
	 * Holds only SHREDDER out of the eight platform constants above; a platform counts as listed
	 * only once its constant is added here. The array reference is final but its elements are not,
	 * so any class can overwrite an entry at run time.
	 */
	public static final String [] PLATFORM_LIST = {
		SHREDDER
	};
	
	// OS family identifiers
	public static final String WIN2K = "win2k";
	public static final String WINXP = "winxp";
	/**
	 * The value "windotnet" does not follow the pattern of WIN2K or WINXP; matching must use the
	 * string as stored.
	 */
	public static final String WIN2K3 = "windotnet";
	public static final String REDHAT6X = "redhat6x";
	public static final String REDHAT7X = "redhat7x";
	public static final String REDHAT8X = "redhat8x";
	public static final String REDHAT9X = "redhat9x";
	/**
	 * As with WIN2K3, name and value differ: REDHAT7X_AS stores "redhat2xas", which has no "7" in
	 * it.
	 */
	public static final String REDHAT7X_AS = "redhat2xas";
	
	/**
	 * Lists four of the eight OS identifiers: WIN2K, WIN2K3, REDHAT7X and REDHAT9X. WINXP,
	 * REDHAT6X, REDHAT8X and REDHAT7X_AS are declared but left out, as are J_AUTO_OS and J_NONE_OS
	 * further down.
	 */
	public static final String [] OS_LIST = {
		WIN2K,
		WIN2K3,
		REDHAT7X,
		REDHAT9X
	};
	
    // Other status code
	public static final String ADMIN = "Admin";
	public static final String CAPTURE_FAILURE = "Capture Failure";
	public static final String CAPTURING_IMAGE = "Capturing Image";
	public static final String CONFIGURING = "Configuring";
	public static final String CONNECTIION_FAILURE = "Connection Failure";
	public static final String CONTACTING_AGENT = "Contacting Agent";
	public static final String DETECTING_HW_AND_OS =  "Detecting HW and OS";
	public static final String DEPLOYING_IMAGE = "Deploying Image";
	public static final String DEPLOYMENT_FAILURE = "Deployment Failure";
	public static final String DISCONNECTED = "Disconnected";
	public static final String ENTERING_ADMIN = "Entering Admin";
	public static final String INTERNAL_FAILURE = "Internal Failure";
	public static final String INVALID_CONFIGURATION = "Invalid Configuration";
	public static final String OS_BOOTING = "OS Booting";
	public static final String POST_OS_INTERNAL_FAILURE = "PostOS Internal Failure";
	public static final String PREPARING_FOR_DEPLOYMENT = "Preparing for Deployment";
	public static final String PREPARING_TO_CAPTURE = "Preparing to Capture";
	public static final String QUEUING_FOR_DEPLOYMENT = "Queuing for Deployment";
	public static final String REBOOTING = "Rebooting";
	public static final String RUNNING_POST_OS_UPDATE_PACKAGE = "Running PostOS Update Package";
	public static final String RUNNING_UPDATE_PACKAGE = "Running Update Package";
	public static final String UNKNOWN = "Unknown";
	public static final String UNMANAGED = "Unmanaged";
	public static final String UP = "Up";
	/**
	 * The value writes "UpdatePackage" as one word, unlike "Running Update Package" in
	 * RUNNING_UPDATE_PACKAGE, so an exact string comparison treats them as different words.
	 */
	public static final String UPDATE_PACKAGE_FAILURE = "UpdatePackage Failure";
	public static final String VIRTUAL = "Virtual";
	public static final String VIRTUAL_INTERNAL_FAILURE = "Virtual Internal Failure";
	public static final String WAIT_FOR_CONFIGURATION = "Wait For Configuration";
	public static final String WAIT_FOR_DEPLOYMENT = "Wait For Deployment";
	public static final String WAIT_FOR_REBOOT = "Wait For Reboot";
	
	/**
	 * Lists every one of the 30 status strings above in declaration order, which is close to
	 * alphabetical but not exact (DETECTING_HW_AND_OS comes before DEPLOYING_IMAGE). A new status
	 * constant appears here only if it is added by hand.
	 */
	public static final String STATUS_LIST [] = {
	ADMIN,
	CAPTURE_FAILURE,
	CAPTURING_IMAGE,
	CONFIGURING,
	CONNECTIION_FAILURE,
	CONTACTING_AGENT,
	DETECTING_HW_AND_OS, 
	DEPLOYING_IMAGE,
	DEPLOYMENT_FAILURE,
	DISCONNECTED,
	ENTERING_ADMIN,
	INTERNAL_FAILURE, 
	INVALID_CONFIGURATION,
	OS_BOOTING,
	POST_OS_INTERNAL_FAILURE,
	PREPARING_FOR_DEPLOYMENT,
	PREPARING_TO_CAPTURE, 
	QUEUING_FOR_DEPLOYMENT,
	REBOOTING,
	RUNNING_POST_OS_UPDATE_PACKAGE,
	RUNNING_UPDATE_PACKAGE,
	UNKNOWN,  
	UNMANAGED,
	UP,
	UPDATE_PACKAGE_FAILURE,
	VIRTUAL,
	VIRTUAL_INTERNAL_FAILURE,
	WAIT_FOR_CONFIGURATION,
	WAIT_FOR_DEPLOYMENT,
	WAIT_FOR_REBOOT
	};
	
	// Job state
	public static final int J_FREE                = 0;
    /**
     * Coarse job states run from 0 to 10 without gaps, starting at J_FREE. They share no values
     * with the detailed JS_ job codes below; for example, 5 is J_REBOOTING, while 2024 is
     * JS_REBOOTING.
     */
    public static final int J_UP                  = 1;
    public static final int J_STARTING_UP         = 2;
    public static final int J_SHUTTING_DOWN       = 3;
    public static final int J_DOWN                = 4;
    public static final int J_REBOOTING           = 5;
    public static final int J_DISCONNECTED        = 6;
    public static final int J_SAVING_WHILE_DOWN   = 7;
    public static final int J_SAVING              = 8;
    public static final int J_CODE_RUNNING        = 9;
    public static final int J_CODE_RUNNING_WHILE_DONE = 10;
    
	// Detail Job Status
	public static final int JS_OK                              = 2000;
    /**
     * Detailed job codes come in blocks: 2000 to 2011 for start-up, 2020 to 2024 for shutdown,
     * save and reboot, 2040 and 2041 for running code, and 2098 and 2099 for done. The compiler
     * does not check int constants for duplicates, so a new code must take a free value by hand,
     * such as one from 2012 to 2019.
     */
    public static final int JS_BEGIN_START_UP                  = 2001;
    public static final int JS_GETTING_LICENSE                 = 2002;
    public static final int JS_RESERVING_SERVER_ASSET          = 2003;
    public static final int JS_MOUNTING_DISK                   = 2004;
    public static final int JS_WAITING_TO_COPY_CONFIG          = 2005;
    public static final int JS_COPYING_CONFIG                  = 2006;
    public static final int JS_BOOTING                         = 2007;
    public static final int JS_WAIT_FOR_CONFIG                 = 2008; 
    public static final int JS_CONFIGURING                     = 2009;
    public static final int JS_POST_CONFIG                     = 2010;
    public static final int JS_CONFIG_BOOT                     = 2011;
    public static final int JS_BEGIN_SHUTDOWN                  = 2020;
    public static final int JS_PREPARING_TO_SAVE               = 2021;
    public static final int JS_PREPARING_TO_SHUTDOWN           = 2022;
    public static final int JS_SAVING_CONFIG                   = 2023;
    public static final int JS_REBOOTING                       = 2024;
    public static final int JS_CODE_RUNNING                    = 2040;
    public static final int JS_CODE_UPLOADING                  = 2041;
    public static final int JS_CODE_DONE                       = 2098;
    public static final int JS_DONE                            = 2099;
    /**
     * Every JS_FAILED_ constant lies in the unbroken range from 2100 to 2145, and every other
     * detailed job code lies below 2100. With these values, a test such as code >= 2100 separates
     * failures from progress. A failure code placed outside that range would not be caught by such
     * a test.
     */
    public static final int JS_FAILED_UNKNOWN_ERROR            = 2100;
    public static final int JS_FAILED_INTERNAL_ERROR           = 2101;
    public static final int JS_FAILED_OUT_OF_SERVER_ASSETS     = 2102;
    public static final int JS_FAILED_REMOTE_EXCEPTION         = 2103;
    public static final int JS_FAILED_OUT_OF_LICENSES          = 2104;
    public static final int JS_FAILED_HIT_SERVER_LIMIT         = 2105;
    public static final int JS_FAILED_COULDNT_START_CONFIG_COPY= 2106;
    public static final int JS_FAILED_BOOT_FAILED              = 2107;
    public static final int JS_FAILED_BOOT_TIMEOUT             = 2108;
    public static final int JS_FAILED_CONFIG_EXISTS            = 2109;
    public static final int JS_FAILED_COULDNT_START_CONFIG_SAVE= 2110;
    public static final int JS_FAILED_IP_ADDRESS_RESERVED      = 2111;
    public static final int JS_FAILED_NO_MORE_ADDRESS          = 2112;
    public static final int JS_FAILED_IP_ADDRESS_ILLEGAL       = 2113;
    public static final int JS_FAILED_NO_AVAILABLE_THREADS     = 2114;
    public static final int JS_FAILED_SCRUBBED                 = 2115;
    public static final int JS_FAILED_SERVER_ASSET_NOT_ON      = 2116;
    public static final int JS_FAILED_PERSONALIZATION          = 2117;
    public static final int JS_FAILED_CANNOT_CONTACT_MACHINE   = 2118;
    public static final int JS_FAILED_UNREACHABLE              = 2119;
    public static final int JS_FAILED_NO_OS_DETECTED           = 2120;
    public static final int JS_FAILED_IMAGE_IO_ERROR           = 2121;
    public static final int JS_FAILED_CHK_CHECK_SUM            = 2122;
    public static final int JS_FAILED_GEN_CHECK_SUM            = 2123;
    public static final int JS_FAILED_IMAGE_SAVE               = 2124;
    public static final int JS_FAILED_IMAGE_RESTORE            = 2125;
    public static final int JS_FAILED_MBR_RESTORE              = 2126;
    public static final int JS_FAILED_IMAGE_ACCESS_VIOLATION   = 2127;
    public static final int JS_FAILED_DISK_MBR_FIX_UP          = 2128;
    public static final int JS_FAILED_BOOT_SECTOR_RESTORE      = 2129;
    public static final int JS_FAILED_BOOT_SECTOR_SAVE         = 2130;
    public static final int JS_FAILED_FILE_SYSTEM_CREATE       = 2131;
    public static final int JS_FAILED_FILE_SYSTEM_LABEL        = 2132;
    public static final int JS_FAILED_READ_ONLY_FILE_SYSTEM    = 2133;
    public static final int JS_FAILED_DISK_FULL                = 2134;
    public static final int JS_FAILED_PARTITON_SAVE            = 2135;
    public static final int JS_FAILED_PARTITION_RESTORE        = 2136;
    public static final int JS_FAILED_CODE_EXECUTION_ERROR     = 2137;
    public static final int JS_FAILED_CODE_RETURN_ERROR        = 2138;
    public static final int JS_FAILED_POST_PERSONALIZATION     = 2139;
    public static final int JS_FAILED_FILE_SYSTEM_CHECK        = 2140;
    public static final int JS_FAILED_OUT_OF_MEMORY            = 2141;
    public static final int JS_FAILED_DISK_TOO_SMALL           = 2142;
    public static final int JS_FAILED_REBOOT                   = 2143;
    public static final int JS_FAILED_CUSTOM_REBOOT            = 2144;
    public static final int JS_FAILED_IMAGE_DEPLOYMENT_IO_ERROR= 2145;
    
    // Asset status
    public static final int J_ASSET_UNKNOWN           = 0;
    /**
     * Asset states run from 0 to 5 without gaps and reuse values of the job states above; for
     * example, 1 is both J_UP and J_ASSET_UNMANAGED, so the group must be known before a value is
     * read.
     */
    public static final int J_ASSET_UNMANAGED         = 1;
    public static final int J_ASSET_SERVER            = 2;
    public static final int J_ASSET_CHASSIS           = 3;
    public static final int J_ASSET_DISCOVERED        = 4;
    public static final int J_ASSET_WAITING_COMPLETION= 5;
    
    /**
     * "auto" and "none" are kept out of OS_LIST, so a loop over that array never yields them; code
     * that should offer them has to add them itself.
     */
    public static final String J_AUTO_OS = "auto";
    public static final String J_NONE_OS = "none";
    
    /**
     * JS_ASSET_UP is 0, outside the 3000 range used by the rest of this group, and it equals
     * J_FREE and J_ASSET_UNKNOWN, so it cannot be told apart from them by value.
     */
    public static final int JS_ASSET_UP                           = 0;
    /**
     * Asset detail codes use the 3000 range: 3000 to 3003 for saving, 3020 for code running, 3040
     * for update running, 3090 and 3097 to 3099 for done states, and 3100 upward for trouble.
     */
    public static final int JS_ASSET_OK                           = 3000;
    public static final int JS_ASSET_BEGINNING_SAVE               = 3001;
    public static final int JS_ASSET_SAVING_CONFIG                = 3002;
    public static final int JS_ASSET_FINISHING_SAVE               = 3003;
    public static final int JS_ASSET_CODE_RUNNING                 = 3020;
    public static final int JS_ASSET_UPDATE_RUNNING               = 3040;
    public static final int JS_ASSET_START_DONE                   = 3090;
    public static final int JS_ASSET_UPDATE_DONE                  = 3097;
    public static final int JS_ASSET_CODE_DONE                    = 3098;
    public static final int JS_ASSET_SAVE_DONE                    = 3099;
    /**
     * From 3100 to 3129 the values are consecutive except that 3102 is unused. Names do not line
     * up with the job group by adding 1000: JS_FAILED_CONFIG_EXISTS is 2109 but
     * JS_ASSET_FAILED_CONFIG_EXISTS is 3104, so convert by name, not by arithmetic.
     */
    public static final int JS_ASSET_FAILED_UNKNOWN_ERROR         = 3100;
    public static final int JS_ASSET_FAILED_INTERNAL_ERROR        = 3101;
    public static final int JS_ASSET_FAILED_REMOTE_EXCEPTION      = 3103;
    public static final int JS_ASSET_FAILED_CONFIG_EXISTS             = 3104;
    public static final int JS_ASSET_FAILED_START_CONFIG_SAVE         = 3105;
    public static final int JS_ASSET_FAILED_COULDNT_START_UP          = 3106;
    /**
     * JS_ASSET_SCRUBBED and JS_ASSET_NOT_RESPONDING carry no FAILED_ in their names yet sit in the
     * 3100 block, so a range test from 3100 counts them as failures while a search by name does
     * not.
     */
    public static final int JS_ASSET_SCRUBBED                         = 3107;
    public static final int JS_ASSET_NOT_RESPONDING                   = 3108;
    public static final int JS_ASSET_FAILED_CONTACT_ASSET             = 3109;
    public static final int JS_ASSET_FAILED_NO_OS_DETECTED            = 3110;
    public static final int JS_ASSET_FAILED_CODE_EXECUTE_ERROR        = 3111;
    public static final int JS_ASSET_FAILED_CODE_RETURN_ERROR         = 3112;
    public static final int JS_ASSET_FAILED_IMAGE_IO_ERROR            = 3113;
    public static final int JS_ASSET_FAILED_CHK_CHECK_SUM             = 3114;
    public static final int JS_ASSET_FAILED_GEN_CHECK_SUM             = 3115;
    public static final int JS_ASSET_FAILED_IMAGE_SAVE                = 3116;
    public static final int JS_ASSET_FAILED_IMAGE_RESTORE             = 3117;
    public static final int JS_ASSET_FAILED_MBR_RESTORE               = 3118;
    public static final int JS_ASSET_FAILED_IMAGE_ACCESS_VIOLAT       = 3119;
    public static final int JS_ASSET_FAILED_DISK_MBR_FIX_UP           = 3120;
    public static final int JS_ASSET_FAILED_BOOT_SECTOR_RESTORE       = 3121;
    public static final int JS_ASSET_FAILED_BOOT_SECTOR_SAVE          = 3122;
    public static final int JS_ASSET_FAILED_FAILED_FS_CREATE          = 3123;
    public static final int JS_ASSET_FAILED_FAILED_FS_LABEL           = 3124;
    public static final int JS_ASSET_FAILED_READ_ONLY_FS              = 3125;
    public static final int JS_ASSET_FAILED_DISK_FULL                 = 3126;
    public static final int JS_ASSET_FAILED_PARTITION_SAVE            = 3127;
    public static final int JS_ASSET_FAILED_PARTITION_RESTORE         = 3128;
    public static final int JS_ASSET_FAILED_FS_CHECK                  = 3129;  
    
}
