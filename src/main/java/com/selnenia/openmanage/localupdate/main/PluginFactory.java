/*
 * Maps a plugin type tag to a LUPluginInterface implementation by matching the tag without regard
 * to case in getInstance. The BIOS, ESM, RAC and DRAC2 tags create a new plugin on every call. The
 * fw_perc and dr_perc tags each return one shared instance, created on the first request and kept
 * in a static field for the life of the class. A tag that matches nothing returns null, and a null
 * tag throws NullPointerException at the first comparison.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.bios.BIOSPlugin;
import com.selnenia.openmanage.localupdate.drac2fw.DRAC2FWPlugin;
import com.selnenia.openmanage.localupdate.firmware.FWPlugin;
import com.selnenia.openmanage.localupdate.racfw.RACFWPlugin;
import com.selnenia.openmanage.localupdate.storctls.DriverPlugin;
import com.selnenia.openmanage.localupdate.storctls.storPlugin;
import com.selnenia.openmanage.localupdate.utils.Debug;

/**
 * PluginFactory class returns an appropriate Plugin based on the input tag
 *
 */
public class PluginFactory {

    /**
     * Shared instances are created on first use. Once set, each one is returned to every later
     * caller that asks for the same tag, so any state held inside it carries over between callers.
     */
    private static DriverPlugin _drvInstance = null;
    private static storPlugin   _storInstance = null;

    /**
     * Factory interface that returns an appropriate Plugin based on the string passed in
     * @param type - bios, fw_esm2, fw_esm3, fw_esm4, fw_rac, fw_drac2, dr_perc, fw_perc
     */
    public static LUPluginInterface getInstance (String type) {

        if (type.equalsIgnoreCase("bios")) {

            return (new BIOSPlugin());

        } else if (type.equalsIgnoreCase("fw_esm2") ||
                   type.equalsIgnoreCase("fw_esm3") ||
                   type.equalsIgnoreCase("fw_esm4")   ) {

            return (new FWPlugin());

        } else if (type.equalsIgnoreCase("fw_rac")) {

            return (new RACFWPlugin());

        } else if (type.equalsIgnoreCase("fw_drac2")) {

            return (new DRAC2FWPlugin());

        } else if (type.equalsIgnoreCase("fw_perc")) {
            if (_storInstance == null)
            {
                Debug.out("PluginFactory", "getInstance", "New instance!");
                _storInstance = new storPlugin();
            }
             
            return _storInstance;

        } else if (type.equalsIgnoreCase("dr_perc")) {

            if(_drvInstance == null)
            {
                Debug.out("PluginFactory", "getInstance", "New instance!");
                _drvInstance = new DriverPlugin();

            }
            return _drvInstance;

        } else {

            return (null);


        }

    }

}
