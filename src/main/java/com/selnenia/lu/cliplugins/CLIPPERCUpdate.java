/*
 * Runs a command-line firmware update for older PERC-family controllers and returns the outcome as
 * XML wrapped in an OMA element. sendRequest checks the path and device parameters and sends any
 * device type it does not handle to CLIPNewDevicesUpdate. For the types it handles, it queries
 * controller inventory, menu components and package info through sendCmdToDA, then checks them in
 * a fixed order before running a silent update. isPreReqMet, between and isGreater compare the
 * package's BIOS prerequisite with the installed BIOS version. A per-call log writer, opened by
 * sendRequest and closed by destroyCLIP, carries debugPrint output.
 */
package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Each call to sendRequest reopens the log fields, and the response buffer is built by string
 * appends, so each check below adds at most one Result element.
 */
public class CLIPPERCUpdate extends AOMACLIPlugin {

   // variables for Log file
   File		             file;
   /**
    * The file, writer and printer are set together in sendRequest, written by debugPrint, and
    * released through pw in destroyCLIP.
    */
   java.io.FileWriter	 fw;
   PrintWriter            pw;

   // message id of the usage help
   static public final int LUCLIP_PERCUPDATE_HELP_MSGID         = 6;
   
   /**
    * The same rights value is returned for any arguments, including usage-help requests.
    */
   public int getRequiredUserRights(String [] args)
   {
       return 7;
   }

   /**
    * Closing pw also closes the FileWriter it wraps, so fw needs no separate close.
    */
   public void destroyCLIP()
   {
       if(pw != null)
           pw.close();
   }

