/* Stand-in for the maker's thread library: runs tasks in the background. */
package oracle.ewt.thread;

public class TaskScheduler
{
    /** Runs the task on a new background thread after the delay in milliseconds. */
    public void schedule(final Task task, final long delay)
    {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
                task.runTask(new TaskEvent(task));
            }
        }.start();
    }
}
