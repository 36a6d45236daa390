/*
 * Builds a ConfiguredSystems XML document from two parallel session arrays, pairing each service
 * tag with the configuration at the same index, and renders it with systemConfigDone.xsl. Each
 * value is escaped before it is placed between tags.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * The systems that ConfigSystemSubmitWebPlugin applied configurations to (session keys
 * nsconfirm_servtags and nsconfirm_configs), each with its configuration.
 */
public class SystemConfigDoneWebPlugin extends OMADataAreaWebPlugin {

	public int getRequiredUserRights() {
		return 1;
	}

	public String getXSLPath() {
		return getXSLDocPath("ns", "web", "systemConfigDone.xsl");
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		String[] servTags = (String[]) NSUtil.getFromSession(request, "nsconfirm_servtags");
		String[] configs = (String[]) NSUtil.getFromSession(request, "nsconfirm_configs");
		StringBuffer xml = new StringBuffer("<ConfiguredSystems>");
		// A missing service tag array yields the empty "<ConfiguredSystems></ConfiguredSystems>".
		// The configs array is read with the same index, so it must be at least as long as the
		// service tags.
		for (int i = 0; servTags != null && i < servTags.length; i++) {
			xml.append("<System><ServiceTag>").append(escapeXml(servTags[i])).append("</ServiceTag><Config>")
					.append(escapeXml(configs[i])).append("</Config></System>");
		}
		return xml.append("</ConfiguredSystems>").toString();
	}

	private static String escapeXml(String s) {
		// String.valueOf turns null into "null". The ampersand is replaced first so the entities
		// added for < and > are not escaped again, e.g. "a<b&c" becomes "a&lt;b&amp;c".
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
