package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;

/**
 *
 *  This class provides the implementation of the DRAC II FWVersion 
 *  command.
 *
 *  
 */

/*  *************************** Class Definition ***************************** */
public class CLIPDRAC2FWVersion  extends AOMACLIPlugin {

/**
 * The same fixed rights value is returned whatever the arguments are.
 */
public int getRequiredUserRights(String[] argValues) {
		return 1;
	}
	
	//below code will override the function available in its parent and get called from the Dispatcher.	
	public CLIPCmdResponse sendRequest(String[] args) throws InvalidRequestException {
		
		CLIPCmdResponse response = new CLIPCmdResponse();
		

		/* If there is any Data to be sent back to the caller it should 
		 *     be stored in pDataBuf and the type of data contained in 
		 *     dataBufType.
		 */
		response.dataBufType = 21;  // Start with an empty string and set
						// dataBufType to XMLMessage type (21);
		response.pDataBuf="";
		
		String inventoryCommand = "omacmd=inventory"; // Static String to indicate that Inventory operation is to be carried out		
		String filterStr = "category=FW_DRAC2";
	
		String[] inventoryArgs = {inventoryCommand,filterStr};
		// The inventory output is passed through unparsed. This command has no usage-help or
		// parameter checks.
		response.pDataBuf += this.sendCmdToDA("Ludb", inventoryArgs);
		
		// Wrapping in this order gives <OMA3><DRAC2>...</DRAC2></OMA3>.
		response.pDataBuf = "<DRAC2>"+ response.pDataBuf + "</DRAC2>"; 
		response.pDataBuf = "<OMA3>"+ response.pDataBuf + "</OMA3>"; 

		/* If there is any XSLT style information that is needed to be sent out 
		 *  to the caller it should be stored in pStyleBuf and the type of data 
		 *  set in styleBufType.
		 */
		response.styleBufType = 32;
		response.pStyleBuf = this.getXSLDocPath("lu", "cli", "drac2.xsl");

		/* The returned data is XML and hence
		 *  we pass in dataType as 41
		 */
		response.dataType = 41;

		/* If there was any error/warning while executing the command or the corresponding Event has
		 *  to be NOTIFIED to the client change the retCode to appropriate value.
		 */
		response.retCode = 0;
		// retCode is always 0, so callers see inventory errors only inside the returned XML.
		return response;
	}
	
	//Called by the dispatcher
	public void destroyCLIP() {
	}
}
