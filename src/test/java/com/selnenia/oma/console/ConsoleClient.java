/*
 * Drives the web console over HTTP the way a browser session does. The constructor starts one
 * Jetty server that every client in the JVM shares. page, submit and follow build paths and hand
 * them to get or post, and all requests go through send. send records the status and Location and
 * follows a 3xx answer with a GET, so callers get the page they end up on. Cookies stay in each
 * client's own CookieManager, so one client keeps one session across calls.
 */
package com.selnenia.oma.console;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;

/** A browser session on the console that the README's start command runs, started once per test JVM. */
public class ConsoleClient
{
  /**
   * Shared by every ConsoleClient in the JVM. It is started the first time a client is constructed
   * and never stopped here.
   */
  private static Server server;
  /**
   * Each client has its own cookie store, so two instances are separate sessions. The HttpClient
   * never follows redirects itself, so send can record each answer's status and Location before
   * following them.
   */
  private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
      .followRedirects(HttpClient.Redirect.NEVER).build();

  /** Status code and body (or, for a redirect, the Location) of the last answer. */
  public int status;
  public String location;

  public ConsoleClient()
  {
    // Locking on the class makes concurrent constructors start the server only once.
    synchronized (ConsoleClient.class)
    {
      try
      {
        if (server == null)
          server = Console.start(0);
      }
      catch (Exception e)
      {
        // The constructor declares no checked exception, so a failed start surfaces as an
        // unchecked error in the test that creates the client.
        throw new IllegalStateException(e);
      }
    }
  }

  /** GET of a console path such as "/servlet/DataArea?plugin=..."; follows redirects. */
  public String get(String path) throws Exception
  {
    return send(HttpRequest.newBuilder(uri(path)).GET());
  }

  /** POST of a form, params as name, value, name, value...; follows the redirect it answers. */
  public String post(String path, String... params) throws Exception
  {
    StringBuilder form = new StringBuilder();
    // Takes pairs. A trailing name without a value is dropped because i + 1 < length, so ("a",
    // "1", "b") gives "a=1".
    for (int i = 0; i + 1 < params.length; i += 2)
      form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(params[i], StandardCharsets.UTF_8))
          .append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
    return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString(form.toString())));
  }

  /** The page of a data-area plugin; params as name, value, name, value... */
  public String page(String pluginClass, String... params) throws Exception
  {
    // The plugin class goes in unencoded. Below, names are appended as they are and only values
    // are encoded, so ("ControllerOID", "1") adds "&ControllerOID=1".
    StringBuilder path = new StringBuilder("/servlet/DataArea?plugin=" + pluginClass);
    for (int i = 0; i + 1 < params.length; i += 2)
      path.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
    return get(path.toString());
  }

  /** Posts a form to a submit plugin and follows where it leads. */
  public String submit(String pluginClass, String... params) throws Exception
  {
    // The plugin is in the query string, while params travel in the form body that post builds.
    return post("/servlet/SubmitForm?plugin=" + pluginClass, params);
  }

  /** Follows the link whose text is linkText on a page, as a click on it does. */
  public String follow(String html, String linkText) throws Exception
  {
    // Matches the first href whose closing quote is followed directly by ">", the exact link text
    // and "<". The text is quoted, so regex characters in it are literal.
    Matcher link = Pattern.compile("href=\"([^\"]*)\">" + Pattern.quote(linkText) + "<").matcher(html);
    if (!link.find())
      throw new AssertionError("no link " + linkText + " in " + html);
    // Hrefs in HTML carry "&amp;" for "&", which is turned back before the request.
    return get(link.group(1).replace("&amp;", "&"));
  }

  private String send(HttpRequest.Builder request) throws Exception
  {
    // status and location are overwritten on every call, including the GET of a redirect, so after
    // a chain they describe the last answer.
    HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    status = response.statusCode();
    location = response.headers().firstValue("Location").orElse(null);
    // Each hop is another get, so a POST answered with a redirect ends as a GET of its target.
    if (status / 100 == 3 && location != null)
      return get(location);
    return response.body();
  }

  /** As a browser does, percent-encodes the characters a URL may not hold as they are. */
  private static URI uri(String path)
  {
    String url = path.startsWith("http") ? path : "http://127.0.0.1:" + Console.port(server) + (path.startsWith("/") ? "" : "/") + path;
    StringBuilder out = new StringBuilder();
    // Works on UTF-8 bytes, so "é" becomes %C3%A9 and a space %20. A "%" that is already there is
    // kept, so encoded query values stay as they are.
    for (byte b : url.getBytes(StandardCharsets.UTF_8))
    {
      int c = b & 0xff;
      if (c <= ' ' || c >= 127 || "<>\"{}|\\^`".indexOf(c) >= 0)
        out.append(String.format("%%%02X", c));
      else
        out.append((char) c);
    }
    // URI.create throws on such characters unless they are encoded.
    return URI.create(out.toString());
  }
}
