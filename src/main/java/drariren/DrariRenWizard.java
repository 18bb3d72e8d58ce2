/*
 * Generates the skeleton of an MVC JSP web application when the wizard's Finish runs. invokeWizard
 * adds one input page. finish derives an app base folder from the chosen directory and the package
 * text and stores the sub-folder paths in fields. setDirs then creates the folders and calls
 * fileCreator for each file. fileCreator picks a target folder and a content builder by suffix;
 * each builder reads .tp template resources found relative to this class, and most splice in the
 * package name. The path fields and the page must be set before any file is built, so invokeWizard
 * must run before finish.
 */
package drariren;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserIcons;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.Wizard;
import com.borland.primetime.wizard.WizardAction;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class DrariRenWizard extends BasicWizard {

  /**
   * Set in invokeWizard; finish and every content builder read its components, so it must exist
   * before Finish.
   */
  private DrariRenPage wizPage;
  /**
   * Each path ends with '/' so that file names can be appended directly. All are set in finish
   * before setDirs runs.
   */
  private String appBase;
  private String srcPath;
  private String classesPath;
  private String jspPath;
  private String webInfPath;
  
  /**
   * Each call replaces wizPage with a new page, so values typed in an earlier run are not carried
   * over.
   */
  public WizardPage invokeWizard(WizardHost host) 
  {
    this.setWizardTitle("JSP Wizard");
    
    wizPage = new DrariRenPage();
    this.addWizardPage(wizPage);
    return super.invokeWizard(host);
  }

  /**
   * Registered by DrariRen. createWizard returns a new DrariRenWizard each time it is called, and
   * update does nothing.
   */
  static public final WizardAction WIZARD_DrariRen = new WizardAction("DrariRen", 'J',
               "Creates a MVC designed JSP solution", 
               BrowserIcons.ICON_OBJECTS, BrowserIcons.ICON_OBJECTS, false){

    public void update(Object c){}

    protected Wizard createWizard() {
      return new DrariRenWizard();
    }
  };
  
  /**
   * For the folder /home/u and package com.example.shop, appBase is /home/u/com.example.shop/,
   * classesPath is appBase + classes/com/example/shop/ and srcPath is
   * appBase + src/com/example/shop/.
   */
  protected void finish() throws VetoException 
  {
    String currDir = wizPage.thisDir.getCurrentDirectory().getAbsolutePath();
    String packName = wizPage.packageText.getText();
    // Dots become separators only for the src and classes paths; appBase keeps the dotted name as
    // one folder.
    String packUrl = packName.replace('.','/');
    
    StringBuffer sb = new StringBuffer(currDir);
    sb.append('/');sb.append(packName);sb.append('/');
    appBase = sb.toString();
  
     
    sb = new StringBuffer(appBase);
    sb.append("classes/");sb.append(packUrl);sb.append('/');
    classesPath = sb.toString();
    
    sb = new StringBuffer(appBase);
    sb.append("src/");sb.append(packUrl);sb.append('/');
    srcPath = sb.toString();
    
    sb = new StringBuffer(appBase);
    sb.append("WEB-INF/");
    webInfPath = sb.toString();
    
    sb = new StringBuffer(appBase);
    sb.append("jsp/");
    jspPath = sb.toString();

    // setDirs must follow the path assignments above, because it and fileCreator build every
    // target from these fields.
    setDirs();
    
    // setDirs writes this file under the same name. It returns before writing anything once a
    // folder already exists, so isFile checks that the file is present before it is opened.
    File projectfile = new File(appBase+packName+".jpx");
    if(wizPage.openCheckBox.isSelected() && projectfile.isFile())
    {
      Browser browser = Browser.getActiveBrowser();
      browser.doOpen(projectfile,false);
    }
  }

  private void setDirs() throws VetoException
  {
    try
    {
      // mkdirs returns false when the folder already exists or can't be made. A second run into an
      // existing app base therefore stops here, and no file is written or overwritten.
      if(!new File(appBase+"conf/").mkdirs())return;
      // mkdirs also creates missing parents, so for com.example.shop this one call makes
      // classes/com/example/shop.
      if(!new File(classesPath).mkdirs())return;
      if(!new File(srcPath).mkdirs())return;
      // events/ must exist before the four event handler sources below are written into it.
      if(!new File(srcPath+"events/").mkdirs())return;
      if(!new File(srcPath+"beans/").mkdirs())return;
      if(!new File(webInfPath).mkdirs())return;
      if(!new File(jspPath).mkdirs())return;
    }catch(Exception e){}
    
    // ev true places these sources in the events sub-folder and gives them the package
    // <pkg>.events.
    fileCreator("ErrorEventHandler", ".java", true);
    fileCreator("EventHandlerBase", ".java", true);
    fileCreator("LoginEventHandler", ".java", true);
    fileCreator("UnknownEventHandler", ".java", true);

    // Any write failure throws VetoException out of fileCreator and skips all remaining files.
    fileCreator("Constants", ".java", false);
    fileCreator("Controller", ".java", false);
    fileCreator("Debug", ".java", false);
    fileCreator("error", ".jsp", false);
    fileCreator("welcome", ".jsp", false);
    fileCreator("unknown", ".jsp", false);
    fileCreator("Event", ".properties", false);
    fileCreator("EventsURL", ".properties", false);
    fileCreator("web", ".xml", false);
    fileCreator("tomcat-users", ".xml", false);
    // These are named after the package text, e.g. com.example.shop.jpx, the name finish looks
    // for. htmlContent recognises the .html one by this name and fills it from the projectNotes
    // template.
    fileCreator(wizPage.packageText.getText(), ".jpx", false);
    fileCreator(wizPage.packageText.getText(), ".html", false);
    fileCreator("test", ".html", false);
    fileCreator("how_to", ".html", false);
  
  }
  
  /**
   * The suffix chooses the target folder and the content builder. An unlisted suffix leaves url
   * null, so nothing is written and Finish is vetoed.
   */
  private void fileCreator(String name, String suff, boolean ev) throws VetoException
  {
    String content = null;
    StringBuffer url = null;
    
//Create file instructions
    if(suff.equals(".xml"))
    {
      // tomcat-users.xml goes into conf/, and every other .xml file, here only web.xml, goes into
      // WEB-INF/.
      if(name.equals("tomcat-users"))
      {
        url = new StringBuffer(appBase+"conf/");url.append(name);url.append(suff);
        content = xmlContent(name);
      }
      else
      {
        url = new StringBuffer(webInfPath);url.append(name);url.append(suff);
        content = xmlContent(name);
      }
    }
    else if(suff.equals(".jsp"))
    {
      url = new StringBuffer(jspPath);url.append(name);url.append(suff);
      content = jspContent(name);
    }
    else if(suff.equals(".html"))
    {
      url = new StringBuffer(appBase);url.append(name);url.append(suff);
      content = htmlContent(name);
    }
    else if(suff.equals(".java"))
    {
      // ev selects src/<package path>/ or its events/ sub-folder, and javaContent uses the same
      // flag for the package line.
      if(!ev)
      {
        url = new StringBuffer(srcPath);url.append(name);url.append(suff);
        content = javaContent(name, ev);
      }
      else
      {
        url = new StringBuffer(srcPath+"events/");url.append(name);url.append(suff);
        content = javaContent(name, ev);
      }
    }
    else if(suff.equals(".jpx"))
    {
      url = new StringBuffer(appBase);url.append(name);url.append(suff);
      content = jpxContent(name);
    }
    else if(suff.equals(".properties"))
    {
      // Properties files are placed under classes/<package path>/, next to where the package's
      // classes go.
      url = new StringBuffer(classesPath);url.append(name);url.append(suff);
      content = propContent(name);
    }
//Create file
    try 
    { 
      // An existing file is overwritten; a file that can't be written vetoes Finish.
      PrintWriter pw = new PrintWriter(new FileOutputStream(url.toString()));
      pw.print(content);
      pw.close();
    }
    catch (Exception e){throw new VetoException();}
  }   
  
  private String xmlContent(String name)
  {
    StringBuffer cont = new StringBuffer();
    try
    {
      // The template name resolves relative to this class's package. A missing template makes the
      // reader constructor throw, and the empty catch leaves cont empty.
      InputStream is = this.getClass().getResourceAsStream(name+".tp");
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      String buf = null;
      while((buf = in.readLine()) != null)
      {
        cont.append(buf);cont.append("\n");
      }
      in.close();
    }catch(Exception e){}

    // The appended text supplies the package-qualified Controller class, closes that servlet entry
    // and maps the Controller servlet to /ctrl.
    if(name.equals("web"))
    {
      // drop the trailing newline so the package continues the template's last line
      cont.delete((cont.length()-1), cont.length());
      cont.append(wizPage.packageText.getText());
      cont.append(".Controller</servlet-class>\n</servlet>\n<servlet-mapping>");
      cont.append("\n\t<servlet-name>Controller</servlet-name>\n\t<url-pattern>/ctrl</url-pattern>\n");
      cont.append("</servlet-mapping>\n</web-app>");
    }
    
    return cont.toString();
  } 
  
  private String javaContent(String name, boolean ev)
  {
    StringBuffer cont = null;
    String pack = wizPage.packageText.getText();
    
    try
    {
      InputStream is = this.getClass().getResourceAsStream(name+".tp");
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      // Template lines follow directly after the semicolon or import with no newline between. For
      // an event handler in com.example.shop the text begins "package com.example.shop.events;".
      cont = new StringBuffer("package ");cont.append(pack);
      if(ev)cont.append(".events");
      cont.append(';');
      if(name.equals("Controller"))
      {
        // Controller is in the base package and imports EventHandlerBase from events.
        // EventHandlerBase, in events, imports Debug from the base package.
        cont.append("\nimport "); cont.append(pack);cont.append(".events.EventHandlerBase;");  
      } 
      if(name.equals("EventHandlerBase"))
      {
        cont.append("\nimport "); cont.append(pack);cont.append(".Debug;");
      }
      String buf = null;
      while((buf = in.readLine()) != null)
      {
        cont.append(buf);cont.append("\n");
      }
      in.close();
    }catch(Exception e){}
    return cont.toString();
  } 
  
  private String htmlContent(String name)
  {
    StringBuffer cont = new StringBuffer();
    try
    {
      InputStream is = null;
      // Only the package-named page uses projectNotes; test and how_to use templates named after
      // themselves.
      if(name.equals(wizPage.packageText.getText()))
        is = this.getClass().getResourceAsStream("projectNotes"+".tp");
      else
        is = this.getClass().getResourceAsStream(name+".tp");
      
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      String buf = null;
      while((buf = in.readLine()) != null)
      {
        cont.append(buf);cont.append("\n");
      }
      in.close();
    }catch(Exception e){}
    return cont.toString();
  } 

  /**
   * Joins the proj1 and proj2 templates and splices the package into the end of each one, then
   * appends the fixed project XML.
   */
  private String jpxContent(String name)
  {
    StringBuffer cont = new StringBuffer();
    String pack = wizPage.packageText.getText();
    try
    {
      InputStream is = this.getClass().getResourceAsStream("proj1"+".tp");
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      String buf = null;
      while((buf = in.readLine()) != null)
      {
        cont.append(buf);cont.append("\n");
      }
      in.close();
      // drop the trailing newline so the package continues the template's last line
      cont.delete((cont.length()-1), cont.length());
      // For com.example.shop this completes proj1's last line with com.example.shop.events" />.
      cont.append(pack);cont.append(".events\" />\n");

      is = this.getClass().getResourceAsStream("proj2"+".tp");
      in = new BufferedReader(new InputStreamReader(is));
      while((buf = in.readLine()) != null)
      {
        cont.append(buf);cont.append("\n");
      }
      in.close();
    }catch(Exception e){}
    // This line is outside the try, so it runs even when reading failed. It removes proj2's final
    // newline so that the Controller path, e.g. com/example/shop/Controller.java, continues that
    // line.
    cont.delete((cont.length()-1), cont.length());
    cont.append(pack.replace('.', '/'));cont.append("/Controller.java\">\n");
    cont.append("<property category=\"servletrun\" name=\"servlet.ContextRunDebug\" value=\"true\" />\n");
    cont.append("</file>\n</node>");
    // Adds a web context node with archiving settings, a war named after the package (e.g.
    // com.example.shop.war) and docroot ".".
    cont.append("\n<node name=\"\" type=\"WebContext\">\n");
    cont.append("<property category=\"archiving\" name=\"archiverClass\" value=\"com.borland.jbuilder.wizard.webapp.WarArchiver\"/>\n");
    cont.append("<property category=\"archiving\" name=\"defaultLibraryState\" value=\"3\"/>\n");
    cont.append("<property category=\"archiving\" name=\"libraryStates.1\" value=\"0:Servlet\"/>\n");
    cont.append("<property category=\"archiving\" name=\"libraryStates.2\" value=\"0:Tomcat 3.2 Servlet\"/>\n");
    cont.append("<property category=\"archiving\" name=\"targetPath\" value=\"");cont.append(pack);
    cont.append(".war\"/>\n<property category=\"webapp\" name=\"docroot\" value=\".\"/>\n");
    cont.append("</node>");
    // Lists generated files by path relative to the project; each path matches where fileCreator
    // writes that file.
    cont.append("\n<file path=\"jsp/error.jsp\" />\n<file path=\"classes/");
    cont.append(pack.replace('.','/'));cont.append("/Event.properties\" />\n");
    cont.append("<file path=\"classes/");cont.append(pack.replace('.','/'));
    cont.append("/EventsURL.properties\" />\n<file path=\"");cont.append(pack);
    cont.append(".html\" />\n<file path=\"test.html\" />\n<file path=\"jsp/");
    cont.append("unknown.jsp\" />");
    cont.append("\n<file path=\"WEB-INF/web.xml\" />\n<file path=\"jsp/");
    cont.append("welcome.jsp\" />\n</project>");
    return cont.toString();
  } 

  private String jspContent(String name)
  {
    StringBuffer cont = new StringBuffer();
    try
    {
      // The JSP template is copied unchanged, with "\n" appended after every line read.
      InputStream is = this.getClass().getResourceAsStream(name+".tp");
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      String buf = null;
      while((buf = in.readLine()) != null)
      {
        cont.append(buf);cont.append("\n");
      }
      in.close();
    }catch(Exception e){}
    return cont.toString();
  } 

  private String propContent(String name)
  {
    StringBuffer cont = new StringBuffer();
    
    // Only EventsURL comes from a template.
    if(name.equals("EventsURL"))
    {
      try
      {
        InputStream is = this.getClass().getResourceAsStream(name+".tp");
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String buf = null;
        while((buf = in.readLine()) != null)
        {
          cont.append(buf);cont.append("\n");
        }
        in.close();
      }catch(Exception e){}
    }
    else
    {
      // Event.properties is built here and maps each event key to a handler class written into
      // events/, e.g. LOGIN=com.example.shop.events.LoginEventHandler. The last entry has no
      // trailing newline.
      String pack = wizPage.packageText.getText();
      cont.append("LOGIN=");cont.append(pack);cont.append(".events.LoginEventHandler\n");
      cont.append("ERROR_EVENT=");cont.append(pack);cont.append(".events.ErrorEventHandler\n");
      cont.append("UNKNOWN_EVENT=");cont.append(pack);cont.append(".events.UnknownEventHandler");
    }
    return cont.toString();
  } 
  
}
