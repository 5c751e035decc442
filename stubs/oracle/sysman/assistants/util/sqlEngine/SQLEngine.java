/*
 * Stand-in for the database server and the maker's SQL session to it. A database is the file
 * dbs/<SID>.db of its home: "version <version>", then "<TABLESPACE> <file name>" per datafile.
 * It answers only the statements the wizard sends.
 */
package oracle.sysman.assistants.util.sqlEngine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.sysman.assistants.util.step.StepSQLInterface;

public class SQLEngine implements StepSQLInterface
{
    private static final String FILES_QUERY = "select file_name from dba_data_files";
    private static final String TABLESPACE_CLAUSE = "where tablespace_name = '";
    private static final String ALTER_DATAFILE = "alter database datafile '";

    private String m_version;
    private Vector m_tablespaces = new Vector();
    private Vector m_files = new Vector();
    private Hashtable m_fileClauses = new Hashtable(); // last clause altered per file
    private boolean m_bClosed = false;

    public SQLEngine(String oracleHome, String sid) throws IOException
    {
        List lines = Files.readAllLines(Paths.get(oracleHome, "dbs", sid + ".db"));
        m_version = ((String) lines.get(0)).substring("version ".length()).trim();
        for (int i = 1; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            int space = line.indexOf(' ');
            if (space > 0) {
                m_tablespaces.addElement(line.substring(0, space));
                m_files.addElement(line.substring(space + 1).trim());
            }
        }
    }

    public String[] executeQuery(String query) throws SQLFatalErrorException
    {
        String statement = open(query);
        String lower = statement.toLowerCase();
        if (lower.equals("select version from v$instance")) {
            return new String[] {m_version};
        }
        String where = lower.startsWith(FILES_QUERY) ? statement.substring(FILES_QUERY.length()).trim() : null;
        if (where != null && (where.length() == 0 || where.toLowerCase().startsWith(TABLESPACE_CLAUSE) && where.endsWith("'"))) {
            String tablespace = where.length() == 0 ? null
                    : where.substring(TABLESPACE_CLAUSE.length(), where.length() - 1).replace("''", "'");
            Vector rows = new Vector();
            for (int i = 0; i < m_files.size(); i++) {
                if (tablespace == null || tablespace.equals(m_tablespaces.elementAt(i)))
                    rows.addElement(m_files.elementAt(i));
            }
            return (String[]) rows.toArray(new String[rows.size()]);
        }
        throw new SQLFatalErrorException("ORA-00900: " + query);
    }

    public void executeSql(String sql) throws SQLFatalErrorException
    {
        String statement = open(sql);
        // the clause holds no quote, so the file name ends at the last one
        int end = statement.lastIndexOf('\'');
        String file = statement.toLowerCase().startsWith(ALTER_DATAFILE) && end >= ALTER_DATAFILE.length()
                ? statement.substring(ALTER_DATAFILE.length(), end).replace("''", "'") : null;
        if (!m_files.contains(file))
            throw new SQLFatalErrorException("ORA-00900: " + sql);
        // Unlike a real database, an accepted alter statement changes no datafile here: the stub
        // only remembers the clause for that file and echoes the statement to standard output.
        m_fileClauses.put(file, statement.substring(end + 1).trim());
        System.out.println(sql);
    }

    /** Ends the session; later statements fail. */
    public void close()
    {
        m_bClosed = true;
    }

    /** The statement without its trailing semicolon, when the session is still open. */
    private String open(String sql) throws SQLFatalErrorException
    {
        if (m_bClosed)
            throw new SQLFatalErrorException("ORA-01012: not logged on");
        String statement = sql.trim();
        return statement.endsWith(";") ? statement.substring(0, statement.length() - 1).trim() : statement;
    }
}
