// Stand-in for Firebase measurement's persisted state: its values kept in the measurement preferences.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

import requests.StringSetting;

public final class PersistedState extends RuntimeComponent {
    // A session lapses after 30 minutes without activity.
    public static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    public final SharedPreferences preferences;
    public final LongSetting firstOpenTime;
    public final StringSetting storedReferrer;
    public final StringSetting appInstanceId;
    public final StringSetting activeRollouts;
    public final BooleanSetting startupComplete;
    public final BundleSetting defaultEventParams;
    // Session rules (EventDispatcher): the last session activity, and whether a new session is due.
    public final LongSetting lastActiveTime;
    public final BooleanSetting sessionDue;
    // Opened by the one-time initialize.
    public SharedPreferences configPreferences;

    public PersistedState(MeasurementRuntime runtime) {
        super(runtime);
        preferences = runtime.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        firstOpenTime = new LongSetting(preferences, "first_open_time");
        storedReferrer = new StringSetting(preferences, "install_referrer");
        appInstanceId = new StringSetting(preferences, "app_instance_id");
        activeRollouts = new StringSetting(preferences, "active_rollouts");
        startupComplete = new BooleanSetting(preferences, "startup_complete", false);
        defaultEventParams = new BundleSetting(preferences, "default_event_parameters");
        lastActiveTime = new LongSetting(preferences, "last_active_time");
        sessionDue = new BooleanSetting(preferences, "session_due", false);
    }

    @Override
    public void onInitialize() {
        configPreferences = runtime.context.getSharedPreferences("com.google.android.gms.measurement.config", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public ConsentState getConsent() {
        return new ConsentState(getStoredBoolean("consent_ad_storage"), getStoredBoolean("consent_analytics_storage"));
    }

    private Boolean getStoredBoolean(String key) {
        return preferences.contains(key) ? Boolean.valueOf(preferences.getBoolean(key, false)) : null;
    }

    // A lower source number outranks a higher one; 100 means no consent was ever stored.
    public boolean acceptsConsentSource(int source) {
        return source <= preferences.getInt("consent_source", 100);
    }

    public void setConsent(ConsentState consent, int source) {
        SharedPreferences.Editor editor = preferences.edit();
        putOrRemove(editor, "consent_ad_storage", consent.adStorage);
        putOrRemove(editor, "consent_analytics_storage", consent.analyticsStorage);
        editor.putInt("consent_source", source);
        editor.apply();
    }

    private static void putOrRemove(SharedPreferences.Editor editor, String key, Boolean value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, value);
        }
    }

    public void setDeferredCollection(boolean deferred) {
        SharedPreferences.Editor editor = configPreferences.edit();
        editor.putBoolean("deferred_analytics_collection", deferred);
        editor.apply();
    }

    public boolean isSessionTimedOut(long time) {
        return time - lastActiveTime.get() > SESSION_TIMEOUT;
    }
}
