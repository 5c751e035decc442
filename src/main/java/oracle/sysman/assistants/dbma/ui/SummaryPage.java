/*
 * A wizard page whose only content is a label with the bundle text under SummaryPage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class SummaryPage extends WizardPageExt
{
    public SummaryPage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("SummaryPage")));
    }
}
