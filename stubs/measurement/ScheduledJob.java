// Stand-in for Firebase measurement's delayed runnable: scheduledAt is when it was scheduled, 0 when it
// is not; execute() runs its task.
package measurement;

public final class ScheduledJob {
    public final Runnable task;
    public long scheduledAt;

    public ScheduledJob(Runnable task) {
        this.task = task;
    }

    public void execute() {
        task.run();
    }
}
