// Stand-in for Crashlytics' write-to-log task (shrunk): adds one message, with its time, to the
// controller's log.
package r2;

public final class j_2 implements Runnable {
    public final k_2 controller;
    public final long time;
    public final String message;

    public j_2(k_2 controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(time + " " + message);
    }
}
