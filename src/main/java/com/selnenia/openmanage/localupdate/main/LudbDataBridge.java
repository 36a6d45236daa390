/*
 * Dispatches data-area commands to a fresh Luda on each call. It parses the "key=value" arguments
 * into a map, picks the method by the "omacmd" value and passes the named arguments with their
 * defaults. Unknown or missing commands raise InvalidRequestException.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.db.IOMADataBridge;

import java.util.HashMap;

/**
 * The "Ludb" data area: hands each command to a new Luda, whose methods are named like the
 * commands. The "key=value" arguments are passed by name (path, category, silent, device and the
 * debug level "debug", "0" when not given; other missing values are empty).
 */
public class LudbDataBridge implements IOMADataBridge {

    public String sendCmd(String[] cmd) throws InvalidRequestException {
        HashMap args = new HashMap();
        for (int i = 0; i < cmd.length; i++) {
            int eq = cmd[i].indexOf('=');
            // Arguments without '=' or starting with it are skipped. Only the first '=' splits, so
            // "path=a=b" gives path "a=b", and a repeated key keeps its last value.
            if (eq > 0) {
                args.put(cmd[i].substring(0, eq), cmd[i].substring(eq + 1));
            }
        }
        // A missing omacmd becomes "", which matches no command and reaches the exception.
        String command = arg(args, "omacmd", "");
        String debug = arg(args, "debug", "0");
        // A new Luda is created for every command, including one that then turns out to be
        // unknown.
        Luda luda = new Luda();
        if (command.equals("inventory")) {
            return luda.inventory(arg(args, "category", ""), debug);
        } else if (command.equals("getluversion")) {
            return luda.getluversion();
        } else if (command.equals("getluversionxml")) {
            return luda.getluversionxml();
        } else if (command.equals("getmenucomps")) {
            return luda.getmenucomps(debug);
        } else if (command.equals("getpkginfo")) {
            return luda.getpkginfo(arg(args, "path", ""), arg(args, "category", ""), debug, arg(args, "device", ""));
        } else if (command.equals("update")) {
            return luda.update(arg(args, "path", ""), arg(args, "category", ""), arg(args, "silent", ""), debug,
                arg(args, "device", ""));
        }
        throw new InvalidRequestException("Ludb: unknown command " + command);
    }

    private static String arg(HashMap args, String name, String otherwise) {
        String value = (String) args.get(name);
        return value == null ? otherwise : value;
    }
}
