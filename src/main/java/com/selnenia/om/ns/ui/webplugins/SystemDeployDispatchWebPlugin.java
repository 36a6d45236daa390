/*
 * Steps through the selected systems one submit at a time during a deploy. Each submit stores the
 * chosen configuration name in the session array at the current slot, advances the session index
 * and sends the browser back to the configuration manager page. The index and array are shared
 * with that page through the session, so the array must be in the session before the first submit.
 * When the next slot would be the last, it forwards to the confirmation page with the name in the
 * URL instead of storing it.
 */
package com.selnenia.om.ns.ui.webplugins;

import com.selnenia.om.ns.ui.common.NSUtil;
import com.selnenia.oma.common.CharConverter;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * The SystemDeployDispatchWebPlugin class.
 *
 * <p>Apply of KSCfgMgr while more selected systems follow: keeps the configuration chosen
 * ('cfgname') for the current system ("kscfgmgr_index") in "kscfgmgr_config" and returns to
 * KSCfgMgr for the next system; after the last, goes on to NSConfirm.
 *
 * <hr>
 */
public class SystemDeployDispatchWebPlugin extends OMASubmitWebPlugin
{
   public int getRequiredUserRights()
   {
      return 1;
   }

   public String setDataFromForm(HttpServletRequest request)
   {
      String name = request.getParameter("cfgname");
      String[] configs = (String[]) NSUtil.getFromSession(request, "kscfgmgr_config");
      Integer index = (Integer) NSUtil.getFromSession(request, "kscfgmgr_index");
      // A missing index counts as 0, so with a three-element array the first submit gives next 1
      // and fills slot 0, the second gives 2 and fills slot 1, and the third gives 3 and forwards.
      int next = (index == null ? 0 : index.intValue()) + 1;

      // NSConfirm fills the last slot itself from 'cfgname'
      if (next >= configs.length)
         return "/servlet/DataArea?plugin=com.selnenia.ns.webplugins.NSConfirmWebPlugin"
               + (name == null ? "" : "&cfgname=" + URLEncoder.encode(name, StandardCharsets.UTF_8));

      // The slot gets CharConverter's escaped form of the name, while the forwarded name is
      // URL-encoded as given. The array and index are written back so the next request sees them.
      configs[next - 1] = CharConverter.toEscapeString(1, name, "UTF8");
      NSUtil.addToSession(request, "kscfgmgr_config", configs);
      NSUtil.addToSession(request, "kscfgmgr_index", new Integer(next));
      return "/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin";
   }

   public String getXMLStringFromWebPlugin(HttpServletRequest request)
   {
      // Returns null because this plugin only redirects and produces no XML.
      return null;
   }
}