   public CLIPCmdResponse sendRequest(String [] args) throws InvalidRequestException{
	  
	   OMACSUtil	omaUtil	= new OMACSUtil();
	   String 	omaRoot = omaUtil.getOMAInstallPath();
	   // The log path is joined to the install path as plain text, so the file sits one directory
	   // above that path.
	   String	omaLog = "/../oma/log/CLIPPERCUpdate.log";
	   
	   try{
		    file = new File(omaRoot + omaLog);
		    // FileWriter with a File argument truncates any existing log, so each request starts a
		    // fresh log.
		    fw = new FileWriter(file);
		    // Autoflush is on, so each debugPrint line reaches the file straight away.
		    pw = new PrintWriter(fw,true);
	   	}catch(Exception e){};
	   
       CLIPCmdResponse resp =new CLIPCmdResponse();
       
       // variables declared
    	String userInfo = getUserInfo(args);
       String path = "", device="";
   	int userRights=   getUserRightsMask(args);
     
       if(isUsageHelp(args)){
           return setRespObjUsageXML(args, LUCLIP_PERCUPDATE_HELP_MSGID,"More Help" , "luclp.xsl");
       }
       // pDataBuf must start empty because every later result is appended with +=.
       resp.dataBufType = 21;
       resp.pDataBuf = "";
       
	
	  // verifying path and device values are passed or not
	   boolean pathExists = false;
	   boolean deviceExists = false;
	   
	   // Only arguments containing '=' are checked, and names match case-insensitively; a name
	   // with an empty value does not count as present.
	   for(int i = 0 ; i < args.length ; i++)
	   {
		   int pos = args[i].indexOf("=");
		   if(pos != -1)
		   {
			   String arg = args[i].substring(0, pos);
			   if(arg.equalsIgnoreCase("path") && !(getParamValueByName(args,"path").equals("")))
				   pathExists = true; 
			   if(arg.equalsIgnoreCase("device") && !(getParamValueByName(args,"device").equals("")))
				   deviceExists = true;
		   }
	   }
	   
	   // if path and device parameters are not present
	   // the operation is not performed.
	    if(!pathExists || !deviceExists)
	   {
		   // A missing path is reported as -6 even when device is also missing; -7 for device
		   // appears only once path is present.
		   if(false == pathExists)
		   {
			   resp.pDataBuf += "<Result>";
			   resp.pDataBuf += "<SMStatus>" +  "-6" + "</SMStatus>";  
			   resp.pDataBuf += "<Message>" +  "Required parameter missing: path =" + 
			   					" absolute path of the Update Package file." + "</Message>";  
			   resp.pDataBuf += "</Result>"; 
		   }
		   else
		   {
			   resp.pDataBuf += "<Result>";
			   resp.pDataBuf += "<SMStatus>" +  "-7" + "</SMStatus>";  
			   resp.pDataBuf += "<Message>" +  "Required parameter missing: device =" + 
			                               " PERC3 or PERC3DI or CERC or CERCSATA or CERCSATA2 or" +
			                               	 " PERC4 or PERC4E or PERC4DI or SCSI or PERC2 or ROMB." +  "</Message>";  
			   resp.pDataBuf += "</Result>"; 
		   }			   
		  
	   }
	   else
	   {
		   		 path=getParamValueByName(args, "path");
				   // The path is read again here, and null is guarded, before it is used to build
				   // commands.
				   if(path==null || path.equals(""))
				   {
							resp.pDataBuf += "<Result>";
						   	resp.pDataBuf += "<SMStatus>" +  "-5" + "</SMStatus>";  
						   	resp.pDataBuf += "<Message>" +  "absolute path of the Update Package file expected." + "</Message>";  
						   	resp.pDataBuf += "</Result>"; 
						   	 
				   }
				   else
				   {
						   	// Get Device Type Value
						   	device =  getParamValueByName(args, "device");
						   	// Only these five names are handled in this method; PERC4E, PERC4DI,
						   	// CERC and the other listed types go to the else branch.
						   	if(device.compareToIgnoreCase("PERC3")==0 || 
						   	   device.compareToIgnoreCase("PERC2")==0 ||
						   	   device.compareToIgnoreCase("PERC4")==0 || 
						   	   device.compareToIgnoreCase("ROMB")==0 ||
						   	   device.compareToIgnoreCase("SCSI")==0 )
						   	   
						   	   {	
								   // This progress text goes to standard output, not into the XML
								   // response.
								   System.out.println("Operation in progress. Please wait...\n");
								   
								   // find a controller matching the requested device type
								   boolean percFnd = false;
								   String[] args1 = new String[2];
							       args1[0] = "omacmd=inventory";
							       args1[1] = "category=fw_perc";
							       // The inventory reply is scanned as text, not parsed as XML.
							       String inResp = sendCmdToDA("Ludb", args1);
							       int index = 0;
							       // Each vendorVersion occurrence is treated as one controller
							       // record; the search starts at index+1, so a match at position
							       // 0 is skipped.
							       while((index = inResp.indexOf("vendorVersion=",index+1)) != -1)
							       {
							   	 	int pos1 = inResp.indexOf("DeviceID=", index);
									   // The value is taken from just past the opening quote up to
									   // the next quote.
									   String str = inResp.substring(pos1 + "DeviceID=\"".length());
									   pos1 = str.indexOf("\"");
									   String deviceID = str.substring(0,pos1);
				
									   // Now get SubDeviceID of this device
									   int pos2 = inResp.indexOf("SubDeviceID=", index);
									   // SubDeviceID is searched from the same record start, and
									   // its quoted value decides which device group the record
									   // belongs to.
									   str = inResp.substring(pos2 + "SubDeviceID=\"".length());
									   pos2 = str.indexOf("\"");
									   String subDeviceID = str.substring(0,pos2);
				
									  // PERC3
									  if((subDeviceID.compareTo("") == 0) ||
									     (subDeviceID.compareTo("0493") == 0) ||
								     	   (subDeviceID.compareTo("0471") == 0) ||
								     	   (subDeviceID.compareTo("0475") == 0))
									  {
									     // A record in this group counts only when PERC3 was
									     // requested; otherwise the loop moves on to the next
									     // record, and an empty SubDeviceID also falls here.
									     if(device.equalsIgnoreCase("PERC3")){
									       // set percfnd variable to true
											   percFnd = true;
											   // The break stops the scan at the first matching
											   // controller, leaving percFnd true.
											   break;
										   }
							       }
									  // PERC4 or SCSI
								     else if((subDeviceID.compareTo("0520") == 0) ||
								     	   (subDeviceID.compareTo("0518") == 0))
								     		{
										     // This group satisfies either a PERC4 or a SCSI
										     // request.
										     if(device.equalsIgnoreCase("PERC4")){
										       // set percfnd variable to true
											   percFnd = true;
											   break;
										   }
										   else if(device.equalsIgnoreCase("SCSI")){
												 // set percfnd variable to true
											   	percFnd = true;
												break;
											  }
								     		} 
										// SCSI
								     else if((subDeviceID.compareTo("0123") == 0) || 
								     		   (subDeviceID.compareTo("014A") == 0)) 
											{
											     // These two groups accept only a SCSI request.
											     if(device.equalsIgnoreCase("SCSI")){
											       // set percfnd variable to true
												   percFnd = true;
												   break;
											   }
										
											}
										// SCSI
								     else if((subDeviceID.compareTo("0124") == 0) || 
								     		   (subDeviceID.compareTo("011A") == 0)  ||
									     	   (subDeviceID.compareTo("0135") == 0))  
											{
											     if(device.equalsIgnoreCase("SCSI")){
											       // set percfnd variable to true
												   percFnd = true;
												   break;
											   }
										
											}
										// PERC2
								     else if((subDeviceID.compareTo("1364") == 0) || 
								     		   (subDeviceID.compareTo("1365") == 0)  ||
									     	   (subDeviceID.compareTo("09a0") == 0) ||
									     	   (subDeviceID.compareTo("1111") == 0) ||
								     	   (subDeviceID.compareTo("0467") == 0)) 
											{
											     // This group accepts only a PERC2 request.
											     if(device.equalsIgnoreCase("PERC2")){
											       // set percfnd variable to true
												   percFnd = true;
												   break;
											   }
										
											}
										//for ROMB
								     else if((subDeviceID.compareTo("0001") == 0) || 
								     		   (subDeviceID.compareTo("0003") == 0))  
											 	{
											     // This group accepts only a ROMB request; if no
											     // record matches, percFnd stays false and the later
											     // status-0 path reports -9.
											     if(device.equalsIgnoreCase("ROMB")){
											       // set percfnd variable to true
												   percFnd = true;
												   break;
											   }
											
											}
							       }

									String [] arg = new String[1];
									arg[0] = "omacmd=getmenucomps";
									// The menu-component XML returned here is passed on whole as
									// an argument to nluda.
									inResp = sendCmdToDA("Ludb", arg);
									
									String[] menuCompArgs = new String[4];						
									menuCompArgs[0] = "omacmd=getMenuComp";
									menuCompArgs[1] = "menuCompXml=" + inResp;
									menuCompArgs[2] = "omausrmask=" + userRights;
									menuCompArgs[3] = "omausrinfo=" + userInfo;
									// nluda receives the user's rights mask and info, and its
									// reply is what pfIndex inspects.
									String xmlwithUsrMask = sendCmdToDA("nluda",menuCompArgs);
									debugPrint("Final Nluda menu comps is" + xmlwithUsrMask + "\n");									 
								   // pfIndex finds the end of the FW_PERC section; if the marker
								   // is absent, no Result is appended and the reply is an empty
								   // OMA element.
								   int pfIndex=xmlwithUsrMask.indexOf("</Update>\n</FW_PERC>");

									//Get SM Status
					                String[] args2 = new String[4];
					        	    args2[0] = "omacmd=getpkginfo";
								    args2[1] = "path=" + path;
					 				args2[2] = "category=FW_PERC";
							        args2[3] = "device=" + device;
									// The package-info reply supplies the versions, status digit
									// and support flags used below.
									String cdResp = sendCmdToDA("Ludb",args2);
									// For localversion="1.2", strPos lands on '1', endPos is the
									// offset of the closing quote, and locVer becomes "1.2".
									int strPos = cdResp.indexOf("localversion") + "localversion=\"".length();
									String str = cdResp.substring(strPos);
									int endPos = str.indexOf("\"");
									// When localversion is absent, locVer is set to "".
									String locVer = (cdResp.indexOf("localversion") < 0) ? "" : str.substring(0, endPos);

									strPos = cdResp.indexOf("pkgversion") + "pkgversion=\"".length();
									str = cdResp.substring(strPos);
									endPos = str.indexOf("\"");
									String pkgVer = (cdResp.indexOf("pkgversion") < 0) ? "" : str.substring(0, endPos);
								
									// Only the single character before </SMStatus> is read, e.g.
									// "<SMStatus>3</SMStatus>" gives '3' and the -9 result.
									int statusPos = cdResp.indexOf("</SMStatus>");
									// value of the issupported attribute of the Version tag
									int supportedPos = cdResp.indexOf("issupported=") + "issupported=\"".length();
									// value of the iscompatible attribute of the Version tag
									int compatiblePos = cdResp.indexOf("iscompatible=") + "iscompatible=\"".length();

									if(pfIndex>0){
										// A '0' just before the FW_PERC end marker is reported as
										// no PERC installed, and it takes precedence over the
										// package status.
										if(xmlwithUsrMask.charAt(pfIndex-1)=='0'){
											resp.pDataBuf += "<Result>";
										   	resp.pDataBuf += "<SMStatus>" +  "-2" + "</SMStatus>";  
										   	resp.pDataBuf += "<Message>" +  "There is no PERC installed on this system." + "</Message>";  
										   	resp.pDataBuf += "</Result>"; 
										}
								         else if(cdResp.charAt(statusPos -1) == '2')
								         {
									        	// Status digit 2 maps to -13.
									        	resp.pDataBuf += "<Result>";
												resp.pDataBuf += "<SMStatus>" +  "-13" + "</SMStatus>";  
												resp.pDataBuf += "<Message>" +  "Package not appropriate for this operating system." + "</Message>";  
												resp.pDataBuf += "</Result>"; 
								         }
								         else if (cdResp.charAt(statusPos -1) == '3')
								         {
									        	// Status digit 3 maps to -9.
									        	resp.pDataBuf += "<Result>";
												resp.pDataBuf += "<SMStatus>" +  "-9" + "</SMStatus>";  
												resp.pDataBuf += "<Message>" +  "Package not appropriate for this system." + "</Message>";  
												resp.pDataBuf += "</Result>"; 
								         }
								         else if (cdResp.charAt(statusPos -1) == '4')
								         {
									        	// Status digit 4 maps to -12.
									        	resp.pDataBuf += "<Result>";
												resp.pDataBuf += "<SMStatus>" +  "-12" + "</SMStatus>";  
												resp.pDataBuf += "<Message>" +  "Device is not present on the system OR Invalid update file." + "</Message>";  
												resp.pDataBuf += "</Result>"; 
								         }
								         else if (cdResp.charAt(statusPos -1) == '0')
										 	{
										 		// With status 0, the checks run in order: controller
										 		// found, issupported, iscompatible, then BIOS
										 		// prerequisite; the first failing check decides the
										 		// result.
										 		if (percFnd == false)
										        {
											        	resp.pDataBuf += "<Result>";
														resp.pDataBuf += "<SMStatus>" +  "-9" + "</SMStatus>";  
														resp.pDataBuf += "<Message>" +  "Package not appropriate for this system." + "</Message>";  
														resp.pDataBuf += "</Result>"; 
												}
											  else if(cdResp.charAt(supportedPos) != 't')
											  {
												  // Only the first character after issupported=" is
												  // checked, so any value starting with 't' passes.
												  resp.pDataBuf += "<Result>";
												  resp.pDataBuf += "<SMStatus>" +  "-9" + "</SMStatus>";  
												  resp.pDataBuf += "<Message>" +  "The Update Package is not for this system." + "</Message>";  
												  resp.pDataBuf += "</Result>"; 
											  }
											  else if(cdResp.charAt(compatiblePos) != 't')
											  {
												  // The iscompatible attribute is tested the same way,
												  // by its first character.
												  resp.pDataBuf += "<Result>";
												  resp.pDataBuf += "<SMStatus>" +  "-10" + "</SMStatus>";  
									              resp.pDataBuf += "<Message>" +  "Invalid update file." + "</Message>";  
									              resp.pDataBuf += "</Result>"; 
											  }
											  else if(!isPreReqMet(cdResp))
											   {
													// isPreReqMet sends more inventory queries, so it
													// runs only after the cheaper flag checks pass.
													resp.pDataBuf += "<Result>";
									                resp.pDataBuf += "<SMStatus>" +  "-11" + "</SMStatus>";  
									                resp.pDataBuf += "<Message>" +  "BIOS pre-requisite doesn't meet"+ "</Message>";  
									                resp.pDataBuf += "</Result>"; 
								    		}
											else // ok to perform the update operation
											{
									        	// Get the package Name.
									            int slashPos1 = path.lastIndexOf("/");
									            // The later of the last '/' and '\' wins; for
									            // "C:\\pkgs\\fw.exe", slashPos1 is -1 and slashPos2
									            // is 7, giving "fw.exe". With no separator, both are
									            // -1 and the whole path is used.
									            int slashPos2 = path.lastIndexOf("\\");
									            String pkgName="";
									            if(slashPos1>slashPos2){
									            	pkgName=path.substring(slashPos1+1);
									            }
									            else{
									            	pkgName=path.substring(slashPos2+1);
									            }
								            	
								            	// silent=yes is passed with the same path, category
								            	// and device used for getpkginfo.
								            	String[] args3 = new String[5];
									            args3[0] = "omacmd=update";
										        args3[1] = "path=" + path;
									            args3[2] = "category=FW_PERC";
										        args3[3] = "silent=yes";
										        args3[4] = "device=" + device;
												String updResp = sendCmdToDA("Ludb",args3);
										            
												// No other Result was appended on this path, so
												// pDataBuf holds only the update reply and the next
												// indexOf finds its status.
												resp.pDataBuf += updResp;
												
												int updateStatusPos = resp.pDataBuf.indexOf("</SMStatus>");
												if(updateStatusPos >0)
												{
													OMACSUtil	cmdLogUtil = new OMACSUtil();	
													
													// Any digit other than '0' before </SMStatus> is
													// logged as a failure with SMStatus -1; the versions
													// and package name are logged either way.
													if(resp.pDataBuf.charAt(updateStatusPos - 1) != '0')
												    {
														str = "<SMStatus>-1</SMStatus>";
														str += "<Parameter name=\"locver\" value=\"" +  locVer + "\"/>";
														str += "<Parameter name=\"pkgver\" value=\"" +  pkgVer + "\"/>";
														str += "<Parameter name=\"pkgname\" value=\"" +  pkgName + "\"/>";
														cmdLogUtil.appendToCmdLog(5605, userInfo, "LUDA", str,1);
												    }
												    else
												    {
														str = "<SMStatus>0</SMStatus>";
														str += "<Parameter name=\"locver\" value=\"" +  locVer + "\"/>";
														str += "<Parameter name=\"pkgver\" value=\"" +  pkgVer + "\"/>";
														str += "<Parameter name=\"pkgname\" value=\"" +  pkgName + "\"/>";
														cmdLogUtil.appendToCmdLog(5603, userInfo, "LUDA", str,0);
												    }
												    
												}
										    	  }
									         }
								         else
								         {
									        // Any other status digit, or a status missing
									        // altogether, is reported as an invalid file.
									        resp.pDataBuf += "<Result>";
									        resp.pDataBuf += "<SMStatus>" +  "-10" + "</SMStatus>";  
									        resp.pDataBuf += "<Message>" +  "Invalid update file." + "</Message>";  
									        resp.pDataBuf += "</Result>"; 		
								         }
									}
							} // of PERC3 PERC4...
							else // other devices are handled by the new devices plugin
							{
								// The delegate's response is returned as it is, without the OMA
								// wrapping below, and finally releases its log even if sendRequest
								// throws.
								CLIPNewDevicesUpdate newDevices = new CLIPNewDevicesUpdate();
								try {
									return newDevices.sendRequest(args);
								} finally {
									newDevices.destroyCLIP();
								}
							}
							            
					} // of path not empty
	   
	   } // of device present
	   
	   
        // Every Result built above, or none, is wrapped in one OMA root.
        resp.pDataBuf = "<OMA>" + resp.pDataBuf + "</OMA>";
       
        resp.styleBufType = 32;
       
        // The result stylesheet is set for every outcome that reaches here.
        resp.pStyleBuf = getXSLDocPath("lu","cli","PERCRslt.xsl");
        resp.dataType = 41; // finally returns XML data 
       
       	// operation was successful
       
       resp.retCode  = 0;
       // retCode is 0 for error Results too; the outcome is carried in SMStatus inside the XML.
       return resp;
    }
   
