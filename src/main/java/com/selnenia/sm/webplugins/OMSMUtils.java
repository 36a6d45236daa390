/*
 * Stateless helpers for storage plugins. AddInfoToargv appends the session's user rights and info
 * to a command array, and queryNodeNameValue pulls element text out of a reply with a regular
 * expression. The getCLI methods map the display names of create options to short omconfig words
 * through a pair table. Unknown names map to "" rather than failing.
 */
package com.selnenia.sm.webplugins;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Helpers of the storage management plugins: the user arguments of a storage service command, the
 * reading of its reply, and the omconfig command-line words for the create options.
 */
public class OMSMUtils
{
    /** argv followed by the user's rights mask and info from the session ("OMA" without one). */
    public String[] AddInfoToargv(HttpServletRequest request, String[] argv) {
        // getSession(false) avoids creating a session. With no request or no session, both values
        // default to "OMA", and the input array is copied rather than changed.
        HttpSession session = request == null ? null : request.getSession(false);
        Object rights = session == null ? null : session.getAttribute("UserRights");
        Object info = session == null ? null : session.getAttribute("UserInfo");
        String[] out = new String[argv.length + 2];
        System.arraycopy(argv, 0, out, 0, argv.length);
        // The appended values are the session attributes' toString forms.
        out[argv.length] = "omausrmask=" + (rights == null ? "OMA" : rights);
        out[argv.length + 1] = "omausrinfo=" + (info == null ? "OMA" : info);
        return out;
    }

    /** "true" when disks and controllers are named by nexus; the storage service here names them by OID. */
    public String UseNexus() {
        return "false";
    }

    /** The text of the index-th (from 0) tag element in xml, or "" when there is none. */
    public String queryNodeNameValue(String xml, String tag, int index) {
        // The opening tag matches alone or followed by whitespace and attributes, so <SMStatusX>
        // is not taken for <SMStatus>. DOTALL lets the text span lines, and the lazy group stops
        // at the first closing tag.
        Matcher m = Pattern.compile("<" + tag + "(?:\\s[^>]*)?>(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        // Matches are counted from 0 and the requested one is returned. A negative index or one
        // past the last match falls through to "".
        for (int i = 0; m.find(); i++) {
            if (i == index) {
                return m.group(1);
            }
        }
        return "";
    }

    public String getCLIRaidTypeString(String layout) {
        return cliWord(layout, new String[] {"RAID-0", "r0", "RAID-1", "r1", "RAID-5", "r5", "RAID-10", "r10", "Concatenated", "c"});
    }

    public String getCLIReadPolicyString(String policy) {
        return cliWord(policy, new String[] {"Read Ahead", "ra", "No Read Ahead", "nra", "Adaptive Read Ahead", "ara"});
    }

    public String getCLIWritePolicyString(String policy) {
        return cliWord(policy, new String[] {"Write Back", "wb", "Write Through", "wt", "Force Write Back", "fwb"});
    }

    public String getCLICachePolicyString(String policy) {
        return cliWord(policy, new String[] {"Direct I/O", "d", "Cache I/O", "c"});
    }

    /** A stripe size in bytes as omconfig writes it, such as "64kb"; "" for none. */
    public String getCLIStripeSizeString(String bytes) {
        // Null or non-digit input gives "". The byte count is divided by 1024 with integer
        // division, so "65536" gives "64kb" and "1000" gives "0kb".
        return bytes == null || !bytes.matches("[0-9]+") ? "" : (Long.parseLong(bytes) / 1024) + "kb";
    }

    /** The word paired with value in pairs (value, word, value, word...), or "" for none. */
    private static String cliWord(String value, String[] pairs) {
        // Values are matched exactly and case-sensitively, so "RAID-5" gives "r5" but "raid-5"
        // gives "".
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals(value)) {
                return pairs[i + 1];
            }
        }
        return "";
    }
}
