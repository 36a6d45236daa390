/*
 * Builds version strings from fixed constants. main prints the product name, major.minor and build
 * number; getLUVersion gives major.minor.revision and getLUBuildNum gives the build number.
 * getVersionXML wraps these, together with the product details, in an LUVersion element.
 */
package com.selnenia.openmanage.localupdate.main;

public class Version {

	private static final short LU_MAJOR = 1;
	private static final short LU_MINOR = 6;
	private static final short LU_REVISION = 0;

	private static final short LU_BUILD_NUMBER = 28;

	public static final String LU_PRODUCT_NAME = "Update Service";

	public static final String LU_MANUFACTURER = "Example Hardware Inc";

	public static final String LU_DESCRIPTION = "LocalUpdate Plugin for OMSA" ;
	public static void main (String[] args) {
		// Prints Update Service 1.6 (BLD_28); this form leaves out the revision.
		String answer = LU_PRODUCT_NAME + " " +
							 LU_MAJOR + "." +
							 LU_MINOR +
							 " (BLD_" + LU_BUILD_NUMBER + ")";
		System.out.println(answer);
	}

	public static String getVersionXML() {
		String xml = "<LUVersion>\n";
		xml = xml + "<BuildNum>" + getLUBuildNum() + "</BuildNum>\n";
		xml = xml + "<ProductName>" + LU_PRODUCT_NAME + "</ProductName>\n";
		xml = xml + "<Version>" + getLUVersion() + "</Version>\n";
		xml = xml + "<Manufacturer>" + LU_MANUFACTURER + "</Manufacturer>\n";
		xml = xml + "<Description>" + LU_DESCRIPTION + "</Description>\n";
		xml = xml + "</LUVersion>\n";
		return xml;
	}

	public static String getLUVersion() {
		// The leading empty string makes the shorts join as text, giving 1.6.0.
		String version = ""+LU_MAJOR +
							 "."+LU_MINOR +
							 "."+LU_REVISION;
		return version;
	}

	public static String getLUBuildNum() {
		return ""+LU_BUILD_NUMBER;
	}
}
