/* Stand-in for the maker's thread library: the event a Task is run with. */
package oracle.ewt.thread;

import java.util.EventObject;

public class TaskEvent extends EventObject
{
    public TaskEvent(Task source)
    {
        super(source);
    }
}
