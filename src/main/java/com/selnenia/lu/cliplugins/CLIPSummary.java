package com.selnenia.lu.cliplugins;

import com.selnenia.oma.cliplugins.AOMACLIPlugin;
import com.selnenia.oma.cliplugins.CLIPCmdResponse;
import com.selnenia.oma.common.InvalidRequestException;

/**  
 * class to return Product Summary
 */

public class CLIPSummary extends AOMACLIPlugin
{
  // Modify following as needed  
  protected static final String VER_PRODUCTNAME_STR        = "Dell Update Utility";
  /**
   * These strings are inserted into the XML verbatim, so they must not contain markup characters.
   */
  protected static final String VER_PRODUCTVERSION_STR     = "1.0";
  protected static final String VER_PRODUCTBUILD           = "Bld_2048";
  protected static final String VER_COMPANYNAME_STR        = "Dell Computer Corporation";
  protected static final String VER_PRODUCTDESC_STR        = "Update Utility for Dell Servers";
  
  public static final int LUCLIP_SUMMARY_HELP_MSGID = 3;
  
  /**
   * Controls the client authentication model used
   * by this command extension.
   *
   * @param params  Parameter array corresponding
   * to parameters specified by the user when firing
   * this command extension.
   *
   * @return  The rights that the user must possess
   * on the CS server in order to invoke this command
   * extension. Note that this value dictates the client
   * authentication model and client authentication
   * screens displayed to the user in order to execute this
   * command extension.
   */
  public int getRequiredUserRights(String[] params)
  {
    return 1;
  } 
  
  /**
   * The only parameter used is the usage-help request. Otherwise the reply is built purely from
   * the constants above.
   */
  public CLIPCmdResponse sendRequest(String[] params) throws InvalidRequestException
  {
    CLIPCmdResponse status = new CLIPCmdResponse();
    
    if (isUsageHelp(params))
    {
      status = setRespObjUsageXML(params, LUCLIP_SUMMARY_HELP_MSGID, 
                                  "More Help", "luclp.xsl");
      return status;
    }
    status.dataBufType = 21;
    // Five elements in a fixed order under one <OMA> root, which Summary.xsl renders.
    status.pDataBuf = "<OMA>";
    status.pDataBuf = status.pDataBuf + "<ProductName>"+VER_PRODUCTNAME_STR+"</ProductName>";
    status.pDataBuf = status.pDataBuf + "<Version>"+VER_PRODUCTVERSION_STR+"</Version>";
    status.pDataBuf = status.pDataBuf + "<Build>"+VER_PRODUCTBUILD+"</Build>";
    status.pDataBuf = status.pDataBuf + "<Manufacturer>"+VER_COMPANYNAME_STR+"</Manufacturer>";
    status.pDataBuf = status.pDataBuf + "<Description>"+VER_PRODUCTDESC_STR+"</Description>";
    status.pDataBuf = status.pDataBuf + "</OMA>";
    status.styleBufType = 32;
    status.pStyleBuf = getXSLDocPath("lu", "cli", "Summary.xsl");
    status.dataType = 41;

    // A summary request always reports success.
    status.retCode = 0;
    return status;

  }


  public void destroyCLIP()
  {
    //DoNothing
  }
  
   
}
