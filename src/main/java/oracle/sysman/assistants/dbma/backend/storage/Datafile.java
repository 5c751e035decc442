/*
 * Sets autoextend on every datafile of one tablespace and can undo it afterward. execute looks up
 * the tablespace's files in dba_data_files and issues one ALTER DATABASE DATAFILE per file,
 * appending the Autoextend clause. When revert was requested, postExecute flips the Autoextend
 * setting and reissues the statement for the same files. execute must therefore run before
 * postExecute.
 */
package oracle.sysman.assistants.dbma.backend.storage;

import java.io.IOException;

import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * Helper class for enabling autoextent for Datafiles
 */

public class Datafile {
    /**
     * When false, postExecute returns without touching any datafile.
     */
    private boolean m_bRevert = false; //flag to set whether revert needs to be done or not

    private String m_tablespace;

    private Autoextend m_autoExtend;

    /**
     * File names found by execute; postExecute reuses them instead of querying again.
     */
    private String[] m_datafiles;

    public Datafile(String tablespace, Autoextend autoExtend, boolean bRevert) {
        m_bRevert = bRevert;
        m_tablespace = tablespace;
        m_autoExtend = autoExtend;
    }

    /**
     * Doubles single quotes so the value can be placed inside a SQL string literal.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        // Example: a'b becomes a''b, so the embedded quote cannot end the SQL literal early.
        return value.replace("'", "''");
    }

    public void execute(StepContext stepContext) throws StepExecutionException, InterruptedException, IOException, SQLFatalErrorException 
    {
        StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
        String query = "Select FILE_NAME from dba_data_files where TABLESPACE_NAME = '" + quoteLiteral(m_tablespace) + "';";
        m_datafiles = sqlEngine.executeQuery(query);
        // An empty result issues no statements and writes no trace line.
        if (m_datafiles.length > 0) {
            for (int i = 0; i < m_datafiles.length; i++) {
                query = "alter database datafile '" + quoteLiteral(m_datafiles[i]) + "'"
                + m_autoExtend.toString() + ";";
                sqlEngine.executeSql(query);
            }
            Trace.out("Autoexted made for all the system datafiles");
        }
    }

    public void postExecute(StepContext stepContext) throws InterruptedException, SQLFatalErrorException, IOException {
        if (!m_bRevert) {
            return;
        }
        StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
        String query = null;
        // The direction is read from the clause text: a clause containing OFF is switched on,
        // anything else is switched off.
        if (m_autoExtend.toString().indexOf("OFF") != -1) {
            m_autoExtend.setAutoExtend(true);
        } else {
            m_autoExtend.setAutoExtend(false);
        }
        if (m_datafiles.length > 0) {
            for (int i = 0; i < m_datafiles.length; i++) {
                query = "alter database datafile '" + quoteLiteral(m_datafiles[i]) + "'"
                + m_autoExtend.toString() + ";";
                sqlEngine.executeSql(query);
            }
            Trace.out("Autoextend reverted for all the datafiles");
        }
    }

    public String validate()  {
        // Null and empty tablespace names both produce the error message; a null return means the
        // input is valid.
        if (m_tablespace == null || m_tablespace.equals("")) {
            return "Auxiliary rollback tablespace not provided.";
        }
        return null;
    }

}
