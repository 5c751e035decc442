/* Stand-in for the maker's step library: a step that failed. */
package oracle.sysman.assistants.util.step;

public class StepExecutionException extends Exception
{
}
