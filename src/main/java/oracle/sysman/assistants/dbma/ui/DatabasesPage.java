/*
 * Builds a list of the oratab's SIDs, without the ASM ones, once at construction, and hands a
 * chosen SID to UICompManager to open. The wizard then resets its database-specific pages.
 */
package oracle.sysman.assistants.dbma.ui;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.util.wizard.WizardPageExt;

/**
 * Lists the databases of the host's oratab, ASM instances left out. Choosing one makes it the
 * database to upgrade and sets the pages for it.
 */
public class DatabasesPage extends WizardPageExt
{
    public DatabasesPage()
    {
        add(new JLabel(UIResource.getUIResource().getResource().getString("DatabasesPage")));
        Vector sids = new Vector();
        Vector entries = Database.getOratabEntries();
        for (int i = 0; i < entries.size(); i++)
        {
            String sid = ((String[]) entries.elementAt(i))[0];
            // ASM instances have SIDs that begin with '+', such as +ASM, so an oratab holding
            // +ASM, ORCL and SALES lists two entries.
            if (!sid.startsWith("+"))
                sids.addElement(sid);
        }
        final JList databases = new JList(sids);
        databases.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Events from a selection still in motion, and a cleared selection, are skipped,
                // so the database opens only once per choice.
                if (e.getValueIsAdjusting() || databases.getSelectedValue() == null)
                    return;
                DBMAWizard wizard = (DBMAWizard) getWizard();
                wizard.getUICompManager().setDatabase((String) databases.getSelectedValue());
                // When the open fails, setDatabase has already shown the error and leaves no
                // database, so the pages stay as they were.
                if (wizard.getUICompManager().getDatabase() != null)
                    wizard.enableDisableDBSpecificPages();
            }
        });
        add(databases);
    }
}
