/*
 * A ServerComponent subtype with no added state, used for RAC firmware inventory entries.
 */
package com.selnenia.openmanage.localupdate.racfw;

import com.selnenia.openmanage.localupdate.main.ServerComponent;

public class RACFWComponent extends ServerComponent
{
    /**
     * The default constructor
     */
    public RACFWComponent ()
    {
	}

}
