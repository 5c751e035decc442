/*
 * Wraps JOptionPane so that callers pass plain int codes for the message type, the buttons and the
 * default answer; every dialog is titled with the bundle's DBMA_TITLE.
 */
package oracle.sysman.assistants.dbma.ui;

import javax.swing.JOptionPane;

/**
 * Shows the wizard's messages in modal dialogs.
 */
public class MessageHandler
{
    /**
     * buttons 3 asks Yes or No and answers 4 for Yes or 5 for No, defaultButton's answer focused
     * first; closing the dialog answers No. Other buttons values show OK alone and answer
     * defaultButton. type is a JOptionPane message type.
     */
    public int showMessage(String message, int type, int buttons, int defaultButton)
    {
        String title = UIResource.getUIResource().getResource().getString("DBMA_TITLE");
        if (buttons != 3)
        {
            JOptionPane.showMessageDialog(null, message, title, type);
            return defaultButton;
        }
        String[] answers = {"Yes", "No"};
        int choice = JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION, type, null,
                answers, answers[defaultButton == 4 ? 0 : 1]);
        // showOptionDialog returns the index of the chosen answer, or -1 when the dialog is
        // closed, and anything other than 0 maps to 5.
        return choice == 0 ? 4 : 5;
    }
}
