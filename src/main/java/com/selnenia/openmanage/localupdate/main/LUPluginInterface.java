package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;

/**
 * All the plugins must comply with this interface
 *
 */
public interface LUPluginInterface {

 /**
  * Used to pick a plugin for a category string. FWPlugin matches ignoring case.
  */
 public boolean isCategorySupported(String typeCategory);

 public void inventory(ServerComponentCtr device) throws InventoryFailedException; 

 /**
  * Returns a user-facing message on success. Failure is signalled only by UpdateFailedException.
  */
 public String update(String path, String cmdline) throws UpdateFailedException;



}//End of LUPluginInterface Interface
