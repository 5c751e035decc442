/* Stand-in for the maker's high availability pages: a plain page with its title and description. */
package oracle.sysman.assistants.util.ha;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class HAConfigServicesPage extends WizardPageExt
{
    public HAConfigServicesPage(Object compManager, String description, boolean bUpgrade)
    {
        add(new JLabel("Services"));
        add(new JLabel(description));
    }
}
