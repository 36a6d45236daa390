// Stand-in for the web console's locale helpers.
package com.selnenia.oma.common;

import java.util.Locale;

public class Util
{
  /** A locale for an Accept-Language token such as "en-US" or "de;q=0.8". */
  public static Locale getLocaleForLanguage(String token)
  {
    if (token == null || token.trim().length() == 0)
      return Locale.getDefault();
    return Locale.forLanguageTag(token.split(";")[0].trim());
  }

  /** The charset of a locale the console has pages for (English only); null for any other. */
  public static String getCharsetForLocale(Locale locale)
  {
    return locale != null && locale.getLanguage().equals("en") ? "UTF-8" : null;
  }
}
