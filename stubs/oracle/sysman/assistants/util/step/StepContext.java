/* Stand-in for the maker's step library: what a step runs with. */
package oracle.sysman.assistants.util.step;

public class StepContext
{
    private StepSQLInterface m_sqlInterface;

    public StepContext(StepSQLInterface sqlInterface)
    {
        m_sqlInterface = sqlInterface;
    }

    public StepSQLInterface getStepSQLInterface()
    {
        return m_sqlInterface;
    }
}
