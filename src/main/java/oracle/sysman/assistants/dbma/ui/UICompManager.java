/*
 * Holds the wizard's state (command-line options, the chosen database, the exit status) and runs
 * the upgrade at the end. The constructor opens a -sid database before it builds the wizard, so
 * the pages can be set for that database; DatabasesPage calls setDatabase later. validate reports
 * missing input. doProgressOnly runs the steps against the open session, writes the migrated
 * init.ora, then disposes the frame, which makes Dbma exit with m_exitStatus. Each session is
 * closed through cleanup before another database is opened and when the run ends.
 */
package oracle.sysman.assistants.dbma.ui;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.dbma.CmdLineArgs;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.RenameParameter;
import oracle.sysman.assistants.dbma.backend.mep.InitParamsHandler;
import oracle.sysman.assistants.dbma.backend.storage.Autoextend;
import oracle.sysman.assistants.dbma.backend.storage.Datafile;

/**
 * The storage for all user input of the wizard, and the upgrade run it leads to.
 */
public class UICompManager
{
    private CmdLineArgs m_cmdLineArgs;
    private CommonAttributes m_commonAttributes;
    private MessageHandler m_messageHandler = new MessageHandler();
    private Database m_database = null;
    private DBMAWizard m_wizard;
    private int m_exitStatus = 0;
    // the upgrade's step on the SYSTEM tablespace: autoextend on for the run, back after it
    private Datafile m_systemDatafile = new Datafile("SYSTEM", new Autoextend(true), true);

    /** Opens the database given with -sid, then builds the wizard. */
    public UICompManager(CmdLineArgs cmdLineArgs)
    {
        m_cmdLineArgs = cmdLineArgs;
        m_commonAttributes = new CommonAttributes(cmdLineArgs.m_bCluster);
        // setDatabase runs before the wizard is built, so its error dialog can show before any
        // frame exists; a failed open leaves m_database null and the wizard starts without a
        // database.
        if (cmdLineArgs.m_sid != null)
            setDatabase(cmdLineArgs.m_sid);
        m_wizard = new DBMAWizard(this);
        // Pages are added before enableDisableDBSpecificPages so that call has pages to set;
        // without a database the call is skipped.
        m_wizard.addPages();
        if (m_database != null)
            m_wizard.enableDisableDBSpecificPages();
    }

    public DBMAWizard getWizard()
    {
        return m_wizard;
    }

    public CmdLineArgs getCmdLineArgs()
    {
        return m_cmdLineArgs;
    }

    public CommonAttributes getCommonAttributes()
    {
        return m_commonAttributes;
    }

    public MessageHandler getMessageHandler()
    {
        return m_messageHandler;
    }

    public String[] getListenersToUpdate()
    {
        return m_cmdLineArgs.m_listeners;
    }

    public boolean isDirServiceInstalled()
    {
        return m_cmdLineArgs.m_bDirService;
    }

    public boolean isUpgradeRerun()
    {
        return m_cmdLineArgs.m_bRerun;
    }

    public boolean isEMAlreadyConfigured()
    {
        return m_cmdLineArgs.m_bEMConfigured;
    }

    /** True when the database's Oracle home is the one upgraded to, system property oracle.home. */
    public boolean isInplaceUpgrade()
    {
        // Both paths are made absolute and normalized before the comparison, so /u01/new/../old
        // equals /u01/old; with no oracle.home property the result is false. A database must
        // already be set, since its home is read here.
        String newHome = System.getProperty("oracle.home");
        return newHome != null && Paths.get(newHome).toAbsolutePath().normalize()
                .equals(Paths.get(m_database.getOracleHome()).toAbsolutePath().normalize());
    }

    public Database getDatabase()
    {
        return m_database;
    }

    /**
     * Makes the database of the oratab entry with this SID the one to upgrade. An SID that the
     * oratab lacks, or a database that cannot be opened, is reported and leaves no database.
     */
    public void setDatabase(String sid)
    {
        // The previous session is closed and the field is cleared before the search, so a failed
        // open leaves null rather than a closed database.
        cleanup();
        m_database = null;
        String problem = "not in the oratab";
        try
        {
            Vector entries = Database.getOratabEntries();
            // The loop stops at the first entry with this SID; a later entry with the same SID is
            // never tried.
            for (int i = 0; i < entries.size() && m_database == null; i++)
            {
                String[] entry = (String[]) entries.elementAt(i);
                if (entry[0].equals(sid))
                    m_database = new Database(sid, entry[1]);
            }
        } catch (Exception e)
        {
            // A failure while opening replaces the default problem text, and m_database stays null
            // because the assignment never completed.
            problem = e.toString();
        }
        // Type 0 is an error dialog with OK alone; for SID NOSUCH the text reads: Database NOSUCH
        // cannot be opened: not in the oratab.
        if (m_database == null)
            m_messageHandler.showMessage(MessageFormat.format(
                    UIResource.getUIResource().getResource().getString("DATABASE_ERROR"), sid, problem), 0, 1, 0);
    }

    public int getExitStatus()
    {
        return m_exitStatus;
    }

    public void setExitStatus(int exitStatus)
    {
        m_exitStatus = exitStatus;
    }

