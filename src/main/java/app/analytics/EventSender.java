/*
 * Contract for handing one bundle of event data on to be sent.
 */
package app.analytics;

import android.os.Bundle;

public interface EventSender {
    void sendEvent(Bundle crashEventData);
}
