/*
 * Holds whether the operating system is valid along with a Vector of OSRecord objects, and renders
 * them as an OSInfo XML element with one child per record that carries the record's name.
 */
package com.selnenia.openmanage.localupdate.api;

import com.selnenia.openmanage.localupdate.main.OSRecord;

import java.util.Vector;

public class OSInfo {
	
	private boolean isValidOS;
	private Vector pkgOS;
	
	public OSInfo() {
	}
	
	public void setIsValidOS( boolean isValidOS )
	{
		this.isValidOS = isValidOS;
	}
	
	public boolean getIsValidOS( )
	{
		return( this.isValidOS );
	}
	
	public void setPkgOS( Vector pkgOS)
	{
		this.pkgOS = pkgOS; 
	}
	
	public Vector getPkgOS( )
	{
		return( this.pkgOS );
	}
	
	public String getXML()
	{
		String xml = "";
		String name = "";
		
				
		xml = xml + "<OSInfo isvalidos=\"" + this.isValidOS + "\">\n";
		
		// Every element of pkgOS is cast to OSRecord, so the Vector must hold only that type, and
		// setPkgOS must run before this call.
		for (int i=0; i < this.pkgOS.size(); i++)
		{
			name = ((OSRecord)(pkgOS.elementAt(i))).getName();
			  xml = xml + "<OSInfo pkgos =\"" + name + "\"/>\n";
		}
		
		xml = xml + "</OSInfo>";
		
		return xml;
	}
	
	
}
