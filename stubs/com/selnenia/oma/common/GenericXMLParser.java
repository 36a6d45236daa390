// Stand-in for the web console's small XML value reader: the text of the first <tag> element.
package com.selnenia.oma.common;

public class GenericXMLParser
{
  private final String value;

  public GenericXMLParser(String type, String xml, String tag)
  {
    String found = "";
    if (xml != null)
    {
      int open = xml.indexOf("<" + tag + ">");
      int start = open + tag.length() + 2;
      if (open < 0)
      {
        open = xml.indexOf("<" + tag + " ");
        start = open < 0 ? -1 : xml.indexOf('>', open) + 1;
        if (start > 0 && xml.charAt(start - 2) == '/')
          start = -1;
      }
      int end = start > 0 ? xml.indexOf("</" + tag + ">", start) : -1;
      if (end >= 0)
        found = xml.substring(start, end);
    }
    value = found;
  }

  public String get_astring()
  {
    return value;
  }
}
