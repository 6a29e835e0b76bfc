// Stand-in for a Firebase measurement long preference: a value kept under one key; 0 when never set.
package measurement;

import android.content.SharedPreferences;

public final class LongSetting {
    public final SharedPreferences preferences;
    public final String key;

    public LongSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long get() {
        return preferences.getLong(key, 0L);
    }

    public void set(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
