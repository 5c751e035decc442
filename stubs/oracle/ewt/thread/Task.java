/* Stand-in for the maker's thread library: a unit of work that TaskScheduler runs. */
package oracle.ewt.thread;

public abstract class Task
{
    public abstract void runTask(TaskEvent e);
}
