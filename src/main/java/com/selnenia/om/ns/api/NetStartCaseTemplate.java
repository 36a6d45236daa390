/*
 * Reads one case record from a case file into static fields. It keeps the first user ticket seen
 * before the case, the function type on the line after the matching case-id line, and name and
 * value lists split on commas. caseRead scans line by line until the requested case id appears. It
 * then sets templateRead, so the file is scanned once per run whatever case id later calls pass.
 * setCaseTemplateFile must be called before the first read, since the path starts null.
 */
package com.selnenia.om.ns.api;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
	Reads shared information for a case from a case file. The case file is XML
	type and has the following structure
	<case>
		<case-id>64</case-id>
		<functionType>65</functionType>
		<nameList> BuildNumber, OSVersion</nameList>
		<valueList> Dell_OEM_Platform,Windows2003</valueList>
	</case>
*/
public class NetStartCaseTemplate {
	/**
	 * Shared by every case id; once true, caseRead returns without reading.
	 */
	private static boolean templateRead = false;
	private static String caseTemplateFile;
	
	private static String userTicket=null;
	private static int functionType=0;
	private static String[] name=null;
	private static String[] value=null;
	
	public static void caseRead(int caseID){
		if (!templateRead){
			try{
				
				InputStreamReader in = new FileReader(caseTemplateFile);
				BufferedReader inRead = new BufferedReader(in);
				String  inputLine = inRead.readLine();
				boolean caseFound = false;
				while(inputLine!=null && !caseFound){
					// Only the first user-ticket line met up to the matching case id is kept.
					if (userTicket==null) {
						if (inputLine.indexOf("<user-ticket>")>=0){
							userTicket = getUserTicket(inputLine);
						}
					}
					if (inputLine.indexOf("<case-id>"+caseID+"</case-id>")>=0){
						caseFound= true;
						// The functionType line must directly follow the case-id line; otherwise
						// the type becomes -1.
						inputLine=inRead.readLine();
						functionType=getFunctionType(inputLine);
						while((inputLine = inRead.readLine())!=null && inputLine.indexOf("</case>")<0){
							if (inputLine.indexOf("<nameList>")>=0){
								name = getArray(inputLine);
							}else if (inputLine.indexOf("valueList")>=0){
								value = getArray(inputLine);
							}
						}
						templateRead = true;
					}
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
	
	public static String getUserTicket(int caseID){
		if (userTicket==null) caseRead(caseID);
		return userTicket;
	}
	
	public static int getFunctionType(int caseID){
		// Zero marks the type as unread, so a case whose type is 0 calls caseRead again, which
		// does nothing after the first read.
		if (functionType==0) caseRead(caseID);
		return functionType;
	}
	
	public static String[] getNameList(int caseID){
		caseRead(caseID);
		return name;
	}
	
	public static String[] getValueList(int caseID){
		caseRead(caseID);
		return value;
	}
	
	public static void printArray(String[] value){
		
		if (value==null) return;
		for (int i=0; i<value.length; i++)
			NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "index="+i+":"+value[i]);
	}
	
	private static String getUserTicket(String caseRecord){
		String opening="<user-ticket>";
		String ending = "</user-ticket>";
		if (caseRecord == null)
			return null;
		int tagIndex=0;
		try
		{
			if((tagIndex=caseRecord.indexOf(opening))>=0)
			{
				int openIndex=caseRecord.indexOf(opening,tagIndex);
				int closeIndex=caseRecord.indexOf(ending,openIndex);
				NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_FLOW, "UserTicket found");
				return caseRecord.substring(openIndex+opening.length(),closeIndex);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static int getFunctionType(String caseRecord){
		String opening="<functionType>";
		String ending = "</functionType>";
		if (caseRecord == null)
			return -1;
		int tagIndex=0;
		try
		{
			if((tagIndex=caseRecord.indexOf(opening))>=0)
			{
				int openIndex=caseRecord.indexOf(opening,tagIndex);
				int closeIndex=caseRecord.indexOf(ending,openIndex);
				return Integer.parseInt(caseRecord.substring(openIndex+opening.length(),closeIndex));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}

	
	protected static String[] getArray(String caseRecord){
		String opening=">";
		String ending ="<";
		int location;
		
		if (caseRecord == null)
			return null;
		
		// Example: "  <nameList> BuildNumber, OSVersion</nameList>" is cut to " BuildNumber,
		// OSVersion" before splitting on commas. A '>' or '<' at index 0 is not cut.
		if( (location=caseRecord.indexOf(opening))>0)
		{
			caseRecord=caseRecord.substring(location+1);
		}
		
		if( (location=caseRecord.indexOf(ending))>0)
		{
			caseRecord=caseRecord.substring(0,location);
		}
		
		return NetStartUtil.split(caseRecord,",");
	}
	public static void setCaseTemplateFile(String s){
		caseTemplateFile=s;
	}
}
