package com.selnenia.om.ns.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

/**
* Description:  The class JXMLConnector is to connec to a second level server
*/

public class JXMLConnector {

	public JXMLConnector(){
	}
	
	/**
	* Description: getParsedJXMLResponse This is the key function connect to a second level server
	* and parse the JXML Response according to setting
	* @var function  the functionIndex defied in NetStartDefine
	* @var JXMLRequest
	*/	
	public String getParsedJXMLResponse(int function, String JXMLRequest){
		try{
			// A malformed endpoint URL throws and ends in the catch below, which returns error
			// 10010.
			URL url = new URL(NetStartUtil.getConstant(NetStartDefines.PROPERTY_ZCIL));
			URLConnection connection = url.openConnection();
			String result="";
			connection.setUseCaches(false);
			connection.setAllowUserInteraction(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
	
			connection.setRequestProperty("Content-Type", "text/xml");
			connection.setRequestProperty("Content-Length", String.valueOf(JXMLRequest.length()));
			
			OutputStreamWriter rawOut = new OutputStreamWriter(connection.getOutputStream(), "UTF8");
			rawOut.write(JXMLRequest);
			// The request body must be written and closed before getInputStream is called, because
			// reading the response is what completes the exchange.
			rawOut.close();
			
			/**
			* if readResponseOnly is true, we just read the return as String
			*/
			if (NetStartUtil.getConstant("ns.jxml.responseOnly").equals(NetStartDefines.TRUE)){
				// Lines are joined with "\n" and the last line break is dropped. An empty response
				// returns null.
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				
				String line = in.readLine();
				NetStartUtil.trace(1, "line value="+line);
				result = line;
				while (line !=null){ 
					line = in.readLine();
					if (line != null) result = result + "\n" + line;
				}
				in.close();
				return result;
			}else{
			/**
			* Normal behavior, we parse the returned output
			*/
				return (new JXMLParser()).getJXMLResponse(function, connection.getInputStream());
				
			}
		}catch(Exception e){
			// Any failure returns error XML 10010 instead of throwing to the caller.
			NetStartUtil.trace(0, e.getMessage());
			return NetStartUtil.getErrorXML(NetStartErrorEnum.JXML_CONNECTOR_ERROR);
		}
	}
}
