// Stand-in for the console settings data area "csda" (a service of the managed machine): answers
// each product's OEM and about information from csda.xml beside this file, and takes operating
// system shutdown requests, which it records in the console log instead of shutting the machine
// down.
package standins.csda;

import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.db.IOMADataBridge;
import standins.Xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CsdaDataArea implements IOMADataBridge
{
  private final Document data;

  public CsdaDataArea() throws Exception
  {
    data = Xml.load(CsdaDataArea.class, "csda.xml");
  }

  public synchronized String sendCmd(String[] cmd) throws InvalidRequestException
  {
    String omacmd = "", product = "", rest = "";
    for (String arg : cmd)
    {
      if (arg.startsWith("omacmd="))
        omacmd = arg.substring(7);
      else if (arg.startsWith("ProductID="))
        product = arg.substring(10);
      else
        rest += " " + arg;
    }
    if (omacmd.equals("getoeminfo") || omacmd.equals("getaboutinfo"))
      return info(product, omacmd.equals("getoeminfo") ? "OEMInfo" : "AboutInfo");
    if (omacmd.equals("osshutdown"))
    {
      OMALogging.getInstance().write(1, "csda: operating system shutdown requested:" + rest + " (not carried out)");
      return "<SMStatus>0</SMStatus>";
    }
    throw new InvalidRequestException("csda: unknown command " + omacmd);
  }

  private String info(String product, String tag)
  {
    NodeList products = data.getElementsByTagName("Product");
    for (int i = 0; i < products.getLength(); i++)
    {
      Element p = (Element) products.item(i);
      if (p.getAttribute("id").equalsIgnoreCase(product))
        return Xml.serialize(p.getElementsByTagName(tag).item(0));
    }
    return "<" + tag + "/>";
  }
}
