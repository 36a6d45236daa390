/*
 * Polls the progress of one system, given by the "param" request parameter. It emits isComplete,
 * percent and allPassesDone elements for ProgressBar.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class ProgressBarWebPlugin extends OMADataAreaWebPlugin
{
  public int getRequiredUserRights()
  {
    return 1;
  }

  public String getXSLPath()
  {
    return getXSLDocPath("ns", "web", "ProgressBar.xsl");
  }

  public String getXMLStringFromWebPlugin(HttpServletRequest request)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    String isComplete = new String();
    // If the lookup or the parse fails, percent stays -1 and isComplete stays empty. The mapping below
    // then shows -1 as 0.
    int percent = -1;
    // The asset ID is passed to getSystemProgress without a check, null included.
    String assetId = request.getParameter("param");
    
    try {
    	
        // Takes the first SubStatus value from the progress reply as the percentage text.
        String percentText = NetStartUtil.getXMLTagFirstValue(NetStartInterface.getSystemProgress(NSUtil.getUserTicket(request), assetId), "SubStatus");
        System.out.println("Percentage: " + percentText );
        // A null or non-numeric value throws here. The catch below only prints it, leaving percent
        // at -1.
        percent = Integer.parseInt(percentText);
        
        // isComplete is "true" only for exactly 100. For example, 45 gives "false".
        if(percent ==100)
        {
        	isComplete		= "true";
        }
        else
        {
        	isComplete		= "false";
        }
        
        
    }
    catch(Exception e)
    {
    	System.out.println(e);
    }
    // A reported 0 is shown as 100, while isComplete stays "false". For example, "0" yields
    // percent 100 and isComplete false.
    if(0 == percent)
    {
    	percent = 100;
    }
    // After a failure, the bar shows 0 and isComplete is empty.
    if(-1 == percent)
    {
    	percent = 0;
    }
 
    xmlBuffer.append("<isComplete>").append(isComplete).append("</isComplete>\n");
    xmlBuffer.append("<percent>").append(percent).append("</percent>\n");
    // Always false, whatever the progress.
    xmlBuffer.append("<allPassesDone>false</allPassesDone>\n");
    return xmlBuffer.toString();
  }
}
