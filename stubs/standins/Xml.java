// Shared by the data-area stand-ins: the seed XML file beside a stand-in's class, and a node
// written back as XML text.
package standins;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class Xml
{
  private Xml()
  {
  }

  public static Document load(Class<?> beside, String name) throws Exception
  {
    try (InputStream in = beside.getResourceAsStream(name))
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
  }

  /** The node as XML text, without an XML declaration. */
  public static String serialize(Node node)
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter out = new StringWriter();
      t.transform(new DOMSource(node), new StreamResult(out));
      return out.toString();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
