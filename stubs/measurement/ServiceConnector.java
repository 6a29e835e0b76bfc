// Stand-in for the owner of Firebase measurement's scheduled jobs: gives them the worker to run on.
package measurement;

public final class ServiceConnector {
    public WorkerScheduler scheduler;

    // The worker is started when built, so there is nothing left to prepare.
    public void prepare() {
    }

    public WorkerScheduler getScheduler() {
        return scheduler;
    }
}
