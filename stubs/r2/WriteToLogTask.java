// Stand-in for Crashlytics' write-to-log task: adds one message, with its time, to the
// controller's log.
package r2;

public final class WriteToLogTask implements Runnable {
    public final CrashlyticsController controller;
    public final long time;
    public final String message;

    public WriteToLogTask(CrashlyticsController controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(time + " " + message);
    }
}
