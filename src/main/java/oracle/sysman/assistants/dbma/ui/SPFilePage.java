/*
 * A wizard page whose only content is a label with the bundle text under SPFilePage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class SPFilePage extends WizardPageExt
{
    public SPFilePage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("SPFilePage")));
    }
}
