/*
 * Base class for storage submit plugins, holding the shared OMALogging instance and CheckForError.
 * CheckForError reads SMStatus from a reply through OMSMUtils and either returns null or logs the
 * failure at level 5 and builds the HandleErrorWebPlugin URL. A caller redirects to that URL when
 * it is not null.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the storage management submit plugins: the log and the check of a storage service reply.
 */
public abstract class OMSMSubmitWebPlugin extends OMASubmitWebPlugin
{
    protected OMALogging _logger = OMALogging.getInstance();

    /**
     * Returns the error page's URL when the reply's SMStatus is not 0 (success), null otherwise.
     * The error page leads back to nextPlugin with the controller and virtual disk of the request.
     */
    public String CheckForError(HttpServletRequest request, String cmd, String respXml, String nextPlugin, String oid) {
        String status = new OMSMUtils().queryNodeNameValue(respXml, "SMStatus", 0);
        // A missing SMStatus gives "" from queryNodeNameValue, which is not "0" and so is treated
        // as an error.
        if (status.equals("0")) {
            return null;
        }
        this._logger.write(5, "OMSM: " + cmd + " on " + oid + " failed with status " + status);
        return "/servlet/DataArea?plugin=com.selnenia.sm.webplugins.HandleErrorWebPlugin&ErrorCode=" + encode(status)
            + "&Command=" + encode(cmd) + "&NextPlugin=" + encode(nextPlugin)
            + "&ControllerOID=" + encode(request.getParameter("ControllerOID"))
            + "&ControllerName=" + encode(request.getParameter("ControllerName"))
            + "&VDiskOID=" + encode(request.getParameter("VDiskOID"));
    }

    private static String encode(String value) {
        try {
            // Null parameters become empty values rather than "null". UTF-8 is always supported,
            // so the catch only wraps the checked exception.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
