// Stand-in for the web console that hosts the plugins (the real console is a host program, not
// rebuilt here). It serves the pages, form handlers, downloads and start page on localhost, and
// sets the session's user as the console's sign-in would, from settings.
package com.selnenia.oma.console;

import com.selnenia.oma.common.OMAComponent;
import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.common.OMATempFile;
import com.selnenia.oma.registration.OMAApplicationRegistration;
import com.selnenia.oma.registration.OMARegistrationEngine;
import com.selnenia.oma.webplugins.OMADataAreaWebPlugin;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;
import com.selnenia.oma.webplugins.OMAWebPlugin;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.xml.sax.InputSource;

public class Console
{
  public static void main(String[] args) throws Exception
  {
    Server server = start(Integer.parseInt(Settings.get("console.port", "8080")));
    System.out.println("Console on http://localhost:" + port(server) + "/");
    server.join();
  }

  /** Starts the console on localhost; port 0 picks a free one. */
  public static Server start(int port) throws Exception
  {
    new File(Settings.get("oma.install", "target/install/oma"), "log").mkdirs();
    new File(Settings.get("oma.upload", "target/install/upload")).mkdirs();
    Server server = new Server();
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    connector.setPort(port);
    server.addConnector(connector);
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.addServlet(new ServletHolder(new DataAreaServlet()), "/servlet/DataArea");
    context.addServlet(new ServletHolder(new SubmitFormServlet()), "/servlet/SubmitForm");
    context.addServlet(new ServletHolder(new DownloadServlet()), "/servlet/DownloadServlet");
    context.addServlet(new ServletHolder(new LogoutServlet()), "/servlet/OMSALogout");
    context.addServlet(new ServletHolder(new StartPageServlet()), "/");
    server.setHandler(context);
    server.start();
    // services of the managed network that the console reaches (stand-ins): startup.<name>=<Runnable class>
    for (String className : Settings.valuesStartingWith("startup."))
      ((Runnable) Class.forName(className).getDeclaredConstructor().newInstance()).run();
    // the console loads the registrations when it starts
    OMARegistrationEngine.getInstance();
    return server;
  }

  public static int port(Server server)
  {
    return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  /** The user that the console's sign-in would put in the session. */
  static void signIn(HttpServletRequest request)
  {
    HttpSession session = request.getSession(true);
    if (session.getAttribute("UserInfo") == null)
    {
      session.setAttribute("UserInfo", Settings.get("user.info", "admin"));
      session.setAttribute("UserRights", Integer.valueOf(Settings.get("user.rights", "7")));
      session.setAttribute("CurrentProgram", Settings.get("user.program", "OMSA"));
    }
  }

  /** Creates the plugin named by the "plugin" parameter, or answers an error and returns null. */
  static <T extends OMAWebPlugin> T plugin(HttpServletRequest request, HttpServletResponse response, Class<T> kind)
      throws IOException
  {
    signIn(request);
    String name = request.getParameter("plugin");
    Object plugin;
    try
    {
      plugin = Class.forName(name).getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND, "no plugin " + name);
      return null;
    }
    if (!kind.isInstance(plugin))
    {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST, name + " is no " + kind.getSimpleName());
      return null;
    }
    int rights = ((Integer) request.getSession().getAttribute("UserRights")).intValue();
    int required = ((OMAWebPlugin) plugin).getRequiredUserRights();
    if ((rights & required) != required)
    {
      response.sendError(HttpServletResponse.SC_FORBIDDEN, "insufficient user rights for " + name);
      return null;
    }
    return kind.cast(plugin);
  }

  /** The plugin's XML as one document: declarations dropped, several roots wrapped in <OMA>. */
  static String oneDocument(String xml)
  {
    String body = xml == null ? "" : xml.replaceAll("<\\?xml[^>]*\\?>", "").trim();
    try
    {
      javax.xml.parsers.DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
      builder.parse(new InputSource(new StringReader(body)));
      return body;
    }
    catch (Exception e)
    {
      return "<OMA>" + body + "</OMA>";
    }
  }

  static class DataAreaServlet extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      OMADataAreaWebPlugin plugin = plugin(request, response, OMADataAreaWebPlugin.class);
      if (plugin == null)
        return;
      plugin.setLocale(request.getLocale());
      String xml = oneDocument(plugin.getXMLStringFromWebPlugin(request));
      StringWriter html = new StringWriter();
      try
      {
        Transformer transformer = TransformerFactory.newInstance().newTransformer(OMAStylesheetLoader.source(plugin.getXSLPath()));
        for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();)
        {
          String name = names.nextElement();
          transformer.setParameter(name, request.getParameter(name));
        }
        transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(html));
      }
      catch (Exception e)
      {
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "page " + plugin.getClass().getName() + ": " + e);
        return;
      }
      response.setContentType("text/html;charset=UTF-8");
      response.getWriter().write(html.toString());
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      doGet(request, response);
    }
  }

  static class SubmitFormServlet extends HttpServlet
  {
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      OMASubmitWebPlugin plugin = plugin(request, response, OMASubmitWebPlugin.class);
      if (plugin == null)
        return;
      String next = plugin.setDataFromForm(request);
      response.sendRedirect(next == null ? "/" : next);
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      doPost(request, response);
    }
  }

  static class DownloadServlet extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      File file = new File(String.valueOf(request.getParameter("file"))).getAbsoluteFile();
      if (!file.isFile() || !file.getParentFile().equals(OMATempFile.tempDir()))
      {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, "no file " + request.getParameter("file"));
        return;
      }
      response.setContentType("application/octet-stream");
      response.setHeader("Content-Disposition", "attachment; filename=" + file.getName());
      Files.copy(file.toPath(), response.getOutputStream());
    }
  }

  static class LogoutServlet extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      HttpSession session = request.getSession(false);
      if (session != null)
        session.invalidate();
      String action = request.getParameter("action");
      response.setContentType("text/html;charset=UTF-8");
      response.getWriter().write("<html><body><p>Logged out." + (action == null ? "" : " Action requested: "
          + action.replace("<", "&lt;") + " (this stand-in console acts on no machine).") + "</p></body></html>");
    }
  }

  static class StartPageServlet extends HttpServlet
  {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
      signIn(request);
      StringBuilder html = new StringBuilder("<html><body><h1>Console</h1>");
      OMARegistrationEngine engine = OMARegistrationEngine.getInstance();
      for (int i = 0; i < engine.getRegisteredObjectCount(); i++)
      {
        OMAApplicationRegistration registration = engine.getRegisteredObject(i);
        html.append("<h2>").append(registration.getDisplayName()).append(' ').append(registration.getVersion()).append("</h2><ul>");
        try
        {
          Vector list = registration.getComponentList(request.getLocale());
          for (int j = 0; list != null && j < list.size(); j++)
          {
            OMAComponent c = (OMAComponent) list.get(j);
            html.append("<li><a href=\"").append(c.getURL()).append("\">").append(c.getName()).append("</a></li>");
          }
        }
        catch (Exception e)
        {
          html.append("<li>").append(e.getMessage()).append("</li>");
        }
        html.append("</ul>");
      }
      response.setContentType("text/html;charset=UTF-8");
      response.getWriter().write(html.append("</body></html>").toString());
    }
  }
}
