// Stand-in for a Firebase measurement string preference: a value kept under one key of the
// measurement preferences.
package requests;

import android.content.SharedPreferences;

public final class StringSetting {
    public final SharedPreferences preferences;
    public final String key;

    public StringSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        return preferences.getString(key, null);
    }

    // A null value removes the key, so get() answers null again.
    public void set(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
