package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDConfig6WebPlugin extends OMADataAreaWebPlugin{

	/**
	* @return the path to the XSL file needed...
	*/
	public String getXSLPath(){
		return getXSLDocPath("ns", "web",
                           "RAIDConfig6.xsl");
	}//getXSLPath

	public int getRequiredUserRights(){
		return(1); // user rights required to use this web plugin
	}

	/**
	 * Splits each chosen disk into size, channel and id, and stores the three arrays in the
	 * session for the confirm and submit pages. The page XML holds the smallest size and the disk
	 * count.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request){
    StringBuffer xmlBuffer = new StringBuffer();

    //get the disk values from the request object; each is "size:channel:diskid"
     String[] selectdisk	= request.getParameterValues("selectdisk");
     if (selectdisk == null) selectdisk = new String[0]; // no disk checked
     String raidSize =request.getParameter("size"); // get raidsize
     NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfig6WP: raidSize" + raidSize);
     // This session value is read back by RAIDConfirmWebPlugin on the wizadv path and by the
     // submit step.
     NSUtil.addToSession(request, "raidSize", raidSize); // save raidSize to session
     int i,colon;
     String[]	disksize 	= new String[selectdisk.length];
     String[]	diskid 		= new String[selectdisk.length];
     String[]	channel 	= new String[selectdisk.length];

     String 	rest="";
     int 		smallest = 0;

     // Index i refers to the same disk in all three arrays. For example, "36:0:2" gives size 36,
     // channel 0, id 2. Only the first two colons split, so the id keeps any later colons.
     for(i=0; i < selectdisk.length; i++)
     {
          NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfig6WP: seldisk value: " +
                             selectdisk[i]);
          // Extracting DiskSize
          colon = selectdisk[i].indexOf(":");
		  disksize[i] = selectdisk[i].substring(0,colon);
		  rest = selectdisk[i].substring(colon+1);

		  // Extracting Channel Number
		  colon = rest.indexOf(":");
		  channel[i] = rest.substring(0,colon);
		  // Extracting Disk Id
		  diskid[i] = rest.substring(colon+1);
    }
    //Add to session
    NSUtil.addToSession(request,  "diskSize", disksize);
    NSUtil.addToSession(request,  "channel", channel);
    NSUtil.addToSession(request,  "disk", diskid);

    smallest = getSmallestSize(disksize);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfig6WP: smallest: " +
                       smallest);
    xmlBuffer.append("<SmallestSize>");
    xmlBuffer.append(smallest);
    xmlBuffer.append("</SmallestSize>");

    int seldiskLenTemp = selectdisk.length;
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP,
                       "RAIDConfig6WP: disk length: " + seldiskLenTemp);
    xmlBuffer.append("<NumDisks>");
    xmlBuffer.append(seldiskLenTemp);
    xmlBuffer.append("</NumDisks>");

    return xmlBuffer.toString();
  }

  // Private Method
  private int getSmallestSize(String sdiskSize[])
  {
    int i;
    int smallest = 0;

        // Starts from index 0 and keeps the minimum: sizes 73, 36, 146 give 36; no disks give 0.
        // Each entry must parse as a decimal int.
        if (sdiskSize.length == 0) return smallest;
        smallest= new Integer(sdiskSize[smallest]).intValue();

        for (i=1;i < sdiskSize.length; i++)
        {
            if (new Integer(sdiskSize[i]).intValue() < smallest)
               { smallest = new Integer(sdiskSize[i]).intValue(); }
        }

       return smallest;
  }
}
