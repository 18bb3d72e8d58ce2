/*
 * When initOpenTool is called, registers the project wizard's action with the IDE wizard manager
 * so the wizard can be launched.
 */
package drariren;

import com.borland.primetime.wizard.WizardManager;

public class DrariRen
{

  //***************************************
  // Must be here!
  //***************************************
  public static void initOpenTool(byte major, byte minor)
  {
     WizardManager.registerWizardAction(DrariRenWizard.WIZARD_DrariRen);
  }
}
