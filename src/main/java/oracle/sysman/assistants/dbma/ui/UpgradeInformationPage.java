/*
 * A wizard page whose only content is a label with the bundle text under UpgradeInformationPage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class UpgradeInformationPage extends WizardPageExt
{
    public UpgradeInformationPage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("UpgradeInformationPage")));
    }
}
