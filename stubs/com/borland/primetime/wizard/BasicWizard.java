// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a wizard's title and pages; subclasses do their work in finish.
 */
public class BasicWizard extends Wizard
{
  private String wizardTitle;
  private final List<WizardPage> pages = new ArrayList<WizardPage>();

  public void setWizardTitle(String wizardTitle)
  {
    this.wizardTitle = wizardTitle;
  }

  public String getWizardTitle()
  {
    return wizardTitle;
  }

  public void addWizardPage(WizardPage page)
  {
    pages.add(page);
  }

  public WizardPage invokeWizard(WizardHost host)
  {
    return pages.get(0);
  }

  protected void finish() throws VetoException
  {
  }
}
