// Stand-in for Firebase measurement's event manager: keeps consent, the on/off choice, user properties
// and logged events; nothing is uploaded.
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class EventManager extends RuntimeComponent {
    public final InstallReferrerCheck referrerCheck;
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public EventInterceptor interceptor;
    public final HashMap<String, Object> userProperties = new HashMap<>();
    // Event names with their parameters, oldest first.
    public final ArrayList<Pair<String, Bundle>> events = new ArrayList<>();

    public EventManager(MeasurementRuntime runtime) {
        super(runtime);
        referrerCheck = new InstallReferrerCheck(runtime);
    }

    // Stored only when the source outranks (or equals) the stored one.
    public void updateConsent(ConsentState consent, int source, long time) {
        if (runtime.persistedState.acceptsConsentSource(source)) {
            runtime.persistedState.setConsent(consent, source);
        }
    }

    // Nothing is collected, so the consent in effect and the on/off state are not kept.
    public void applyConsent(ConsentState consent) {
    }

    public void enableCollection() {
    }

    // A null choice is removed, so the manifest's (or the default) applies again.
    public void setEnabled(Boolean enabled, boolean persist) {
        if (persist) {
            SharedPreferences.Editor editor = runtime.persistedState.getPreferences().edit();
            if (enabled == null) {
                editor.remove("measurement_enabled");
            } else {
                editor.putBoolean("measurement_enabled", enabled);
            }
            editor.apply();
        }
    }

    public void setUserProperty(long time, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long time, Bundle params, String origin, String name) {
        events.add(new Pair<>(name, params));
    }
}
