/*
 * Runs the real wizard on a made-up host: a temporary folder with two Oracle homes, an oratab
 * pointing at them, and oracle.home set to a new home inside the folder. Each test builds
 * UICompManager as Dbma does, then drives it through Swing: buttons are clicked on the event
 * thread, and modal dialogs are found and answered from the test thread. Page state is checked by
 * name through wizard.get, and a finished upgrade is checked through captured standard output and
 * the written init.ora.
 */
package oracle.sysman.assistants.dbma.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.sysman.assistants.dbma.CmdLineArgs;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.wizard.WizardPageExt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The wizard as the start joins it, on an oratab and homes made here. */
public class DBMAWizardTest
{
    @Rule
    public TemporaryFolder m_host = new TemporaryFolder();
    private File m_home92;
    private File m_home101;

    @Before
    public void makeHost() throws Exception
    {
        // ORCL is a 9.2 database with two SYSTEM files and one USERS file, and its init.ora holds
        // a comment plus a removed, a renamed, an updated and a non-handled parameter.
        m_home92 = home("ORCL", "version 9.2.0.1.0\nSYSTEM /u01/s1.dbf\nSYSTEM /u01/s2.dbf\nUSERS /u01/users.dbf\n",
                "# ORCL\ndb_name = ORCL\nMTS_SERVERS=1\njob_queue_interval = 60\ncompatible = 9.2.0\nifile = common.ora\n");
        // SALES is a 10.1 database whose SYSTEM file is on +DATA, so it counts as on 10g and as
        // using ASM.
        m_home101 = home("SALES", "version 10.1.0.2.0\nSYSTEM +DATA/s1.dbf\n", "db_name = SALES\n");
        // The +ASM entry comes first, so the databases list must leave it out; it shares the SALES
        // home.
        oratab("+ASM:" + m_home101 + ":N\nORCL:" + m_home92 + ":N\nSALES:" + m_home101 + ":N\n");
        // oracle.home differs from both homes, so neither upgrade is in place and migrated files
        // land under newhome; each test gets this value afresh.
        System.setProperty("oracle.home", m_host.getRoot() + "/newhome");
    }

    @Test
    public void startWithoutDatabaseOpensAtWelcomeAndNextSkipsPagesThatAreOff() throws Exception
    {
        DBMAWizard wizard = start().getWizard();
        assertEquals("Database Upgrade Assistant", wizard.getFrame().getTitle());
        List<String> walked = new ArrayList<String>();
        // Next is pressed until the page stops changing, which happens on the last page; pages
        // missing from the expected list, such as SPFilePage and NetworkConfPage, must be skipped.
        for (String page = current(wizard); !walked.contains(page); page = current(wizard))
        {
            walked.add(page);
            press(wizard.getFrame(), "Next");
        }
        assertEquals(Arrays.asList("WelcomePage", "UpgradeInformationPage", "UpgradeOperationsPage", "DatabasesPage",
                "SysauxTablespacePage", "ParallelRecompilePage", "BackupPage", "ManagementOptionsPage",
                "ServiceCredentialsPage", "SummaryPage"), walked);
    }

    @Test
    public void startForDatabaseOpensAtInformationPageWithItsPagesSet() throws Exception
    {
        // With -sid, the wizard opens past the welcome, operations and databases pages, and
        // because ORCL is 9.2 the SYSAUX and backup pages are on.
        DBMAWizard wizard = start("-sid", "ORCL").getWizard();
        assertEquals("UpgradeInformationPage", current(wizard));
        assertEnabled(wizard, false, "WelcomePage", "UpgradeOperationsPage", "DatabasesPage");
        assertEnabled(wizard, true, "SysauxTablespacePage", "BackupPage");
    }

    @Test
    public void addPagesFollowsAsmClusterListenersAndDirectoryService() throws Exception
    {
        // -upgradeASM also starts at the information page. -cluster turns the SPFile and HA pages
        // on and the recovery area page off. The network page shows when listeners come with
        // -cluster, or when -dirService is given, but not for listeners alone.
        assertEquals("UpgradeInformationPage", current(start("-upgradeASM").getWizard()));
        DBMAWizard cluster = start("-cluster", "-listeners", "L1,L2").getWizard();
        assertEnabled(cluster, true, "SPFilePage", "HAVirtualIPPage", "HAConfigServicesPage");
        assertEnabled(cluster, false, "DatabaseRecoveryAreaPage");
        assertTrue(cluster.get("NetworkConfPage").isVisible());
        assertTrue(start("-dirService").getWizard().get("NetworkConfPage").isVisible());
        assertFalse(start("-listeners", "L1").getWizard().get("NetworkConfPage").isVisible());
        // With no ASM entry in the oratab, the operations page is off.
        oratab("ORCL:" + m_home92 + ":N\n");
        assertEnabled(start().getWizard(), false, "UpgradeOperationsPage");
    }

