// Stand-in for Firebase measurement's delayed runnable: scheduledAt is when it was scheduled, 0 when it
// is not; execute() runs its task.
package measurement;

public final class ScheduledJob {
    public Runnable task;
    public long scheduledAt;

    public void execute() {
        task.run();
    }
}
