package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.ks.webplugins.KSCheckSysWebPlugin;
import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartInterface;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.common.GenericXMLParser;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * Special-cased SubmitToKsWebPlugin class.
 * 
 * <p>
 * This web plugin is for processing a request on SelectImages jsp, dispatching
 * to Kickstart to accomplish the request.
 * 
 * 
 * <hr>
 */

public class SubmitToKsWebPlugin extends OMASubmitWebPlugin
{

    /**
     * The setDataFromForm() method is the entry point for the web plugin.
     * 
     * <P>
     *  <tt>request</tt> gives:
     * <pre>
     *      'selectsystem': the selected systems (else taken from the session)
     *      'selectimage': the selected image
     *      'fromSelectDisk', 'selectDisks': disks selected for the current system
     *      'oncancel': where to return once CANCEL is processed
     *      'new': 'true' when the selected system has to be checked first
     *      'flag': '1' dispatches to KSCheckSys, '2' to KSCfgMgr
     *      'submitwebplugin': stored in the session as is
     * </pre>
     * 
     * <P>
     * Otherwise a backup image is confirmed first; images with a known OS
     * type go to KSCfgMgr, the rest to KSImgSelect.
     * 
     * @param request HttpServletRequest object that contains the IP, username
     *            and password for authentication.
     * @return the URL to web application is returned
     * @see com.selnenia.oma.webplugins.OMAWebPlugin
     * @see com.selnenia.om.ns.ui.common.NSUtil
     * @see com.selnenia.oma.common.GenericXMLParser
     * 
     */

    public String setDataFromForm(HttpServletRequest request)
    {
        String newSystem, image, submitWP, oncancel, flag;

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "SubmitToKsWP: start...");

        // Get the primary variables from either Session object or
        // request parameters...
        String[] selectSystem = request.getParameterValues("selectsystem");

        // Systems sent with the request replace those in the session. Without them, the earlier
        // selection from the session is used.
        if (null != selectSystem)
        {
            NSUtil.addToSession(request, "selectsystem", selectSystem);
        }
        else
        {
            selectSystem = NSUtil.getSelectedSystemFromSession(request);
        }

        image = request.getParameter("selectimage");

        // The image is stored only when given, so getTypeCodes reads either this image or one left
        // in the session by an earlier request.
        if (null != image)
        {
            NSUtil.addToSession(request, "image", image);
        }

        // check if disks were selected for the current system
        String fromSelectDisk = request.getParameter("fromSelectDisk");
        String[] diskList = null;
        // Disks are recorded only when "fromSelectDisk" equals "true", ignoring case.
        if(null != fromSelectDisk && fromSelectDisk.equalsIgnoreCase("true"))
        {
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "SubmitToKsWP: disks was selected.");

            String [] selectedDisks = request.getParameterValues("selectDisks");

            if(null != selectedDisks)
            {
                // Slot 0 is reserved for the boot disk, so the array is one longer than the
                // selection. For example, two selected disks give three entries with "/dev/sda"
                // first.
                diskList = new String [selectedDisks.length + 1];
                diskList[0] = "/dev/sda"; // need boot disk
                for(int i = 0; i < selectedDisks.length; i++)
                {
                    diskList[i+1] = selectedDisks[i];
                }
            }
            else
            {
               // With no disks selected, the list holds only the boot disk.
               diskList = new String [1];
               diskList[0] = "/dev/sda";  // need boot disk
            }

            // persist the disks selection in the session object
            String curSysName = selectSystem[((Integer)
                NSUtil.getFromSession(request, "kscfgmgr_index")).intValue()];


