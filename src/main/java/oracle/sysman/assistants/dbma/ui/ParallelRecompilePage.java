/*
 * A wizard page whose only content is a label with the bundle text under ParallelRecompilePage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class ParallelRecompilePage extends WizardPageExt
{
    public ParallelRecompilePage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("ParallelRecompilePage")));
    }
}
