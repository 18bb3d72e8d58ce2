/*
 * Checks that calling initOpenTool with 4 and 0 puts DrariRenWizard's action constant into the
 * list WizardManager keeps.
 */
package drariren;

import static org.junit.Assert.assertTrue;

import com.borland.primetime.wizard.WizardManager;

import org.junit.Test;

public class DrariRenTest
{
  @Test
  public void initOpenToolRegistersTheWizardAction()
  {
    DrariRen.initOpenTool((byte) 4, (byte) 0);
    assertTrue(WizardManager.getWizardActions().contains(DrariRenWizard.WIZARD_DrariRen));
  }
}
