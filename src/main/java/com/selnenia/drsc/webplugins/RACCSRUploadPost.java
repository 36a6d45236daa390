/*
 * Handles the post after an SSL certificate file is uploaded. It first checks that the named file
 * lies inside the upload folder, then sends an sslcertupload command for it to the drsda data
 * area. It deletes the file and a RAC entry from that folder, and issues a soft reset when the
 * returned SMStatus is 0. The data area's XML reply is returned unchanged for
 * d3CSRUploadConfirm.xsl; a path outside the folder yields an empty string and sends nothing.
 */
package com.selnenia.drsc.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * RACCSRUploadPost.java
 *
 * Description: Web Plugin that sends an uploaded SSL certificate file
 * to the RAC
 * 
 */

public class RACCSRUploadPost extends OMADataAreaWebPlugin 
{

	/***************************************************************/
	/*
	 * Method Name: getRequiredUserRights
	 *
	 * Note: This method returns the required user rights.
	 */
	/**************************************************************/
	
	public int
	getRequiredUserRights()
	{
		return 1;
	}
	

	/**************************************************************/
	/*
	 * Method Name: getXSLPath
	 *
	 * Note: Returns the XSL path
	 */
	/**************************************************************/
	
	public String
	getXSLPath()
	{
		return( getXSLDocPath( "drsc", "common", "d3CSRUploadConfirm.xsl" ));
	}

	
	/***************************************************************/
	/*
	 * Method Name: getXMLStringFromWebPlugin
	 *
	 * Note: This method provides the Dialog XML string
	 */
	/**************************************************************/
	
	public String
	getXMLStringFromWebPlugin(
		HttpServletRequest req
		)
	{
		String status = "";
		OMACSUtil util = new OMACSUtil();

		req.getSession( false );

		String fileType = req.getParameter( "certType" );
		String uploadPath = util.getOMAUploadPath();
		String filePathName = uploadPath 
			+ File.separator + req.getParameter( "ufile" );

		// Rejects names such as ../x that resolve outside the upload folder, before any command is
		// sent or any file deleted.
		if (!isInsideFolder( uploadPath, filePathName ))
		{
		    OMALogging.getInstance().write
		        ( 1, "   >$RAC$: CSRUploadPost: File outside upload path = " + 
		        	filePathName );
			return( "" );
		}

		StringBuffer sb = new StringBuffer( "" );
		
		String[] cmds =
				{
					"omacmd=sslcertupload",
					"RSCSSLCertType=" + fileType,
					"RSCSSLCertFilename=\"" 
						+ filePathName 
						+ "\""
				};

		// Build the command string for logging
		for (int i = 0; i < cmds.length; i++)
		{
			sb.append(cmds[i]);
			sb.append(" ");
		}

		String szCommand = sb.toString();
		
	    OMALogging.getInstance().write
	        ( 1, "   >$RAC$: CSRUploadPost: Command = " + 
            	szCommand);
		
		String response = this.sendCmdToDA( "drsda", cmds );

	    OMALogging.getInstance().write
	        ( 1, "   >$RAC$: CSRUploadPost:     XML = " + 
	        	response);
		 
		// Delete the uploaded file and the RAC entry in the upload path
		try
		{
			// Cleanup runs whatever the data area answered, so the uploaded file is removed on
			// failure too; errors here are only logged.
			File f = new File( filePathName );
			if (f.exists())
				f.delete();
			f = null;		
	
			f = new File( util.getOMAUploadPath() 
				+ File.separator + "RAC" );
			if (f.exists())
				f.delete();
			f = null;		
			
		} // try
		catch (Exception e)
		{
		    OMALogging.getInstance().write
        		( 1, "   >$RAC$: CSRUploadPost: Exception = " + 
		        	e.toString() );
		}
		

		try
		{
			// Takes the text between the end of the SMStatus start tag and its end tag, e.g.
			// <SMStatus>0</SMStatus> gives 0; a missing end tag makes substring throw and the
			// status becomes -1.
			status = response.substring(
				response.indexOf(">" , response.indexOf( "<SMStatus>" )) + 1,
				response.indexOf("</SMStatus>"));
		}
		catch (Exception e)
		{
			status = "-1";
		}

		
		if (status.equalsIgnoreCase("0"))
		{
			// If we had a success, send reset soft.
		
			String[] resetCmds =
				{
					"omacmd=setresetsoft",
					"RSCResetSoft=" + "1"
				};
		
			this.sendCmdToDA( "drsda", resetCmds );
		}
		
		return( response );
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links. A separator is appended to
	 * the base so that a sibling such as upload2 is not taken as inside upload. The target must
	 * also be longer than the base, so the folder itself does not count, and any IOException
	 * counts as outside.
	 */
	private static boolean isInsideFolder( String folder, String path )
	{
		try
		{
			String base = new File( folder + File.separator ).getCanonicalPath();
			String target = new File( path ).getCanonicalPath();
			if (!base.endsWith( File.separator ))
				base += File.separator;
			return target.startsWith( base ) && target.length() > base.length();
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
}
