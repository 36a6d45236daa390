package com.selnenia.om.ns.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * This class contain several common useful static function 
 * for NetStart API.
 * <br/><br/>
 * Trace level:
 * <br>
 * 	   0 - disable/none
 * <br>
 * 	   1 - fatal
 * <br>
 *     2 - error
 * <br> 
 *     3 - warning
 * <br>
 *     4 - info
 * <br>
 *     5 - debug
 */
public class NetStartUtil {
	/**
	 * This state is shared by the whole process. It is loaded once, on the first initialize call.
	 */
	private static Properties m_properties = null;
	private static OutputStream output = null;
	/**
	 * Level 4 (info) applies until ns.debug.level is read.
	 */
	private static int m_debugLevel = NetStartDefines.DEBUG_LOGIC_FLOW; 
	private static Date timeStamp = null;
	
	/**
	 * Initialize util.<br>
	 * Constant definition file should be NS.properties by default.
	 */
	public static void initialize(String propertyPath)
	{
		initialize(propertyPath, NetStartDefines.DEBUG_LOGIC_FLOW);
	}
	
	/**
	 * Initialize util.<br>
	 * The debug level is read from the property file.
	 */
	public static void initialize(String propertyPath, int debuglevel)
	{
		// Only the first call has any effect, and later calls with another path are ignored.
		// m_properties is set before loading, so a failed load also ends here on later calls.
		if(null != m_properties)
		{
			return;
		}
		m_properties = new Properties();
		try {
			// ns.debug.level must be an integer. A missing or non-numeric value throws
			// NumberFormatException, which this catch does not handle.
			m_properties.load(new FileInputStream(propertyPath));
			
	        //  Get default debug level and xsl path.
		    m_debugLevel =  Integer.parseInt(getConstant(NetStartDefines.PROPERTY_DEBUG) );
			NetStartXSLLocation.XSL_PATH = getConstant(NetStartDefines.PROPERTY_XSL_PATH);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Prepair debug output
		String outputFile;
		// ns.debug.output must be present. The value "default", in any case, sends traces to
		// System.out; any other value is a file path.
		outputFile = getConstant(NetStartDefines.PROPERTY_OUTPUT);
		if( 0 == outputFile.compareToIgnoreCase(NetStartDefines.STRING_DEFAULT))
			output = System.out;
		else
		{
			// A slash or a backslash counts as the folder separator. mkdir creates just the last
			// folder level, and its parent must already exist.
			int idxPath  = Math.max(outputFile.lastIndexOf('\\'), outputFile.lastIndexOf('/'));
      if (idxPath > 0)
      {
				String sPath = outputFile.substring(0, idxPath);
				File pathExist = new File( sPath );
				pathExist.mkdir();
      }

      new File( outputFile );
			try {
				// Opens in append mode so earlier traces are kept. If the open fails, output stays
				// null and every trace call does nothing.
				output = new FileOutputStream(outputFile, true);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}	
		}
		
		// Initialize error list
		NetStartErrorEnum.initialize();
	}
	
	/**
	 * Call it when you exit you program. It release all resource allocated.
	 */
	public static void exit()
	{

			// Requires output to be set by initialize. When output is System.out, this closes
			// System.out for the whole process.
			try {
				output.flush();
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Dump excetion
	 * @param trace level
	 * @param excetion
	 */
	public static void traceException(int level, Exception e)
	{
		if(null == output)
			return; // not initialized yet. 
		
		if(null == e)
			return;
		
		// A smaller level means more severe. With m_debugLevel 3, a level 2 call is written and a
		// level 4 call is dropped.
		if(level > m_debugLevel)
			return; // more details, can not trace this one. 
		
		e.printStackTrace(new PrintStream(output));
	}
	
	
	
	/**
	 * Write some debug trace data
	 * @param trace level
	 * @param trace string
	 */
	public static void trace(int level, String data)
	{
		if(null == output)
			return; // not initialized yet. 
		
		if(level > m_debugLevel)
			return; // more details, can not trace this one. 
		
		if(null == data)
			data = "NULL_TRACE_STRING"; 
		
		try {
			timeStamp = new Date();
			// Each entry is the timestamp, a tab, the text and a blank line, encoded with the
			// platform default charset.
			output.write( (timeStamp.toString() + "\t").getBytes() );
			output.write(data.getBytes());
			output.write("\r\n\r\n".getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	* Get definition value from NS.properties file.
	*/
	public static String getConstant(String key)
	{
		if(null == m_properties)
			initialize(NetStartDefines.NS_PROPERTY_FILE);
			
		// Returns null for a missing key.
		return m_properties.getProperty(key);
	}
	
	/**
	* Set definition value.
	*/
	public static void setConstant(String key, String value)
	{
		if(null == m_properties)
			initialize(NetStartDefines.NS_PROPERTY_FILE);
		
		m_properties.setProperty(key, value);
	}
	
	/**
	 * Split a string into trimmed tokens.
	 * @param string to be split
	 * @param delimiter characters, such as "\r\n", "="
	 * @return array of tokens, or null if the string is null
	 */
	public static String [] split(String string, String delimiters)
	{
		if(null == string)
			return null;
		
		// Runs of delimiters produce no empty tokens. For example, split("a = b", "=") gives {"a",
		// "b"}.
		StringTokenizer strTok = new StringTokenizer(string, delimiters);
		int cToken = strTok.countTokens();
		String [] out;
		out = new String[cToken];
		
		for(int i=0; i < cToken; i++)
			out[i] = strTok.nextToken().trim();
		
		return out;
	}
	
	
	/**
	 * Return the first value of a tag. If nothing found, return null.
	 * @param xml
	 * @param tag name
	 */
	public static String getXMLTagFirstValue(String xml, String tag)
	{
		if(null == xml || null== tag)
			return null;
		
		String left = "<" + tag + ">";
		String right = "</" + tag + ">";
		// Only a bare "<tag>" with no attributes matches. The result runs to the first closing tag
		// after it, so "<a>1</a><a>2</a>" with tag "a" gives "1".
		int idxLeft = xml.indexOf(left);
		int idxRight = -1;
		
		if( idxLeft >= 0)
			idxRight =  xml.indexOf(right, idxLeft);
		
		if( idxRight > 0)
		{
			return xml.substring(idxLeft + left.length(), idxRight);
		}
			
		return null;
		
	}
	
	
	
	
	public static String replaceWithWrap(String string, String pattern, String replace)
	{
		// The pattern is wrapped in brackets: replaceWithWrap(s, "NAME", v) replaces "[NAME]".
		return replace(string, "[" + pattern + "]", replace);
	}
	
	/**
	 * Because certian charactar will destory XML string,
	 * Comments section, job disk label etc, between job.xml
	 * and template, this may happen. So, they are replace with
	 * special symbols here, before sending to backend. 
	 */
	public static String replaceBadChars(String string)
	{
		/**
		 * Five predifine escape charactor in XML.
		 *  <br>
		 *  		&amp;  &  ampersand   
		 *  <br>
		 *  		&lt;   <  less-than   
		 * <br>
		 *  		&gt;   >  greater-than     
		 * <br>
		 *  		&quot;    quotation   
		 * <br>
		 *  		&apos;    '  apostrophe      
		 */
		
		if( null == string || string.equals("") )
			return string;
		
		String stringOut = string;
		
		// ; { and } first become %% placeholders, which contain no '&'. This keeps the '&' pass
		// from turning their numeric entities into "&amp;#59;". For example, "a;b&c" becomes
		// "a&#59;b&amp;c". Input that already contains "%%59" also comes out as "&#59;".
		stringOut = replace(stringOut, ";", "%%59");
		stringOut = replace(stringOut, "{", "%%123");
		stringOut = replace(stringOut, "}", "%%125");

		
		// Real replace start
		
		stringOut = replace(stringOut, "&", "&amp;");
		stringOut = replace(stringOut, "<", "&lt;");
		stringOut = replace(stringOut, ">", "&gt;");
		stringOut = replace(stringOut, "\"", "&quot;");
		stringOut = replace(stringOut, "'", "&apos;");
		
		// Those escaped from output data need to be escaped 
		stringOut = replace(stringOut, "%%59", "&#59;");
		stringOut = replace(stringOut, "%%123", "&#123;");
		stringOut = replace(stringOut, "%%125", "&#125;");
		
		return stringOut;
	}
	
	/**
	 * Turn the numeric entities written by replaceBadChars back into placeholders
	 */
	public static String replaceJBadChars(String string)
	{
		if(null== string || string.equals(""))
			return string;
		
		String stringOut = string;
		
		// This undoes only the last step of replaceBadChars, and recoverJBadChars reverses it
		// again.
		stringOut = replace(stringOut, "&#59;", "%%59");
		stringOut = replace(stringOut, "&#123;", "%%123");
		stringOut = replace(stringOut, "&#125;", "%%125");
		
		return stringOut;
	}
  
  /**
  * Recover some bad chars in a J string for service usage
  */
  public static String recoverJBadChars(String string)
  {
    if (null == string || string.equals(""))
      return string;
    
    return replace(replace(replace(
      string,
        "%%59", "&#59;"),
          "%%123", "&#123;"),
            "%%125", "&#125;");
  }
	
	/**
	 * String root replace string
	 * @param string origin string
	 * @param pattern to match
	 * @param replace substring
	 * return replaced string
	 */
	public static String replace(String string, String pattern, String replace)
	{
		if(null == string) return null;
		// An empty pattern returns the input unchanged; indexOf("") is always 0, so the loop would
		// never end.
		if(null == pattern || 0 == pattern.compareTo("")) return string;
		if(null== replace) return string;
		
		String stringRet = "";
		String stringTMP = string;
		
		int foundIdx = -1;
		String beforeFound = null;
		String afterFound = null;
		
		
		while(true)
		{
			// The search runs only on the text not yet scanned, so replacement text is never
			// matched again. replace("aa", "a", "aa") gives "aaaa".
			foundIdx = stringTMP.indexOf(pattern);

			if(-1 == foundIdx)
				break;

			// Real replace
			beforeFound = stringTMP.substring(0, foundIdx);
			afterFound = stringTMP.substring(foundIdx + pattern.length(), stringTMP.length());

			stringRet += beforeFound + replace;
			stringTMP = afterFound;
		}
		stringRet += stringTMP;

		return stringRet;
	}
	
	
	
	/**
	 * Util to generate agent error string
 	 */
	public static String getErrorXML(int errorCode)
	{
		String strRet = "<Error>\n"
		+ "<ErrorType>" + errorCode + "</ErrorType>\n"
		+ "<ErrorMessage></ErrorMessage>"
		+ "<Status>-1</Status>"
		+ "</Error>";
		
		return strRet;
	}
	

	/**
	 * Check if this is an existing directory.
	 * @param name
	 * @return boolean
	 */
	public static boolean isDirectory(String name)
	{
		if(null == name || 0 == name.length())
			return false;
			
		File file = new File(name);
		
		return file.isDirectory();
	}

	/**
	 * Return if name is a valid file.
	 */
	public static boolean isFile(String name)
	{
		if(null == name || 0 == name.length())
			return false;
			
		File file = new File(name);			
		return file.isFile();
	}
	
	/**
	 * Return ip address from location
	 * <br>
	 * i.e. \\127.0.0.1\share
	 * <br>
	 * will return 127.0.0.1
	 */
	public static String getIPFromLocation(String location)
	{
		
		if( null == location || 0 == location.length() )
			return "";
			
		// The location must begin with two backslashes and contain exactly one more backslash,
		// which must not be the last character. "\\\\host\\a\\b" and "\\\\host\\" both give "".
		// The host part is returned without checking that it is an address.
		if(0 != location.indexOf("\\\\"))
			return "";
			
		if( location.indexOf("\\", 2) >= 0 
			&& location.indexOf("\\", 2) != location.length() - 1
			&& location.indexOf("\\", 2) == location.lastIndexOf("\\") ) 
				return location.substring(2, location.indexOf("\\", 2));
				
		return "";

	}
	
	/**
	 * Return value of System.getProperty("file.encoding") 
	 * <br>
	 * i.e. windows-1252.
	 * <br>
	 * will return "194;169" for the copy right, if it has.
	 */
	public static String dumpBytes(String input)
	{
		return dumpBytes(input, System.getProperties().getProperty("file.encoding")); 
	}

	
	/**
	 * 
	 * Return given encoding value for a string.
	 * <br>
	 * i.e. windows-1252.
	 * <br>
	 * will return "194;169" for the copy right, if it has.
	 */
	public static String dumpBytes(String input, String encoding)
	{
		byte [] data = null;
		
		try {
			data = input.getBytes( encoding );
		} catch (UnsupportedEncodingException e1) {
			traceException(NetStartDefines.DEBUG_EXEPTIONS, e1);
			return "";
		}
		
		return dumpBytes( data);
	}
	
	
	/**
	 * Return ";" separated unsigned values for bytes.
	 * <br>
	 * This is for debug purpose.
	 */
	public static String dumpBytes(byte [] data)
	{
		StringBuffer sb = new StringBuffer("");
		for(int i=0; i< data.length; i++)
		{
			int iData = data[i]; 
			// This turns a signed byte into an unsigned one; for example, -62 becomes 194.
			sb.append(iData < 0 ? iData + 256 : iData );
			sb.append(";");
		}
		
		return sb.toString();
	}
	
	/**
	 * This function convert input UTF-8 string to Unicode HTML Numeric string.
	 * This function right now only support 1 to 2 byte Unicode. Means Chinese
	 * , Korea language supported, other language support yet.
	 */
	public static String UTF8ToUnicodeHTMLNumeric(String input)
	{
		// Each char of input is read as one byte of a UTF-8 sequence. A lead char of 0xF0 or above
		// returns the whole input unchanged.
		StringBuffer sb = new StringBuffer();
		int len = input.length();
		char chr;
		char byte2 = 0;
		char byte3 = 0;
		int lead = 0;
		int trail = 0;
		int unicode = 0;
		
		for(int i=0; i< len; i++)
		{
			chr = input.charAt(i);
		
			if(chr >= 0xF0) // 4 or more bytes
			{
				trace(NetStartDefines.DEBUG_LOGIC_ERROR, "NetStartUtil, UTF8ToUnicode(), character over double byte not supported.");
				return input;
			}
			else if(chr >= 0xE0) // 3 bytes
			{
				// There is no bounds check here. A sequence cut off at the end of input throws
				// StringIndexOutOfBoundsException.
				i++;
				byte2 = input.charAt(i);
				if(byte2 > 255) 
					byte2 = (char) (byte2 %256);
				if(byte2 > 191) 
					byte2 = (char) ( byte2 - 64);
					
				i++;
				byte3 = input.charAt(i);
				
				if(byte3 > 255)
					byte3 = (char) (byte3 %256);
				if(byte3 > 191) 
					byte3 = (char) (byte3 - 64);
				
				
				// Get code
				lead = chr - 224;
				trail = byte2 - 128;
				// For example, chars E4 B8 AD give lead 4 and trail 56, so 256*(64+14) + (0+45) =
				// 20013.
				unicode = 256 * (lead * 16 + trail / 4) + (trail %4 * 64 + (byte3 - 128));
				sb.append("&#");
				sb.append(unicode);
				sb.append(";");
			}
			else if(chr >= 0xC0) // 2 bytes, range is 192 - 224 by nature.
			{	
				i++;
				byte2 = input.charAt(i);
				
				if(byte2 > 255)
					byte2 = (char) (byte2 %256);
				if(byte2 > 191)
					byte2 = (char) (byte2 - 64);
				
				// Get code
				lead = chr - 192;
				// For example, chars C2 A9 give lead 2, so 0 + (2*64 + 41) = 169.
				unicode = 256 * (lead / 4) + (lead %4 * 64 + (byte2 - 128));
				sb.append("&#");
				sb.append(unicode);
				sb.append(";");
			}
			else
			{
				sb.append(chr); 
			}
		}
		
		return sb.toString();
	}

	/**
	 * Get the system type of an asset from its system detail.
	 * @param strTicket user ticket
	 * @param ServiceTag
	 * @return the SystemType value, or null if it can not be read
	 */
	public static String getSystemTypeFromServiceTag (String strTicket, String strServiceTag)
	{
	    String strReturn = null;
      if (null == strServiceTag || strServiceTag.equals(""))
      {
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_WARNING, "NetStartUtil.java, getSystemTypeFromServiceTag(): serviceTag is null/empty: " + strServiceTag);
        return strReturn;
      }
	    String strSystemDetail = NetStartInterface.listSystemDetail(strTicket, strServiceTag);
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartUtil.java, getSystemTypeFromServiceTag(): systemDetail xml:\n" + strSystemDetail);
      	    
	    try {
	    	Document doc = newSAXBuilder().build(new StringReader(strSystemDetail));
	    	Element docRoot = doc.getRootElement();
	        Element system = docRoot.getChild("System");
	        if (system != null) // e.g. an error reply
	          strReturn = system.getChildText("SystemType"); 
			 } catch (JDOMException e) {
			 	NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
			 }
	
	    return strReturn;
	}

	/**
	 * To determine if an Image is IT ready or not. 
	 * It is not if only admin credential.
	 * @param strTicket user ticket
	 * @param Image Store server asset ID
	 * @return true if Image is NOT It readys
	 */
	public static boolean isBackupImage (String strTicket, String strServerAssetID)
	{
		boolean bReturn = false;
		
    // Asset IDs "0" and "1" are treated as not a backup image, and no request is sent.
    if ((null == strServerAssetID) || (strServerAssetID.equals("1")) || strServerAssetID.equals("0")) 
    {
    	return bReturn;
    }
    
    String [] params = new String[1];
    params[0] = strServerAssetID;
    // 21 is the image detail request
    String strImageDetail = NetStartWorks.getJXMLResponse(21, strTicket, params);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartUtil.java, isBackupImage(): image detail is ...\n" + strImageDetail);
	    
	    try {
	    	Document doc = newSAXBuilder().build(new StringReader(strImageDetail));
	    	Element root = doc.getRootElement();
		    String name = root.getChildText("Syspreped"); // yes, it is SysPreped.
		    // A missing or empty Syspreped element means a backup image. A parse failure leaves
		    // the result false.
		    if (name == null || name.equals("")){
		      bReturn = true;
		    }
			 } catch (JDOMException e) {
			 	NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS, e);
			 }
	
	    return bReturn;
	}
	
	/**
	 * Create a builder that does not load external entities or DTDs.
	 */
	private static SAXBuilder newSAXBuilder()
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				// Every external entity or DTD reference resolves to empty input.
				return new InputSource(new StringReader(""));
			}
		});
		return builder;
	}

}
