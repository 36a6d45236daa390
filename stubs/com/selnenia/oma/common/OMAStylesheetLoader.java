// Stand-in for the web console's stylesheet runner, on the JDK's javax.xml.transform.
package com.selnenia.oma.common;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class OMAStylesheetLoader
{
  private final String xslPath;

  public OMAStylesheetLoader(String xslPath)
  {
    this.xslPath = xslPath;
  }

  public void process(Reader in, Writer out) throws Exception
  {
    TransformerFactory.newInstance().newTransformer(source(xslPath))
        .transform(new StreamSource(in), new StreamResult(out));
    out.flush();
  }

  /** A stylesheet given as a file path, a URL or a class-path name. */
  public static Source source(String path) throws Exception
  {
    File file = new File(path);
    if (file.isFile())
      return new StreamSource(file);
    URL url = OMAStylesheetLoader.class.getClassLoader().getResource(path);
    if (url == null && path.indexOf(':') > 1)
      url = new URL(path);
    if (url == null)
      throw new java.io.FileNotFoundException(path);
    return new StreamSource(url.toString());
  }
}
