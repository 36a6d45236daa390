/*
 * Serves static XML pages chosen by the ct, snb, lsnb and link request parameters. The page name
 * is built by getCSLL, and the .xsl path uses that same name. dispatchRequest routes to a do_
 * method, which sets the four fields and loads NS_XML_ROOT/<name>.xml from the NS install path.
 * Because the fields are instance state, getXSLPath only matches the request after
 * getXMLStringFromWebPlugin has run on the same instance. Unmatched requests return an empty
 * string and leave the fields as they were.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSDefines;
import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public class NetstartWebPlugin extends OMADataAreaWebPlugin
{
	/**
	 * The four name parts start empty. Until a do_ method runs, getCSLL yields "__", and the XSL
	 * path is "__.xsl".
	 */
	private String m_ct = "";
	private String	m_snb = "";
	private String m_lsnb = "";
	private String m_link = "";

	/**
	 * Joins the parts with underscores. For example, Systems, List and All give Systems_List_All,
	 * and adding link Detail gives Systems_List_All_Detail.
	 */
	private String getCSLL()
	{
		String s = m_ct + "_" + m_snb + "_" + m_lsnb;
		 	
		// The link part is only added when it is non-empty, so no trailing underscore appears.
		if ( m_link.compareTo("") != 0)
		{
			s += "_" + m_link;
		}
		
		return s;
	}

	public int getRequiredUserRights()
	{
		return 1;
	}

	public String getXSLPath()
	 {
		// The same name as the loaded XML file, but with a .xsl extension.
		String path = getCSLL();
		String csll = path + ".xsl";
		return getXSLDocPath("ns", "web", csll);
	 }
	
	  // get "request" parameters (content type, selected nav bar, lower selected nav bar)
	  // and build the appropriate XML page.
	  public String getXMLStringFromWebPlugin(HttpServletRequest request)
	  {
	    // ct must be present, because dispatchRequest calls compareToIgnoreCase on it. snb and
	    // lsnb must be present when ct is Systems. link may be absent.
	    String ct = request.getParameter("ct");
	    String snb = request.getParameter("snb");
	    String lsnb = request.getParameter("lsnb");
	    String link = request.getParameter("link");
	    
	    return dispatchRequest( request, ct, snb, lsnb, link);
	  }
	  
	  // Dispatch the request to construct the requested page.

	 private String dispatchRequest(HttpServletRequest request,
			 String ct,
			 String snb,
			 String lsnb,
			 String link )
	 {
		 // Every branch that matches no page leaves this empty string. Matching is
		 // case-insensitive.
		 String xml = new String();
		 
		 // ct = content type
		 
		 if (ct.compareToIgnoreCase("Systems") == 0)
		 {
			 // systems snb
			 if ( snb.compareToIgnoreCase("List") == 0)
			 {
				 // List lsnb
				if ( lsnb.compareToIgnoreCase("All") == 0)
				{
					// All Detail lsnb

					if ( link == null )
					{
						// List All
						xml = do_systems_List_All(request);
						 
					}
					
					else if ( link.compareToIgnoreCase("Detail") == 0 )
					{
						// List All Detail
						xml = do_systems_List_All_Detail(request);
					}
					
					else
					{
						// invalid request
						xml = "";
					}
					 
				}
				
				else if ( lsnb.compareToIgnoreCase("LastGroup") == 0)
				{
					// Last Group Detail lsnb
					xml = "";
				}
				
				else
				{
					// invalid request
					xml = "";
				}
				
			 }
		 }
		 
		 else if (ct.compareToIgnoreCase("Images") == 0)
		 {
			 // Images requests produce no content, and the fields are not changed.
			 xml = "";
		 }
		 
		 else
		 {
			 // invalid request
			 
			 xml = "";
		 }
		 
		 return xml;
	 }
	 
	 private String do_systems_List_All(HttpServletRequest request)
	 {
		 
		// The fields are set before getCSLL is called, so the file name and the later XSL name
		// agree.
		m_ct = "Systems";
		m_snb = "List";
		m_lsnb = "All";
		m_link = "";
		
		String path = getCSLL();
		String csll = path + ".xml";
		
		// The file is under the NS install path, e.g. <ns>/NIxml/Systems_List_All.xml.
		String fullpath = NSUtil.getNSInstallPath() + NSDefines.NS_XML_ROOT + "/" + csll;

		String xml = loadFile(fullpath);
		
		return xml;
		 
	 }
	 
	 private String do_systems_List_All_Detail(HttpServletRequest request)
	 {
			// Same as List All, except that link Detail selects the _Detail file.
			m_ct = "Systems";
			m_snb = "List";
			m_lsnb = "All";
			m_link = "Detail";


			String path = getCSLL();
			
			String csll = path + ".xml";
			
			// The path is joined by plain concatenation, so the install path and NS_XML_ROOT must
			// supply their own separators.
			String fullpath = NSUtil.getNSInstallPath() + NSDefines.NS_XML_ROOT + "/" + csll;

			String xml = loadFile(fullpath);
			
			return xml;

		 
	 }

	 /**
	  * Reads a file into one buffer of NS_BUFFER_SIZE bytes with a single read call. Only what
	  * that read returns is kept, so a larger file is cut off. The bytes are decoded with the
	  * platform default charset.
	  */
	 private String loadFile(String fullpath)
	 {
	        String xmlString = "";

	        try
	        {
	            byte[] xmlBuf = new byte[NSDefines.NS_BUFFER_SIZE];
	            FileInputStream fis = new FileInputStream(fullpath);
	            try
	            {
	                // Returns at most xmlBuf.length bytes and may return fewer than the file
	                // holds.
	                int xmlLen = fis.read(xmlBuf);
	                // read returns -1 for an empty file
	                if (xmlLen > 0)
	                {
	                    xmlString = new String(xmlBuf, 0, xmlLen);
	                }
	            }
	            finally
	            {
	                // Closed in finally, so the stream is released even when read throws.
	                fis.close();
	            }
	        }

	        catch (FileNotFoundException e)
	        {
	        	// A missing file or read error is only printed, and the method returns "".
	        	e.printStackTrace();
	        }
	        
	        catch (IOException e)
	        {
	        	e.printStackTrace();
	        }
	        
	        return xmlString;
	        
	 }
	 
}
