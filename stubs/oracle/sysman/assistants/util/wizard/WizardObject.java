/*
 * Stand-in for the maker's wizard framework: a frame that shows one page at a time with Back,
 * Next, Finish and Cancel. Back and Next pass over pages that are disabled or not visible.
 */
package oracle.sysman.assistants.util.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class WizardObject
{
    private JFrame m_frame = new JFrame();
    private JPanel m_pagePanel = new JPanel(new BorderLayout());
    private Vector m_pages = new Vector();
    private Hashtable m_namedPages = new Hashtable();
    private WizardPageExt m_currentPage;

    public abstract String getDisplayName();

    public abstract int getNumPages();

    public abstract WizardPageExt getPageAt(int index);

    public abstract Dimension getPreferredPageSize();

    public abstract boolean onFinish();

    public abstract boolean onCancel();

    public abstract boolean execute();

    public abstract void cleanup();

    public JFrame getFrame()
    {
        return m_frame;
    }

    /** Builds each page once, then the frame around them, showing the first page. */
    public void addPages()
    {
        for (int i = 0; i < getNumPages(); i++) {
            WizardPageExt page = getPageAt(i);
            page.setWizard(this);
            m_pages.addElement(page);
        }
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals("Back"))
                    step(-1);
                else if (e.getActionCommand().equals("Next"))
                    step(1);
                else if (e.getActionCommand().equals("Cancel"))
                    cancel();
                else if (onFinish())
                    execute();
            }
        };
        JPanel buttons = new JPanel();
        String[] names = {"Back", "Next", "Finish", "Cancel"};
        for (int i = 0; i < names.length; i++) {
            JButton button = new JButton(names[i]);
            button.addActionListener(listener);
            buttons.add(button);
        }
        m_frame.setTitle(getDisplayName());
        m_pagePanel.setPreferredSize(getPreferredPageSize());
        m_frame.getContentPane().add(m_pagePanel, BorderLayout.CENTER);
        m_frame.getContentPane().add(buttons, BorderLayout.SOUTH);
        m_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        m_frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { cancel(); }
        });
        gotoPage((WizardPageExt) m_pages.elementAt(0), false);
        m_frame.pack();
    }

    public void put(String name, WizardPageExt page)
    {
        m_namedPages.put(name, page);
    }

    public WizardPageExt get(String name)
    {
        return (WizardPageExt) m_namedPages.get(name);
    }

    public void enablePages(String[] names)
    {
        setPagesEnabled(names, true);
    }

    public void disablePages(String[] names)
    {
        setPagesEnabled(names, false);
    }

    /** Shows the page; pages here have nothing to validate. */
    public void gotoPage(WizardPageExt page, boolean bValidate)
    {
        m_currentPage = page;
        m_pagePanel.removeAll();
        m_pagePanel.add(page, BorderLayout.CENTER);
        m_pagePanel.revalidate();
        m_pagePanel.repaint();
    }

    private void setPagesEnabled(String[] names, boolean bEnabled)
    {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null)
                get(names[i]).setEnabled(bEnabled);
        }
    }

    /** Moves to the nearest page in the direction that is enabled and visible, if there is one. */
    private void step(int direction)
    {
        for (int i = m_pages.indexOf(m_currentPage) + direction; i >= 0 && i < m_pages.size(); i += direction) {
            WizardPageExt page = (WizardPageExt) m_pages.elementAt(i);
            if (page.isEnabled() && page.isVisible()) {
                gotoPage(page, true);
                return;
            }
        }
    }

    private void cancel()
    {
        if (onCancel()) {
            cleanup();
            m_frame.dispose();
        }
    }
}
