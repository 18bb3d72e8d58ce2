/*
 * Builds the wizard's single input page. The top holds a label and a text field for the package
 * name. Below are a chooser limited to folders and a check box for opening the created project.
 * The constructor lays the components out through jbInit; any exception there is only printed,
 * which can leave a partly built page.
 */
package drariren;

import com.borland.primetime.wizard.BasicWizardPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Page holding the package field, folder chooser and open option; DrariRenWizard.finish reads
 * packageText, thisDir and openCheckBox directly, so they stay package-visible.
 */
public class DrariRenPage extends BasicWizardPage 

{
  public DrariRenPage()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel packagePanel = new JPanel();
  JPanel fieldPanel = new JPanel();
  JPanel browsePanel = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * The chooser is added to the page as a component rather than shown as a dialog. The wizard
   * takes the chooser's current directory as the parent folder, so a folder that is only
   * highlighted and not entered is not used.
   */
  JFileChooser thisDir = new JFileChooser();
  JPanel labelPanel = new JPanel();
  JLabel packageLabel = new JLabel();
  GridLayout gridLayout1 = new GridLayout();
  /**
   * The text is used as typed for the package name, the app folder name and two file names;
   * nothing here checks or trims it.
   */
  JTextField packageText = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JCheckBox openCheckBox = new JCheckBox();

  private void jbInit() throws Exception
  {
   this.setPageTitle("Create MVC designed JSP webapplication.");
   this.setToolTipText("");
   this.setInstructions("Enter package name and choose where you want to save your package. \nExample Web Tools (info@webtools.example) www.webtools.example");
   this.setLayout(borderLayout1);
   packagePanel.setLayout(gridLayout1);
   fieldPanel.setLayout(gridBagLayout1);
   browsePanel.setLayout(gridBagLayout2);
   // Only directories make sense here, because the chooser names the folder under which the
   // package folder is created.
   thisDir.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
   thisDir.setDialogType(JFileChooser.OPEN_DIALOG);
   thisDir.setDialogTitle("");
   thisDir.setApproveButtonText("Open");
   thisDir.setApproveButtonToolTipText("");
   packageLabel.setToolTipText("");
   packageLabel.setText("Enter desired package name: (ex: \"com.example.webstore\")");
   packageLabel.setVerticalAlignment(SwingConstants.TOP);
   // Two rows stack the label panel above the field panel in the north area.
   gridLayout1.setRows(2);
   gridLayout1.setColumns(1);
   packageText.setPreferredSize(new Dimension(80, 21));
   packageText.setToolTipText("");
   openCheckBox.setText("Open created project.");
    this.add(packagePanel, BorderLayout.NORTH);
    packagePanel.add(labelPanel, null);
    labelPanel.add(packageLabel, null);
    packagePanel.add(fieldPanel, null);
    // An ipadx of 270 adds to the field's 80-pixel preferred width, so the layout asks for about
    // 350 pixels when there is room.
    fieldPanel.add(packageText, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 3, 4, 0), 270, 0));
    this.add(browsePanel, BorderLayout.CENTER);
    // The chooser fills grid row 1 across two columns, and the check box sits in column 1 of row
    // 3. Unused rows 0 and 2 take no height.
    browsePanel.add(thisDir, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 22, 0, 23), 16, 112));
    browsePanel.add(openCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

}
