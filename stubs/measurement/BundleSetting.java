// Stand-in for a Firebase measurement Bundle preference: a Bundle kept as a JSON object under one key.
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class BundleSetting {
    public final SharedPreferences preferences;
    public final String key;

    public BundleSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    // Null when nothing is stored or the stored text is not a JSON object.
    public Bundle get() {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Bundle bundle = new Bundle();
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                Object value = json.get(name);
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(name, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(name, ((Number) value).doubleValue());
                } else {
                    bundle.putString(name, String.valueOf(value));
                }
            }
            return bundle;
        } catch (JSONException e) {
            return null;
        }
    }
}
