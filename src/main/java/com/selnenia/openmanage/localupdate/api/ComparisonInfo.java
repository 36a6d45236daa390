/*
 * Collects ComparisonStruct entries, each naming an item with its local and package versions,
 * along with one overall boolean result, and writes them as a ComparisonInfo XML element with one
 * entry child per struct. Entries are added through appendComparisonStruct, which also logs each
 * one through Debug, and getXML walks them in the order they were added.
 */
package com.selnenia.openmanage.localupdate.api;

import com.selnenia.openmanage.localupdate.utils.Debug;

import java.util.Vector;

public class ComparisonInfo {
	
	private boolean isGreater;
	/**
	 * Created on the first append and null until then.
	 */
	private Vector comparisonEntries;
	
	public ComparisonInfo() {
		comparisonEntries = null;
	}
	
	public void setIsGreater( boolean isGreater )
	{
		this.isGreater = isGreater;
	}
		
	public void appendComparisonStruct( ComparisonStruct comparisonStruct )
	{
		if ( comparisonEntries == null )
		   this.comparisonEntries = new Vector();
		this.comparisonEntries.addElement( comparisonStruct );
		String me="appendComparisonStruct";
		Debug.out("ComparisonInfo",me, "!****"+comparisonStruct.getName()+" "+ comparisonStruct.getLocalVersion()+" "+comparisonStruct.getPkgVersion());
	}
	
	/**
	 * Removing an entry shifts every later entry down by one, so an index taken before the call no
	 * longer points at the same struct.
	 */
	public void  removeComparisonStruct( int index )
	{
		comparisonEntries.remove(index);
	}
	
	public boolean getIsGreater( )
	{
		return( isGreater );
	}
	
	public Vector getComparisonEntries( )
	{
		return( comparisonEntries );
	}
	
	public String getXML()
	{
		String me="getXML";
		String xml = "";
		String name = "";
		String localversion = "";
		String pkgversion = "" ;
		
		
		// The result attribute prints isGreater as true or false, and it stays false unless
		// setIsGreater was called.
		xml = xml + "<ComparisonInfo result=\"" + this.isGreater + "\">\n";
		
		Debug.out("ComparisonInfo",me, "Num of comparisonEntries " + comparisonEntries.size());
		for (int i=0; i < this.comparisonEntries.size(); i++)
		{
			name = ((ComparisonStruct)(comparisonEntries.elementAt(i))).getName();
			localversion = ((ComparisonStruct)(comparisonEntries.elementAt(i))).getLocalVersion();
			pkgversion = ((ComparisonStruct)(comparisonEntries.elementAt(i))).getPkgVersion();
			Debug.out("ComparisonInfo",me, "!****"+name+" "+ localversion+" "+pkgversion);
			
			  xml = xml + "<entry" + 
			             " name=\"" + name +  "\"" +
			             " localversion=\"" + localversion +  "\"" +
			             " pkgversion=\"" + pkgversion +  "\"" +
			             "/>\n";
		}
		
		xml = xml + "</ComparisonInfo>";
		
		return xml;
	}
	
}
