// Stand-in for the web console's character converter: mode 1 turns markup characters and every
// character past ASCII into numeric character references.
package com.selnenia.oma.common;

public class CharConverter
{
  public static String toEscapeString(int mode, String s, String encoding)
  {
    return toEscapeString(mode, s);
  }

  public static String toEscapeString(int mode, String s)
  {
    if (s == null || mode != 1)
      return s;
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c > 127 || c == '<' || c == '>' || c == '&' || c == '"' || c == '\'')
        out.append("&#").append((int) c).append(';');
      else
        out.append(c);
    }
    return out.toString();
  }
}
