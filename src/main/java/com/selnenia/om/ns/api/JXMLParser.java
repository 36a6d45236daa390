package com.selnenia.om.ns.api;

import com.selnenia.oma.common.OMAStylesheetLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.StringWriter;

/**
* This is a class to parse the JXML output for different functions
*/
public class JXMLParser {

	/**
	* parameters defined for parsing the return JXML from Zero Command Center
	*/
	public static String USER_TICKET_TAG = "jxml:user-ticket";
	public static String USER_FULL_TAG = "<User>";
	public static String USER_ID = "UserID";
	public static String USER_LAST_LOGON_TIME = "LastLoginTimeEpoch";
	
	String doc ="OK";

	public void setJXMLDoc(String string){
	}

	public void setJXMLDoc(InputStream stream){
	}
	
	public String getJXMLDoc(InputStream stream){
		return null;
	}

	/**
	* getJXMLResponse - transforms the response with the stylesheet of the given function,
	* or returns it as read if no stylesheet is defined
	*/
	public String getJXMLResponse(int index, InputStream stream){
		// Any exception returns error XML 10011, including an index outside XSL_FILE.
		try{
			/**
			* Here we create the reader directly from stream readered 
			*/

			InputStreamReader rawReader = new InputStreamReader(stream,"UTF8");

			/**
			* if the index stylesheet is not defined, just return the direct output
			*/

			if (NetStartXSLLocation.XSL_FILE[index]==null || NetStartXSLLocation.XSL_FILE[index].length()<1){
				// With no stylesheet, lines are joined with "\n" and the last break is dropped. An
				// empty body gives null.
				BufferedReader in = new BufferedReader(rawReader);
				String line = in.readLine();
				String result = line;
				while (line !=null){ 
					line = in.readLine();
					if (line != null) result = result + "\n" + line;
				}
				in.close();
				return result;
			}
				

				// The whole response is read into memory so it can be traced before the stylesheet
				// reads it.
				StringBuffer sb = new StringBuffer("");
				int c=0;
				while( ( (c=rawReader.read())>-1) ){
					sb.append((char)c);
				}

				String raw = sb.toString();
				NetStartUtil.trace(NetStartDefines.DEBUG_ALL, "Return raw JXML is: "+raw);
				// The pushback buffer is the full text length, so all of it can be unread. The
				// drained stream then supplies only these characters. An empty response makes the
				// size zero, which throws and yields error 10011.
				PushbackReader reader = new PushbackReader(rawReader,raw.length());
			
				reader.unread(raw.toCharArray());

				OMAStylesheetLoader loader= new OMAStylesheetLoader(NetStartXSLLocation.XSL_PATH+"/"+NetStartXSLLocation.XSL_FILE[index]);
				StringWriter writer = new StringWriter();
				loader.process(reader, writer);
				String result = writer.toString();
				rawReader.close();
				writer.close();
				return result;
		}catch(Exception e){
			NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
			return NetStartUtil.getErrorXML(NetStartErrorEnum.JXML_PARSER_ERROR);
		}
	}
	
}
