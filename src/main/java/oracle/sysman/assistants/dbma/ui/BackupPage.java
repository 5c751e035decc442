/*
 * A wizard page whose only content is a label with the bundle text under BackupPage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class BackupPage extends WizardPageExt
{
    public BackupPage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("BackupPage")));
    }
}
