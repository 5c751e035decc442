/* Stand-in for the maker's wizard framework: a page of a WizardObject. */
package oracle.sysman.assistants.util.wizard;

import javax.swing.JPanel;

public class WizardPageExt extends JPanel
{
    private WizardObject m_wizard;

    public WizardObject getWizard()
    {
        return m_wizard;
    }

    public void setWizard(WizardObject wizard)
    {
        m_wizard = wizard;
    }
}
