// Stand-in for the web console's data-area broker: the setting "dataarea.<name>" names the class
// (an IOMADataBridge with a public no-argument constructor) that answers for that data area.
package com.selnenia.oma.db;

import com.selnenia.oma.common.InitializationException;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.console.Settings;

import java.util.HashMap;
import java.util.Map;

public class DataBridgeBroker
{
  private static final DataBridgeBroker instance = new DataBridgeBroker();
  private final Map<String, IOMADataBridge> bridges = new HashMap<String, IOMADataBridge>();

  public static DataBridgeBroker getInstance() throws InitializationException
  {
    return instance;
  }

  /** The plugins' sendCmdToDA: a failure comes back as an SMStatus reply. */
  public static String sendCmdToDA(String daName, String[] args)
  {
    try
    {
      return instance.getDataBridge(daName).sendCmd(args);
    }
    catch (Exception e)
    {
      OMALogging.getInstance().write(1, "sendCmdToDA(" + daName + "): " + e);
      return "<SMStatus>-1</SMStatus>";
    }
  }

  public synchronized IOMADataBridge getDataBridge(String name) throws InitializationException
  {
    IOMADataBridge bridge = bridges.get(name);
    if (bridge == null)
    {
      String className = Settings.get("dataarea." + name, null);
      if (className == null)
        throw new InitializationException("no data area named " + name);
      try
      {
        bridge = (IOMADataBridge) Class.forName(className).getDeclaredConstructor().newInstance();
      }
      catch (Exception e)
      {
        throw new InitializationException("data area " + name + ": " + e);
      }
      bridges.put(name, bridge);
    }
    return bridge;
  }
}
