// Stand-in for appcompat's ActivityRecreator: the framework's hidden ActivityThread.performStopActivity,
// found by reflection (null where this Android has no such method).
package recreation;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRestarter {
    /** performStopActivity(IBinder token, boolean saveState, String reason) */
    public static final Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    /** performStopActivity(IBinder token, boolean saveState) */
    public static final Method stopMethod = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
