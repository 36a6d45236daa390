// Stand-in for the base class of an XPath extension function of the old Xalan-J 1.x API (no
// registry serves that version): a function installed with XPath.installFunction is given the
// string values of the call's arguments.
package org.apache.xalan.xpath;

import java.util.Vector;

public abstract class Function
{
  /** The value of a call of the function; args holds the arguments' string values. */
  public abstract Object execute(Vector args);
}
