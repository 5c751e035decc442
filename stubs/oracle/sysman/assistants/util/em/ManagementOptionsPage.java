/* Stand-in for the maker's Enterprise Manager pages: a plain page with its title. */
package oracle.sysman.assistants.util.em;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class ManagementOptionsPage extends WizardPageExt
{
    public ManagementOptionsPage(Object compManager)
    {
        add(new JLabel("Management Options"));
    }
}
