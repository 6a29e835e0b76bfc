// Stand-in for Firebase measurement's config: settings from the app's manifest meta-data, flags at their
// defaults, system properties.
package measurement;

import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MeasurementConfig {
    public MeasurementRuntime runtime;
    public ConfigSource configSource;

    // The measurement library version that start-up logs.
    public long getVersion() {
        return 42004L;
    }

    public Bundle getMetaData() {
        try {
            return runtime.context.getPackageManager()
                    .getApplicationInfo(runtime.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Null when the manifest does not set the key.
    public Boolean getBooleanSetting(String key) {
        Bundle metaData = getMetaData();
        if (metaData == null || !metaData.containsKey(key)) {
            return null;
        }
        return metaData.getBoolean(key);
    }

    public boolean isFlagEnabled(String appId, Flags flag) {
        return flag.defaultValue;
    }

    // True when the runtime runs inside Play services rather than in the app.
    public boolean isPackageSide() {
        return "com.google.android.gms".equals(runtime.context.getPackageName());
    }

    public boolean hasDeferredCollectionSetting() {
        return getBooleanSetting("firebase_analytics_collection_deferred") != null;
    }

    // "" when the property is unset or cannot be read.
    public String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
