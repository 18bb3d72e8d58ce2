/*
 * Tests the wizard's finish step from the outside. Each test builds a wizard, fills its first page
 * with a package, a target folder and the open choice, then calls finish, which writes under a
 * fresh temporary root. The tests then check the written files and the project file, compile the
 * written sources, and run the compiled Controller against reflective proxies of the servlet
 * interfaces. Two more tests check that a second finish leaves existing files alone and that the
 * project is opened only when asked.
 */
package drariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DrariRenWizardTest
{
  /**
   * The tests expect the application folder to be named after this package and source paths to
   * follow its dots, for example src/com/example/shop/.
   */
  private static final String PACK = "com.example.shop";

  /**
   * JUnit gives each test an empty folder and deletes it afterwards, so no test sees another's
   * output.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** Runs the wizard as the stand-in's dialog does and returns the application's folder. */
  private Path finish(boolean open) throws Exception
  {
    DrariRenWizard wizard = new DrariRenWizard();
    // The cast relies on the first page being a DrariRenPage, whose fields are reachable from this
    // package and are set directly, as a user would type into them.
    DrariRenPage page = (DrariRenPage)wizard.invokeWizard(null);
    page.packageText.setText(PACK);
    page.thisDir.setCurrentDirectory(folder.getRoot());
    page.openCheckBox.setSelected(open);
    wizard.finish();
    return folder.getRoot().toPath().resolve(PACK);
  }

  private static String read(Path base, String file) throws Exception
  {
    return new String(Files.readAllBytes(base.resolve(file)), StandardCharsets.UTF_8);
  }

  /**
   * The paths are sorted so that any order-dependent loop sees a stable order, and
   * try-with-resources closes the stream that Files.walk opens.
   */
  private static List<Path> files(Path base) throws Exception
  {
    try(Stream<Path> walk = Files.walk(base))
    {
      return walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
  }

  @Test
  public void finishWritesTheApplicationForThePackage() throws Exception
  {
    Path app = finish(false);
    String src = "src/com/example/shop/";
    // There are 18 files: 7 Java sources, web.xml, 2 properties files, the .jpx and .html, and 6
    // other files (3 JSPs, tomcat-users.xml, test.html and how_to.html). Any extra file that
    // finish writes fails this count.
    assertEquals(18, files(app).size());
    for(String handler : new String[] {"EventHandlerBase", "LoginEventHandler", "ErrorEventHandler", "UnknownEventHandler"})
      assertTrue(read(app, src + "events/" + handler + ".java").startsWith("package com.example.shop.events;\n"));
    for(String file : new String[] {"Constants.java", "Debug.java", "Controller.java"})
      assertTrue(read(app, src + file).startsWith("package com.example.shop;\n"));
    assertTrue(read(app, src + "Controller.java").contains("import com.example.shop.events.EventHandlerBase;"));
    assertTrue(read(app, "WEB-INF/web.xml").contains("<servlet-class>com.example.shop.Controller</servlet-class>"));
    assertTrue(read(app, "classes/com/example/shop/Event.properties").contains("LOGIN=com.example.shop.events.LoginEventHandler"));
    assertTrue(read(app, "classes/com/example/shop/EventsURL.properties").contains("LOGIN=/jsp/welcome.jsp"));
    String jpx = read(app, PACK + ".jpx");
    assertTrue(jpx.contains("name=\"com.example.shop.events\" />"));
    assertTrue(jpx.contains("path=\"src/com/example/shop/Controller.java\">"));
    // The project file is XML, and each file that it lists was written.
    NodeList listed = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(app.resolve(PACK + ".jpx").toFile()).getElementsByTagName("file");
    // Each file element's path attribute is resolved against the application folder, so the listed
    // paths must be relative to it.
    for(int i = 0; i < listed.getLength(); i++)
      assertTrue(Files.isRegularFile(app.resolve(((Element)listed.item(i)).getAttribute("path"))));
    assertTrue(read(app, PACK + ".html").contains("Project notes"));
    for(String file : new String[] {"jsp/welcome.jsp", "jsp/error.jsp", "jsp/unknown.jsp", "conf/tomcat-users.xml", "test.html", "how_to.html"})
      assertTrue(file, read(app, file).length() > 0);
  }

  /** Answers a call from results, by name and first argument or by name; keeps each call's last argument. */
  private static Object proxy(Class<?> type, final Map<String, Object> results, final Map<String, Object> seen)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler()
    {
      public Object invoke(Object self, Method method, Object[] args)
      {
        // Calls with no arguments are answered by method name alone; for example, getSession()
        // returns the session proxy.
        if(args == null) return results.get(method.getName());
        // Only the last call of each name is kept. getRequestDispatcher(path) records the path,
        // and setAttribute(name, value) records the value.
        seen.put(method.getName(), args[args.length - 1]);
        // Answers for a first argument win. For example, getParameter("user") finds
        // "getParameter:user", and an unmatched call falls back to the plain name or null.
        String key = method.getName() + ":" + args[0];
        return results.containsKey(key) ? results.get(key) : results.get(method.getName());
      }
    });
  }

  /** Runs a new written Controller for one request and returns the page that it forwards to. */
  private static Object forward(Class<?> controller, String event, String user, Map<String, Object> seen) throws Exception
  {
    // All the proxies share this one map, so the request, session, dispatcher and context can hand
    // each other out by name.
    Map<String, Object> results = new HashMap<String, Object>();
    results.put("getParameter:event", event);
    results.put("getParameter:user", user);
    results.put("getSession", proxy(HttpSession.class, results, seen));
    results.put("getRequestDispatcher", proxy(RequestDispatcher.class, results, seen));
    results.put("getServletContext", proxy(ServletContext.class, results, seen));
    HttpServlet servlet = (HttpServlet)controller.newInstance();
    // init comes before service, so the servlet has its config, and through it the context proxy,
    // while it handles the request.
    servlet.init((ServletConfig)proxy(ServletConfig.class, results, seen));
    servlet.service((HttpServletRequest)proxy(HttpServletRequest.class, results, seen),
      (HttpServletResponse)proxy(HttpServletResponse.class, results, seen));
    return seen.get("getRequestDispatcher");
  }

  @Test
  public void writtenApplicationCompilesAndRoutesEvents() throws Exception
  {
    Path app = finish(false);
    List<String> args = new ArrayList<String>();
    args.add("-d");
    // Compiling into classes puts the class files next to the properties files that finish wrote
    // there.
    args.add(app.resolve("classes").toString());
    args.add("-cp");
    args.add(System.getProperty("java.class.path"));
    for(Path file : files(app.resolve("src")))
      args.add(file.toString());
    // A result of 0 means the compilation succeeded; null streams make the compiler use the
    // standard ones.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

    // The parent loader is the test's own, so the servlet interfaces the Controller sees are the
    // same classes the proxies implement.
    try(URLClassLoader loader = new URLClassLoader(new URL[] {app.resolve("classes").toUri().toURL()}, getClass().getClassLoader()))
    {
      Class<?> controller = loader.loadClass(PACK + ".Controller");
      Map<String, Object> seen = new HashMap<String, Object>();
      assertEquals("/jsp/welcome.jsp", forward(controller, "LOGIN", "ann", seen));
      assertEquals("ann", seen.get("setAttribute"));
      // With an empty user the LOGIN event ends on the error page rather than the welcome page.
      assertEquals("/jsp/error.jsp", forward(controller, "LOGIN", "", seen));
      assertEquals("/jsp/unknown.jsp", forward(controller, "NO_SUCH_EVENT", null, seen));
      assertEquals("/jsp/unknown.jsp", forward(controller, null, null, seen));
      // A handler that fails gives ERROR_EVENT's page.
      Files.write(app.resolve("classes/com/example/shop/Event.properties"), "\nLOGIN=no.such.Handler".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
      assertEquals("/jsp/error.jsp", forward(controller, "LOGIN", "ann", seen));
    }
  }

  @Test
  public void finishIntoAnExistingProjectChangesNoFile() throws Exception
  {
    Path app = finish(false);
    // Every written file is overwritten with a marker. A second finish must leave each marker in
    // place.
    for(Path file : files(app))
      Files.write(file, "edited".getBytes(StandardCharsets.UTF_8));
    finish(false);
    for(Path file : files(app))
      assertEquals(file.toString(), "edited", read(app, app.relativize(file).toString()));
  }

  @Test
  public void finishOpensTheProjectOnlyWhenAsked() throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is captured because opening the project reports itself only by printing.
    System.setOut(new PrintStream(printed, true));
    try
    {
      finish(false);
      assertEquals("", printed.toString());
      finish(true);
    }
    finally
    {
      // Restoring System.out in finally keeps a failed assertion from leaving later output in the
      // buffer.
      System.setOut(out);
    }
    File jpx = new File(folder.getRoot(), PACK + "/" + PACK + ".jpx");
    // The printed path is the absolute path of the .jpx inside the application folder.
    assertTrue(printed.toString().contains("Opening project " + jpx.getAbsolutePath()));
  }
}
