/*
 * Drives Datafile's execute and postExecute against a recording fake session, and checks the exact
 * SQL sent, in order, together with validate.
 */
package oracle.sysman.assistants.dbma.backend.storage;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepSQLInterface;

import org.junit.Test;

public class DatafileTest
{
    /** Runs execute and postExecute on a session that has these files and returns the statements sent. */
    private static List<String> run(Datafile datafile, final String... files) throws Exception
    {
        final List<String> statements = new ArrayList<String>();
        // Every query answers with the same files and every statement is recorded, so the list
        // holds the query and each alter statement in the order they were sent.
        StepContext context = new StepContext(new StepSQLInterface() {
            public String[] executeQuery(String query) {
                statements.add(query);
                return files;
            }
            public void executeSql(String sql) {
                statements.add(sql);
            }
        });
        datafile.execute(context);
        datafile.postExecute(context);
        return statements;
    }

    @Test
    public void executeTurnsEachFileOnAndPostExecuteRevertsIt() throws Exception
    {
        // One query lists the tablespace's files, then each file gets AUTOEXTEND ON, and
        // postExecute sends OFF for each file in the same order.
        assertEquals(Arrays.asList("Select FILE_NAME from dba_data_files where TABLESPACE_NAME = 'SYSTEM';",
                "alter database datafile 'a' AUTOEXTEND ON;", "alter database datafile 'b' AUTOEXTEND ON;",
                "alter database datafile 'a' AUTOEXTEND OFF;", "alter database datafile 'b' AUTOEXTEND OFF;"),
                run(new Datafile("SYSTEM", new Autoextend(true), true), "a", "b"));
        // With Autoextend(false), the statement at index 2, the revert for the one file, is ON.
        assertEquals("alter database datafile 'a' AUTOEXTEND ON;", run(new Datafile("SYSTEM", new Autoextend(false), true), "a").get(2));
    }

    @Test
    public void noStatementForTablespaceWithoutFilesNorRevertWhenNotAsked() throws Exception
    {
        // With no files, only the listing query is sent; with revert off, only the query and one
        // ON statement are sent.
        assertEquals(1, run(new Datafile("EMPTY", new Autoextend(true), true)).size());
        assertEquals(2, run(new Datafile("SYSTEM", new Autoextend(true), false), "a").size());
    }

    @Test
    public void quotesInNamesAreDoubled() throws Exception
    {
        // Single quotes are doubled both in the tablespace literal and in the file name, as SQL
        // string literals need.
        List<String> statements = run(new Datafile("O'TS", new Autoextend(true), false), "/u01/o'brien.dbf");
        assertTrue(statements.get(0).endsWith("= 'O''TS';"));
        assertEquals("alter database datafile '/u01/o''brien.dbf' AUTOEXTEND ON;", statements.get(1));
    }

    @Test
    public void validateRefusesEmptyTablespaceName()
    {
        // An empty tablespace name gives a problem text, while SYSTEM gives null.
        assertNotNull(new Datafile("", new Autoextend(true), true).validate());
        assertNull(new Datafile("SYSTEM", new Autoextend(true), true).validate());
    }
}
