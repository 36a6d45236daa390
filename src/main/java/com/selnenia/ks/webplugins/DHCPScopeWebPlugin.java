/*
 * Handles the DHCP scope form submission. It reads the operation, scope name, type flag and four
 * dotted addresses from request parameters, escapes the name, then deletes, adds or updates the
 * scope through the DHCP server singleton. The result is always a redirect URL: the scope list on
 * success, the delete page for an unknown operation, or the error page with an XML error in the
 * query string. Failed adds and edits are also logged through the engine, but failed deletes are
 * not.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import ddhcp.DHCPServer;

import javax.servlet.http.HttpServletRequest;

public class DHCPScopeWebPlugin extends OMASubmitWebPlugin {
	public DHCPScopeWebPlugin() {
	}

	public int getRequiredUserRights() {
		return 1;
	}

	public String setDataFromForm(HttpServletRequest request) {
		DHCPServer dhcp = DHCPServer.getInstance();
		KSEngine ksEngine =KSEngine.getInstance();

		String operation = request.getParameter("operation");

		String name = request.getParameter("name");
		
		ksEngine.debugMsg("DHCPScopeWebPlugin.java, setDataFromForm(): dhcp scope name from session is: "+name);
		
		// convert the dhcp scope name from plain text to special escape characters
		String sDhcpScopeNameConverted = CharConverter.toEscapeString(1, name, "UTF8"); 
		ksEngine.debugMsg("DHCPScopeWebPlugin.java, setDataFromForm(): dhcp scope  html-escaping name is: "+sDhcpScopeNameConverted);
				
		String type = request.getParameter("type");

		String scopeStartIP = request.getParameter("startip1") + "."
				+ request.getParameter("startip2") + "."
				+ request.getParameter("startip3") + "."
				+ request.getParameter("startip4");

		String scopeEndIP = request.getParameter("endip1") + "."
				+ request.getParameter("endip2") + "."
				+ request.getParameter("endip3") + "."
				+ request.getParameter("endip4");

		String scopeSubnet = request.getParameter("subnet1") + "."
				+ request.getParameter("subnet2") + "."
				+ request.getParameter("subnet3") + "."
				+ request.getParameter("subnet4");

		String scopeRouter = request.getParameter("router1") + "."
				+ request.getParameter("router2") + "."
				+ request.getParameter("router3") + "."
				+ request.getParameter("router4");

		String strRetVal = new String();
		int retValue = 0;

		// Compares the type parameter without regard to case. "True" gives 1, while "False" and
		// any other value leave 0.
		int typeInt = 0;
		if(type.equalsIgnoreCase("False"))
			typeInt = 0;
		else if(type.equalsIgnoreCase("True"))
			typeInt = 1;
			
		try
		{
			// Delete is handled first and returns from every branch. Code after the try block
			// therefore only sees Add, Edit or some other operation.
			if (operation.equalsIgnoreCase("Delete")) {
				retValue = dhcp.delete(sDhcpScopeNameConverted,typeInt);
		
				// Return code 1 becomes error 12615 naming the scope, and 2 becomes error 12616
				// with no parameters. Any other value counts as success.
				if (retValue == 1) //error and do not proceed
				{
					return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12615</ErrorType><Param0>"+
						  sDhcpScopeNameConverted+"</Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
				}	
				else if(retValue == 2) //error and do not proceed
				{
					return("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12616</ErrorType><Param0></Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
				}
				else //no error
				{
					return ("/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeListWebPlugin");
				}				
			}
		}
			catch (Exception e)
			{
				// Any exception from delete is reported as the same 12616 error as return code 2.
				// The try block covers only the delete path.
				KSEngine.getInstance().debugMsg("DHCPScopeSubmitWP Exception Delete Scope:"+e);
				return("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12616</ErrorType><Param0></Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
			}
	
		if(operation.equalsIgnoreCase("Add"))
		{
			strRetVal = dhcp.addScope(sDhcpScopeNameConverted, typeInt, scopeStartIP, scopeEndIP, scopeSubnet, scopeRouter);
			ksEngine.debugMsg("dhcp.addScope returned:"+strRetVal);
			// The status string is laid out as follows: character 0 is a single status digit,
			// character 1 is skipped, and the rest is the description. The string must therefore
			// be at least two characters long, and a status above 9 cannot be expressed.
			int errorCode = new Integer(strRetVal.substring(0,1));
			String errorDesc = strRetVal.substring(2);
						
			// Codes 1, 2 and 3 map to errors 12613, 12612 and 12616. Code 0, or any other digit,
			// falls through to the scope-list redirect at the end of the method.
			if (errorCode == 0) //no error and proceed
				System.out.println("Scope Added");				
			else if (errorCode == 1) //error and do not proceed
			{
				// Each failure is logged with the same error number and escaped name that the
				// redirect URL carries, so the log entry and the error page agree.
				ksEngine.logEntry(null, 12613, sDhcpScopeNameConverted, null,null, null, null, false);
				ksEngine.debugMsg("Error DHCP Scope name already exists: name:"+ sDhcpScopeNameConverted);				
					
				return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12613</ErrorType><Param0>"
						+ sDhcpScopeNameConverted
						+ "</Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
								
			}
			else if (errorCode == 2) //error and do not proceed
			{
				ksEngine.logEntry(null, 12612, sDhcpScopeNameConverted, errorDesc,null, null, null, false);
				ksEngine.debugMsg("Error DHCP Scope conflict");
				// Only the conflict error passes errorDesc, as Param1, so the server's description
				// reaches the error page next to the scope name.
				return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12612</ErrorType><Param0>"+ 
						sDhcpScopeNameConverted + "</Param0><Param1>" 
						+ errorDesc
				 		+ "</Param1><Param2>"
				 		+ "</Param2><Param3></Param3><Param4></Param4></Error>");
				
			}
			else if (errorCode == 3) //error and do not proceed
			{
				ksEngine.logEntry(null, 12616, sDhcpScopeNameConverted, errorDesc,null, null, null, false);
				ksEngine.debugMsg("Error DHCP Lost communication with opforce");
				return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12616</ErrorType><Param0>"
				   		+ "</Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
			}
			
		}
		else if(operation.equalsIgnoreCase("Edit"))
		{
			// Edit uses the same status-string layout and code-to-error mapping as Add. Unlike
			// Add, it writes no debug line with the raw result.
			strRetVal = dhcp.updateScope(sDhcpScopeNameConverted, typeInt, scopeStartIP, scopeEndIP, scopeSubnet, scopeRouter);
			int errorCode = new Integer(strRetVal.substring(0,1));
			String errorDesc = strRetVal.substring(2);
			if (errorCode == 0) //no error and proceed
				System.out.println("Scope Successfully updated");				
			else if (errorCode == 1) //error and do not proceed
			{
				ksEngine.logEntry(null, 12613, sDhcpScopeNameConverted, null,null, null, null, false);
				ksEngine.debugMsg("Error DHCP Scope name already exists: name:"+ sDhcpScopeNameConverted);
				return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12613</ErrorType><Param0>"
						+ sDhcpScopeNameConverted
						+ "</Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
				
			}
			else if (errorCode == 2) //error and do not proceed
			{
				ksEngine.logEntry(null, 12612, sDhcpScopeNameConverted, errorDesc,null, null, null, false);
				ksEngine.debugMsg("Error DHCP Scope conflict");
				return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12612</ErrorType><Param0>"+ 
						sDhcpScopeNameConverted + "</Param0><Param1>" 
						+ errorDesc
				 		+ "</Param1><Param2>"
				 		+ "</Param2><Param3></Param3><Param4></Param4></Error>");
										
			}
			else if (errorCode == 3) //error and do not proceed
			{
				ksEngine.logEntry(null, 12616, sDhcpScopeNameConverted, errorDesc,null, null, null, false);
				ksEngine.debugMsg("Error DHCP Lost communication with opforce");
				return ("/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=<Error><ErrorType>12616</ErrorType><Param0>"
						+ "</Param0><Param1></Param1><Param2></Param2><Param3></Param3><Param4></Param4></Error>");
			}		
				
		}else
			return("/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeDeleteWebPlugin");
		// Reached only after Add or Edit finishes with a code other than 1, 2 or 3. An operation
		// that is neither Delete, Add nor Edit has already returned the delete page.
		return ("/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeListWebPlugin");	
	}

	/**
	 * Submission-only plugin, so it returns no XML.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}
}
