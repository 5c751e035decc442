/*
 * A wizard page whose only content is a label with the bundle text under NetworkConfPage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class NetworkConfPage extends WizardPageExt
{
    public NetworkConfPage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("NetworkConfPage")));
    }
}
