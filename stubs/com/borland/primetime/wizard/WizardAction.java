// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The IDE's action for a wizard: each time it is performed, a fresh wizard from createWizard
 * runs in a WizardDialog. This stand-in has no use for the last constructor argument.
 */
public abstract class WizardAction extends AbstractAction
{
  public WizardAction(String name, char mnemonic, String description, Icon smallIcon, Icon largeIcon, boolean option)
  {
    super(name, smallIcon);
    putValue(MNEMONIC_KEY, Integer.valueOf(mnemonic));
    putValue(SHORT_DESCRIPTION, description);
    putValue(LARGE_ICON_KEY, largeIcon);
  }

  protected abstract Wizard createWizard();

  public void actionPerformed(ActionEvent e)
  {
    new WizardDialog(createWizard()).setVisible(true);
  }
}
