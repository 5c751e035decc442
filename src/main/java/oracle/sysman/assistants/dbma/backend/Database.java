/*
 * Opens a SQL session for one SID and Oracle home, and in the constructor queries the instance
 * version and the datafile names once, caching two facts the wizard uses to choose pages.
 * getOratabEntries is the static way to list the host's databases: UICompManager picks an entry,
 * builds a Database from it and calls close when it is finished.
 */
package oracle.sysman.assistants.dbma.backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.util.sqlEngine.SQLEngine;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;

/**
 * A database of the host and its SQL session. Its version and storage are read when it is opened.
 */
public class Database {
    private String m_sid;

    private String m_oracleHome;

    private SQLEngine m_sqlEngine;

    private StepContext m_stepContext;

    private boolean m_bOn10g = false;

    private boolean m_bUsesASM = false;

    public Database(String sid, String oracleHome) throws IOException, SQLFatalErrorException {
        m_sid = sid;
        m_oracleHome = oracleHome;
        m_sqlEngine = new SQLEngine(oracleHome, sid);
        m_stepContext = new StepContext(m_sqlEngine);
        // Only the first row is read, so a version of 10.1.0.2.0 gives true and 9.2.0.1.0 gives
        // false.
        m_bOn10g = m_sqlEngine.executeQuery("select version from v$instance;")[0].startsWith("10.");
        String[] files = m_sqlEngine.executeQuery("select file_name from dba_data_files;");
        // Any one file whose name starts with '+', such as +DATA/s1.dbf, marks ASM storage; the
        // loop keeps going after a match, which changes nothing.
        for (int i = 0; i < files.length; i++) {
            if (files[i].startsWith("+")) {
                m_bUsesASM = true;
            }
        }
    }

    /**
     * The entries of the host's oratab (system property oratab, default /etc/oratab) as
     * String[] {sid, oracleHome}; none when it cannot be read.
     */
    public static Vector getOratabEntries() {
        Vector entries = new Vector();
        try {
            List lines = Files.readAllLines(Paths.get(System.getProperty("oratab", "/etc/oratab")));
            for (int i = 0; i < lines.size(); i++) {
                // The line is trimmed and split on ':', so ORCL:/u01/home:N gives {ORCL,
                // /u01/home}. Blank lines and lines without a colon have only one field and are
                // dropped, as are lines starting with #.
                String[] fields = ((String) lines.get(i)).trim().split(":");
                if (fields.length >= 2 && !fields[0].startsWith("#")) {
                    entries.addElement(new String[] {fields[0], fields[1]});
                }
            }
        } catch (IOException e) {
            Trace.out("No oratab: " + e);
        }
        return entries;
    }

    public String getSid() {
        return m_sid;
    }

    public String getOracleHome() {
        return m_oracleHome;
    }

    public StepContext getStepContext() {
        return m_stepContext;
    }

    public boolean isDBon10g() {
        return m_bOn10g;
    }

    public boolean isDBUsesASM() {
        return m_bUsesASM;
    }

    /** Ends the SQL session. */
    public void close() {
        m_sqlEngine.close();
    }
}
