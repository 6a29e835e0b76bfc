// Stand-in for the measurement SDK's OnEventListener: told of every event Analytics logs.
package core;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(long timestampMillis, Bundle params, String origin, String name);
}
