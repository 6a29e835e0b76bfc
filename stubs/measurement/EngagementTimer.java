// Stand-in for Firebase measurement's engagement timer: remembers when engagement was last restarted.
package measurement;

import android.os.SystemClock;

public final class EngagementTimer {
    public long startedAt;

    public void restart() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