    @Test
    public void choosingDatabaseOnThePageMakesItTheDatabaseAndSetsItsPages() throws Exception
    {
        UICompManager manager = start();
        // The list holds only ORCL and SALES. The selection is made on the event thread, where
        // invokeAndWait waits for the listener to open SALES.
        JList list = find(manager.getWizard().get("DatabasesPage"), JList.class, null);
        assertEquals(2, list.getModel().getSize());
        SwingUtilities.invokeAndWait(() -> list.setSelectedValue("SALES", false));
        assertEquals("SALES", manager.getDatabase().getSid());
        // SALES is 10.1 on ASM, so the SYSAUX and backup pages go off and the management,
        // credentials and recovery area pages go on.
        assertEnabled(manager.getWizard(), false, "SysauxTablespacePage", "BackupPage");
        assertEnabled(manager.getWizard(), true, "ManagementOptionsPage", "ServiceCredentialsPage", "DatabaseRecoveryAreaPage");
    }

    @Test
    public void databasePagesFollowRerunThen10gThenAsm() throws Exception
    {
        // -emConfigured turns the management and recovery area pages off.
        assertEnabled(start("-sid", "SALES", "-emConfigured").getWizard(), false, "ManagementOptionsPage", "DatabaseRecoveryAreaPage");
        // A rerun turns the network, management and credentials pages off but keeps the SYSAUX and
        // backup pages of a 9.2 database.
        DBMAWizard rerun = start("-sid", "ORCL", "-rerun").getWizard();
        assertEnabled(rerun, false, "NetworkConfPage", "ManagementOptionsPage", "ServiceCredentialsPage");
        assertEnabled(rerun, true, "SysauxTablespacePage", "BackupPage");
        // Pointing oracle.home at the SALES home makes the upgrade in place, which turns the
        // management and credentials pages off.
        System.setProperty("oracle.home", m_home101.getPath());
        assertEnabled(start("-sid", "SALES").getWizard(), false, "ManagementOptionsPage", "ServiceCredentialsPage");
    }

    @Test
    public void unknownSidIsReportedAndLeavesNoDatabase() throws Exception
    {
        // The constructor blocks in the modal error dialog, so it runs on its own thread while
        // this thread answers the dialog.
        FutureTask<UICompManager> starting = new FutureTask<UICompManager>(() -> start("-sid", "NOSUCH"));
        new Thread(starting).start();
        assertEquals("Database NOSUCH cannot be opened: not in the oratab", answer("OK"));
        assertNull(starting.get().getDatabase());
        assertEquals("WelcomePage", current(starting.get().getWizard()));
    }

    @Test
    public void finishWithoutDatabaseAsksForOneIgnoresSecondPressAndWorksAgain() throws Exception
    {
        DBMAWizard wizard = start().getWizard();
        // The second Finish is pressed while the first dialog is open. After OK no further dialog
        // may appear, and a third Finish asks again with the wizard still open.
        press(wizard.getFrame(), "Finish");
        JDialog dialog = dialog(10000);
        press(wizard.getFrame(), "Finish");
        press(dialog, "OK");
        assertNull(dialog(500));
        press(wizard.getFrame(), "Finish");
        assertEquals("Choose the database to upgrade.", answer("OK"));
        assertTrue(wizard.getFrame().isDisplayable());
    }

