/*
 * Records whether there are prerequisites and, if there are, a Vector of ReqRecord entries. getXML
 * renders them as a PrereqsInfo element whose entry children give each prerequisite's title,
 * version and description.
 */
package com.selnenia.openmanage.localupdate.api;

import java.util.Vector;

public class PreRequisitInfo {
	
	private boolean isPreRequisit;
	private Vector preRequisites;
	
	public PreRequisitInfo() {
	}
	
	public void setIsPreReqs( boolean isPreRequisit )
	{
		this.isPreRequisit = isPreRequisit; 
	}
	
	public void setPreRequisites( Vector preRequisites )
	{
		this.preRequisites = preRequisites; 
	}
	
	public boolean getIsPreReqs( )
	{
		return( this.isPreRequisit );
	}
	
	public Vector getPreRequisites( )
	{
		return( this.preRequisites );
	}
	
	public String getXML()
	{
		String xml = "";
		String version = "";
		String title = "";
		String desc = "";
		
				
		// The opening tag ends without a newline, unlike the other Info classes, so the first
		// entry follows on the same line.
		xml = xml + "<PrereqsInfo isprereq=\"" ;
		
		if (this.isPreRequisit == true)
		   xml = xml + "true" + "\">";
		else
		   xml = xml + "false" + "\">";
		   
		// Entries are written only when the flag is true; when it is false the Vector is never
		// read, so it may be left unset.
		if (this.isPreRequisit == true)
		{
			//get each PreReq
			for (int i=0; i < this.preRequisites.size(); i++)
			{
				version = ((ReqRecord)(preRequisites.elementAt(i))).getVersion();
				title = ((ReqRecord)(preRequisites.elementAt(i))).getTitle();
				desc = ((ReqRecord)(preRequisites.elementAt(i))).getDescription();
								
				xml = xml + "<entry" + 
			               " name=\"" + title + "\"" +
			               " prereqversion=\"" + version + "\"" +
				           " desc=\"" + desc + "\"" +
				           "/>\n" ;
				
			}
		}
		
		
		xml = xml + "</PrereqsInfo>";
		
		return xml;
	}
	
}
