/*
 * Handles the submit of the express create-virtual-disk summary form, which carries only layout,
 * length, name and disks, with no cache, read, write or stripe choices. It asks the ssda agent for
 * the selected disks' nexus, channel and target values and builds both an ID list and an adisk
 * list. It then either sends an 8-argument setCntrlCreateVD command, when OutputFileName is the
 * text "null", or writes equivalent omconfig lines to a file. getCLIControllerID supplies the
 * controller number for those lines. The method finally returns the next page's URL.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringBufferInputStream;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SubmitCreateVDExpressSummaryWebPlugin extends OMASubmitWebPlugin {

	private static final OMALogging _log = OMALogging.getInstance();
	
	public SubmitCreateVDExpressSummaryWebPlugin() { 
		_log.write(9,"Inside SubmitCreateVDExpressSummaryWebPlugin constructor");
	}
	
	public int getRequiredUserRights() {

		return 1;
	}

	/**
	 * Always returns a servlet path: the error page on a nonzero SMStatus or a file failure, and
	 * otherwise the form's URL or the express create page. Unset form fields are expected as the
	 * text "null".
	 */
	public String setDataFromForm(HttpServletRequest request) {
		
		request.getSession(false);

       	String CLIIDList = null;
       	String CLILayout = null;
       	String CLILength = null;
       	String CLIName = null;
       	String CLIControllerID = null;

    	String url = null;
    	String controllerOID = null;
    	String controllerName = null;
    	String NIDList = "";

	    String rules = null;
	    String Force = null;

		String errorCodeXml = "";
	      
		controllerOID = request.getParameter("ControllerOID");
	    controllerName = request.getParameter("ControllerName");
	    CLILayout = request.getParameter("Layout");
	    CLILength = request.getParameter("Length");
	    CLIName = request.getParameter("VDName");
		CLIIDList = request.getParameter("IDList");
		url = request.getParameter("URL");
		rules = request.getParameter("Rules");
		request.getParameter("DisplayVDConfig");
		String outputFileName = request.getParameter("OutputFileName");
         
     		// Both lists stay empty when IDList is absent; adiskList is then written as an empty
     		// "adisk=".
     		String NID = "";
     		String adiskList = "";
	        if( CLIIDList != null )
	        {
				String Nexus = "";
				String Channel = "";
				String TargetID = "";
	
				// One pass-through get covers every ID in the colon-separated list, and the reply
				// is read by node index in the loop below.
				String[] argv = new String[4];
				argv[0] = "omacmd=sendPassThruCmdToDCSIF";
				argv[1] = "NumDCSIFArgs=2";
				argv[2] = "param0=get";
				argv[3] = "param1="+CLIIDList;
	
				String disksXml = sendCmdToDA("ssda", argv);
	
				// Collect the nexus IDs and channel:target pairs of the selected disks
				StringTokenizer st = new StringTokenizer(CLIIDList,":");
				int noTokens = st.countTokens();
	        	// The i-th ID takes the i-th Nexus, Channel and TargetID nodes. E.g. three IDs
	        	// with channel 0 and targets 4, 5 and 6 give adiskList "0:4,0:5,0:6", and NID
	        	// holds three nexus values joined by ':'.
	        	for( int i=0; i<noTokens; i++ )
	        	{
	        		if( i==0 )
	        		{
						Nexus = new OMSMUtils().queryNodeNameValue(disksXml, "Nexus", i);
						
						Channel = new OMSMUtils().queryNodeNameValue(disksXml, "Channel", i);
						
	        			TargetID = new OMSMUtils().queryNodeNameValue(disksXml, "TargetID", i);	
	        			
	        			NID = Nexus;
	        			adiskList = Channel + ":" + TargetID;
	        		}
	        		else
	        		{
						Nexus = new OMSMUtils().queryNodeNameValue(disksXml, "Nexus", i);
						
						NID = NID + ":" + Nexus;

	        			Channel = new OMSMUtils().queryNodeNameValue(disksXml, "Channel", i);
	        			TargetID = new OMSMUtils().queryNodeNameValue(disksXml, "TargetID", i);						
	        			adiskList = adiskList + "," + Channel + ":" + TargetID;					
					}
	        	}
	            _log.write(9,"TRACEOMSM: " + this.getClass().getName() + "NIDList = " + CLIIDList );
	        }

		// The nexus IDs are used when UseNexus() compares equal to "true" with ==; otherwise the
		// form's IDList goes to the agent unchanged, which may be null.
		if( new OMSMUtils().UseNexus() == "true") 
			NIDList = NID;
		else
			NIDList = CLIIDList;

	    	// The literal "null" in OutputFileName selects the live create through the agent; any
	    	// other value writes a command file instead.
	    	if (outputFileName.equals("null"))
	    	{
	    		String[] argv = new String[8];
	    		argv[0] = "omacmd=setCntrlCreateVD";
	    		argv[1] = "IDList="+ NIDList;
	    		argv[2] = "ControllerOID=" + controllerOID;
	    		argv[3] = "Length=" + CLILength;
	    		argv[4] = "Layout=" + CLILayout;

	    		// A name of "null" is sent as an empty "Name=" so that the slot is still filled.
	    		if(CLIName.equals("null"))
	    			argv[5] = "Name=";
	    		else
	    			argv[5] = "Name=" + CLIName;

	    		// Only the text "null" maps to Force=0; any other value maps to Force=1.
	    		Force = request.getParameter("Force");
	    		if (Force.equals("null")) {
		    		argv[6] ="Force=0"; 
	    		}else {
	    			argv[6] = "Force=1";
	    		}
	    		argv[7] = "SpanLength="+request.getParameter("SpanLength");
            
	    		for(int i=0 ; i < argv.length	; i++)
	            _log.write(9,argv[i]);
	
			// The create counts as done only when the reply's first SMStatus node is "0"; any
			// other code is forwarded to the error page.
			errorCodeXml = sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
					_log.write(9,"ErrorCodeXML=" + errorCodeXml);
	        String errorCode = new OMSMUtils().queryNodeNameValue(errorCodeXml, "SMStatus", 0);
					_log.write(9,"ErrorCode=" + errorCode);
	        if (!errorCode.equals( "0" )) {

				return "/servlet/DataArea?plugin=com.selnenia.sm.webplugins.HandleErrorWebPlugin&ControllerOID="
				+ controllerOID + "&ControllerName=" + controllerName + "&ErrorCode=" + errorCode;
			}
	    	}
	    	else
	    	{
	    			// Write the equivalent omconfig commands to the output file
	    			try
	    			{
	    				CLIControllerID = getCLIControllerID(controllerOID);
	    				
	    				// Only the RAID keyword is converted here; policies and stripe size are
	    				// not written in this path.
	    				String CLIRaidTypeString = new OMSMUtils().getCLIRaidTypeString(CLILayout);
	    				// the file is kept in the console's upload folder, whatever path the form names
	    				File outputFile = new File(new OMACSUtil().getOMAUploadPath(), new File(outputFileName).getName());
	    				outputFile.getParentFile().mkdirs();
	    				FileOutputStream fos 	= new FileOutputStream(outputFile);
	    				PrintStream            ps 	= new PrintStream(fos);
	    				ps.println("omconfig storage controller action=resetconfig controller="+CLIControllerID);
	    				// The size is Length with "b" appended, e.g. "500" gives size=500b, and it
	    				// follows a resetconfig line for the same controller.
	    				String cliString = "omconfig storage controller action=createvdisk controller="+CLIControllerID+" size="+CLILength+"b"+" raid="+CLIRaidTypeString+" adisk="+adiskList;
						
						// A named disk gets a line ending with a newline; an unnamed one is
						// written with print and leaves no trailing newline.
						if(CLIName!=null && !CLIName.equals("")){
						    		cliString += " Name="+CLIName;
						    		ps.println(cliString);
	    				        }
						else
	    				          ps.print(cliString);
	   
	    				ps.close();
	    			}
	    			catch(Exception e){
	    				// Any exception while looking up the controller or writing the file sends
	    				// the user to the error page with ErrorCode=-1.
	    				return "/servlet/DataArea?plugin=com.selnenia.sm.webplugins.HandleErrorWebPlugin&ControllerOID="
	    				+ controllerOID + "&ControllerName=" + controllerName + "&ErrorCode=-1";
	    			}
	    	}


	    if (url != null) {

        	// Rules "1" starts the query string with docLocationForDSA, e.g. "/p.jsp" becomes
        	// "/p.jsp?docLocationForDSA=v".
        	if( rules != null && rules.equals("1"))
        	{
        		String paramName = "docLocationForDSA";
				String paramValue = request.getParameter(paramName);
				url = url + "?" + paramName +"=" +paramValue; 
        	}

			_log.write(9,"URL=" + url);

			// Append param1, param2, ... until one is missing
			String paramName = "param" + Integer.toString(1);
			String paramValue = request.getParameter(paramName);

			String jspUrl = url;

			// Values of param1, param2 and so on are each appended after '&' until the first
			// missing number; param1 "k=1" alone gives url + "&k=1".
			for (int i=1; paramValue != null; i++) {

				jspUrl = jspUrl + "&" + paramValue;
				paramName = "param" + Integer.toString(i+1);
				paramValue = request.getParameter(paramName);
			}
			return (jspUrl);
		}
		else
		{
			// With no URL, the user returns to the express create page for this controller.
			String jspUrl = "/servlet/DataArea?plugin=com.selnenia.sm.webplugins.CreateVDExpressWebPlugin&ControllerOID="+controllerOID + "&ControllerName=" +controllerName;
			return (jspUrl);
		}
    }

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}
	
	/**
	 * Gives the controller value used after controller= in the file. With nexus in use it drops
	 * the OID's first character ("X7" gives "7"). Otherwise it reads the first GlobalNo text from
	 * the agent's reply, and it returns "" when that reply cannot be parsed or holds no GlobalNo.
	 */
	public String getCLIControllerID(String ControllerOID){
        if(new OMSMUtils().UseNexus() == "true") {
            return ControllerOID.substring(1);
        }
        String xmlString = "";
         String[] params = new String[4];
		
		System.out.println("in expr summ "+ControllerOID);
		params[0] = "omacmd=sendPassThruCmdToDCSIF";
		params[1] = "NumDCSIFArgs=2";
		params[2] = "param0=get";
		params[3] = "param1="+ControllerOID;

		xmlString = sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(null, params));

        StringBufferInputStream sbf = new StringBufferInputStream(xmlString);
        String CLIControllerID = "";

        DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
        try {
        	// The parser is told not to resolve external general or parameter entities in the
        	// reply. If the factory rejects these settings, the ParserConfigurationException is
        	// logged and "" is returned.
        	dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	DocumentBuilder db=dbf.newDocumentBuilder();
        	Document document;
            try {
               document = db.parse(sbf);
				 NodeList globalNoNodeList = document.getElementsByTagName("GlobalNo");
				 CLIControllerID=(globalNoNodeList.item(0).getFirstChild().getNodeValue());
           } catch (Exception e) {
               System.out.println("Inner Exception\n"+e.toString());
               _log.write(1,"ControllerWebPlugin.getXMLString: Parser Exception " + e.toString());
           } // end 2nd try/catch
       } catch (ParserConfigurationException f) {
       	System.out.println("Parser Exception\n"+f.toString());
       	_log.write(1,"ControllerWebPlugin.getXMLString: Parser Exception " + f.toString());
		} // end outer try/catch

        return CLIControllerID;
	}

}
