/*
 * Registers the "lu" application with the OMA framework under a fixed name and display name,
 * reports a version fetched from the "Ludb" data bridge, and builds the application's component
 * list. getComponentList asks "Ludb" for menu components, forwards that XML to the "nluda" bridge,
 * wraps the reply in an OMA root element, transforms it with a locale-specific stylesheet and
 * parses the output into components. The file and writer fields are shared state: getComponentList
 * reopens the log file on each call, and debugPrint writes only once a writer exists, so messages
 * sent before the first call are dropped.
 */
package com.selnenia.lu;

import com.selnenia.oma.common.InitializationException;
import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMAComponent;
import com.selnenia.oma.common.OMAComponentListCreationException;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.db.DataBridgeBroker;
import com.selnenia.oma.db.IOMADataBridge;
import com.selnenia.oma.registration.OMAApplicationRegistration;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Vector;

import org.xml.sax.InputSource;

public class OMLURegistration extends OMAApplicationRegistration
{
	/**
	 * Replaced on every getComponentList call; the PrintWriter is opened with auto-flush on, so
	 * each debugPrint line reaches the file at once.
	 */
	File file = null ;
	FileWriter fw = null ;
	PrintWriter pw = null ;

	public String getName () {

		return "lu" ;
	}

	public String getDisplayName () {

		return "Update Service" ;
	}

	public String getVersion () {

		// Stays empty if any step below fails; each failure is logged at level 1 and swallowed, so
		// callers receive an empty string rather than an exception.
		String version="" ;

		try {

			IOMADataBridge iOMADataBridge = DataBridgeBroker.getInstance()
				.getDataBridge("Ludb") ;
			String[] strCmd =  {"omacmd=getluversion"};
			version= iOMADataBridge.sendCmd(strCmd);
		}
		catch (InvalidRequestException ex) {

			OMALogging.getInstance ().write (1, "OMLURegistration.getVersion: InvalidRequest Exception: " + ex) ;
		} 
		catch (InitializationException e) {

			OMALogging.getInstance ().write (1, "OMLURegistration.getVersion: Initialization Exception: " + e) ;
		} 
		catch (Exception ex) {

			OMALogging.getInstance ().write (1, "OMLURegistration.getVersion: " + ex.toString ()) ;
		}

		return version ;
	}

	public Vector getComponentList (Locale locale) throws OMAComponentListCreationException {

		StringWriter outString = null ;

		OMACSUtil csUtil = new OMACSUtil() ;

		String omaInstallPath = csUtil.getOMAInstallPath () ;

		try {

			// The previous writer is closed before a new one is opened, and FileWriter truncates
			// the file, so the log holds only the latest call's messages. A failure to open it is
			// ignored, and building the list goes on without the log.
			if (pw != null)
				pw.close () ;
			file = new File (omaInstallPath + "/../oma/log/OMLURegistration.log") ;
			fw = new FileWriter (file) ;
			pw = new PrintWriter (fw, true) ;
		}
		catch (Exception e) {
			// do nothing
		}

		Vector compResultVector = null ;

		try {

			OMALogging.getInstance ().write (9, "OMLURegistration.getComponentTree") ;
			
		 	String xsltFile = csUtil.getXSLDocPath(locale, "lu", "web", "LUComponentRegistration.xsl");
			OMALogging.getInstance ().write (9, "OMLURegistration.getComponentList(): XSLPath: " + xsltFile) ;

			OMAStylesheetLoader xsl = new OMAStylesheetLoader (xsltFile) ;
			DataBridgeBroker dataBridgeBroker = DataBridgeBroker.getInstance() ;
			IOMADataBridge bridge = dataBridgeBroker.getDataBridge("Ludb") ;
			String[] strCmd =  {"omacmd=getmenucomps"};
			// This Ludb reply serves only as input to the nluda command; the variable is
			// overwritten with the wrapped nluda reply further down.
			String menuCompXml= bridge.sendCmd(strCmd);

			debugPrint("Constructing NluUpdateWP") ;

			String nludaReply ="" ;
			IOMADataBridge bridgeNluda = dataBridgeBroker.getDataBridge("nluda") ;

			if (bridgeNluda != null) {
				debugPrint ("DataBridge got for nluda");
			} else { 
				debugPrint ("Failed to get DataBridge for nluda");
			}

			String[] nludaCmd = {"omacmd=getMenuComp", "menuCompXml="+ menuCompXml ,"omausrinfo=OMA", "omausrmask=7"};

			// Any failure here, including a null bridgeNluda, is only logged. nludaReply then stays
			// empty and the stylesheet receives a bare OMA root.
			try {
				nludaReply = bridgeNluda.sendCmd(nludaCmd) ;
			} catch (Exception e) {
				debugPrint ("Exception in calling bridgeNluda.sendCmds" + e.getMessage ());
			}


			debugPrint("After nluda call :" + nludaReply); 
			// For example, a reply of <A/> becomes the XML declaration followed by
			// <OMA><A/></OMA>.
			String resultStr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><OMA>" ;
			resultStr += nludaReply ;
			resultStr += "</OMA>" ;
			menuCompXml = resultStr;
			debugPrint("After getMenuComps of nluda :" + menuCompXml); 


			OMALogging.getInstance ().write (9, "OMLURegistration.getComponentList(): XML Received: " + menuCompXml) ;

			outString = new StringWriter() ;
			// The stylesheet output is kept in memory and parsed from there into components, with
			// this registration passed along.
			xsl.process(new StringReader (menuCompXml), outString) ;
			compResultVector = OMAComponent.buildComponentList (new InputSource (new StringReader (outString.toString ())), this) ;
		}

		catch (InvalidRequestException ex) {

			// Each failure is logged at level 1 and rethrown as OMAComponentListCreationException,
			// so a list is returned only when every step succeeded.
			OMALogging.getInstance ().write (1, "OMLURegistration.checkForComponent: InvalidRequest Exception: " + ex) ;
			throw new OMAComponentListCreationException ("OMLURegistration.getComponentList: Invalid Request to data bridge: " + ex) ;
		} 

		catch (InitializationException e) {

			OMALogging.getInstance ().write (1, "OMLURegistration.checkForComponent: Initialization Exception: " + e) ;
			throw new OMAComponentListCreationException ("OMLURegistration.getComponentList: Initialization Exception: " + e) ;
		} 

		catch (Exception ex) {

			OMALogging.getInstance ().write (1, "OMLURegistration.getComponentTree: " + ex.toString ()) ;
			throw new OMAComponentListCreationException ("OMLURegistration.getComponentTree: Exception: " + ex) ;
		}

		return compResultVector ;
	}

	public static void unitTest (String[] args)
	{
		System.out.println ("OMLURegistration.unitTest: entering") ;
	}

	public void debugPrint(String texttoprint) {

		if (pw != null)
			pw.println (texttoprint) ;
	}
}
