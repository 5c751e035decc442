/* Stand-in for the maker's step library: the SQL session a step runs its statements in. */
package oracle.sysman.assistants.util.step;

import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;

public interface StepSQLInterface
{
    /** The rows of a one-column query. */
    String[] executeQuery(String query) throws SQLFatalErrorException;

    void executeSql(String sql) throws SQLFatalErrorException;
}
