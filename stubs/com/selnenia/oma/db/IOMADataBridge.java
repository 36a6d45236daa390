// Stand-in for the web console's data-area bridge interface.
package com.selnenia.oma.db;

import com.selnenia.oma.common.InvalidRequestException;

public interface IOMADataBridge
{
  /** cmd holds "key=value" strings, the first "omacmd=<command>"; the reply is XML. */
  String sendCmd(String[] cmd) throws InvalidRequestException;
}
