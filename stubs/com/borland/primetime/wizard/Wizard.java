// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

/**
 * A wizard as the wizard dialog runs it: invoked for its first page, then finished.
 */
public abstract class Wizard
{
  public abstract WizardPage invokeWizard(WizardHost host);

  public abstract String getWizardTitle();

  protected abstract void finish() throws VetoException;
}
