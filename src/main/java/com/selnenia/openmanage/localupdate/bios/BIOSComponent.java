package com.selnenia.openmanage.localupdate.bios;

import com.selnenia.openmanage.localupdate.main.ServerComponent;

///////////////////////////////////////
// Class BIOSComponent
///////////////////////////////////////
public class BIOSComponent extends ServerComponent {
    
}
