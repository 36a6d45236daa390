// Stand-in for the web console's exception of this name.
package com.selnenia.oma.common;

public class OMAComponentListCreationException extends Exception
{
  public OMAComponentListCreationException(String message)
  {
    super(message);
  }
}