    @Test
    public void finishRunsTheUpgradeAndCloses() throws Exception
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured so the statements and trace lines can be checked in their
        // order.
        System.setOut(new PrintStream(printed, true));
        UICompManager manager = start("-sid", "ORCL");
        press(manager.getWizard().getFrame(), "Finish");
        String result = answer("OK");
        waitClosed(manager);
        System.setOut(stdout);
        assertEquals("The upgrade of database ORCL is complete.", result);
        assertEquals(0, manager.getExitStatus());
        String out = printed.toString().replace("\r", "");
        // The ON statements for both SYSTEM files must come before the ifile trace from the
        // migration, and that trace before the OFF statements; the USERS file is never touched.
        int on = out.indexOf("alter database datafile '/u01/s1.dbf' AUTOEXTEND ON;\nalter database datafile '/u01/s2.dbf' AUTOEXTEND ON;\n");
        int ifile = out.indexOf("Parameter ifile");
        assertTrue(out, on >= 0 && on < ifile && ifile < out.indexOf("'/u01/s1.dbf' AUTOEXTEND OFF;\nalter database datafile '/u01/s2.dbf' AUTOEXTEND OFF;\n"));
        assertFalse(out.contains("users"));
        // The migrated file keeps the comment and db_name, renames MTS_SERVERS while keeping its
        // =1, drops job_queue_interval, updates compatible and keeps ifile.
        assertEquals(Arrays.asList("# ORCL", "db_name = ORCL", "shared_servers =1", "compatible = 10.1.0", "ifile = common.ora"),
                Files.readAllLines(new File(System.getProperty("oracle.home"), "dbs/initORCL.ora").toPath()));
    }

    @Test
    public void cancelNoKeepsTheWizardAndYesEndsItWithMinusOne() throws Exception
    {
        UICompManager manager = start("-sid", "ORCL");
        // A window-closing event is sent on the event thread, as if the user had closed the frame.
        SwingUtilities.invokeLater(() -> manager.getWizard().getFrame().dispatchEvent(
                new WindowEvent(manager.getWizard().getFrame(), WindowEvent.WINDOW_CLOSING)));
        assertEquals("Do you really want to cancel the upgrade?", answer("No"));
        assertNull(dialog(300));
        assertTrue(manager.getWizard().getFrame().isDisplayable());
        press(manager.getWizard().getFrame(), "Cancel");
        // Yes ends the wizard with exit status -1, and the SQL session must then be closed, so a
        // query on it throws SQLFatalErrorException.
        answer("Yes");
        waitClosed(manager);
        assertEquals(-1, manager.getExitStatus());
        try
        {
            manager.getDatabase().getStepContext().getStepSQLInterface().executeQuery("select version from v$instance");
            fail("the SQL session outlived the cancel");
        } catch (SQLFatalErrorException ended)
        {
        }
    }

    private File home(String sid, String db, String initOra) throws Exception
    {
        // Makes <root>/<sid>/dbs holding <sid>.db, with the lines the tests expect the database to
        // report, and init<sid>.ora; it returns <root>/<sid> as the home.
        File dbs = m_host.newFolder(sid, "dbs");
        Files.write(new File(dbs, sid + ".db").toPath(), db.getBytes());
        Files.write(new File(dbs, "init" + sid + ".ora").toPath(), initOra.getBytes());
        return dbs.getParentFile();
    }

    private void oratab(String text) throws Exception
    {
        // Writes the file and points the oratab system property, which getOratabEntries reads, at
        // it; Files.write returns the path.
        System.setProperty("oratab", Files.write(new File(m_host.getRoot(), "oratab").toPath(), text.getBytes()).toString());
    }

    private static UICompManager start(String... args)
    {
        return new UICompManager(new CmdLineArgs(args));
    }

    private static void assertEnabled(DBMAWizard wizard, boolean bEnabled, String... pages)
    {
        for (String page : pages)
            assertEquals(page, bEnabled, wizard.get(page).isEnabled());
    }

    /** The name of the page the wizard shows. */
    private static String current(DBMAWizard wizard)
    {
        return find(wizard.getFrame().getContentPane(), WizardPageExt.class, null).getClass().getSimpleName();
    }

    /** The first component of the type, with the text when one is given. */
    private static <T> T find(Container container, Class<T> type, String text)
    {
        for (Component child : container.getComponents())
        {
            // The search is depth first; the text is checked only when one is given, and then the
            // component is taken to be a button.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Clicks the button on the event thread; waits for what it does there, or for its dialog to open. */
    private static void press(Window window, String text) throws Exception
    {
        SwingUtilities.invokeLater(find(window, AbstractButton.class, text)::doClick);
        // A modal dialog opened by the click runs its own event loop, which still runs this empty
        // task, so the wait ends while the dialog stays open.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The dialog that shows within the time, or null. */
    private static JDialog dialog(long millis) throws Exception
    {
        // Polls every 50 ms for any showing JDialog.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
        {
            for (Window window : Window.getWindows())
            {
                if (window instanceof JDialog && window.isShowing())
                    return (JDialog) window;
            }
        }
        return null;
    }

    /** Answers the dialog that shows with the button; returns its message. */
    private static String answer(String text) throws Exception
    {
        JDialog dialog = dialog(10000);
        // The message is read before the press, since the dialog closes once it is answered.
        String message = (String) find(dialog, JOptionPane.class, null).getMessage();
        press(dialog, text);
        return message;
    }

    private static void waitClosed(UICompManager manager) throws Exception
    {
        // Waits up to 200 × 50 ms, ten seconds, for the frame to be disposed.
        for (int i = 0; i < 200 && manager.getWizard().getFrame().isDisplayable(); i++)
            Thread.sleep(50);
        assertFalse(manager.getWizard().getFrame().isDisplayable());
    }
}
