/*
 * Loads the request template file once into static tables indexed by function type. Each block
 * starts at a line containing JXMLRequestBegin, followed by a header line with FunctionType,
 * ParamList and XSLFile values in brackets, then request lines up to a line containing
 * JXMLRequestEnd. The header fills requestParamSet and the shared NetStartXSLLocation.XSL_FILE
 * table. The body, with the default user and password placeholders replaced from properties, fills
 * requestTemplateSet. The getters call JXMLRequestRead first, so the file is loaded on the first
 * lookup.
 */
package com.selnenia.om.ns.api;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
* This is a class to parse the JXML request template. For each directive, it should include
* 1. raw text as the jxml request template
* 2. function parameter parsing rules 
* 3. Stylesheet name used to convert from JXML output to client Side XML
*/

public class JXMLRequestTemplate {
	/**
	 * Set after the first load attempt, even one that throws, so later calls never reread the
	 * file.
	 */
	private static boolean templateRead = false;
	private static String templateFile;
	
	/**
	* Definitions used to indicate start and end of each template
	* the format for each request is as follows:
	* JXMLRequestBegin  or JXMLRequestBegin [Label]
	  FunctionType[Number]  ParamList[X,Y,Z] XSLFile[name]
	  JXML request block
	  JXMLRequestEnd
	*/
	private static String JXMLRequestBeginTag = "JXMLRequestBegin";
	private static String JXMLRequestEndTag = "JXMLRequestEnd";
	private static String FunctionType = "FunctionType";
	private static String ParamList = "ParamList";
	private static String XSLFile = "XSLFile";
	/**
	 * Sizes both local tables and the range of NetStartXSLLocation.XSL_FILE that is cleared before
	 * loading.
	 */
	public static int Max_Request = 100;

	private static String[] requestTemplateSet = new String[Max_Request];
	private static String[] requestParamSet = new String[Max_Request];
	
