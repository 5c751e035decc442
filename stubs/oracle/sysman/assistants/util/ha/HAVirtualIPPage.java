/* Stand-in for the maker's high availability pages: a plain page with its title. */
package oracle.sysman.assistants.util.ha;

import javax.swing.JLabel;

import oracle.sysman.assistants.util.wizard.WizardPageExt;

public class HAVirtualIPPage extends WizardPageExt
{
    public HAVirtualIPPage(Object compManager)
    {
        add(new JLabel("Virtual IP Addresses"));
    }
}
