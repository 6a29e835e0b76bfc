// Stand-in for Play services' thread utilities: tells whether the caller is on the main thread.
package threads;

import android.os.Looper;

public final class ThreadChecks {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
