/*
 * Callback that receives an analytics event's name together with its parameter bundle.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(Bundle params, String name);
}
