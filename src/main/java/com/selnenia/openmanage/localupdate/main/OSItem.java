package com.selnenia.openmanage.localupdate.main;

/**
 *This class stores the information of an instance of an OS
 */
public class OSItem extends ServerComponent {
    
}
