/*
 * Builds the configuration-manager page. It reads kscfgmgr_* attributes that an earlier page
 * placed in the session (service tags, configurations, a type code, a position index and a flag).
 * It then republishes selected values under keys meant for the remove, config and confirm plugins.
 * Finally it lists the type's existing configurations as XML for cfgmgr.xsl. The instance fields
 * carry state from getXMLStringFromWebPlugin into getCfgListXML, so getCfgListXML must only run
 * after the fields are filled.
 */
package com.selnenia.ks.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.om.ns.api.NetStartUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class KSCfgMgrWebPlugin extends OMADataAreaWebPlugin 
{
	HttpSession session;
	String onCancel;
	/**
	 * Default Apply target. It is overwritten with the confirm page once the last configuration is
	 * reached, and no code here restores it.
	 */
	String onApply = "/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.SystemDeployDispatchWebPlugin";
	String[] servTagArr;
	String[] configArr;
	String[] existingConfigs;
	String typeCode;
	String flag = null;
	Integer index;
	String reqConfigname = null;

	public KSCfgMgrWebPlugin()
	{		
	}
	
	public int getRequiredUserRights() 
	{
		return 1;
	}

	public String getXSLPath() 
	{
		return getXSLDocPath("ks", "web", "cfgmgr.xsl" );	
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) 
	{
			
		KSEngine ksEngine = KSEngine.getInstance();

		if(request == null)
			ksEngine.debugMsg("request object is null");

		session = request.getSession();
		
		onCancel = (String)session.getAttribute("kscfgmgr_oncancel");		
		NetStartUtil.trace(5, "KSCfgMgrWP: cancel url in the session is: " + onCancel );

		servTagArr = (String[])session.getAttribute("kscfgmgr_servtag");
		configArr = (String[])session.getAttribute("kscfgmgr_config");
		typeCode = (String)session.getAttribute("kscfgmgr_typecode");
		// A missing index defaults to 0, which selects the first service tag.
		index = (Integer)session.getAttribute("kscfgmgr_index");
		if(index == null)
			index = new Integer(0);
		
		flag = (String)session.getAttribute("kscfgmgr_flag");
		ksEngine.debugMsg("index is: " + index.intValue());
		
		// determine if we should go directly to the NS confirm WP
		if(configArr.length == 1)
			onApply = "/servlet/DataArea?plugin=com.selnenia.ns.webplugins.NSConfirmWebPlugin";
		// Apply switches to the confirm page when index is at or past the last configuration. With
		// three configurations, index 2 or more qualifies. With one, any non-negative index
		// qualifies, which already covers the length check above.
		if(index.intValue() >= (configArr.length-1))
		{
			ksEngine.debugMsg("Past end of array, setting NSConfirm onApply");
			onApply = "/servlet/DataArea?plugin=com.selnenia.ns.webplugins.NSConfirmWebPlugin";
		}
		
		// set some required info in the session for other webplugins
		session.setAttribute("kscfgremove_typecode",typeCode); // connection to KSCfgRemoveWebPlugin
		session.setAttribute("nsconfirm_oncancel", onCancel); // connection to NSConfirmWebPlugin
		session.setAttribute("nsconfirm_type", typeCode); // connection to NSConfirmWebPlugin
		session.setAttribute("nsconfirm_servtags", servTagArr); // connection to NSConfirmWebPlugin
		
 		try 
		{
			// If the engine throws IOException, the field keeps its earlier value (null on first
			// use), and then no CONFIG elements are emitted.
			existingConfigs = ksEngine.GetConfigurationList(0L,typeCode);
		}
		catch(IOException ioe) {}
			
		return getCfgListXML();
	}
	
	/**
	 * Assembles the KSCFGMGR document from the fields in this order: at most one SERVTAG for the
	 * current index, one CONFIG per existing configuration, an optional NULLCONFIG marker, then
	 * ONAPPLY and ONCANCEL.
	 */
	String getCfgListXML()
	{
		StringBuffer sb = new StringBuffer();
	
		sb.append("<KSCFGMGR>\n");	
	
		// this is where we send a service tag
		if(index.intValue() < servTagArr.length)
			sb.append("<SERVTAG>" + servTagArr[index.intValue()] +  "</SERVTAG>\n");	
	
		// now stuff the configs
		for(int cnt = 0; existingConfigs != null && (cnt < existingConfigs.length); cnt++)
		{
			sb.append("<CONFIG>" + existingConfigs[cnt] + "</CONFIG>\n");		
		}

		// NULLCONFIG is added only when a flag is present and is not "1". A missing flag adds
		// nothing.
		if(flag != null && !flag.equals("1"))
		{
			sb.append("<NULLCONFIG />\n");		
		}
						
		// pass the type, cancel url and service tag on in the session
		session.setAttribute("kscfgremove_typecode",typeCode);
		// The service tag is stored only when the index is within the tag array. An index past the
		// end therefore leaves any earlier ksconfig_servtag in the session unchanged.
		session.setAttribute("ksconfig_oncancel", onCancel);
		if(index.intValue() < servTagArr.length)
			session.setAttribute("ksconfig_servtag", servTagArr[index.intValue()]);
		session.setAttribute("ksconfig_typecode",typeCode);			
					
		// Set the onApply and onCancel tags.
		sb.append("<ONAPPLY>" + onApply + "</ONAPPLY>");
		sb.append("<ONCANCEL>" + onCancel + "</ONCANCEL>\n");			
			
		sb.append("</KSCFGMGR>\n");
		return sb.toString();
	}
}
