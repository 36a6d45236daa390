package com.selnenia.openmanage.localupdate.drac2fw;

import com.selnenia.openmanage.localupdate.main.ServerComponent;

/**
 ***********************************************************************************************************************************
 * This class implements ServerComponent class for Server Component.
 * This class specializes for DRAC2 FW.
 * <p>
 */

public class DRAC2FWComponent extends ServerComponent {
}
