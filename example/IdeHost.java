// Plays the IDE's part: starts the DrariRen OpenTool and performs the wizard action it registers.
import com.borland.primetime.wizard.WizardManager;

import drariren.DrariRen;

public class IdeHost
{
  public static void main(String[] args)
  {
    DrariRen.initOpenTool((byte) 4, (byte) 0);
    WizardManager.getWizardActions().get(0).actionPerformed(null);
    System.exit(0);
  }
}
