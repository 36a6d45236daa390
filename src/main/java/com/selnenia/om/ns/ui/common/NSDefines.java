/*
 * String and int constants shared by the NS web UI. One group gives the directory names and
 * extensions that NSUtil joins into file paths. The others give request parameter names, and value
 * groups whose prefixes match the parameter constants ct, snb, lsnb and link.
 */
package com.selnenia.om.ns.ui.common;

public class NSDefines {
	
	/**
	 * NSUtil.getNSInstallPath appends this to the part of the OMA install path before "oma".
	 */
	public	static final String NS_INSTALL_DIR			= "ns";
	public static final int NS_BUFFER_SIZE			 	= 40960;
	
	/* Some NS related directory and file names */
	public	static final String NS_EMPTY_STRING		 	= "";
	public	static final String NS_DOT					= ".";
	public	static final String NS_UNDERSCORE			= "_";
	/**
	 * The leading slash lets this be appended straight after the install path. loadFile and
	 * writeFile then add "/" and the file name.
	 */
	public	static final String NS_XML_ROOT		 		= "/NIxml";
	public	static final String NS_XML_EXTENSION		= ".xml";
	public	static final String NS_XSL_EXTENSION		= ".xsl";
	public	static final String NS_DIR_NI				= "ns";
	public	static final String NS_DIR_COMMON			= "common";
	public	static final String NS_XSL_TYPE				= "web";
	/**
	 * Session attribute name under which getUserTicket caches the ticket between requests.
	 */
	public	static final String NS_USERTICKET_STR		= "userticket";
		
	/**
	 * Kept as a String, so callers parse it themselves.
	 */
	public static final String NS_MAXEXPORT_LIMIT		= "100000";
	
	public	static final String YS_IDE					= "CERC";
	public	static final String YS_SCSI					= "PERC4";
	public	static final String YS_IDE_AND_SCSI			= "CERC_N_PERC4";

	/* NSC parameters constants */
	public	static final String PARAM_CT				= "ct";
	public	static final String PARAM_SNB				= "snb";
	public	static final String PARAM_LSNB				= "lsnb";
	public	static final String PARAM_LINK				= "link";
	
	/**
	 * The constant is named ST, but its value is "servicetag".
	 */
	public	static final String PARAM_ST				= "servicetag";
	/**
	 * Session key that getSelectedSystemFromSession casts to String[], so values under it must be
	 * stored through the String[] overload of addToSession.
	 */
	public	static final String PARAM_SELECTSYSTEM		= "selectsystem";
	/**
	 * Session key that getImageFromSession casts to a plain String.
	 */
	public	static final String PARAM_SELECTIMAGE		= "selectimage";
	
	/* NSC page argument constants */
	public	static final String PARAM_CONFIGFILE		= "configfile";
	public	static final String PARAM_FILENAME			= "filename";
	public	static final String PARAM_LANGUAGE			= "language";
	public	static final String PARAM_TIMEZONE			= "timezone";
	public	static final String PARAM_DAYLIGHT			= "daylight";
	public	static final String PARAM_PASSWORD			= "password";
	public	static final String PARAM_IP				= "ip";
	public	static final String PARAM_SUBNET			= "subnet";
	public	static final String PARAM_ROUTER			= "router";
	public	static final String PARAM_DNS				= "dns";
	public	static final String PARAM_DNS2				= "dns2";

	public	static final String NS_CT_SYSTEMS			= "Systems";
	public	static final String NS_CT_IMAGES			= "Images";
	public	static final String NS_CT_USERS				= "Users";
	public	static final String NS_CT_REPORTS			= "Reports";
	public	static final String NS_CT_UPDATES			= "Updates";
	public	static final String NS_CT_SETTINGS			= "Settings";

	/**
	 * Several constants below share a value, such as "List", "All", "New" and "Deploy". A
	 * comparison by value cannot tell which group a string came from.
	 */
	public	static final String NS_SNB_SYSTEMS_LIST		= "List";
	public	static final String NS_SNB_SYSTEMS_NEW			= "New";
	public	static final String NS_SNB_SYSTEMS_DEPLOY		= "Deploy";
	public	static final String NS_SNB_SYSTEMS_CONFIGURE	= "Configure";
	public	static final String NS_SNB_SYSTEMS_CAPTURE		= "Capture";
	public	static final String NS_SNB_SYSTEMS_UPDATE		= "Update";
	public	static final String NS_SNB_SYSTEMS_RESET		= "Reset";
	public	static final String NS_SNB_SYSTEMS_DELETE		= "Delete";

	public	static final String NS_SNB_IMAGES_LIST			= "List";
	public	static final String NS_SNB_IMAGES_DEPLOY		= "Deploy";

	public	static final String NS_LSNB_SYSTEMS_LIST_ALL		= "All";
	/**
	 * This one uses the LINK prefix instead of LSNB, matching PARAM_LINK rather than PARAM_LSNB.
	 */
	public	static final String NS_LINK_SYSTEMS_LIST_ALL_DETAIL	= "Detail";
	public	static final String NS_LSNB_SYSTEMS_LIST_LASTGROUP	= "LastGroup";
	public	static final String NS_LSNB_SYSTEMS_NEW_NEW		= "New";
	public	static final String NS_LSNB_SYSTEMS_DEPLOY_DEPLOY	= "Deploy";

	public	static final String NS_LSNB_IMAGES_LIST_ALL		= "All";
	public	static final String NS_LSNB_IMAGES_DEPLOY_DEPLOY	= "Deploy";


}
