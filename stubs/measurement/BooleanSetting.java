// Stand-in for a Firebase measurement boolean preference: a value kept under one key.
package measurement;

import android.content.SharedPreferences;

public final class BooleanSetting {
    public final SharedPreferences preferences;
    public final String key;
    public final boolean defaultValue;

    public BooleanSetting(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return preferences.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
