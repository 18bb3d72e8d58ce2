// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the wizard actions that OpenTools register, for the host to read back.
 */
public class WizardManager
{
  private static final List<WizardAction> wizardActions = new ArrayList<WizardAction>();

  public static void registerWizardAction(WizardAction action)
  {
    wizardActions.add(action);
  }

  public static List<WizardAction> getWizardActions()
  {
    return wizardActions;
  }
}
