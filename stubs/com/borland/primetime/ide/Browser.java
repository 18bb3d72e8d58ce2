// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.ide;

import java.io.File;

/**
 * The IDE's one active browser; opening a project only says which project file it opens.
 */
public class Browser
{
  private static final Browser activeBrowser = new Browser();

  public static Browser getActiveBrowser()
  {
    return activeBrowser;
  }

  public void doOpen(File file, boolean inNewBrowser)
  {
    System.out.println("Opening project " + file.getAbsolutePath());
  }
}
