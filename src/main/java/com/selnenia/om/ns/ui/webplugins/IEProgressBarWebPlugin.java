/*
 * Reports import/export progress for a progress-bar page. It asks the NetStart API for the
 * progress document of the operation named by param and reads its SubStatus value as a percentage.
 * It then emits isComplete, percent and an allPassesDone that is always false, for
 * IEProgressBar.xsl.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Implement the progress bar used for image import/export.<br><br>
 * 
 */
public class IEProgressBarWebPlugin extends OMADataAreaWebPlugin {

    /**
     * Implement Getter for required user rights.<br><br>
     *
     * @return level of user rights required for this servlet
     *
     */
    public int getRequiredUserRights() { return 1; }

    /**
     * Implement Getter for XSL path.<br><br>
     *
     * @return path to xsl file
     *
     */
    public String getXSLPath() {return getXSLDocPath("ns", "web", "IEProgressBar.xsl");} 

    /**
     * Query the import/export progress and return it as the
     * completion flag and percentage.<br><br>
     * 
     * @param httpRequest HTTPServlet request
     * 
     * @return an XML tagged string.
     * 
     */
    public String getXMLStringFromWebPlugin(HttpServletRequest httpRequest) {
      String param = httpRequest.getParameter("param");
      // A value of -1 marks that no progress was parsed; in that case isComplete stays an empty
      // string.
      int progress = -1;
      String progressDoc = new String();
      String isComplete = new String();
      StringBuffer returnedStr = new StringBuffer();
      try {
          progressDoc = NetStartInterface.getImageImportExportProgress(NSUtil.getUserTicket(httpRequest), param);
          progress = Integer.parseInt(NetStartUtil.getXMLTagFirstValue(progressDoc, "SubStatus"));
          if(progress == 100) {
              isComplete = "true";
          }
          else {
              isComplete = "false";
          }
      }
      catch(Exception ex) {
          System.out.println(ex);
      }
      // After the try, a reported 0 is shown as 100 and an unparsed -1 as 0: SubStatus 0 gives
      // percent 100 with isComplete false, while an API or parse failure gives percent 0 with an
      // empty isComplete.
      if(0 == progress) {
          progress = 100;
      }
      if(-1 == progress) {
          progress = 0;
      }
      returnedStr.append("<isComplete>").append(isComplete).append("</isComplete>\n");
      returnedStr.append("<percent>").append(progress).append("</percent>\n");
      returnedStr.append("<allPassesDone>false</allPassesDone>\n");
      return returnedStr.toString();
    }
}
