/*
 * Builds JXML request text by wrapping a body in a fixed XML header and message envelope, and by
 * placing the user ticket and named parameters into a template through
 * NetStartUtil.replaceWithWrap.
 */
package com.selnenia.om.ns.api;

/**
* This is a class to construct the JXML request based on template and userTicket
*/

public class JXMLConstructor {
	public static final String XML_Header = "<?xml version=\"1.0\"?>";
	public static final String JXML_Message_Tag = "<jxml:message xmlns:jxml=\"http://www.jareva.com/jxml\">";
	public static final String JXML_Version_Tag = "<jxml:version>2.0.0</jxml:version>";
	public static final String JXML_Message_End_Tag = "</jxml:message>";

	public JXMLConstructor(){
	}
	
	public static String XMLWrapRequest(String jxmlRequest){
		// Parts are joined with newlines, and the body goes in unchanged between the version tag
		// and the closing message tag.
		return XML_Header+"\n"+JXML_Message_Tag+"\n"+JXML_Version_Tag+"\n"+jxmlRequest+"\n"+JXML_Message_End_Tag;
	}
	
	/**
	* set userticket in the template
	*/
	public static String getRequestString(String template, String user_ticket, String[] paramList, String[] values ){
		template=NetStartUtil.replaceWithWrap(template, NetStartDefines.User_Ticket, user_ticket);
		return getRequestString(template, paramList, values);
	}
	
	/**
	* Replacing parameters
	*/
	public static String getRequestString(String template, String[] paramList, String[] values){
		String result = template;
		if (paramList!=null){
			for (int i=0; i<paramList.length;i++){
				// values must be at least as long as paramList, since the name at index i takes
				// values[i]; a null paramList returns the template unchanged.
				result = NetStartUtil.replaceWithWrap(result, paramList[i], values[i]);
			}
		}
		return result;
	}
}
