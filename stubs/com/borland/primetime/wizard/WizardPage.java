// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

import java.awt.Component;

/**
 * One page of a wizard, as the wizard dialog shows it.
 */
public interface WizardPage
{
  String getPageTitle();

  String getInstructions();

  Component getPageComponent();
}