   /*	checks that the BIOS pre-requisites listed in the package
   	are met by the installed BIOS version
   */
   private boolean isPreReqMet(String inXml){
   		// Missing prerequisite info, or isprereq other than "true", leaves the result true.
   		boolean retval = true;
   		int pos;
   		String tmp = "";
   		// between returns the text after "<PrereqsInfo", so the attributes and entries can be
   		// searched within it.
   		String prereqInfo = between(inXml,"<PrereqsInfo","</PrereqsInfo>");
   		if(prereqInfo.length()!=0){
   			if(between(prereqInfo,"isprereq=\"","\"").equals("true")){
   				// process each entry of the pre-requisite info
   				tmp=prereqInfo;
   				String prereqVersion,desc,inventResp;
	   				
   				// Each pass cuts tmp just past the current "<entry", so the next search finds the
   				// following entry, and the loop ends when none remain.
   				while((pos=tmp.indexOf("<entry"))>0){
   					tmp=tmp.substring(pos+"<entry".length());
   					prereqVersion=between(tmp,"prereqversion=\"","\"");
   					desc=between(tmp,"desc=\"","\"");
   					
   					String [] inStr=new String[2];
   					inStr[0]="omacmd=inventory";
   					// Each recognised desc picks an inventory category, and a query is sent for
   					// each of these types.
   					if(desc.equals("DRVR")) inStr[1]="category=DR_PERC";
   					else if(desc.equals("FRMW")) inStr[1]="category=FW_PERC";
   					else if(desc.equals("BIOS")) inStr[1]="category=BIOS";
   					
   					inventResp = sendCmdToDA("Ludb", inStr);
   					// Only BIOS entries can fail the check: if the required version is greater
   					// than the first vendorVersion in the BIOS inventory, false is returned at
   					// once.
   					if(desc.equals("BIOS") && isGreater(prereqVersion,between(inventResp, "vendorVersion=\"", "\""))==true)
   						return false;
   					} // end while
   				return retval;
   			}
   			else{
   				return retval;
   			}
   		}
   		else{
   			return retval;
   		}
   		
   }
     
