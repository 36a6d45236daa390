// Stand-in for the web console's registration engine: holds one instance of each class named by a
// "registration.<name>" setting, in key order.
package com.selnenia.oma.registration;

import com.selnenia.oma.console.Settings;

import java.util.ArrayList;
import java.util.List;

public class OMARegistrationEngine
{
  private static OMARegistrationEngine instance;
  private final List<OMAApplicationRegistration> registered = new ArrayList<OMAApplicationRegistration>();

  public static synchronized OMARegistrationEngine getInstance()
  {
    if (instance == null)
    {
      instance = new OMARegistrationEngine();
      for (String className : Settings.valuesStartingWith("registration."))
      {
        try
        {
          instance.registered.add((OMAApplicationRegistration) Class.forName(className).getDeclaredConstructor().newInstance());
        }
        catch (Exception e)
        {
          throw new IllegalStateException("registration " + className + ": " + e, e);
        }
      }
    }
    return instance;
  }

  public int getRegisteredObjectCount()
  {
    return registered.size();
  }

  public OMAApplicationRegistration getRegisteredObject(int index)
  {
    return registered.get(index);
  }
}
