// Stand-in for the web console's menu component: each <Component name="..." url="..."/> element
// that a registration's stylesheet produces becomes one entry of the list.
package com.selnenia.oma.common;

import com.selnenia.oma.registration.OMAApplicationRegistration;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OMAComponent
{
  private final String name;
  private final String url;

  private OMAComponent(String name, String url)
  {
    this.name = name;
    this.url = url;
  }

  public String getName()
  {
    return name;
  }

  public String getURL()
  {
    return url;
  }

  public static Vector buildComponentList(InputSource source) throws Exception
  {
    return buildComponentList(source, null);
  }

  public static Vector buildComponentList(InputSource source, OMAApplicationRegistration registration)
      throws Exception
  {
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source)
        .getElementsByTagName("Component");
    Vector list = new Vector();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Element e = (Element) nodes.item(i);
      list.add(new OMAComponent(e.getAttribute("name"), e.getAttribute("url")));
    }
    return list;
  }
}
