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
  * This is a command line interface plugin for Linux Utilities Update Package.
  * 
  */
public class CLIPFWUpdate extends AOMACLIPlugin
{	
	File file;
	FileWriter fileWriter;
	PrintWriter printWriter;
	
   /**
    * Message id of the usage help
    */

	public static final int LUCLIP_FWUPDATE_HELP_MSGID          = 2; 
	
    ///////////////////////////////////////////////////////////////////////////
    // Base class (AOMACLIPlugin) methods overridden by this subclass. More
    // explanation for these methods are found in the base class.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Gets the user rights required for plugin command.
     */
    
    public int getRequiredUserRights(String args[]){ 
    
    	return(7); 
    
    }
    
    /**
     * Sends request to actual plugin. This is the main function.
     */
    
    public CLIPCmdResponse sendRequest(String args[]) throws InvalidRequestException {
    
        String userinfo = "";
        String response="";
        String response2="";
        
        String updatepath="";
        String omausrinfo = "omausrinfo=";

        OMACSUtil omacsutil = new OMACSUtil();
		String OMA_InstallPath = omacsutil.getOMAInstallPath();
			
		try
		{
			// The log sits beside the install path. FileWriter without append truncates it on
			// every request. Any failure here is ignored and leaves printWriter null, which
			// silences debugPrint.
			file = new File(OMA_InstallPath + "/../oma/log/CLIPFWUpdate.log");
			fileWriter = new FileWriter(file);		
			// Autoflush makes each println reach the file at once; destroyCLIP closes the
			// writers.
			printWriter = new PrintWriter(fileWriter, true);
		}
		
		catch(Exception e)
		{}
		
        // Construct the response object passed back by the get request sendRequest() method.
        CLIPCmdResponse respObj = new CLIPCmdResponse();
        
        userinfo = getUserInfo(args);

        updatepath = getParamValueByName(args, "path");
        
        if (isUsageHelp(args)) {
            return(setRespObjUsageXML(args, LUCLIP_FWUPDATE_HELP_MSGID, "More Help", "luclp.xsl"));
        }
		
        respObj.dataBufType = 21;
        respObj.pDataBuf = "";

        //the following code checks to make sure that the user has provided the "path=//filename" parameter
        
        boolean pathentered = false;

        // Only arguments with '=' are considered. The name before the first '=' must equal "path",
        // ignoring case, and the first match stops the scan.
        for(int i=0; i< args.length ; i++)
        {
        	int delimit = args[i].indexOf("=");
        	if(delimit != -1){
        		if(args[i].substring(0,delimit).equalsIgnoreCase("path"))
        		{
        			pathentered = true;
        			break;
        		}
        		else
        			pathentered = false;
            }
        }

        if (pathentered != false) {
             //If the path= parameter is entered continue on with the rest of the function
             updatepath = getParamValueByName(args, "path");
             if((updatepath == null) || updatepath.equals("")) //ensure that the path= parameter is not empty
             {
             	respObj.pDataBuf = respObj.pDataBuf + "<Result>";
                respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-5) + "</SMStatus>";
                respObj.pDataBuf = respObj.pDataBuf + "<Message>absolute path of the Update Package file expected.</Message>";
                respObj.pDataBuf = respObj.pDataBuf + "</Result>";	
             }
             else { //if updatepath is not empty then continue with the function

                //create the user rights mask to send to NLUDA

                int omausrmask = getUserRightsMask(args);

				//Get the list of manageable components from NLUDA

                String [] da3args = new String[4];

                da3args[0]="omacmd=getMenuComp";
                da3args[1]="menuCompXml=";
                da3args[2]="omausrmask="+omausrmask;
                da3args[3]=omausrinfo+userinfo;

                String finalMenu = sendCmdToDA("nluda", da3args);
        		debugPrint("Final Nluda menu comps is"+finalMenu+"\n");
				
                //Determine if NLUDA reports that BMC_FRMW or BP_FRMW is present
				
                int bmcposition = finalMenu.indexOf("<BMC_FRMW>");
                int biosposition = finalMenu.indexOf("<BP_FRMW>");
                	
                // If either tag appears, the request is handed off, and it must then carry a
                // non-empty device= value.
                if((bmcposition > 0) || (biosposition > 0))
                {
                	//the user is trying to update BMC or BP, which needs a device= parameter
                    
		            boolean deviceEntered = false;

	            	for(int i=0; i< args.length ; i++)
	                {
	                	int delimit = args[i].indexOf("=");
	                	if(delimit != -1)
	                		if(args[i].substring(0,delimit).equalsIgnoreCase("device"))
	                		{
	                			// deviceEntered becomes true only when device= is present with a
	                			// non-empty value.
	                			if(!getParamValueByName(args, "device").equals(""))	                			
	                				deviceEntered = true;
	                		}
	                }
	                
	                if(deviceEntered == false) // display the required paramater missing error..
	                {
	                	respObj.pDataBuf = respObj.pDataBuf + "<Result>";
		                respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-8) + "</SMStatus>";
		                respObj.pDataBuf = respObj.pDataBuf + "<Message>Error! Required parameter missing: device=BMC/BP.</Message>";
		                respObj.pDataBuf = respObj.pDataBuf + "</Result>";	                   
		                // Early returns skip the shared tail, so they wrap in <OMA> and set the
		                // stylesheet themselves.
		                respObj.pDataBuf = "<OMA>" + respObj.pDataBuf + "</OMA>";
	                    respObj.styleBufType = 32;
	                    respObj.pStyleBuf = getXSLDocPath("lu", "cli", "FWRslt.xsl");
	                    respObj.dataType = 41;
		                respObj.retCode = 0;
	                	return(respObj);
	                }	                
	                
                	CLIPNewDevicesUpdate newfw = new CLIPNewDevicesUpdate();
                	debugPrint("Going the new way");
                	// The whole request, with the original arguments, is handled by
                	// CLIPNewDevicesUpdate.
                	try {
                		return(newfw.sendRequest(args));
                	} finally {
                		newfw.destroyCLIP();
                	}
                }
                else
                {	
	   	            	//Get the system firmware list
                		
						String [] da1args = new String[4];
		
		                da1args[0]="omacmd=getsystemfirmware";
		                da1args[1]="poid=2";
		                da1args[2]="omausrmask="+omausrmask;
		                da1args[3]=omausrinfo+userinfo;
		
		                response = sendCmdToDA("hipda", da1args);
		
		                //The following section of code checks to see if only the BMC FW entry is present.
		                //If this is the case, the update is stopped and the user is told
		                //to use "omupdate racfwupdate" to update the BMC FW.

		                String [] da1args2 = new String[1];                
		                da1args2[0]="omacmd=getmenucomps";                
		                response2 = sendCmdToDA("Ludb", da1args2);
		
		                // Joining the two responses lets the IsERA, FirmwareList and FWText
		                // lookups below find their tags in either the hipda or the Ludb response.
		                String checkBMC = response + response2;
		                debugPrint("checkBMC is"+checkBMC);
		                
		                // The character just before "</IsERA>" is read as the flag value, so only
		                // a value ending in '1' triggers the BMC-only check. The tag is searched
		                // in both responses joined together.
		                int isEraFlagPos = checkBMC.indexOf("</IsERA>") -1;
		                
		                if (checkBMC.charAt(isEraFlagPos) == '1')
		                {		               
		                	int loc = checkBMC.indexOf("FirmwareList count=\"") + "FirmwareList count=\"".length();
		                    // loc now holds the character code of the first character after
		                    // `count="`, not a number. Comparing it with '1' therefore reads only
		                    // the first digit of the firmware count.
		                    loc = checkBMC.charAt(loc);		                	
		                	int bmcTextPos = checkBMC.indexOf("<FWText>Baseboard Management Controller");
		                	
		                	if((loc == '1') && (bmcTextPos > 0))
		                	{
		                			debugPrint("Only One FW entry\n");
					            	respObj.pDataBuf = respObj.pDataBuf + "<Result>";
					                respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-11) + "</SMStatus>";
					                respObj.pDataBuf = respObj.pDataBuf + "<Message>You need to use omupdate racfwupdate command to update the firmware </Message>";
					                respObj.pDataBuf = respObj.pDataBuf + "</Result>";	                   
					                respObj.pDataBuf = "<OMA>" + respObj.pDataBuf + "</OMA>";
				                    respObj.styleBufType = 32;
				                    respObj.pStyleBuf = getXSLDocPath("lu", "cli", "FWRslt.xsl");
				                    respObj.dataType = 41;
					                respObj.retCode = 0;
				                	return(respObj);
		                	}
		                	else
		                		debugPrint("More than one FW entry\n");
		                }
		
		               // The character before `</Update>\n</Firmware>` is the last character of
		               // the firmware Update value. A '0' there is reported below as no firmware
		               // on the system.
		               int fw = response2.indexOf("</Update>\n</Firmware>");
		
		               //this codes ask LUDB if the update package is valid
		
		               String [] da2args = new String[3];
		
		                da2args[0]="omacmd=getpkginfo";
		                da2args[1]="path="+updatepath;
		                da2args[2]="category=FW_ESM2";
		                
		                String pkgchk = sendCmdToDA("Ludb", da2args);
		                debugPrint("pkgchk =" +pkgchk+"\n");
		               // The character before "</SMStatus>" is the last digit of the status LUDB
		               // returned for the package. Anything other than '0' is treated as an
		               // invalid update file.
		               int pkgvalid =pkgchk.indexOf("</SMStatus>");
		                
		               if (fw > 0)
		               {
		                    if (response2.charAt(fw-1) == '0'){
		                        // if FW category == 0 then no fw on system
					            respObj.pDataBuf = respObj.pDataBuf + "<Result>";
					            respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-2) + "</SMStatus>";
		                        respObj.pDataBuf = respObj.pDataBuf + "<Message>There is no firmware on this system.</Message>";
					            respObj.pDataBuf = respObj.pDataBuf + "</Result>";	                   
		                    }
		                    else if (pkgchk.charAt(pkgvalid-1) != '0')
		                    {
					            respObj.pDataBuf = respObj.pDataBuf + "<Result>";
					            respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-10) + "</SMStatus>";
					            respObj.pDataBuf = respObj.pDataBuf + "<Message>Invalid update file.</Message>";	      								
		                        respObj.pDataBuf = respObj.pDataBuf + "</Result>";	                   
		                    }
							else
							{
								String searchstr = "Embedded System Management Controller\" localversion";

		                        int locversion = pkgchk.indexOf(searchstr);
		
		                        // When the ESM name is not found, the search falls back to the
		                        // first "Baseboard" in the reply.
		                        if (locversion <=0)
		                        {
		                        searchstr = "Baseboard";
		                        // In either branch searchstr ends with `localversion="`. Adding
		                        // its full length to the match position therefore lands on the
		                        // first character of the version value.
		                        searchstr += " Management Controller\" localversion=\"";
		                        locversion = pkgchk.indexOf("Baseboard");
		                        }
		                        else
		                        	searchstr = "Embedded System Management Controller\" localversion=\"";

		                        String locstr = pkgchk.substring(locversion + searchstr.length());
		                        String locver = locstr.substring(0, locstr.indexOf("\""));
		
		                        // pkgversion is searched only after the local version, so the
		                        // first pkgversion following the matched controller entry is used.
		                        String pkgstr = locstr.substring(locstr.indexOf("pkgversion") + "pkgversion=\"".length());
		                        String pkgver = pkgstr.substring(0, pkgstr.indexOf("\""));
		
		                        int smcheck = pkgchk.indexOf("</SMStatus>");
		                        // issupport and iscompat point at the first character of each
		                        // attribute value. A leading 't' counts as true.
		                        int issupport = pkgchk.indexOf("issupported=") + "issupported=\"".length();
		                        int iscompat = pkgchk.indexOf("iscompatible=") + "iscompatible=\"".length();
		                        
		                        if (smcheck > 0){
		                            if (pkgchk.charAt(smcheck-1) != '0'){
		                                respObj.pDataBuf = respObj.pDataBuf + pkgchk;
		                            }
		
		                            else if (pkgchk.charAt(issupport) != 't')
		                            {
					            		respObj.pDataBuf = respObj.pDataBuf + "<Result>";
						                respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-3) + "</SMStatus>";
					            		respObj.pDataBuf = respObj.pDataBuf + "<Message>The Update Package is not for this system.</Message>";
					            		respObj.pDataBuf = respObj.pDataBuf + "</Result>";
		                            }
		                            else if (pkgchk.charAt(iscompat) != 't')
		                            {
					            		respObj.pDataBuf = respObj.pDataBuf + "<Result>";
						                respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-4) + "</SMStatus>";
					            		respObj.pDataBuf = respObj.pDataBuf + "<Message>The Update Package is not for firmware.</Message>";
					            		respObj.pDataBuf = respObj.pDataBuf + "</Result>";
		                            }
		                            else
		                            {
		                                boolean prereqfinished = isPreReqMet(pkgchk, locver);

		                                // check the package prerequisites

		                                if (prereqfinished != true){
					            			 respObj.pDataBuf = respObj.pDataBuf + "<Result>";
						                	 respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-7) + "</SMStatus>";
					            			 respObj.pDataBuf = respObj.pDataBuf + "<Message>The prerequisit has not met.</Message>";
					            			 respObj.pDataBuf = respObj.pDataBuf + "</Result>";
		                                }
		                                else
		                                {
		                                    // file name of the update package, without its directory
		                                    int slashPos = updatepath.lastIndexOf("/");
		                                    int backslashPos = updatepath.lastIndexOf("\\");
		                                    String pkgname;

		                                    if (slashPos > backslashPos)
		                                        pkgname = updatepath.substring(slashPos+1);
		                                    else
		                                        pkgname = updatepath.substring(backslashPos+1);

				                   	 		String [] da4args = new String[4];
                
				                   	 		da4args[0]="omacmd=update";
			                    			da4args[1]="path="+updatepath;
			                    			da4args[2]="category=FW_ESM2";
			                    			da4args[3]="silent=yes";

											// This is printed before the update call, which blocks
											// until LUDB finishes.
											System.out.println("Firmware update is in progress.  This may take a few minutes.  Please wait...");

									   	 	respObj.pDataBuf = respObj.pDataBuf + sendCmdToDA("Ludb", da4args);

										 	// pDataBuf was empty before the update reply was
										 	// appended, so this index refers to the update result.
										 	int updateStatusPos = respObj.pDataBuf.indexOf("</SMStatus>");
									
											if (updateStatusPos > 0)
											{
												OMACSUtil cmdLogUtil = new OMACSUtil();											 
											 	
											 	// A status ending in anything but '0' is logged as
											 	// event 5604 with the last argument 2. Otherwise it
											 	// is logged as 5603 with 0.
											 	if (respObj.pDataBuf.charAt(updateStatusPos-1) != '0')
											 	{
												 	String logparams = "<SMStatus>0</SMStatus>" + "<Parameter name=\"locver\" value=\"" + locver + "\"/>" + "<Parameter name=\"pkgver\" value=\"" + pkgver + "\"/>";
												 	
												 	cmdLogUtil.appendToCmdLog(5604, userinfo, "LUDA", logparams + "<Parameter name=\"pkgname\" value=\"" + pkgname + "\"/>", 2);
											 	}
											 	else
											 	{
												 	String logparams = "<SMStatus>0</SMStatus>" + "<Parameter name=\"locver\" value=\"" + locver + "\"/>" + "<Parameter name=\"pkgver\" value=\"" + pkgver + "\"/>";
												 	
												 	cmdLogUtil.appendToCmdLog(5603, userinfo, "LUDA", logparams + "<Parameter name=\"pkgname\" value=\"" + pkgname + "\"/>", 0);
											 	}												                                	
											}
		                                }
		                            }
		                        }
							}
		                }
	                }
				}
        } // if there is no "path=//filename" parameter then the following is printed out.
        else if (pathentered != true){
            respObj.pDataBuf = respObj.pDataBuf + "<Result>";
            respObj.pDataBuf = respObj.pDataBuf + "<SMStatus>" + (-6) + "</SMStatus>";
            respObj.pDataBuf = respObj.pDataBuf + "<Message>Required parameter missing: path = absolute path of the Update Package file.</Message>";
            respObj.pDataBuf = respObj.pDataBuf + "</Result>";
        }
        // Every path that reaches here, error or result, is wrapped in a single <OMA> element.
        respObj.pDataBuf = "<OMA>" + respObj.pDataBuf + "</OMA>";
    
        // Package the XSL for Web Client.
        respObj.styleBufType = 32;
        respObj.pStyleBuf = getXSLDocPath("lu", "cli", "FWRslt.xsl");
        respObj.dataType = 41;
        respObj.retCode = 0;
    
        return (respObj);
    }
    
    
    public void destroyCLIP() {
        if (printWriter != null)
            printWriter.close();
    }

    /**
     * Checks the "prerequired" section of the FW package to see if the pre req has met.
     * A valid pre req can be only the BIOS or ESM FW.
     */
    private boolean isPreReqMet(String pkgnChk, String locver)
    {
        boolean prereqfinished = true;
        String biosver = "";
		String prereqver = "";
		String prereqver2 = "";
        String prereqInfo = "";
        
	    // prereqValuePos is the first character of the isprereq value. Only a leading 't' triggers
	    // prerequisite checks; otherwise the result stays true.
	    int prereqPos = pkgnChk.indexOf("isprereq=");
	    int prereqValuePos = prereqPos + "isprereq=\"".length();
	    boolean searchbios = true;
    
        if (pkgnChk.charAt(prereqValuePos) == 't'){
            //determine if the package mentions BIOS

            if (pkgnChk.indexOf("BIOS") > 0)
            	searchbios = true;
            else
            	searchbios = false;


            // The BIOS version is fetched only when "BIOS" appears in the package data after index
            // 0. Otherwise biosver stays "".
            if (searchbios == true){
                    //ask for the installed BIOS version

                   String [] da1args = new String[2];

                    da1args[0]="omacmd=inventory";
                    da1args[1]="category=BIOS";

                    String biosData = sendCmdToDA("Ludb", da1args);

                    // The inventory reply's first vendorVersion value, up to its closing quote, is
                    // taken as the installed BIOS version.
                    biosver = biosData.substring(biosData.indexOf("vendorVersion=") + "vendorVersion=\"".length());
                    biosver = biosver.substring(0,biosver.indexOf("\""));

            }

	        // prereqver is the first prerequisite version in the package data.
	        String prereqstr = pkgnChk.substring(pkgnChk.indexOf("prereqversion=") + "prereqversion=\"".length());
	        prereqver = prereqstr.substring(0,prereqstr.indexOf("\""));

        // a second prerequisite version may follow the first one
        int checksecname = prereqstr.indexOf("prereqversion=");
        // A second prereqversion is looked up only in the text after the first one, so prereqver2
        // stays "" when there is just one.
        if(checksecname > 0)
        {
        	prereqver2 = prereqstr.substring(checksecname + "prereqversion=\"".length());
        	prereqver2 = prereqver2.substring(0,prereqver2.indexOf("\""));
        }
        	

            prereqInfo = pkgnChk.substring(pkgnChk.indexOf("isprereq="));
            int namestart = prereqInfo.indexOf("name=") + "name=\"".length();

            // The first character of the prerequisite name picks the comparison. 'B' checks
            // against the BIOS version and 'E' against the local controller version. The check
            // fails when the required version is strictly greater.
            if (prereqInfo.charAt(namestart) == 'B'){
                if ( isGreater(prereqver,biosver) )
                            prereqfinished = false;
            }

            if (prereqInfo.charAt(namestart) == 'E'){
                if ( isGreater(prereqver,locver) )
                            prereqfinished = false;
             }

            //search to see if the package stores another pre req version
            //searches from where first pre req name= is found
                prereqInfo = prereqInfo.substring(namestart);
                // The second name= is searched from the start of the first name's value onward, so
                // it pairs with prereqver2.
                int secprereq = prereqInfo.indexOf("name=");

                if (secprereq > 0){
                    secprereq = secprereq + "name=\"".length();
                    if (prereqInfo.charAt(secprereq) == 'B'){
                        if ( isGreater(prereqver2,biosver) )
                                    prereqfinished = false;
                    }

                    if (prereqInfo.charAt(secprereq) == 'E'){
                        if ( isGreater(prereqver2,locver) )
                                    prereqfinished = false;
                    }
                }
            }
        

        return prereqfinished;
    }
    
    /**
     * tokenizes the two version sent. And determines if the first one is greater than the second.
	 * DOES NOT DETERMINE EQUALITY. ONLY DETERMINES GREATNESS
     */
    private boolean isGreater(String secondver,String verstr)
    {

        //versions starting with A, X, T or P are compared as text without the front letter,
        //all other versions are compared number by number

        boolean secprefixed = (secondver.startsWith("A")) ||
             (secondver.startsWith("a")) ||
             (secondver.startsWith("X")) ||
             (secondver.startsWith("x")) || 
		     (secondver.startsWith("T")) ||
             (secondver.startsWith("t")) || 
			 (secondver.startsWith("P")) ||
             (secondver.startsWith("p"));

        // The A, X, T or P prefix letter is recognised in either case.
        boolean verprefixed = (verstr.startsWith("A")) ||
             (verstr.startsWith("a")) ||
             (verstr.startsWith("X")) ||
             (verstr.startsWith("x")) || 
			 (verstr.startsWith("T")) ||
             (verstr.startsWith("t")) || 
			 (verstr.startsWith("P")) ||
             (verstr.startsWith("p"));

        if (!secprefixed)
        {
            if (!verprefixed)
            {
                // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false. "1.10"
                // against "1.9" gives true because 10 > 9.
                StringTokenizer sectokens = new StringTokenizer(secondver, ".");
                StringTokenizer vertokens = new StringTokenizer(verstr, ".");
                Integer secpart;
                Integer verpart;
                // Integer.decode reads a part with a leading 0 as octal and one with 0x as hex, so
                // "010" is 8. A non-numeric part throws NumberFormatException.
                do {
                    if (!sectokens.hasMoreTokens() && !vertokens.hasMoreTokens())
                        return false;
                    if (sectokens.hasMoreTokens())
                        secpart = Integer.decode(sectokens.nextToken());
                    else
                        secpart = Integer.decode("0");
                    if (vertokens.hasMoreTokens())
                        verpart = Integer.decode(vertokens.nextToken());
                    else
                        verpart = Integer.decode("0");
                    if (secpart.intValue() > verpart.intValue())
                        return true;
                } while (secpart.intValue() >= verpart.intValue());
                return false;
            }

            // Only the second version carries a letter here. The unprefixed first version is
            // compared as text, ignoring case, against it minus that letter.
            if ( secondver.compareToIgnoreCase(verstr.substring(1,verstr.length())) > 0 )
                return true;
            else
                return false;
        }

        // Prefixed versions compare as text. "A10" against "A9" compares "10" with "9" and gives
        // false, because '1' sorts before '9'.
        secondver = secondver.substring(1,secondver.length());

        if (verprefixed)
            verstr = verstr.substring(1,verstr.length());

		if ( secondver.compareToIgnoreCase(verstr) > 0 )
			return true;
		else
			return false;
    }


   public void debugPrint(String s_in)
	{
		// debugPrint writes nothing when the log file could not be opened.
		if(printWriter != null)
		    printWriter.println(s_in);
	}
}
