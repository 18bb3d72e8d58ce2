// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A Swing panel that keeps its page title and instructions.
 */
public class BasicWizardPage extends JPanel implements WizardPage
{
  private String pageTitle;
  private String instructions;

  public void setPageTitle(String pageTitle)
  {
    this.pageTitle = pageTitle;
  }

  public String getPageTitle()
  {
    return pageTitle;
  }

  public void setInstructions(String instructions)
  {
    this.instructions = instructions;
  }

  public String getInstructions()
  {
    return instructions;
  }

  public Component getPageComponent()
  {
    return this;
  }
}
