/*
 * Holds one prerequisite's version, title and description for PreRequisitInfo to write out. The
 * constructor and setters store each argument through new String, so a fresh String object is
 * kept, and a null argument throws NullPointerException there.
 */
package com.selnenia.openmanage.localupdate.api;

public class ReqRecord {
	
	private String version;
	private String title;
	private String description;
	
	public ReqRecord( String version, String title, String description )
	{
		this.version = new String( version );
		this.title = new String( title );
		this.description =  new String( description );
	}
		
	public void setVersion( String version )
	{
		this.version = new String( version );
	}
	
	public void setTitle( String title )
	{
		this.title = new String( title );
	}
	
	public void setDescription( String description )
	{
		this.description = new String( description );
	}
	
	public String getVersion( )
	{
		return( version );
	}
	
	public String getTitle( )
	{
		return( title );
	}
	
	public String getDescription( )
	{
		return( description );
	}
	
	
}
