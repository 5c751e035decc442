/*
 * A wizard page that shows the label text under WelcomePage and offers itself as the first page
 * only while it is enabled.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class WelcomePage extends WizardPageExt
{
    public WelcomePage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("WelcomePage")));
    }

    /** The welcome page goes first while it is not disabled. */
    public boolean canShowMeFirst()
    {
        return isEnabled();
    }
}
