// Stand-in for the IDE's OpenTools API, not the IDE: the IDE's wizard dialog, plainly.
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Shows a wizard's title, its page's title and instructions above the page, and Finish and
 * Cancel; Finish runs the wizard's finish and closes the dialog unless it is vetoed.
 */
public class WizardDialog extends JDialog implements WizardHost
{
  public WizardDialog(final Wizard wizard)
  {
    setModal(true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    WizardPage page = wizard.invokeWizard(this);
    setTitle(wizard.getWizardTitle());

    JPanel top = new JPanel(new BorderLayout());
    top.add(new JLabel(page.getPageTitle()), BorderLayout.NORTH);
    JTextArea instructions = new JTextArea(page.getInstructions());
    instructions.setEditable(false);
    instructions.setOpaque(false);
    top.add(instructions, BorderLayout.CENTER);

    JButton finishButton = new JButton("Finish");
    finishButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          wizard.finish();
          dispose();
        }
        catch(VetoException ex)
        {
          // Vetoed: the dialog stays open.
        }
      }
    });
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(finishButton);
    buttons.add(cancelButton);

    getContentPane().add(top, BorderLayout.NORTH);
    getContentPane().add(page.getPageComponent(), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(null);
  }
}
