/*
 * Builds the confirmation XML for the RAID wizard and records the user's choices in the session
 * for RAIDConfigSubmitWebPlugin. The "flag" parameter becomes the session's "wizpage", and every
 * branch depends on it. "wiz6" and "wizadv" add the disk list saved by RAIDConfig6WebPlugin.
 * "wizadv" also reads the stripe size and the read, write and IO cache policies from the request,
 * and takes the level and size from the session. "wiz6" takes the level and size from the request
 * and stores them, and "wiz3" takes only the level. Every result ends with the system, platform,
 * controller type, subtype and level, each escaped by xmlText.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.api.NetStartDefines;
import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

public class RAIDConfirmWebPlugin extends OMADataAreaWebPlugin{

	public int getRequiredUserRights()
	{
		return(1); // user rights required to use this web plugin
	}

	public String getXSLPath()
    {
      return getXSLDocPath("ns", "web",
                           "RAIDConfirm.xsl");
    }

	/**
	 * Returns sibling elements with no single enclosing root. Example for flag "wiz6" with one
	 * disk: Disks holding one Disk with ID, Channel and Size, then RAIDSize, ServiceTag, Platform,
	 * RAIDCtrllerType, RAIDCtrllerSubType and RAIDLevel, in that order.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
	    // raidType starts empty, so a flag outside the three known values still yields an empty
	    // RAIDLevel element.
	    String wizpage, raidType = "";
		  StringBuffer xmlBuffer = new StringBuffer();


		 String readPolicy[];


		String writePolicy;
		String ioCachePolicy;
		String stripeSize;

                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP start... ");

                // get wizpage and add to session
                wizpage = request.getParameter("flag");
                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP wizpage: " + wizpage);
                // Stored before any branch so that RAIDConfigSubmitWebPlugin picks the matching
                // backend call on submit. Both classes compare the value ignoring case.
                NSUtil.addToSession(request, "wizpage", wizpage);

                //if wizpage is wiz6 or wizadv then get the disk information
                if(wizpage.equalsIgnoreCase("wiz6") == true || wizpage.equalsIgnoreCase("wizadv") == true)
        	{
        		  // disk details saved to session by the previous page
        		  String[]	disksize 	= (String[])NSUtil.getFromSession(request,  "diskSize");
        		  String[]	channel 	= (String[])NSUtil.getFromSession(request,  "channel");
        		  String[]	diskid 		= (String[])NSUtil.getFromSession(request,  "disk");

                        // One Disk element is written per entry, in the order the entries appear
                        // in the session arrays.
                        xmlBuffer.append("<Disks>");

        		 // The loop is bounded by disksize alone, so channel and disk must hold at least
        		 // as many entries. RAIDConfig6WebPlugin fills all three arrays with the same
        		 // length.
        		 for(int j =0;j < disksize.length; j++)
        		 {
                            xmlBuffer.append("<Disk>");
        		    xmlBuffer.append("<ID>");
        		    xmlBuffer.append(xmlText(diskid[j]));
        		    xmlBuffer.append("</ID>");
        		    xmlBuffer.append("<Channel>");
        		    xmlBuffer.append(xmlText(channel[j]));
        		    xmlBuffer.append("</Channel>");
        		    xmlBuffer.append("<Size>");
        		    xmlBuffer.append(xmlText(disksize[j]));
        		    xmlBuffer.append("</Size>");
        		    xmlBuffer.append("</Disk>");
        		  }

        		  xmlBuffer.append("</Disks>");

                     } // end of if

		   if (wizpage.equalsIgnoreCase("wizadv") == true)
                  	        {
	             //Advanced Configuration Values
	              stripeSize = request.getParameter("stripesize"); // get Stripsize

                      // readPolicy is an array now
                      readPolicy = request.getParameterValues("readpolicy");
                      // Several read policies can be checked, so this is an array. With none
                      // checked it becomes empty, which gives an empty ReadPolicies element and an
                      // empty array in the session.
                      if (readPolicy == null) readPolicy = new String[0]; // no read policy checked
                      for (int i = 0; i < readPolicy.length; i++)
                      {
                        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirm readPolicy: " + readPolicy[i]);
                      }


	              writePolicy = request.getParameter("writepolicy"); // get WritePolicy

	              ioCachePolicy = request.getParameter("IOCachePolicy"); // get ioCachePolicy

                      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirm stripeSize: " + stripeSize);
                      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirm writePolicy: " + writePolicy);
                      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirm ioCachePolicy: " + ioCachePolicy);
	              // save advanced values to session
	              NSUtil.addToSession(request, "stripeSize", stripeSize);
                      // The array is stored as it is, and RAIDConfigSubmitWebPlugin casts it back
                      // to String[]. That class reads all four advanced keys and passes them to
                      // setRaidSettingAdvance.
                      NSUtil.addToSession(request, "readPolicy", readPolicy);
	              NSUtil.addToSession(request, "writePolicy", writePolicy);
	              NSUtil.addToSession(request, "ioCachePolicy", ioCachePolicy);

	              // fill out xml buffer
	              xmlBuffer.append("<StripeSize>");
                      // xmlText turns a null parameter into the text "null", so a missing stripe
                      // size still produces an element.
                      xmlBuffer.append(xmlText(stripeSize));
                      xmlBuffer.append("</StripeSize>");

                      xmlBuffer.append("<ReadPolicies>");
                      for (int i = 0; i < readPolicy.length; i++)
                      {
                           xmlBuffer.append("<ReadPolicy>");
                           xmlBuffer.append(xmlText(readPolicy[i]));
                           xmlBuffer.append("</ReadPolicy>");
                      }
                      xmlBuffer.append("</ReadPolicies>");

                      xmlBuffer.append("<WritePolicy>");
                      xmlBuffer.append(xmlText(writePolicy));
                      xmlBuffer.append("</WritePolicy>");

                      xmlBuffer.append("<IOCachePolicy>");
                      xmlBuffer.append(xmlText(ioCachePolicy));
                      xmlBuffer.append("</IOCachePolicy>");
	           }

               // read raid level value
                if (wizpage.equalsIgnoreCase("wizadv") == true)
                    raidType = (String)NSUtil.getFromSession(request, "raidlevel");
           else if (wizpage.equalsIgnoreCase("wiz6") == true || wizpage.equalsIgnoreCase("wiz3") == true)
           {
           		// On "wiz6" and "wiz3" the level arrives with this page's form, so it is saved for
           		// the submit step. On "wizadv" it was saved earlier by RAIDAdvConfigWebPlugin.
           		raidType =  request.getParameter("raidlevel");
           		NSUtil.addToSession(request, "raidlevel", raidType);
                    }

                NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP RAIDLevel: " + raidType);


               // read raid size value
              if (wizpage.equalsIgnoreCase("wizadv") == true)
          {
               // The advanced path reuses the size RAIDAdvConfigWebPlugin saved. The "wiz6" path
               // below reads "size" from this request and overwrites the session value, and "wiz3"
               // adds no RAIDSize element.
               String raidSize = (String)NSUtil.getFromSession(request, "raidSize");
               NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP RAIDSize: " + raidSize);
               xmlBuffer.append("<RAIDSize>");
               xmlBuffer.append(xmlText(raidSize));
               xmlBuffer.append("</RAIDSize>");
          }
          else if (wizpage.equalsIgnoreCase("wiz6") == true)
         {
            String raidSize =request.getParameter("size"); // get raidsize
            NSUtil.addToSession(request, "raidSize", raidSize); // save raidSize to session
           NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP RAIDSize: " + raidSize);

           xmlBuffer.append("<RAIDSize>");
           xmlBuffer.append(xmlText(raidSize));
           xmlBuffer.append("</RAIDSize>");

         }

              xmlBuffer.append("<ServiceTag>");
              // Uses the first entry of the session's selected-system array, the same entry
              // RAIDConfigSubmitWebPlugin passes as the system.
              xmlBuffer.append(xmlText(NSUtil.getSelectedSystemFromSession(request)[0]));
              xmlBuffer.append("</ServiceTag>");

              //add the platform name from session to xml buffer
              xmlBuffer.append("<Platform>");
              xmlBuffer.append(xmlText(NSUtil.getFromSession(request,  "platform")));
              xmlBuffer.append("</Platform>");

              xmlBuffer.append("<RAIDCtrllerType>");
              // Both controller values are read from the session as they are.
              // RAIDDispatch2WebPlugin stores RAIDCtrllerSubType from its "ctype" parameter.
              xmlBuffer.append(xmlText(NSUtil.getFromSession(request,  "RAIDCtrllerType")));
              xmlBuffer.append("</RAIDCtrllerType>");

              xmlBuffer.append("<RAIDCtrllerSubType>");
              xmlBuffer.append(xmlText(NSUtil.getFromSession(request,  "RAIDCtrllerSubType")));
              xmlBuffer.append("</RAIDCtrllerSubType>");

              xmlBuffer.append("<RAIDLevel>");
              xmlBuffer.append(xmlText(raidType));
              xmlBuffer.append("</RAIDLevel>");

              NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP stop... ");
              NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "RAIDConfirmWP return XML: " + xmlBuffer);
                  return(xmlBuffer.toString());
        }

	/**
	 * Uses the same escaping as RAIDConfig3WebPlugin, turning & < > " ' into entities. For
	 * example, 5" becomes 5&quot;.
	 */
	private static String xmlText(Object value)
	{
		// String.valueOf takes any object, so session values of any type, and null, follow the
		// same path.
		String s = String.valueOf(value);
		// The input length is only the starting capacity; escaped output can grow past it.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Each of the five characters maps to its predefined entity and every other character
			// is copied unchanged. Text that already holds an entity is escaped again, so "&amp;"
			// becomes "&amp;amp;".
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
