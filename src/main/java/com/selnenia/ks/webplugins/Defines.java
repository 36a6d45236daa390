/*
 * Holds shared constants: three scope dialog modes and a fixed installation directory path.
 */
package com.selnenia.ks.webplugins;

public class Defines {
	public static final int DHCP_SCPADD = 0;
	public static final int DHCP_SCPEDIT = 1;
	public static final int DHCP_SCPCLONE = 2;	
	public static final String Dir = "C:\\Program Files\\Dell\\Kickstart";
}
