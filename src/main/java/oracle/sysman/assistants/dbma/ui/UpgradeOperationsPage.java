/*
 * A wizard page whose only content is a label with the bundle text under UpgradeOperationsPage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class UpgradeOperationsPage extends WizardPageExt
{
    public UpgradeOperationsPage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("UpgradeOperationsPage")));
    }
}
