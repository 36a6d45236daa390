package com.selnenia.openmanage.localupdate.storctls;

import com.selnenia.openmanage.localupdate.main.ServerComponent;

/**
 *
 * The DriverComponent class extends the ServerComponent and inherits all the
 * methods that are associated with it
 *
 */

public class DriverComponent extends ServerComponent
{

	/**
	 * DriverPlugin.inventory fills this in through the inherited setters.
	 */
	public DriverComponent()
	{
	}
}