   /**
    * Returns the text between the first start and the next end, e.g. between("x=\"1\" y", "x=\"",
    * "\"") gives "1"; gives "" if start is absent and the rest of the string if end is absent.
    */
   public String between(String str,String start,String end){
   		String retval = "";
   		int startPos,endPos;
  		// The search for end begins after start, so an end string also found inside start is not
  		// matched.
  		if((startPos=str.indexOf(start))>=0){
  			retval=str.substring(startPos+start.length());
  			if((endPos=retval.indexOf(end))>=0){
  				retval=retval.substring(0,endPos);
  			}
  		}
  		return retval;
  }
   
   // compares 2 revision strings. A leading A, X, T or P is taken away and the
   // rest compared as text; plain versions such as 1.5, 1.5.1 or 1.5.2.3 are
   // compared token by token, a missing token counting as 0
   private boolean isGreater(String prereqVersion,String installedVersion){
	// Returns true only when prereqVersion is strictly greater, so equal versions give false.
	boolean retval=true;
   	// Integer objects are unboxed with intValue for each comparison.
   	Integer token1,token2;
  
   	// If prereqVersion has a prefix, both lose their prefix and are compared as text. "A10" vs "A9"
   	// compares "10" with "9" and gives false.
   	if((prereqVersion.startsWith("A") || prereqVersion.startsWith("a")) || (prereqVersion.startsWith("X") || prereqVersion.startsWith("x")) || 
	   (prereqVersion.startsWith("T") || prereqVersion.startsWith("t")) || (prereqVersion.startsWith("P") || prereqVersion.startsWith("p"))){
   		//take the first character away
   		prereqVersion=prereqVersion.substring(1,prereqVersion.length());
	   	// Only installedVersion's first character is stripped here, so "A10" and "10" compare as
	   	// equal text.
	   	if((installedVersion.startsWith("A") || installedVersion.startsWith("a")) || (installedVersion.startsWith("X") || installedVersion.startsWith("x")) || 
		   (installedVersion.startsWith("T") || installedVersion.startsWith("t")) || (installedVersion.startsWith("P") || installedVersion.startsWith("p"))){
	   		installedVersion=installedVersion.substring(1,installedVersion.length());
		}
	   	// compareToIgnoreCase compares character by character, so "9" is greater than "10".
	   	if(prereqVersion.compareToIgnoreCase(installedVersion)>0)
	   		retval = true;
	   	else
	   		retval = false;
	   	return retval;
  		} 	
   	// Only installedVersion has a prefix here; prereqVersion is compared as text with the rest of it.
   	if((installedVersion.startsWith("A") || installedVersion.startsWith("a")) || (installedVersion.startsWith("X") || installedVersion.startsWith("x")) || 
	   (installedVersion.startsWith("T") || installedVersion.startsWith("t")) || (installedVersion.startsWith("P") || installedVersion.startsWith("p"))){
   		// For prereq "5" against installed "A10", "5" is compared with "10" and gives true.
   		if(prereqVersion.compareToIgnoreCase(installedVersion.substring(1,installedVersion.length()))>0)
   			retval = true;
   		else
   			retval = false;
   		return retval;
	}
	
   	// Both versions are split on '.', so "1.10" gives tokens 1 and 10 and compares numerically,
   	// unlike the text branches.
   	StringTokenizer tk1 = new StringTokenizer(prereqVersion,".");
	StringTokenizer tk2 = new StringTokenizer(installedVersion,".");
	// "1.5" vs "1.5.1" compares 1=1, 5=5, then 0<1, giving false. Tokens are decimal, so "08" is 8.
	// A non-numeric token throws NumberFormatException.
	while(tk1.hasMoreTokens() || tk2.hasMoreTokens()){
		// The shorter version is padded with 0 until both run out, so "2" against "2.0.0" ends
		// equal.
		if(tk1.hasMoreTokens())
			token1 = Integer.valueOf(tk1.nextToken());
		else
			token1 = Integer.decode("0");
		if(tk2.hasMoreTokens())
			token2 = Integer.valueOf(tk2.nextToken());
		else
			token2 = Integer.decode("0");

		// The first unequal token decides; "9.1" against "10" returns false at once on 9 < 10.
		if(token1.intValue() > token2.intValue()){
			return true;
		}
		else if(token1.intValue() < token2.intValue()){
			return false;
		}
		// both are equal. so continue
	}
	// Reached only when all tokens are equal, so equal versions do not count as greater.
	return false;
	}
   
   
   /**
    * Messages are dropped while pw is null, for example before sendRequest runs or when opening
    * the log failed.
    */
   public void debugPrint(String message){

    if(pw != null){
        pw.println(message);            
    	}
   	}
       
}
