package com.selnenia.om.ns.api;

/**
* Holds the XSL folder and the XSL file name for each
* request type defined in JXMLRequestTemplate.
*/
public class NetStartXSLLocation {
	public static String XSL_PATH;
	/**
	 * One slot per request type; each slot starts null until filled.
	 */
	public static String [] XSL_FILE = new String[JXMLRequestTemplate.Max_Request];
}
