// Stand-in for Play services Tasks' TaskExecutors: MAIN runs listeners on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    // Always posted, even from the main thread, so a listener never runs inside the caller.
    public static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
}