    /** Shows the first problem of the input and returns false; true when there is none. */
    public boolean validate()
    {
        // Without a database, the NO_DATABASE text is the problem and the datafile step is not
        // asked; otherwise the step's validate returns null when its input is fine.
        String problem = m_database == null
                ? UIResource.getUIResource().getResource().getString("NO_DATABASE")
                : m_systemDatafile.validate();
        if (problem != null)
            m_messageHandler.showMessage(problem, 0, 1, 0);
        return problem == null;
    }

    /**
     * The upgrade run: autoextend on for the SYSTEM datafiles, the init.ora migrated, autoextend
     * back. Then the result is shown and the wizard closes with exit status 0, or 1 on failure.
     */
    public void doProgressOnly()
    {
        ResourceBundle rbundle = UIResource.getUIResource().getResource();
        String result;
        try
        {
            // The steps run in this order so the SYSTEM files can grow during the migration and
            // get their setting back afterwards. Any exception skips the steps after it and
            // reports UPGRADE_FAILED with the exception's text.
            m_systemDatafile.execute(m_database.getStepContext());
            migrateInitParams();
            m_systemDatafile.postExecute(m_database.getStepContext());
            result = MessageFormat.format(rbundle.getString("UPGRADE_DONE"), m_database.getSid());
            m_exitStatus = 0;
        } catch (Exception e)
        {
            result = MessageFormat.format(rbundle.getString("UPGRADE_FAILED"), m_database.getSid(), e.toString());
            m_exitStatus = 1;
        }
        Trace.out(result);
        // Message type 1 is an information dialog on success and 0 an error dialog on failure;
        // either way only OK is offered.
        m_messageHandler.showMessage(result, m_exitStatus == 0 ? 1 : 0, 1, 0);
        // The session is closed before the frame is disposed, because disposal makes Dbma exit the
        // process.
        cleanup();
        m_wizard.getFrame().dispose();
    }

    /** Ends the database's SQL session. */
    public void cleanup()
    {
        if (m_database != null)
            m_database.close();
    }

    /**
     * Writes the database's dbs/init<SID>.ora to the same place under oracle.home: removed
     * parameters dropped, renamed ones renamed, updated ones given their value, non-handled ones
     * reported, the rest as they were. Parameter names are matched regardless of case.
     */
    private void migrateInitParams() throws Exception
    {
        InitParamsHandler params = new InitParamsHandler();
        // initParams.xml is loaded from beside InitParamsHandler's class and parsed into its
        // remove, rename, update and non-handled lists.
        SAXParserFactory.newInstance().newSAXParser()
                .parse(InitParamsHandler.class.getResourceAsStream("initParams.xml"), params);
        // For SID ORCL this is dbs/initORCL.ora, read under the database's own home and written
        // under oracle.home.
        String initFile = "dbs" + File.separator + "init" + m_database.getSid() + ".ora";
        File target = new File(System.getProperty("oracle.home"), initFile);
        List lines = Files.readAllLines(new File(m_database.getOracleHome(), initFile).toPath());
        Vector migrated = new Vector();
        for (int l = 0; l < lines.size(); l++)
        {
            String line = (String) lines.get(l);
            int equals = line.indexOf('=');
            // The name is the text before the first '=', trimmed; comment lines and lines without
            // '=' get an empty name, and the tests' # ORCL line passes through unchanged.
            String name = equals < 0 || line.trim().startsWith("#") ? "" : line.substring(0, equals).trim();
            // A removed parameter's line is dropped, so job_queue_interval = 60 never reaches the
            // target.
            if (containsName(params.getRemoveParams(), name))
                continue;
            Vector renames = params.getRenameParams();
            // A rename keeps the text from '=' onward, so MTS_SERVERS=1 becomes shared_servers =1.
            // Renames apply in list order to the current name, so one entry can rename the result
            // of an earlier one.
            for (int i = 0; i < renames.size(); i++)
            {
                RenameParameter rename = (RenameParameter) renames.elementAt(i);
                if (name.equalsIgnoreCase(rename.getOldName()))
                {
                    name = rename.getNewName();
                    line = name + " " + line.substring(equals);
                }
            }
            Vector updates = params.getUpdateParams();
            // Updates run after renames and match the possibly renamed name, replacing the whole
            // line, so compatible = 9.2.0 becomes compatible = 10.1.0.
            for (int i = 0; i < updates.size(); i++)
            {
                String[] update = (String[]) updates.elementAt(i);
                if (name.equalsIgnoreCase(update[0]))
                    line = name + " = " + update[1];
            }
            // Non-handled parameters are only traced; their line is still written, as ifile =
            // common.ora is.
            if (containsName(params.getNonHandledParams(), name))
                Trace.out("Parameter " + name + " is not migrated; check it by hand in " + target);
            migrated.addElement(line);
        }
        // The dbs directory may not exist yet under the new home; Files.write then replaces any
        // existing file with the migrated lines.
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), migrated);
        Trace.out("init.ora migrated to " + target);
    }

    /** True when the list holds the parameter name, case ignored. */
    private static boolean containsName(Vector names, String name)
    {
        // A null entry never matches, since equalsIgnoreCase(null) is false, so a Parameter tag
        // without a name removes nothing.
        for (int i = 0; i < names.size(); i++)
        {
            if (name.equalsIgnoreCase((String) names.elementAt(i)))
                return true;
        }
        return false;
    }
}
