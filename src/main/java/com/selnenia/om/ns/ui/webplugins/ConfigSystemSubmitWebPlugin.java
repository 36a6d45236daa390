package com.selnenia.om.ns.ui.webplugins;

import Kickstart3.KSEngine;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import javax.servlet.http.HttpServletRequest;

/**
 * config the selected systems for newly discovered
 * 
 */
public class ConfigSystemSubmitWebPlugin extends OMASubmitWebPlugin {

	/**
	 * Get the user rights
	 * 
	 * @return the user rights
	 */
	public int getRequiredUserRights() {
		return 1;
	}

	/**
	 * Configurate the systems
	 * 
	 * @param request
	 *            servlet request
	 * 
	 * @return the next page URL
	 */
	public String setDataFromForm(HttpServletRequest request) {
		// Service tags, configs and type are read from the session under the nsconfirm_ keys, not
		// from this request.
		KSEngine engine = KSEngine.getInstance();
		String[] servTags = (String[]) NSUtil.getFromSession(request, "nsconfirm_servtags");
		String[] configs = (String[]) NSUtil.getFromSession(request, "nsconfirm_configs");
		String type = (String) NSUtil.getFromSession(request, "nsconfirm_type");
		// The arrays are parallel: configs[i] belongs to servTags[i], so configs must hold at
		// least as many entries as servTags.
		for (int i = 0; i < servTags.length; i++) {
			engine.AddAutoConfig(0L, servTags[i], configs[i], type);
		}
		return "/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemConfigDoneWebPlugin";
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request) {
		return null;
	}
}
