package com.selnenia.openmanage.localupdate.firmware;

import com.selnenia.openmanage.localupdate.main.ServerComponent;

/**
 * Used to store the information of a FW Component.
 * Extends ServerComponent.
 */
public class FWComponent extends ServerComponent {
    
    /** 
     * Creates a new instance of FWComponent 
     */
    public FWComponent() {
    }
    
    
}
