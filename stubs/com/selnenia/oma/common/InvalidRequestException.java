// Stand-in for the web console's exception of this name.
package com.selnenia.oma.common;

public class InvalidRequestException extends Exception
{
  public InvalidRequestException(String message)
  {
    super(message);
  }
}