	/**
	* read the JXML request
	*/
	public static void JXMLRequestRead(){
		if (!templateRead){
			// Clears earlier entries, including the shared stylesheet names, so any type the file
			// does not define reads as null.
			for (int i=0; i<Max_Request; i++){
				requestTemplateSet[i] = null;
				requestParamSet[i] = null;
				NetStartXSLLocation.XSL_FILE[i] = null;
			}
			templateFile= NetStartUtil.getConstant(NetStartDefines.PROPERTY_TEMPLATE_FILE);
			try{
				InputStreamReader in = new FileReader(templateFile);
				BufferedReader inRead = new BufferedReader(in);
				String  inputLine = inRead.readLine();
				int requestType= -1;
				while(inputLine!=null){
					
					/**
					* we indentify every start point
					*/
					requestType = -1;
					// The tag must appear after the first character (indexOf > 0), so a line that
					// starts with JXMLRequestBegin at column 0 is not taken as a block start.
					if (inputLine.indexOf(JXMLRequestBeginTag)>0){
						// The line right after the begin tag is the header, and it is parsed three
						// times: for the type, the parameter list and the stylesheet name.
						inputLine = inRead.readLine();
						requestType=getFunctionType(inputLine);
						setFunctionParam(requestType, inputLine);
						setXSLLocation(requestType, inputLine);
						String  requestLine = "";
						// Body lines are gathered until end of file or a line with JXMLRequestEnd
						// after its first character, and each kept line ends with a newline.
						while((inputLine = inRead.readLine())!=null && inputLine.indexOf(JXMLRequestEndTag)<=0){
							
							/**
							* Here we assume default username and password in the 
							* template file
							* It will be replaced with default_username: default_password all the time
							*/
							
							inputLine=NetStartUtil.replace(inputLine, NetStartDefines.Template_defaultUser, NetStartUtil.getConstant(NetStartDefines.PROPERTY_DEFAULT_USER));
							inputLine=NetStartUtil.replace(inputLine, NetStartDefines.Template_defaultPassword, NetStartUtil.getConstant(NetStartDefines.PROPERTY_DEFAULT_PASSWORD));
							requestLine=requestLine+inputLine+"\n";
						}
						// A header without a readable FunctionType gives -1, which assignRequest
						// ignores, so that block's body is dropped.
						assignRequest(requestType, requestLine);
					}
					// Moves past the end-tag line, or past any line outside a block.
					inputLine = inRead.readLine();
				}
				inRead.close();
				in.close();
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		templateRead = true;
	}
	
	/**
		assignRequest
	*/	
	
	public static void assignRequest(int requestType, String request){
		if (requestType>=0 && requestType<Max_Request){
			requestTemplateSet [requestType] = request;
		}
	}
	
	public static String getRequestTemplate(int requestType){
		JXMLRequestRead();
		// A negative type is traced and gives null, and a type the file never defined also gives
		// null.
		if (requestType >=0 ) return requestTemplateSet[requestType];
		else{
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Invalid Function Type For RequestTemplate: "+requestType);
			return null;
		}
	}
	
	public static String getParamList(int requestType){
		JXMLRequestRead();
		if (requestType >=0 ) return requestParamSet[requestType];
		else{
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Invalid Function Type For ParamList: "+requestType);
			return null;
		}
	}
	
	/**
	 * Each getter call here goes through JXMLRequestRead, so printing also triggers the one-time
	 * load.
	 */
	public static void printRequestTemplate(){
		for (int i=0; i<Max_Request; i++){
			NetStartUtil.trace(NetStartDefines.DEBUG_ALL, "RequestType:"+i);
			NetStartUtil.trace(NetStartDefines.DEBUG_ALL, "ParamList: "+ getParamList(i));
			NetStartUtil.trace(NetStartDefines.DEBUG_ALL, "RequestString:\n"+getRequestTemplate(i));
		}
	}
	
	public static int getFunctionType(String templateDescription){
		if (templateDescription ==null) return -1;
		try {
			int keyIndex = -1;
			// Example: for the header "x FunctionType[12] ParamList[A,B]" the key is found at 2,
			// '[' at 14 and ']' at 17, giving 12. A non-numeric value throws
			// NumberFormatException, which is caught here and gives -1.
			if ((keyIndex = templateDescription.indexOf(FunctionType))>0){
				int openIndex = templateDescription.indexOf("[",keyIndex);
				int closeIndex = templateDescription.indexOf("]",openIndex);
				return Integer.parseInt(templateDescription.substring(openIndex+1,closeIndex));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	public static int setXSLLocation(int index, String templateDescription){
		if (templateDescription ==null) return -1;
		if (index<0) {
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Invalid FunctionType for setXSLLocation");
		}
		try {
			int keyIndex = -1;
			if ((keyIndex = templateDescription.indexOf(XSLFile))>0){
				int openIndex = templateDescription.indexOf("[",keyIndex);
				int closeIndex = templateDescription.indexOf("]",openIndex);
				// Stores the bracketed text as is, so "XSLFile[a.xsl]" stores "a.xsl". An
				// out-of-range index throws inside the try and ends with -1.
				NetStartXSLLocation.XSL_FILE[index]= templateDescription.substring(openIndex+1,closeIndex);
				return 0;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
		
	public static int setFunctionParam(int index, String templateDescription){
		if (templateDescription ==null) return -1;
		if (index<0) {
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_ERROR, "Invalid FunctionType for setFunctionParam");
		}
		try {
			int keyIndex = -1;
			if ((keyIndex = templateDescription.indexOf(ParamList))>0){
				int openIndex = templateDescription.indexOf("[",keyIndex);
				int closeIndex = templateDescription.indexOf("]",openIndex);
				// "ParamList[X,Y,Z]" is stored unsplit as "X,Y,Z". An out-of-range index throws
				// inside the try and ends with -1.
				requestParamSet[index]= templateDescription.substring(openIndex+1,closeIndex);
				return 0;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
}