            // The list is keyed by the current system's name, which is taken from selectSystem
            // using the "kscfgmgr_index" session value. That value must already be an Integer
            // within range, otherwise the cast or the array access throws.
            NSUtil.addToSession(request, "selectDisks_"+curSysName, diskList);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "SubmitToKsWP: add disks to session object: selectDisks_"+curSysName);
        }

        oncancel = request.getParameter("oncancel");
        flag = request.getParameter("flag");

        submitWP = request.getParameter("submitwebplugin");
        if (submitWP != null)
            NSUtil.addToSession(request, "submitwebplugin", submitWP);

        // A missing flag becomes "0", which matches neither branch below and falls through to the
        // image handling.
        if (flag == null)
            flag = "0";

        // Without "oncancel", cancelling returns to the system list.
        if (oncancel == null)
            /*
             * 'oncancel' = 'target of ''cancel'' processing'
             */
            oncancel = "com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin";

        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "SubmitToKsWP: got hidden fields");

        // Check the new system here if required...
        newSystem = request.getParameter("new");
        String strStatus;

        // A system is checked only when "new" is exactly "true", and only the first selected
        // system is checked. Any non-null status from checkSystem stops here and shows the error
        // page.
        if (newSystem != null)
        {
            if (newSystem.equals("true") == true)
            {
                strStatus = NetStartInterface.checkSystem(NSUtil.getUserTicket(request),selectSystem[0]);

                if (strStatus != null)
                {
                    return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ErrorWebPlugin&error=" + URLEncoder.encode(strStatus, StandardCharsets.UTF_8);
                }
            }
        }

        // Flag "1" fills the session keys KSCheckSys reads and calls its setDataFromForm in this
        // same request, returning its URL.
        if (flag.equals("1"))
        {
            /*
             * Calling KSCheckSys; its setDataFromForm() expects
             * ("kschecksys_servtag", "kschecksys_typecode",
             * "kschecksys_onback", "kschecksys_oncancel") from Session Object.
             */

            NSUtil.addToSession(request, "kschecksys_servtag", selectSystem[0]);
            // assume that kickstart is targeting one server
            // for adding a system.
            NSUtil.addToSession(request, "kschecksys_typecode", getTypeCodes(request));

            NSUtil.addToSession(request, "kschecksys_onback",
                    "com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin");
            // Only the first selected system is handed to KSCheckSys.
            NSUtil.addToSession(request, "kschecksys_oncancel", oncancel);

            KSCheckSysWebPlugin checkSysWP = new KSCheckSysWebPlugin();

            return checkSysWP.setDataFromForm(request);
        }
        else if (flag.equals("2"))
        {
            /*
             * Calling KSCfgMgr for all selected systems.
             */

            NSUtil.addToSession(request, "kscfgmgr_onback",
                    "com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin");
            NSUtil.addToSession(request, "kscfgmgr_oncancel", oncancel);
            // All selected systems go to KSCfgMgr. Unlike the branch at the end, "kscfgmgr_index"
            // is not set here, so any earlier value stays in the session.
            NSUtil.addToSession(request, "kscfgmgr_servtag", selectSystem);
            /*
             * Get Architecture of Target Server from Image AND set it to
             * SessionObject for setting constraint to KsImgSelectWebPlugin
             */
   
            NSUtil.addToSession(request, "kscfgmgr_typecode", getTypeCodes(request));

            // Holds one empty configuration slot per selected system.
            NSUtil.addToSession(request, "kscfgmgr_config",
                                new String[selectSystem.length]);

           return "/servlet/DataArea"
                  + "?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";
        }

        // A backup image has to be confirmed before it is deployed
        if(NetStartUtil.isBackupImage(NSUtil.getUserTicket(request),image))
        {
            // Backup images stop here for confirmation. The cancel target goes through the
            // session, and the image type and action go through the URL.
            NSUtil.addToSession(request, "nsconfirm_oncancel", oncancel);

            return "/servlet/DataArea?plugin=com.selnenia.ns.webplugins"+
                   ".NSConfirmWebPlugin&imageType=backup&action="+
                   "predeploy";
        }

        // Without a known OS type of the image, let the user select one
        String strTypeCodes = getTypeCodes(request);
        // An empty type code means no image was in the session, or its OS type contained neither
        // "windows" nor "linux". The user then selects the image in KSImgSelect.
        if(strTypeCodes == null || strTypeCodes.length() <= 0)
        {
            NSUtil.addToSession(request, "ksimgselect_servtag", selectSystem);
            NSUtil.addToSession(request, "ksimgselect_typecode", strTypeCodes);
            NSUtil.addToSession(request, "ksimgselect_onback",
                                "com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin");
            NSUtil.addToSession(request, "ksimgselect_oncancel", oncancel);

            return "/servlet/DataArea"
                   + "?plugin=com.selnenia.ks.webplugins.KSImgSelectWebPlugin";
        }
        else
        {
            NSUtil.addToSession(request, "kscfgmgr_onback",
                                "com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin");
            NSUtil.addToSession(request, "kscfgmgr_oncancel", oncancel);
            NSUtil.addToSession(request, "kscfgmgr_servtag", selectSystem);
            /*
             * Get Architecture of Target Server from Image AND set it to
             * SessionObject for setting constraint to KsImgSelectWebPlugin
             */

            NSUtil.addToSession(request, "kscfgmgr_typecode", strTypeCodes);
            // Starts the per-system walk at the first selected system. The disk step above reads
            // this index on later requests.
            NSUtil.addToSession(request, "kscfgmgr_index", new Integer(0));

            // Holds one empty slot per system. For example, three selected systems give a
            // three-element array of nulls.
            NSUtil.addToSession(request, "kscfgmgr_config",
                                new String[selectSystem.length]);

            return "/servlet/DataArea"
                   + "?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";
        }

    }

    /**
     * DOES NOT IMPLEMENT.
     * 
     * This method is not implemented in this class and is used to extend
     * <TT>OMAWebPlugin</TT>.
     * 
     * @param request Used to retrieve parameters from
     * 
     * @return Always returns <TT>null</TT>
     * 
     */

    public String getXMLStringFromWebPlugin(HttpServletRequest request)
    {
        // Only the URL from setDataFromForm is used, so no XML is produced.
        return null;
    }

    /**
     * Helper routine to inquire about the OS the Image supports.
     * 
     * @param request The servlet request object
     * @return String "w2k" for Windows, "lnx" for Linux, otherwise ""
     * 
     */
    private String getTypeCodes(HttpServletRequest request)
    {
      /**
       * Determine the type code from the OS type of the image stored in the
       * session.
       */
    	String image;
      // Reads the image from the session rather than the request, so it sees the value stored
      // above or one from an earlier request.
      image = (String) NSUtil.getFromSession(request, "image");
      if(image == null)
         return "";
   
      String imageDetail = NetStartInterface.listImageDetail( NSUtil.getUserTicket( request ), image );
      // The OS type is lowercased and matched as a substring. "windows" is tested first, so a type
      // containing both words gives "w2k".
      String strOsType =  new GenericXMLParser("astring",imageDetail, "OSType").get_astring().toLowerCase();
      if(strOsType.indexOf("windows") != -1)
         return "w2k";
      else if(strOsType.indexOf("linux") != -1)
         return "lnx";
	   else
	      return "";
    }
}
