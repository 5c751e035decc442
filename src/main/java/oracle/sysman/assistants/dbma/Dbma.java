/*
 * Builds the manager from the command line, which opens any -sid database and builds the wizard,
 * then shows the wizard's frame.
 */
package oracle.sysman.assistants.dbma;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import oracle.sysman.assistants.dbma.ui.UICompManager;

/**
 * The start of the upgrade wizard. The process ends with the manager's exit status when the
 * wizard's window closes.
 */
public class Dbma
{
    public static void main(String[] args)
    {
        final UICompManager compManager = new UICompManager(new CmdLineArgs(args));
        JFrame frame = compManager.getWizard().getFrame();
        // windowClosed fires only once the frame is disposed, so the process exits with the status
        // set before disposal.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                System.exit(compManager.getExitStatus());
            }
        });
        frame.setVisible(true);
    }
}
