/*
 * A wizard page whose only content is a label with the bundle text under SysauxTablespacePage.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class SysauxTablespacePage extends WizardPageExt
{
    public SysauxTablespacePage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("SysauxTablespacePage")));
    }
}
